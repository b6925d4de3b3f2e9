/*
 * Shows one exam question with its reference answer, analysis and options, loaded by exam id and
 * question code. start puts both values into the Intent, the lazy fields read them back, and
 * initData sends a single request whose DialogCallback fills the views in onSuccess. A non-empty
 * PrimQuestion marks a material question: the shared material goes in the scrollable content view
 * and the sub-question goes in the title. Otherwise the question's own stem goes in the title.
 * Each block is made visible only when its field is non-empty, and a block whose field is empty
 * keeps the visibility the layout gives it.
 */
package com.valdevik.umajor.main.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.widget.LinearLayout
import android.widget.TextView
import com.example.zk.Umajor.R
import com.valdevik.umajor.DialogCallback
import com.valdevik.umajor.ViewIds
import com.valdevik.umajor.api.MineApi
import com.valdevik.umajor.bean.QuestionDetailBean
import com.valdevik.umajor.core.RetrofitClient
import com.valdevik.umajor.core.base.BaseActivity
import com.valdevik.umajor.core.extension.launchNet
import com.valdevik.umajor.getRichString
import com.valdevik.umajor.main.activity.exam.AudioPlayView
import com.valdevik.umajor.widget.QuestionTextView

class QuestionDetailActivity : BaseActivity() {
    /**
     * Read lazily on first use in initData, after the Intent is in place. A missing extra becomes
     * an empty string, and that empty string is still sent with the request.
     */
    private val examId by lazy { intent.getStringExtra("examId") ?: "" }
    private val questionCode by lazy {
        intent.getStringExtra("questionCode") ?: ""
    }
    /**
     * Created on the first access, which happens when initData builds the request.
     */
    private val api: MineApi by lazy { RetrofitClient.instance.create(MineApi::class.java) }

    override fun getContentView(): Int = R.layout.activity_question_detail

    override fun hasToolbar(): Boolean = true

    override fun initView() {
        setToolbar("题目详情", true)
    }

