/*
 * Shows a month calendar of study plans and the plan for the selected day. All plans are fetched
 * once, keyed in `plans` by a "year.month.day" string, and their dates are passed to the calendar
 * as notes. Add and edit open `StudyPlanAddActivity` for a result, and delete calls the API. Each
 * path then updates `plans` and the calendar notes before calling `showPlanForDate` to refresh the
 * text and buttons. Every lookup uses `calendar.singleDate.solarString`, so map keys must be in
 * that same form.
 */
package com.valdevik.umajor.main.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.example.zk.Umajor.R
import com.othershe.calendarview.utils.CalendarUtil
import com.xzwzz.raisebook.core.utils.StatusBarUtil
import com.valdevik.umajor.DialogCallback
import com.valdevik.umajor.api.HomeApi
import com.valdevik.umajor.bean.StudyPlanBean
import com.valdevik.umajor.core.RetrofitClient
import com.valdevik.umajor.core.base.BaseActivity
import com.valdevik.umajor.core.extension.BaseCallback
import com.valdevik.umajor.core.extension.launchNet
import kotlinx.android.synthetic.main.activity_study_plan.*
import org.jetbrains.anko.startActivityForResult
import java.util.Calendar

class StudyPlanActivity : BaseActivity() {
    private val api by lazy { RetrofitClient.instance.create(HomeApi::class.java) }

    /**
     * Holds at most one plan per day, since a later bean with the same date key overwrites an
     * earlier one.
     */
    private val plans by lazy { HashMap<String, StudyPlanBean>() }

    override fun getContentView(): Any = R.layout.activity_study_plan

    override fun initData() {
        launchNet(api.planAllData(), object : BaseCallback<List<StudyPlanBean>>() {
            override fun onNext(result: List<StudyPlanBean>) {
                val timeList = ArrayList<String>(result.size)
                result.forEach { bean ->
                    val date = TimeUtils.string2Date(bean.settingDate.replace(".0", ""))
                    val calendar = Calendar.getInstance()
                    calendar.time = date
                    // Key format matches the calendar's solar string, e.g. 2020.3.7
                    val time = "${calendar.get(Calendar.YEAR)}.${calendar.get(Calendar.MONTH) + 1}.${calendar.get(Calendar.DATE)}"
                    plans[time] = bean
                    timeList.add(time)
                }
                // The calendar is built only after the data arrives, so that the note list marks
                // the plan days when it first draws.
                calendar
                    .setStartEndDate(null, null)
                    .setInitDate(CalendarUtil.timeToString(CalendarUtil.getCurrentDate()))
                    .setDateNote(timeList)
                    .init()
                val current = CalendarUtil.getCurrentDate()
                tv_date.text = "${current[0]}年${current[1]}月"
                // Keeps the header in step when the user swipes to another month.
                calendar.setOnPagerChangeListener { yearMonth ->
                    tv_date.text = "${yearMonth[0]}年${yearMonth[1]}月"
                }

                calendar.setOnSingleChooseListener { _, date ->
                    showPlanForDate(CalendarUtil.timeToString(date.solar))
                }
                // Shows today's plan at start, using the same key form as `solarString`.
                showPlanForDate(CalendarUtil.timeToString(CalendarUtil.getCurrentDate()))
            }
        }, scope)
    }

    override fun initView() {
        StatusBarUtil.setPaddingSmart(this, root)
    }

    override fun setListener() {
        iv_back.setOnClickListener {
            finish()
        }

        btn_add.setOnClickListener {
            // Request code 17 with type 0 means adding a plan for the selected date string.
            startActivityForResult<StudyPlanAddActivity>(17, "time" to calendar.singleDate.solarString, "type" to 0)
        }

        btn_apply.setOnClickListener {
            // Request code 18 with type 1 means editing an existing plan. This button is visible
            // only when a plan exists for the day.
            startActivityForResult<StudyPlanAddActivity>(18, "bean" to plans[calendar.singleDate.solarString], "type" to 1)
        }
        btn_delete.setOnClickListener {
            val planBean = plans[calendar.singleDate.solarString]
            LogUtils.e("这是什么：${planBean?.planid}")
            // Does nothing when the selected day has no plan.
            planBean?.let {
                launchNet(api.planDelete(it.planid), object : DialogCallback<String>() {
                    override fun onSuccess(result: String) {
                        // After the server confirms, removes the entry and the day's note mark,
                        // then refreshes the view.
                        plans.remove(calendar.singleDate.solarString)
                        calendar.removeNote()
                        showPlanForDate()
                    }
                }, scope)
            }

        }
        btn_detail.setOnClickListener {
            PlanDetailActivity.start(activity, plans[calendar.singleDate.solarString]?.title, plans[calendar.singleDate.solarString]?.body)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                17 -> {
                    // A missing result ends handling with no change.
                    val res = data?.getSerializableExtra("result") ?: return
                    res as StudyPlanBean
                    plans[(calendar.singleDate.solarString)] = res
                    // Only the add path adds a note mark, because an edited day is already marked.
                    calendar.addNote()
                    showPlanForDate()
                }
                18 -> {
                    val res = data?.getSerializableExtra("result") ?: return
                    res as StudyPlanBean
                    plans[(calendar.singleDate.solarString)] = res
                    showPlanForDate()
                }
            }
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the buttons keep their layout space when hidden.
     */
    private fun showPlanForDate(key: String = calendar.singleDate.solarString) {
        val plan = plans[key]
        if (plan != null) {
            tv_plan.text = plan.title
            btn_detail.visibility = View.VISIBLE
            btn_delete.visibility = View.VISIBLE
            btn_apply.visibility = View.VISIBLE

            btn_add.visibility = View.INVISIBLE
        } else {
            tv_plan.text = "暂无计划"
            btn_detail.visibility = View.INVISIBLE
            btn_delete.visibility = View.INVISIBLE
            btn_apply.visibility = View.INVISIBLE

            btn_add.visibility = View.VISIBLE
        }
    }
}
