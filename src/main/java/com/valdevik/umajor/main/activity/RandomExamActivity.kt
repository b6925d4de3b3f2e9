/*
 * Lets the user name a random exam, enter its time and pick a subject, then hands these to
 * RandomExamNumActivity. initData loads the subject list into subjects. Until that load succeeds,
 * subjects stays null, so the picker and the next button do nothing. selectedIndex is shared by
 * the picker and startExam and always indexes into subjects. When the server returns no subjects,
 * one default entry built from UserPreferences is substituted, so a loaded list has at least one
 * item.
 */
package com.valdevik.umajor.main.activity

import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.example.zk.Umajor.R
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.xzwzz.raisebook.core.utils.StatusBarUtil
import com.valdevik.umajor.DialogCallback
import com.valdevik.umajor.UserPreferences
import com.valdevik.umajor.ViewIds
import com.valdevik.umajor.api.TestCenterApi
import com.valdevik.umajor.bean.SubjectsBean
import com.valdevik.umajor.core.RetrofitClient
import com.valdevik.umajor.core.base.BaseActivity
import com.valdevik.umajor.core.extension.launchNet
import com.valdevik.umajor.core.extension.access

class RandomExamActivity : BaseActivity() {
    private val api: TestCenterApi by lazy { RetrofitClient.instance.create(TestCenterApi::class.java) }
    /**
     * Null until loadSubjects succeeds, then replaced by the loaded, never-empty list.
     */
    var subjects: List<SubjectsBean.Data>? = null
    /**
     * Starts at 0 to match the first subject that loadSubjects writes into the label. Only the
     * picker changes it.
     */
    var selectedIndex = 0

    override fun getContentView(): Int = R.layout.activity_random_exam

    override fun initData() {
        loadSubjects()
    }

    override fun initView() {
        StatusBarUtil.setPaddingSmart(this, findViewById<LinearLayout>(ViewIds.root))

    }

    override fun setListener() {
        findViewById<ImageView>(ViewIds.iv_back).setOnClickListener { finish() }
        findViewById<LinearLayout>(ViewIds.ll_subjects).setOnClickListener {
            showSubjectPicker()
        }
        findViewById<Button>(ViewIds.bt_next).setOnClickListener {
            startExam()
        }
        findViewById<ImageView>(ViewIds.iv_history).setOnClickListener {
            CreatHistoryActivity.start(this, 3)
        }

    }

    private fun loadSubjects() {
        launchNet(
            this,
            api.getSubjects(typeClassCode = UserPreferences.TYPE_CLASS_CODE),
            object : DialogCallback<List<SubjectsBean.Data>>() {
                override fun onSuccess(result: List<SubjectsBean.Data>) {
                    val mutableList = result.toMutableList()
                    // An empty result is replaced by a single entry built from the same
                    // TYPE_CLASS_CODE used in the request, named by TYPE_TEXT. This keeps index 0
                    // valid for the label and for startExam.
                    if (mutableList.isEmpty()) {
                        mutableList.add(SubjectsBean.Data(UserPreferences.TYPE_CLASS_CODE, UserPreferences.TYPE_TEXT))
                    }
                    subjects = mutableList
                    findViewById<TextView>(ViewIds.tv_subjects).text = mutableList[0].typeName
                }

            },
            scope
        )
    }

    private fun showSubjectPicker() {
        subjects?.let { list ->
            if (list.isNotEmpty()) {
                val examNames = list.map { it.typeName }
                val builder = QMUIDialog.CheckableDialogBuilder(activity)
                // The dialog opens with the current choice checked. Picking an item updates
                // selectedIndex and the label together, so the two stay in step.
                builder.setCheckedIndex(selectedIndex)
                builder.addItems(examNames.toTypedArray()) { dialog, which ->
                    selectedIndex = which
                    findViewById<TextView>(ViewIds.tv_subjects).text = examNames[which]
                    dialog.dismiss()
                }
                builder.create().show()
            }
        }
    }

    private fun startExam() {
        subjects?.let { list ->
            if (list.isNotEmpty()) {
                // access returns null for a blank-or-invalid field, with the given prompt. Because
                // of the OR, the time check runs only after the name passes.
                val examName = findViewById<EditText>(ViewIds.et_exam_name).text.toString()
                // A null from access stops the exam from starting. The time field is
                // checked only after the name passes.
                if (examName.access("请输入试卷名称") == null
                    || findViewById<EditText>(ViewIds.et_exam_time).text.toString()
                        .access("请输入考试时间") == null
                ) {
                    return@let
                }
                // The subject code comes from the list at selectedIndex. The exam time is passed
                // as the raw field text, with no conversion here.
                RandomExamNumActivity.start(
                    this,
                    list[selectedIndex].typeCode,
                    examName,
                    findViewById<EditText>(ViewIds.et_exam_time).text.toString()
                )
            }
        }

    }
}
