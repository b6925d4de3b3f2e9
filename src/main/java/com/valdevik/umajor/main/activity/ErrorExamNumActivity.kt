/*
 * Shows the error-question types for one type code, lets the user enter how many questions to take
 * from each, and starts an exam from those counts. initData fetches the types into the adapter.
 * The start button runs startExam, which checks each entered count against that type's num and
 * packs the counts into the set string. It then asks the server to create the exam and opens
 * ExamActivity with the returned ExamBean. The typeCode extra passed to start is sent with both
 * requests.
 */
package com.valdevik.umajor.main.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.zk.Umajor.R
import com.valdevik.umajor.DialogCallback
import com.valdevik.umajor.ViewIds
import com.valdevik.umajor.divider
import com.valdevik.umajor.api.TestCenterApi
import com.valdevik.umajor.bean.ErrorExamBean
import com.valdevik.umajor.bean.ExamBean
import com.valdevik.umajor.core.RetrofitClient
import com.valdevik.umajor.core.base.BaseActivity
import com.valdevik.umajor.core.extension.launchNet
import com.valdevik.umajor.main.activity.exam.ExamActivity
import com.valdevik.umajor.main.adapter.ErrorExamNumAdapter

class ErrorExamNumActivity : BaseActivity() {

    private val api by lazy {
        RetrofitClient.instance.create(TestCenterApi::class.java)
    }

    /**
     * A missing extra becomes an empty string, which is still sent as typeCode.
     */
    private val typeCode by lazy {
        intent.getStringExtra("typeCode") ?: ""
    }

    override fun getContentView(): Int {
        return R.layout.activity_error_exam_num
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun initData() {
        launchNet(this, api.getErrorExamList(typeCode = typeCode), object : DialogCallback<List<ErrorExamBean.Data>>() {
            override fun onSuccess(result: List<ErrorExamBean.Data>) {
                adapter.addData(result)
            }
        }, scope = scope)
    }

    /**
     * Lazy, so it is created on first access from initData or initView, wherever it is declared.
     */
    private val adapter by lazy {
        ErrorExamNumAdapter()
    }

    override fun initView() {
        setToolbar("题型设置", true)
        findViewById<RecyclerView>(ViewIds.recyclerView).run {
            layoutManager = LinearLayoutManager(this@ErrorExamNumActivity)
            divider(this@ErrorExamNumActivity, 1.0f)
            adapter = this@ErrorExamNumActivity.adapter
        }
    }

    override fun setListener() {
        findViewById<Button>(ViewIds.bt_start).setOnClickListener {
            startExam()
        }
    }

    private fun startExam() {
        // "ename_count," for every question type
        var set = ""
        var sum = 0
        var all = 0

        for (data in adapter.data) {

            // A blank entry counts as zero, and that zero is written back into the item itself.
            if (TextUtils.isEmpty(data.inputContent))
                data.inputContent = "0"

            try {
                val count = Integer.parseInt(data.inputContent)

                // A count may not exceed its type's num. A non-numeric entry or num throws and
                // lands in the catch below.
                if (count> Integer.parseInt(data.num)){
                    ToastUtils.showShort("请输入正确的题目数量")
                    return
                }

                sum += count

                all += Integer.parseInt(data.num)


                // For example, types A (num 10, entry 3) and B (num 5, blank) give set "A_3,B_0,",
                // sum 3 and all 15; the trailing comma is sent as is.
                set += "${data.ename}_${count},";
            } catch (error: Exception) {
                ToastUtils.showShort("请输入正确的题目数量")
                return
            }
        }


        // All entries being zero leaves nothing to build an exam from.
        if (sum ==0) {
            ToastUtils.showShort("请输入题目数量")
            return
        }

        if (sum>all){
            ToastUtils.showShort("请输入正确的题目数量")
            return
        }

        LogUtils.e("选择题的数量：$set")

        // The create request shows a "创建中" dialog while it runs; on success ExamActivity opens
        // with 1 as its third argument.
        launchNet(this, api.createErrorExam(typeCode = typeCode, set = set), object : DialogCallback<ExamBean>(tipDialog = dialog("创建中")) {
            override fun onSuccess(result: ExamBean) {
                ExamActivity.start(activity, result,1)
            }
        }, scope = scope)
    }

    companion object {
        fun start(context: Context, typeCode: String) {
            val intent = Intent(context, ErrorExamNumActivity::class.java)
            intent.putExtra("typeCode", typeCode)
            context.startActivity(intent)
        }
    }
}
