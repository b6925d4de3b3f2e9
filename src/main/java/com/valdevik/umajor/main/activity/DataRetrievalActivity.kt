/*
 * Builds a search from a video or exam mode, a field and a match mode, then passes the keyword and
 * the chosen parameters to SearchResultActivity. Each option list holds "label-parameter" strings:
 * the label is shown in the widgets and the parameter is sent with the search. Each mode keeps its
 * own field and accuracy choice, so switching modes brings back that mode's earlier picks. Tapping
 * a tab or a sheet item changes the stored choice first and then calls resetWidget to redraw the
 * labels.
 */
package com.valdevik.umajor.main.activity

import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.example.zk.Umajor.R
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.xzwzz.raisebook.core.utils.StatusBarUtil
import com.valdevik.umajor.ViewIds
import com.valdevik.umajor.core.base.BaseActivity
import com.valdevik.umajor.core.extension.access
import org.jetbrains.anko.backgroundDrawable

class DataRetrievalActivity : BaseActivity() {

    // 格式: 显示文本-检索参数
    private val videoTypeList = arrayListOf(
            "课程名称-kcmc",
            "章节名称-zjmc",
            "课程类型-kclx"
    )
    private val examTypeList = arrayListOf(
            "试卷名称-1",
            "考试科目-2",
            "试卷类型-3"
    )
    private val searchAccuracyType = arrayListOf(
            "模糊-like",
            "精确-precise"
    )

    /**
     * Only "video" or "exam" is ever set. Most checks test for "exam" and treat anything else as
     * video, but search tests for "video" instead.
     */
    private var currentSearchType = "video"
    /**
     * Each choice starts at the first entry of its list. resetWidget is the only code that writes
     * these choices into the labels.
     */
    private var chosenVideoTye = videoTypeList[0]
    private var chosenExamType = examTypeList[0]
    private var chosenVideoAccuracy = searchAccuracyType[0]
    private var chosenExamAccuracy = searchAccuracyType[0]
    override fun initView() {
        StatusBarUtil.setPaddingSmart(activity, findViewById<LinearLayout>(ViewIds.rl_title))
    }

    /**
     * Each branch looks its view up again and compares that view's id with v.id.
     */
    override fun onClick(v: View) {
        when (v.id) {
            findViewById<ImageView>(ViewIds.img_back).id -> finish()
            findViewById<Button>(ViewIds.bt_search).id -> search()
            findViewById<TextView>(ViewIds.tv_video).id -> {
                currentSearchType = "video"
                changeSearchType(findViewById(ViewIds.tv_video))
            }
            findViewById<TextView>(ViewIds.tv_exam).id -> {
                currentSearchType = "exam"
                changeSearchType(findViewById(ViewIds.tv_exam))
            }
            // The type codes 1, 2 and 3 must match the when block in the sheet listener. Code 1
            // sets the exam field, code 2 sets the video field and code 3 sets the accuracy for
            // the current mode.
            findViewById<TextView>(ViewIds.tv_search_type).id -> {
                if (currentSearchType == "exam")
                    showBottomSheetMenu(1, "检索类型", examTypeList)
                else
                    showBottomSheetMenu(2, "检索类型", videoTypeList)
            }
            findViewById<TextView>(ViewIds.tv_search_matching).id -> {
                showBottomSheetMenu(3, "检索精度", searchAccuracyType)
            }
        }
    }

    override fun setListener() {
        findViewById<ImageView>(ViewIds.img_back).setOnClickListener(this)
        findViewById<TextView>(ViewIds.tv_video).setOnClickListener(this)
        findViewById<TextView>(ViewIds.tv_exam).setOnClickListener(this)
        findViewById<TextView>(ViewIds.tv_search_type).setOnClickListener(this)
        findViewById<TextView>(ViewIds.tv_search_matching).setOnClickListener(this)
        findViewById<Button>(ViewIds.bt_search).setOnClickListener(this)
    }

