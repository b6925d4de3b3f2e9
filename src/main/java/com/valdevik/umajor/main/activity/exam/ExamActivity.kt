/*
 * Runs a timed exam screen. Questions come either from the server, by exam id, or from an ExamBean
 * passed in the intent, and go into two adapters: a horizontal list with one question per page and
 * a 6-column answer sheet inside a bottom sheet. The shared `position` field holds the current
 * question. The snap helper, the scroll listener, answer-sheet bus events and the next button all
 * change it, and refreshProgressView copies it into the counter and button label of both layouts.
 * Submitting posts every answer as JSON, shows the grade and reveals all answers; a countdown
 * starts when the exam loads and is cancelled on submit or destroy.
 */
package com.valdevik.umajor.main.activity.exam

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.entity.SectionEntity
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.example.zk.Umajor.R
import com.xzwzz.raisebook.core.utils.StatusBarUtil
import com.valdevik.umajor.AudioPlayManager
import com.valdevik.umajor.DialogCallback
import com.valdevik.umajor.UserPreferences
import com.valdevik.umajor.ViewIds
import com.valdevik.umajor.api.ExamApi
import com.valdevik.umajor.bean.CommitExamBean
import com.valdevik.umajor.bean.EventExamBean
import com.valdevik.umajor.bean.ExamBean
import com.valdevik.umajor.core.RetrofitClient
import com.valdevik.umajor.core.base.BaseActivity
import com.valdevik.umajor.core.extension.launchNet
import com.valdevik.umajor.main.adapter.ExamAdapter
import com.valdevik.umajor.main.adapter.ExamBottomAdapter
import kotlinx.coroutines.ExperimentalCoroutinesApi
import org.json.JSONArray
import org.json.JSONObject

class ExamActivity : BaseActivity() {

    companion object ExamLauncher {

        /**
         * Opens the screen to fetch the exam by id; `type` picks the endpoint in initData and
         * decides whether the look-answer buttons are hidden.
         */
        fun start(context: Context, id: String, type: Int) {
            val starter = Intent(context, ExamActivity::class.java)
                .apply {
                    putExtra("examId", id)
                    putExtra("type", type)
                }
            context.startActivity(starter)
        }


        /**
         * Opens the screen with a ready ExamBean stored under "result" and no id, so initData
         * loads it directly and submitExam only reveals answers instead of posting.
         */
        fun start(context: Context, bean: ExamBean, type: Int) {
            val starter = Intent(context, ExamActivity::class.java)
                .apply {
                    putExtra("type", type)
                    putExtra("result", bean)
                }
            context.startActivity(starter)
        }

    }


    override fun getContentView(): Int = R.layout.activity_exam

    private val api by lazy { RetrofitClient.instance.create(ExamApi::class.java) }

    /**
     * Empty when started with a bean; initData uses this emptiness to choose between a network
     * load and the passed result.
     */
    private val examId by lazy { intent.getStringExtra("examId") ?: "" }
    private val result by lazy { intent.getSerializableExtra("result") as? ExamBean }
    /**
     * Defaults to 1 when absent; types 1 and 2 also hide the look-answer buttons in initView.
     */
    private val type by lazy { intent.getIntExtra("type", 1) }

    /**
     * After a fling, the target position becomes the current question before the scroll settles,
     * so the counter updates at once.
     */
    private val snapHelper = object : PagerSnapHelper() {
        override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
            position = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
            refreshProgressView()
            return position
        }

