/*
 * Loads the question types for typeCode into RandomExamNumAdapter, where each row takes a typed
 * count. The start button turns the counts into one set string and asks createRandomExam for a
 * paper, which opens in ExamActivity. The paper's name and time come unchanged from the extras
 * given to start.
 */
package com.valdevik.umajor.main.activity

import android.content.Context
import android.content.Intent
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.example.zk.Umajor.R
import com.valdevik.umajor.DialogCallback
import com.valdevik.umajor.ViewIds
import com.valdevik.umajor.api.TestCenterApi
import com.valdevik.umajor.bean.ErrorExamBean
import com.valdevik.umajor.bean.ExamBean
import com.valdevik.umajor.core.RetrofitClient
import com.valdevik.umajor.core.base.BaseActivity
import com.valdevik.umajor.core.extension.launchNet
import com.valdevik.umajor.divider
import com.valdevik.umajor.main.activity.exam.ExamActivity
import com.valdevik.umajor.main.adapter.RandomExamNumAdapter

/**
 * How many questions of each type the random paper named examName takes; the built paper opens
 * in ExamActivity.
 */
class RandomExamNumActivity : BaseActivity() {

    companion object {
        fun start(context: Context, typeCode: String, examName: String, examTime: String) {
            context.startActivity(
                Intent(context, RandomExamNumActivity::class.java)
                    .putExtra("typeCode", typeCode)
                    .putExtra("examName", examName)
                    .putExtra("examTime", examTime)
            )
        }
    }

    private val api by lazy { RetrofitClient.instance.create(TestCenterApi::class.java) }
    private val typeCode by lazy { intent.getStringExtra("typeCode").orEmpty() }
    private val adapter = RandomExamNumAdapter()

    /**
     * Shares the activity_error_exam_num layout, and its list and start button are looked up
     * through ViewIds.
     */
    override fun getContentView(): Int = R.layout.activity_error_exam_num

    override fun hasToolbar(): Boolean = true

    override fun initView() {
        setToolbar("题型设置", true)
        // Inside run, the bare name adapter means the RecyclerView's own property, so the
        // activity's adapter needs the qualified name.
        findViewById<RecyclerView>(ViewIds.recyclerView).run {
            layoutManager = LinearLayoutManager(activity)
            divider(activity, 1f)
            adapter = this@RandomExamNumActivity.adapter
        }
    }

    override fun initData() {
        // If start is tapped before this returns, the list is still empty and the sum of 0 only
        // shows the count prompt.
        launchNet(this, api.getQuestionTypes(typeCode = typeCode), object : DialogCallback<List<ErrorExamBean.Data>>() {
            override fun onSuccess(result: List<ErrorExamBean.Data>) {
                adapter.setList(result)
            }
        }, scope)
    }

    override fun setListener() {
        findViewById<Button>(ViewIds.bt_start).setOnClickListener { createExam() }
    }

    private fun createExam() {
        // "ename_count," for every question type; a blank count is 0
        var set = ""
        var sum = 0
        for (data in adapter.data) {
            // A blank entry counts as 0. Text that is not an integer, such as "3a", gives null and
            // stops with the error toast.
            val num = data.inputContent.orEmpty().ifEmpty { "0" }.toIntOrNull()
            // With quescount 10, a count of "12" stops the whole paper and no request is sent.
            if (num == null || num > data.quescount) {
                ToastUtils.showShort("请输入正确的题目数量")
                return
            }
            sum += num
            // For example, type A with "5" and type B left blank give set "A_5,B_0," and a sum of
            // 5, trailing comma included.
            set += "${data.ename}_$num,"
        }
        // At least one question in total is needed, so all rows blank gives 0 and stops here.
        if (sum == 0) {
            ToastUtils.showShort("请输入题目数量")
            return
        }
        launchNet(this, api.createRandomExam(
            typeCode = typeCode,
            examName = intent.getStringExtra("examName").orEmpty(),
            examTime = intent.getStringExtra("examTime").orEmpty(),
            set = set
        ), object : DialogCallback<ExamBean>(tipDialog = dialog("创建中")) {
            override fun onSuccess(result: ExamBean) {
                // The built ExamBean goes to ExamActivity, and finish is not called, so this
                // screen stays beneath it.
                ExamActivity.start(activity, result, 2)
            }
        }, scope)
    }
}