    override fun getContentView(): Int {
        return R.layout.activity_data_retrieval
    }

    /**
     * Sends the parameter half of each choice. For example, "章节名称-zjmc" becomes "zjmc" and
     * "精确-precise" becomes "precise".
     */
    private fun search() {
        val etKey = findViewById<EditText>(ViewIds.etKey)
        // Nothing is launched when access returns null.
        if (etKey.text.toString().access("请输入检索关键字") != null) {
            if (currentSearchType == "video") {
                SearchResultActivity.start(activity, currentSearchType, etKey.text.toString(), chosenVideoTye.split("-")[1],chosenVideoAccuracy.split("-")[1])
            } else {
                SearchResultActivity.start(activity, currentSearchType, etKey.text.toString(), chosenExamType.split("-")[1],chosenExamAccuracy.split("-")[1])
            }
        }
    }

    /**
     * Fills the two labels with the text before the first "-" of the active mode's choices. The
     * other mode's choices stay stored and reappear when that tab is selected.
     */
    private fun resetWidget() {
        if (currentSearchType == "exam") {
            findViewById<TextView>(ViewIds.tv_search_type).text = chosenExamType.split("-")[0]
            findViewById<TextView>(ViewIds.tv_search_matching).text = chosenExamAccuracy.split("-")[0]
        } else {
            findViewById<TextView>(ViewIds.tv_search_type).text = chosenVideoTye.split("-")[0]
            findViewById<TextView>(ViewIds.tv_search_matching).text = chosenVideoAccuracy.split("-")[0]
        }
    }

    /**
     * Clears both tabs first and only then highlights the tapped one. Done the other way round,
     * the reset would wipe out the highlight.
     */
    private fun changeSearchType(view: TextView) {
        findViewById<TextView>(ViewIds.tv_video).setBackgroundColor(Color.TRANSPARENT)
        findViewById<TextView>(ViewIds.tv_exam).setBackgroundColor(Color.TRANSPARENT)
        findViewById<TextView>(ViewIds.tv_video)
                .setTextColor(ContextCompat.getColor(activity, R.color.white))
        findViewById<TextView>(ViewIds.tv_exam)
                .setTextColor(ContextCompat.getColor(activity, R.color.white))
        with(view) {
            backgroundDrawable = ContextCompat.getDrawable(activity, R.drawable.corners_6_white)
            setTextColor(ContextCompat.getColor(activity, R.color.text_main))
        }
        resetWidget()
    }

    /**
     * 检索条件底部弹窗
     */
    private fun showBottomSheetMenu(type: Int, title: String, dataList: ArrayList<String>) {
        val bottomSheet = QMUIBottomSheet.BottomListSheetBuilder(activity)
        bottomSheet.setGravityCenter(true)
        bottomSheet.setTitle(title)
        bottomSheet.setAddCancelBtn(true)
        bottomSheet.setAllowDrag(true)
        bottomSheet.setOnSheetItemClickListener(object : QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener {
            // position indexes the same list that filled the sheet, because items were added in
            // list order. This holds only while the type code and the list passed in stay paired
            // as in onClick.
            override fun onClick(dialog: QMUIBottomSheet, itemView: View?, position: Int, tag: String?) {
                dialog.dismiss()
                when (type) {
                    1 -> chosenExamType = examTypeList[position]
                    2 -> chosenVideoTye = videoTypeList[position]
                    3 -> {
                        if (currentSearchType == "exam")
                            chosenExamAccuracy = searchAccuracyType[position]
                        else
                            chosenVideoAccuracy = searchAccuracyType[position]
                    }
                }
                resetWidget()
            }
        })
        // Each item shows the label half only. Item n corresponds to dataList[n].
        for (entry in dataList) {
            bottomSheet.addItem(entry.split("-")[0])
        }
        bottomSheet.build().show()
    }

}