    override fun initData() {

        // The request, the callback and the activity's scope are handed to launchNet. The view
        // filling below happens only inside onSuccess, so nothing on screen changes until a result
        // arrives.
        launchNet(
            this,
            api.getQuestionDetail(
                questionCode = questionCode,
                examId = examId,
            ),
            object : DialogCallback<QuestionDetailBean>() {
                override fun onSuccess(result: QuestionDetailBean) {
                    // The content view is made scrollable before any text is set, so long material
                    // text scrolls inside the view instead of stretching the page.
                    findViewById<TextView>(ViewIds.tv_question_content).movementMethod =
                        ScrollingMovementMethod.getInstance()
                    // The answer-and-analysis container is shown for every successful result,
                    // whatever its fields hold.
                    findViewById<LinearLayout>(ViewIds.layout_anser_analysis).visible()

                    // Example: PrimQuestion "passage" with List.secondQuestion "Q2" shows the
                    // passage in the content view and Q2 in the title. An empty PrimQuestion falls
                    // to the else branch and uses List.primQuestion instead.
                    if (!TextUtils.isEmpty(result.PrimQuestion)) {
                        //材料题
                        findViewById<TextView>(ViewIds.tv_question_content).visible()
                        findViewById<TextView>(ViewIds.tv_question_content).text =
                            result.PrimQuestion
                        if (!TextUtils.isEmpty(result.List.secondQuestion)) {
                            findViewById<QuestionTextView>(ViewIds.tv_question_title).visible()
                            // getRichString combines the question text with its picture field. In
                            // this branch the sub-question is paired with secondPic.
                            val richString = getRichString(
                                result.List.secondQuestion,
                                result.List.secondPic
                            )
                            findViewById<QuestionTextView>(ViewIds.tv_question_title).text =
                                richString
                        }
                        // "*" counts as no audio here too
                        if (!TextUtils.isEmpty(result.AudioFiles) && !result.AudioFiles.equals("*")) {
                            findViewById<AudioPlayView>(ViewIds.mPlayerView).visible()
                            // In the material branch only the top-level AudioFiles is consulted.
                            // Its value is placed into the URL template as the file name, before
                            // the .mp3 suffix.
                            findViewById<AudioPlayView>(ViewIds.mPlayerView).setAudio(String.format("http://audio.example/Sound/%s.mp3", result.AudioFiles), 0)
                        }
                    } else {
                        if (!TextUtils.isEmpty(result.List.primQuestion)) {
                            findViewById<QuestionTextView>(ViewIds.tv_question_title).visible()
                            val richString = getRichString(
                                result.List.primQuestion,
                                result.List.primPic
                            )
                            findViewById<QuestionTextView>(ViewIds.tv_question_title).text =
                                richString
                        }
                        // Audio source precedence: List.audioFiles first, then top-level
                        // AudioFiles, else an empty string. Example: List.audioFiles "*" and
                        // AudioFiles "a1" gives "a1". When both are empty or "*", the result is ""
                        // and the player is neither shown nor given audio.
                        val audioFiles = if (!TextUtils.isEmpty(result.List.audioFiles) && !result.List.audioFiles.equals(
                                "*"
                            )
                        ) {
                            result.List.audioFiles
                        } else if (!TextUtils.isEmpty(result.AudioFiles) && !result.AudioFiles.equals(
                                "*"
                            )
                        ) {
                            result.AudioFiles
                        } else {
                            ""
                        }
                        if (audioFiles.isNotEmpty()) {
                            findViewById<AudioPlayView>(ViewIds.mPlayerView).visible()
                            findViewById<AudioPlayView>(ViewIds.mPlayerView).setAudio(
                                String.format(
                                    "http://audio.example/Sound/%s.mp3",
                                    audioFiles
                                ), 0
                            )
                        }

                    }
                    // The original text is substituted into the original_text string resource
                    // before display.
                    if(!TextUtils.isEmpty(result.List.originalText)){
                        findViewById<TextView>(ViewIds.tv_original).visible()
                        findViewById<TextView>(ViewIds.tv_original).text =
                            String.format(getString(R.string.original_text),result.List.originalText)
                    }

                    // The reference answer is formatted into the true_anser resource, then paired
                    // with answerPic by getRichString.
                    if (!TextUtils.isEmpty(result.List.refAnswer)) {
                        findViewById<QuestionTextView>(ViewIds.tv_true_answer).text =
                            getRichString(
                                String.format(getString(R.string.true_anser), result.List.refAnswer),
                                result.List.answerPic
                            )
                    }
                    // The analysis text is formatted into the analysis resource and paired with
                    // discPic. The view is shown only when the text is non-empty.
                    if (!TextUtils.isEmpty(result.List.discription)) {
                        findViewById<QuestionTextView>(ViewIds.tv_analysis).visible()
                        findViewById<QuestionTextView>(ViewIds.tv_analysis).text =
                            getRichString(
                                String.format(
                                    getString(R.string.analysis),
                                    result.List.discription
                                ),
                                result.List.discPic
                            )
                    }
                    // The options container appears only when the first option has text. Options
                    // two to five are then checked one by one, so options 1, 2 and 4 with an empty
                    // third give three visible rows.
                    if (!TextUtils.isEmpty(result.List.first)) {
                        findViewById<LinearLayout>(ViewIds.layout_options).visible()
                        // An exception while filling any option is printed, and the options after
                        // it are left unfilled. The views already set stay as they are.
                        try {
                            if (!TextUtils.isEmpty(result.List.first)) {
                                // Option pictures may be null. Each null is replaced by an empty
                                // string before it reaches getRichString.
                                findViewById<QuestionTextView>(ViewIds.tv_options_1).text =
                                    getRichString(
                                        result.List.first,
                                        result.List.firstPic ?: ""
                                    )
                                findViewById<LinearLayout>(ViewIds.ll_options_1).visible()
                            }
                            if (!TextUtils.isEmpty(result.List.second)) {
                                findViewById<QuestionTextView>(ViewIds.tv_options_2).text =
                                    getRichString(
                                        result.List.second,
                                        result.List.secondPic ?: ""
                                    )
                                findViewById<LinearLayout>(ViewIds.ll_options_2).visible()
                            }
                            if (!TextUtils.isEmpty(result.List.third)) {
                                findViewById<QuestionTextView>(ViewIds.tv_options_3).text =
                                    getRichString(
                                        result.List.third,
                                        result.List.thirdPic ?: ""
                                    )
                                findViewById<LinearLayout>(ViewIds.ll_options_3).visible()
                            }
                            if (!TextUtils.isEmpty(result.List.fourth)) {

                                findViewById<QuestionTextView>(ViewIds.tv_options_4).text =
                                    getRichString(
                                        result.List.fourth,
                                        result.List.fourthPic ?: ""
                                    )
                                findViewById<LinearLayout>(ViewIds.ll_options_4).visible()
                            }
                            if (!TextUtils.isEmpty(result.List.fifth)) {
                                findViewById<QuestionTextView>(ViewIds.tv_options_5).text =
                                    getRichString(
                                        result.List.fifth,
                                        result.List.fifthPic ?: ""
                                    )
                                findViewById<LinearLayout>(ViewIds.ll_options_5).visible()
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }


            }, scope
        )
    }

    companion object {
        /**
         * 打开题目详情页
         */
        fun start(
            context: Context,
            id: String,
            questionCode: String,
        ) {
            // The keys must match those read by the lazy fields. The id parameter is stored as
            // "examId".
            val intent = Intent(context, QuestionDetailActivity::class.java)
            intent.putExtra("examId", id)
            intent.putExtra("questionCode", questionCode)
            context.startActivity(intent)
        }
    }

}
