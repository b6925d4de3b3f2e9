/*
 * Adds a new study plan or edits an existing one, then returns the saved plan to the caller. The
 * "type" intent extra chooses the mode: 0 builds a date string from the "time" extra, and any
 * other value loads the plan from the "bean" extra. The button checks that title and content are
 * filled in, then sends planAdd for type 0 or planApply for type 1. After either call succeeds,
 * all plans are fetched again, and the one whose date matches settingDates is put into the result
 * intent before the activity finishes.
 */
package com.valdevik.umajor.main.activity

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.zk.Umajor.R
import com.xzwzz.raisebook.core.utils.StatusBarUtil
import com.valdevik.umajor.DialogCallback
import com.valdevik.umajor.ViewIds
import com.valdevik.umajor.api.HomeApi
import com.valdevik.umajor.bean.StudyPlanBean
import com.valdevik.umajor.core.RetrofitClient
import com.valdevik.umajor.core.base.BaseActivity
import com.valdevik.umajor.core.extension.launchNet
import java.util.Calendar

class StudyPlanAddActivity : BaseActivity() {

    /**
     * Created on first use, so no service is built until a request is sent.
     */
    private val api: HomeApi by lazy {
        RetrofitClient.instance.create(HomeApi::class.java)
    }
    //修改才有值
    private lateinit var mStudyPlanBean:StudyPlanBean;
    //设置的日期
    private lateinit var settingDates: String

    override fun getContentView(): Any? {
        return R.layout.activity_study_plan_add
    }

    override fun initData() {
        if (planType == 0) {
            // The "time" extra must hold year, month and day separated by dots. The code throws if
            // the extra is missing, has fewer than three parts, or has a part that is not a
            // number.
            val strings = intent.getStringExtra("time")!!.split(".")
            //初始化年月
            val calendar = Calendar.getInstance()
            calendar[Calendar.YEAR] = strings[0].toInt()
            //初始月的时间为n-1
            calendar[Calendar.MONTH] = strings[1].toInt() - 1
            calendar[Calendar.DATE] = strings[2].toInt()
            //初始化时分秒
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            // TimeUtils formats the time with its default date-time pattern. The result is the
            // value sent to planAdd and later compared against each plan's settingDate.
            settingDates = TimeUtils.millis2String(calendar.timeInMillis)
            findViewById<Button>(ViewIds.btn_add_plan).text = "添加"
            findViewById<TextView>(ViewIds.tv_title).text = "添加计划"
        } else {
            findViewById<Button>(ViewIds.btn_add_plan).text = "修改"
            findViewById<TextView>(ViewIds.tv_title).text = "修改计划"
            // Every type other than 0 lands here, and the cast throws if "bean" is missing or is
            // not a StudyPlanBean.
            mStudyPlanBean = intent.getSerializableExtra("bean") as StudyPlanBean
            // Every ".0" in the text is removed, so a stored value ending in "00:00:00.0" becomes
            // "00:00:00". That is the same form the match in loadPlanMatchingDate uses.
            settingDates = mStudyPlanBean.settingDate.replace(".0", "")
            findViewById<EditText>(ViewIds.et_title).setText(mStudyPlanBean.title)
            findViewById<EditText>(ViewIds.et_content).setText(mStudyPlanBean.body)
        }

    }

    override fun initView() {
        //添加平移
        StatusBarUtil.setPaddingSmart(this, findViewById<LinearLayout>(ViewIds.root))
    }

    override fun setListener() {
        findViewById<ImageView>(ViewIds.iv_back).setOnClickListener {
            finish()
        }
        findViewById<Button>(ViewIds.btn_add_plan).setOnClickListener {
            // isEmpty does not trim, so a title made only of spaces passes this check.
            if (findViewById<EditText>(ViewIds.et_title).text.isEmpty()) {
                ToastUtils.showShort("请输入标题")
                return@setOnClickListener
            }
            if (findViewById<EditText>(ViewIds.et_content).text.isEmpty()) {
                ToastUtils.showShort("请输入内容")
                return@setOnClickListener
            }
            // A type other than 0 or 1 passes both checks, but then neither request is sent.
            if (planType == 0)
                addPlan()
            else if (planType == 1)
                updatePlan()
        }
    }

    /**
     * 计划添加
     */
    private fun addPlan() {
        launchNet(
            context = this,
            block = api.planAdd(
                settingDate = settingDates,
                title = findViewById<EditText>(ViewIds.et_title).text.toString(),
                body = findViewById<EditText>(ViewIds.et_content).text.toString()
            ),
            callback = object : DialogCallback<String>() {
                // Instead of finishing right away, the code looks the saved plan up again so the
                // caller gets the full bean.
                override fun onSuccess(data: String) {
                    //传递添加结果回去，刷新界面
                    loadPlanMatchingDate()
                }
            },
            scope = scope
        )
    }

    /**
     * 修改计划
     */
    private fun updatePlan() {
        launchNet(
            context = this,
            block = api.planApply(
                planid = mStudyPlanBean.planid,
                title = findViewById<EditText>(ViewIds.et_title).text.toString(),
                body = findViewById<EditText>(ViewIds.et_content).text.toString()
            ),
            callback = object : DialogCallback<String>() {
                // This follows the same path as adding, and matches against the date taken from
                // the edited bean.
                override fun onSuccess(data: String) {
                    //传递修改结果回去，刷新界面
                    loadPlanMatchingDate()
                }
            },
            scope = scope
        )
    }

    /**
     * 获取计划类型
     */
    private val planType: Int get() = intent.getIntExtra("type", 0)
    //加载计划后匹配日期，获取StudyPlanBean
    private fun loadPlanMatchingDate() {
        launchNet(
            context = this,
            block = api.planAllData(),
            callback = object : DialogCallback<List<StudyPlanBean>>() {
                override fun onSuccess(data: List<StudyPlanBean>) {
                    //查找与设置日期相同的计划
                    var resultIntent = Intent()
                    var studyPlanBean: StudyPlanBean? = null
                    for (plan in data) {
                        // The loop stops at the first plan whose date matches, so if several plans
                        // share a day, only the earliest one in the list is returned.
                        if (plan.settingDate.replace(".0", "") == settingDates) {
                            studyPlanBean = plan
                            break
                        }
                    }
                    // If no plan matches, the extra is null, yet the result is still RESULT_OK.
                    resultIntent.putExtra("result",studyPlanBean)

                    setResult(Activity.RESULT_OK,resultIntent)
                    finish()
                }
            },
            scope = scope
        )
    }

}
