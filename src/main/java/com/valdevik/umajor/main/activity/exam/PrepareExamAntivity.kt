/*
 * Pre-exam screen. It reads an exam id from the launching intent, fetches that exam's details, and
 * shows the title, type, score, subject and collected state. Its buttons open ExamActivity in
 * practice or exam mode. The fetched result is kept in examDetail. The collect button reads it to
 * choose between an add request and a delete request, and each successful request flips the cached
 * flag and the icon together, so the next tap sends the opposite request. If the id is empty, both
 * initData and initView show a toast and finish the screen.
 */
package com.valdevik.umajor.main.activity.exam

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.example.zk.Umajor.R
import com.xzwzz.raisebook.core.utils.StatusBarUtil
import com.valdevik.umajor.AppContext
import com.valdevik.umajor.DialogCallback
import com.valdevik.umajor.api.ExamApi
import com.valdevik.umajor.bean.ExamDetailBean
import com.valdevik.umajor.core.RetrofitClient
import com.valdevik.umajor.core.base.BaseActivity
import com.valdevik.umajor.core.extension.launchNet
import com.valdevik.umajor.core.glide.GlideApp
import com.valdevik.umajor.core.glide.GlideRoundTransform
import kotlinx.android.synthetic.main.activity_prepare_test_antivity.*

class PrepareExamAntivity : BaseActivity() {

    companion object Launcher {
        /**
         * Stores the id under the key "examId", the key the examId property reads.
         */
        fun start(context: Context, id: String) {
            val intent = Intent(context, PrepareExamAntivity::class.java)
            intent.putExtra("examId", id)
            context.startActivity(intent)
        }
    }

    private val api: ExamApi by lazy { RetrofitClient.instance.create(ExamApi::class.java) }
    // A missing extra becomes an empty string, which initData and initView treat as a missing
    // exam.
    private val examId: String by lazy { intent.getStringExtra("examId") ?: "" }

    // Stays null until the detail request succeeds; until then taps on the collect icon do
    // nothing.
    private var examDetail: ExamDetailBean? = null

    override fun getContentView(): Int {
        return R.layout.activity_prepare_test_antivity
    }

    override fun initData() {
        // An empty id shows a toast, finishes the activity and skips the network request.
        if (TextUtils.isEmpty(examId)) {
            ToastUtils.showShort("试卷不存在")
            finish()
            return
        }
        // The request runs through launchNet in the activity's scope; the views are filled only in
        // onSuccess.
        launchNet(api.getExamDetailsAsync(examId = examId), object : DialogCallback<ExamDetailBean>() {
            override fun onSuccess(result: ExamDetailBean) {
                findViewById<TextView>(R.id.tv_title).text = result.examDetails.examname
                findViewById<TextView>(R.id.tv_exam_type).text = String.format(getString(R.string.paper_type), result.examDetails.examstyleStr)
                findViewById<TextView>(R.id.tv_exam_score).text = String.format(getString(R.string.paper_score), result.examDetails.tmplExamScore)
                findViewById<TextView>(R.id.tv_exam_classfication).text = String.format(getString(R.string.in_subjects), result.examDetails.fullName)
                // An IsCollect of 0 means not collected and shows the gray icon; any other value
                // shows the red one.
                if (result.IsCollect == 0) {
                    findViewById<ImageView>(R.id.img_collect).setImageResource(R.mipmap.ic_collect_gray)
                } else {
                    findViewById<ImageView>(R.id.img_collect).setImageResource(R.mipmap.ic_collect_red)
                }
                // Cached only after the views are filled; the collect handlers read it.
                examDetail = result
            }
        }, scope)
    }

    override fun initView() {
        // The same empty-id guard as in initData, so no views are set up for a missing exam.
        if (TextUtils.isEmpty(examId)) {
            ToastUtils.showShort("试卷不存在")
            finish()
            return
        }
        // Adds padding to the root view so it clears the status bar.
        StatusBarUtil.setPaddingSmart(activity, root)
        // The start_exam image is cropped to the view with CenterCrop and then passed through
        // GlideRoundTransform(90).
        GlideApp.with(AppContext.context)
                .load(R.mipmap.start_exam)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .dontAnimate()
                .transform(CenterCrop(), GlideRoundTransform(90))
                .into(img_bg)
    }

    override fun setListener() {
        iv_back.setOnClickListener { finish() }
        tv_practice_mode.setOnClickListener {
            // The practice button passes mode 0 and the exam button passes mode 1 to
            // ExamActivity.start.
            ExamActivity.start(activity, examId, 0)
        }
        tv_exam_mode.setOnClickListener {
            ExamActivity.start(activity, examId, 1)
        }
        img_collect.setOnClickListener {
            // The local copy shadows the field; if details have not loaded yet, the tap is
            // ignored.
            val examDetail = examDetail ?: return@setOnClickListener
            // The cached flag decides the request: 0 adds the exam to favorites, and any other
            // value removes it.
            if (examDetail.IsCollect == 0) {
                addToFavorites()
            } else {
                removeFromFavorites()
            }
        }
    }

    private fun addToFavorites() {
        // Each descriptive field comes from the cached details, with an empty string when it or
        // the details are absent.
        launchNet(api.addCollectAsync(examId = examId, examName = this.examDetail?.examDetails?.examname
                ?: "", typeCode = this.examDetail?.examDetails?.examtypecode
                ?: "", examStyle = examDetail?.examDetails?.examstyleStr
                ?: "", examDate = examDetail?.examDetails?.examdate
                ?: "", templateCode = examDetail?.examDetails?.templatecode
                ?: ""), object : DialogCallback<String>(tipDialog = dialog("收藏中")) {
            override fun onSuccess(result: String) {
                // The cached flag is flipped to 1 so the next tap on the icon sends the delete
                // request.
                examDetail?.IsCollect = 1
                img_collect.setImageResource(R.mipmap.ic_collect_red)
                ToastUtils.showShort("收藏成功")
            }
        }, scope)
    }

    private fun removeFromFavorites() {
        // Sends the same fields as addToFavorites, with the same empty-string fallbacks.
        launchNet(api.deleteCollectAsync(examId = examId, examName = this.examDetail?.examDetails?.examname
                ?: "", typeCode = this.examDetail?.examDetails?.examtypecode
                ?: "", examStyle = this.examDetail?.examDetails?.examstyleStr
                ?: "", examDate = this.examDetail?.examDetails?.examdate
                ?: "", templateCode = this.examDetail?.examDetails?.templatecode
                ?: ""), object : DialogCallback<String>(tipDialog = dialog("取消收藏")) {
            override fun onSuccess(result: String) {
                // The cached flag is reset to 0 so the next tap adds the exam again.
                examDetail?.IsCollect = 0
                img_collect.setImageResource(R.mipmap.ic_collect_gray)
                ToastUtils.showShort("取消成功")
            }
        }, scope)
    }
}