        // A slow drag without a fling ends here, when the scroll stops: the view it snaps to is
        // the current question.
        override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? =
            super.findSnapView(layoutManager)?.also {
                position = layoutManager.getPosition(it)
                refreshProgressView()
            }
    }

    /**
     * Its data list holds each question's chosen options, typed text and showAnswer flag, and is
     * the list that submission, the answer sheet and the counter all read.
     */
    private val adapter by lazy { ExamAdapter() }

    override fun initData() {
        AudioPlayManager.start(this)
        // A non-empty id means a server load; otherwise the exam must have arrived in the intent.
        if (!TextUtils.isEmpty(examId)) {
            // Types 0 and 1 load through examAsync, and every other type through exam2Async. A
            // missing type defaults to 1.
            val flow = if (type == 1 || type == 0) {
                api.examAsync(examId = examId)
            } else {
                api.exam2Async(examId = examId)
            }
            // loadExam runs only on success.
            launchNet(this, flow, object : DialogCallback<ExamBean>() {
                override fun onSuccess(bean: ExamBean) {
                    loadExam(bean)
                }
            }, scope)
        } else {
            // With neither an id nor a bean there is nothing to show, so the screen closes; the
            // return keeps loadExam from running.
            if (result == null) {
                ToastUtils.showShort("试卷不存在")
                finish()
                return
            }
            loadExam(result!!)
        }
    }

    /**
     * Inflated once and reused as the sheet's content. Its tv_num, tv_next and tv_look_answer
     * repeat the main layout's, so every update and listener is set on both.
     */
    private val bottomView by lazy {
        View.inflate(activity, R.layout.bottomsheet_exam, null)
    }

    private val sheetDialog by lazy {
        BottomSheetDialog(activity)
    }

    private val sheetAdapter by lazy { ExamBottomAdapter() }

    override fun initView() {
        StatusBarUtil.setPaddingSmart(activity, findViewById<LinearLayout>(ViewIds.ll_title))

        findViewById<RecyclerView>(ViewIds.mRecyclerView).run {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@ExamActivity.adapter
            requestDisallowInterceptTouchEvent(true)
        }

        // Pager snapping makes each swipe settle on exactly one question.
        snapHelper.attachToRecyclerView(findViewById(ViewIds.mRecyclerView))
        //============================底部答题卡弹出框================================
        bottomView.findViewById<RecyclerView>(R.id.recyclerView)
            .also {
                // The 6 columns mean question cells wrap six per row under each section head.
                it.layoutManager = GridLayoutManager(this, 6).also {
                    it.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            // A section head spans all 6 columns as a full row, and every other
                            // item takes one cell.
                            return if (sheetAdapter.getItemViewType(position) == SectionEntity.HEADER_TYPE) 6 else 1
                        }
                    }
                }
                it.adapter = sheetAdapter
            }

        sheetDialog.setCanceledOnTouchOutside(true)
        sheetDialog.setContentView(bottomView)
        //=========================================================================

        Bus.observe<EventExamBean>().subscribe {
            LogUtils.e("答题卡点击的位置：${it.position}")
            // Answer-sheet taps arrive as EventExamBean. Position is set before the jump, so the
            // onScrolled refresh that follows reads the new index.
            position = it.position
            findViewById<RecyclerView>(ViewIds.mRecyclerView).scrollToPosition(it.position)
            sheetDialog.dismiss()
        }.registerInBus(this)

        helper = ExamMenu(this)

        // loadExam starts the countdown only when this is non-null.
        timerHelper = ExamCountdown(this)
        // Types 1 and 2 hide the look-answer button in both the page and the sheet.
        if (type == 1 || type == 2) {
            invisible(
                findViewById<TextView>(ViewIds.tv_look_answer),
                bottomView.findViewById<TextView>(ViewIds.tv_look_answer)
            )
        }
    }

    @RequiresApi(23)
    override fun setListener() {
        findViewById<ImageView>(ViewIds.img_quit).setOnClickListener {
            confirmExit()
        }

        findViewById<ImageView>(ViewIds.img_menu).setOnClickListener {
            helper?.show()
        }
        findViewById<TextView>(ViewIds.tv_num).setOnClickListener {
            //显示答题卡
            showAnswerSheet()
        }
        findViewById<TextView>(ViewIds.tv_look_answer).setOnClickListener {
            showCurrentAnswer()
        }
        bottomView.findViewById<TextView>(ViewIds.tv_look_answer).setOnClickListener {
            sheetDialog.dismiss()
            showCurrentAnswer()
        }
        findViewById<TextView>(ViewIds.tv_next).setOnClickListener {
            // The label decides the action: refreshProgressView sets the submit text on the last
            // question, and every other label advances.
            onNextClicked(findViewById<TextView>(ViewIds.tv_next).text.toString())
        }
        bottomView.findViewById<TextView>(ViewIds.tv_next).setOnClickListener {
            onNextClicked(bottomView.findViewById<TextView>(ViewIds.tv_next).text.toString())
        }
        // onScrolled fires for swipes, for the next button's smooth scroll and for the sheet's
        // jump, so the counter follows every kind of move.
        findViewById<RecyclerView>(ViewIds.mRecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                refreshProgressView()
            }
        })
    }

    private var helper: ExamMenu? = null

    /**
     * When a bean was passed in, this only reveals answers. Otherwise it sends one object per
     * question, and refAnswer holds the option letters if any option is chosen, else the typed
     * text. For example, options [0,2] give "AC". Exam-level fields fall back to "" or 0 when
     * examBean is null.
     */
    fun submitExam() {
        if (result != null) {
            showAllAnswers()
            return
        }
        val jsonObject = JSONObject()
        val jsonArray = JSONArray()
        adapter.data.forEach {
            val obj = JSONObject()
            if (it.choosePositionList.size > 0) {
                obj.put("refAnswer", toChoiceLetters(it.choosePositionList))
            } else {
                obj.put("refAnswer", it.inputContent)
            }
            obj.put("questionCode", it.questionCode)
            obj.put("grade", it.grade)
            obj.put("questiontype", it.ename)
            obj.put("basic", it.basic)
            jsonArray.put(obj)
        }
        jsonObject.put("token", UserPreferences.TOKEN)
        jsonObject.put("account", UserPreferences.ACCOUNT)
        jsonObject.put("examID", examId)
        jsonObject.put("examName", examBean?.examName ?: "")
        jsonObject.put("examTypeCode", examBean?.examTypeCode ?: "")
        jsonObject.put("examStyle", examBean?.examstyle ?: "")
        jsonObject.put("count", examBean?.count ?: 0)
        // toString() stores the array as a JSON string value, not as a nested array.
        jsonObject.put("TestQuestion", jsonArray.toString())


        LogUtils.e("提交答案：$jsonObject")

        launchNet(this, api.commitAsync(jsonObject.toString()), object : DialogCallback<CommitExamBean>(tipDialog = dialog("交卷中")) {

            override fun onSuccess(bean: CommitExamBean) {
                // The main next button is relabelled and disabled so the exam is not submitted
                // twice from it, and the running countdown stops.
                showResultDialog(bean.grade)
                findViewById<TextView>(ViewIds.tv_next).text = "已交卷"
                findViewById<TextView>(ViewIds.tv_next).isEnabled = false
                if (countDownTimer != null) {
                    countDownTimer?.cancel()
                }
            }

        }, scope)
    }

    /**
     * Copies each current question into the sheet entry with the same number, so the sheet shows
     * answers given since the load; it loops over sheet × questions.
     */
    fun showAnswerSheet() {
        adapter.data.forEach {
            sheetAdapter.data.forEachIndexed { index, section ->
                if (section.entity?.number == it.number) {
                    sheetAdapter.data[index].entity = it
                }
            }
        }
        sheetAdapter.notifyDataSetChanged()
        sheetDialog.show()
    }

    fun collectQuestion() {
        var question = ""
        // Uses the group's stem when present, else primQuestion; if that is empty too,
        // secondQuestion is used. For example, a null group stem and an empty primQuestion give
        // secondQuestion.
        question = if (adapter.data[position].groupCodePrimQuestion.isNullOrEmpty()) {
            adapter.data[position].primQuestion ?: ""
        } else {
            adapter.data[position].groupCodePrimQuestion ?: ""
        }
        if (TextUtils.isEmpty(question)) {
            question = adapter.data[position].secondQuestion ?: ""
        }

        launchNet(this, api.addQCollectAsync(examId = examId, questionCode = adapter.data[position].questionCode ?: "", primQuestion = question, primPic = adapter.data[position].primPic ?: ""), object : DialogCallback<String>(tipDialog = dialog("收藏中")) {
            override fun onSuccess(bean: String) {
                ToastUtils.showShort("收藏成功")
            }
        }, scope)

    }

    /**
     * Returned by ExamCountdown.startCountdown and kept only so submit and onDestroy can cancel
     * it.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            // Back opens the exit dialog. Super is skipped for this key, so leaving is left to the
            // dialog's confirm action.
            KeyEvent.KEYCODE_BACK -> {
                confirmExit()
                return false
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * On the last question only the log runs. Position is advanced before the smooth scroll so the
     * onScrolled refresh shows the new index.
     */
    private fun onNextClicked(flag: String) {
        if (flag == "交卷") {
            submitWithCheck()
        } else {
            if (position < adapter.data.size - 1) {
                position++
                findViewById<RecyclerView>(ViewIds.mRecyclerView).smoothScrollToPosition(position)
            }
            LogUtils.e("当前位置：$position")
        }
    }

    /**
     * Index into adapter.data of the question on screen; showCurrentAnswer and collectQuestion act
     * on it.
     */
    private var position = 0

    @SuppressLint("SetTextI18n")
    private fun refreshProgressView() {

        // With 10 questions and position 9 the counter reads "10/10", and the next check switches
        // the label to the submit text.
        if (position <= adapter.data.size - 1) {
            findViewById<TextView>(ViewIds.tv_num).text = "${position + 1}/${adapter.data.size}"
            bottomView.findViewById<TextView>(ViewIds.tv_num).text = "${position + 1}/${adapter.data.size}"
        }

        if (position == adapter.data.size - 1) {
            findViewById<TextView>(ViewIds.tv_next).text = "交卷"
            bottomView.findViewById<TextView>(ViewIds.tv_next).text = "交卷"
        } else {
            findViewById<TextView>(ViewIds.tv_next).text = "下一题"
            bottomView.findViewById<TextView>(ViewIds.tv_next).text = "下一题"
        }

        // Any refresh closes an open sheet, so scrolling, including the jump from a sheet tap,
        // dismisses it.
        if (sheetDialog.isShowing) {
            sheetDialog.dismiss()
        }
    }

    /**
     * Set by loadExam; submitExam reads the exam name, type code, style and count from it.
     */
    private var examBean: ExamBean? = null

    private fun loadExam(exam: ExamBean) {
        examBean = exam
        // The same sections feed the sheet directly and, flattened, the pager. addData appends, so
        // calling loadExam twice would duplicate the questions.
        val list = ExamSectionMapper().buildSections(exam)
        sheetAdapter.addData(list)
        val entityList = ExamSectionMapper().flattenEntities(list)
        LogUtils.e("试题数量：" + entityList.size)
        adapter.addData(entityList)

        refreshProgressView()

        if (timerHelper != null) {
            // A limit of 0 is taken as 180 minutes.
            if (exam.timelimit == 0) {
                exam.timelimit = 180
            }
            // Minutes become milliseconds, with the last step done as Long so large limits don't
            // overflow Int: 180 → 10800 s → 10,800,000 ms.
            countDownTimer = timerHelper?.startCountdown((exam.timelimit * 60).toLong() * 1000)
        }
    }

    @ExperimentalCoroutinesApi
    override fun onDestroy() {
        super.onDestroy()
        AudioPlayManager.stop(this)
        if (helper != null) {
            helper = null
        }
        // Cancelling keeps the timer from ticking into a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer?.cancel()
        }
        if (timerHelper != null) {
            timerHelper = null
        }
    }

    /**
     * Sets every question to show its answer and redraws the whole list; used after grading and
     * when reviewing a passed-in result.
     */
    private fun showAllAnswers() {
        adapter.data.forEach {
            it.showAnswer = 1
        }
        adapter.notifyDataSetChanged()
    }

    private var timerHelper: ExamCountdown? = null

    /**
     * Confirm finishes the screen; "continue" only closes the dialog.
     */
    private fun confirmExit() {
        QMUIDialog.MessageDialogBuilder(activity)
            .also {
                it.setTitle("温馨提示")
                it.setMessage("是否退出考试")
                it.addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE) { dialog, index ->
                    dialog.dismiss()
                    finish()
                }
                it.addAction("继续") { dialog, index -> dialog.dismiss() }
                    .create()
                    .show()
            }
    }

    /**
     * A question counts as unanswered when it has neither a chosen option nor typed text. For
     * example, 20 questions with 3 blank pass 3 to the dialog.
     */
    fun submitWithCheck() {
        var withoutAnswersNum = 0
        adapter.data.forEach {
            if (it.choosePositionList.size == 0 && TextUtils.isEmpty(it.inputContent)) {
                withoutAnswersNum++
            }
        }
        showSubmitConfirm(withoutAnswersNum)
    }

    /**
     * Not cancelable, so only the button closes it, and that button also reveals all answers.
     */
    private fun showResultDialog(grade: String) {
        QMUIDialog.MessageDialogBuilder(activity)
            .also {
                it.setTitle("考试结果")
                it.setCancelable(false)
                val message = String.format("本次成绩为：%s", grade)
                it.setMessage(message)
                it.addAction(
                    0,
                    "确定",
                    QMUIDialogAction.ACTION_PROP_NEGATIVE
                ) { dialog, index ->
                    dialog.dismiss()
                    showAllAnswers()
                }
                    .create()
                    .show()
            }
    }

    private fun showSubmitConfirm(withoutAnswersNum: Int) {
        // The message names the unanswered count only when it is above zero.
        val str = if (withoutAnswersNum == 0) {
            "是否确认交卷？"
        } else {
            String.format("您还剩余%d道题未答，确定要交卷吗？", withoutAnswersNum)
        }
        QMUIDialog.MessageDialogBuilder(activity).also {
            it.setTitle("温馨提示")
            it.setMessage(str)
            it.addAction(0, "交卷", QMUIDialogAction.ACTION_PROP_NEGATIVE) { dialog, index ->
                dialog.dismiss()
                submitExam()
            }
            it.addAction("取消") { dialog, index -> dialog.dismiss() }
                .create()
                .show()
        }
    }

    /**
     * Maps option indexes 0–4 to A–E in list order and drops any other index. For example, [2,0]
     * gives "CA" and [5] gives "".
     */
    private fun toChoiceLetters(list: ArrayList<Int>): String {
        var letters = ""
        list.forEach {
            letters += when (it) {
                0 -> {
                    "A"
                }
                1 -> {
                    "B"
                }
                2 -> {
                    "C"
                }
                3 -> {
                    "D"
                }
                4 -> {
                    "E"
                }
                else -> {
                    ""
                }
            }
        }
        return letters
    }

    private fun showCurrentAnswer() {
        // Only flips a hidden answer to shown and redraws that one item, so repeated taps do
        // nothing.
        if (adapter.data[position].showAnswer == 0) {
            adapter.data[position].showAnswer = 1
            adapter.notifyItemChanged(position)
        }
    }

}
