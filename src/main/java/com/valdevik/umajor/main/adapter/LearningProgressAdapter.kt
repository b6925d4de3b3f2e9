/*
 * Shows a learning-progress screen as a QMUI sticky-section list. It has one chart head before all
 * sections, then foldable sections whose rows are video or exam records. The head layout is
 * inflated once into headView. setProgressData draws a line chart and a pie chart into it, whether
 * or not it is on screen yet. The diff callback inserts the custom index -1 ahead of the sections.
 * getCustomItemViewType turns that index into headViewType, and onCreateCustomItemViewHolder then
 * hands out headView. Tapping a section title folds or unfolds it, and tapping a row opens the
 * video player or exam preparation screen for that record.
 */
package com.valdevik.umajor.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.LogUtils
import com.example.zk.Umajor.R
import com.github.mikephil.charting.charts.LineChart
import com.qmuiteam.qmui.widget.section.QMUIDefaultStickySectionAdapter
import com.qmuiteam.qmui.widget.section.QMUISection
import com.qmuiteam.qmui.widget.section.QMUISectionDiffCallback
import com.qmuiteam.qmui.widget.section.QMUIStickySectionAdapter
import com.valdevik.umajor.AppContext
import com.valdevik.umajor.ViewIds
import com.valdevik.umajor.bean.LearningProgressBean
import com.valdevik.umajor.bean.LearningProgressSectionBean
import com.valdevik.umajor.bean.TestInformationHeadBean
import com.valdevik.umajor.main.activity.VideoActivity
import com.valdevik.umajor.main.activity.exam.PrepareExamAntivity
import com.valdevik.umajor.widget.AAInfographicsLib.AAChartConfiger.AAChartModel
import com.valdevik.umajor.widget.AAInfographicsLib.AAChartConfiger.AAChartType
import com.valdevik.umajor.widget.AAInfographicsLib.AAChartConfiger.AAChartView
import com.valdevik.umajor.widget.AAInfographicsLib.AAChartConfiger.AASeriesElement
import com.valdevik.umajor.widget.chart.MPChartHelper
import java.text.NumberFormat

/**
 * context inflates headView at construction and is the context used to start VideoActivity and
 * PrepareExamAntivity from row clicks.
 */
class LearningProgressAdapter(val context: Context) : QMUIDefaultStickySectionAdapter<TestInformationHeadBean, LearningProgressSectionBean>() {
    // 列表顶部图表头部的自定义索引
    private val headPosition = -1


    /**
     * View type returned only for the head index; every other custom index falls through to the
     * base adapter's type.
     */
    private val headViewType = 1


    /**
     * Inflated with no parent so the charts can be drawn before the RecyclerView exists; the same
     * instance is given to every head holder.
     */
    private val headView: View = LayoutInflater.from(context).inflate(R.layout.head_learning_progress, null)


    /**
     * Overwritten by each onCreateSectionHeaderViewHolder call, so it only holds the most recently
     * inflated header view.
     */
    private lateinit var headItemView: View

    /**
     * Overwritten by each onCreateSectionItemViewHolder call, so it only holds the most recently
     * inflated row view.
     */
    private lateinit var contentItemView: View
    /**
     * Builds a two-slice pie of exam-course video count against self-test count, coloured in that
     * order, with no titles or data labels; e.g. 3 videos and 1 test give a 3:1 split.
     */
    private fun createPieChartModel(data: LearningProgressBean.Data): AAChartModel {
        return AAChartModel()
            .chartType(AAChartType.Pie)
            .backgroundColor("#ffffff")
            .title("")
            .subtitle("")
            .colorsTheme(arrayOf<Any>("#458EF7", "#DD5470"))
            .dataLabelsEnabled(false)
            .series(arrayOf(
                AASeriesElement()
                    .name("课时")
                    .data(arrayOf<Any>(
                        arrayOf<Any>("考试课程视频", data.VEVideoCount),
                        arrayOf<Any>("考试答题自测", data.VEExamCount))))

            )

    }

    /**
     * 头部布局方式情况下，我们要设置 diff 时不更新首次的头部。
     */
    override fun createDiffCallback(oldList: List<QMUISection<TestInformationHeadBean, LearningProgressSectionBean>>?,
                   newList: List<QMUISection<TestInformationHeadBean, LearningProgressSectionBean>>?): QMUISectionDiffCallback<TestInformationHeadBean, LearningProgressSectionBean>? {
        return object : QMUISectionDiffCallback<TestInformationHeadBean, LearningProgressSectionBean>(oldList, newList) {


            override fun onGenerateCustomIndexBeforeSectionList(generationInfo: QMUISectionDiffCallback.IndexGenerationInfo, list: MutableList<QMUISection<TestInformationHeadBean, LearningProgressSectionBean>>) {
                // Uses the same -1 index that getCustomItemViewType maps to headViewType.
                generationInfo.appendWholeListCustomIndex(headPosition)

            }

            // The head is never a change, so no second holder is asked for the one headView.
            override fun areCustomContentsTheSame(oldSection: QMUISection<TestInformationHeadBean, LearningProgressSectionBean>?, oldItemIndex: Int,
                   newSection: QMUISection<TestInformationHeadBean, LearningProgressSectionBean>?, newItemIndex: Int) = true
        }
    }

    /**
     * Any custom type other than headViewType gets an empty plain View.
     */
    override fun onCreateCustomItemViewHolder(viewGroup: ViewGroup, itemType: Int): QMUIStickySectionAdapter.ViewHolder {
        val view: View = if (itemType == headViewType) {
            headView
        } else {
            View(viewGroup.context)
        }
        return QMUIStickySectionAdapter.ViewHolder(view)
    }

    /**
     * Inflated against the parent for layout params but not attached, as RecyclerView attaches
     * holders itself.
     */
    override fun onCreateSectionHeaderViewHolder(viewGroup: ViewGroup): QMUIStickySectionAdapter.ViewHolder {
        headItemView = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_learning_progress_head, viewGroup, false)
        return QMUIStickySectionAdapter.ViewHolder(headItemView)
    }


    override fun onCreateSectionItemViewHolder(viewGroup: ViewGroup): QMUIStickySectionAdapter.ViewHolder {
        contentItemView = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_learning_progress, viewGroup, false)
        return QMUIStickySectionAdapter.ViewHolder(contentItemView)
    }

    /**
     * Binds the section title and makes tapping it toggle that section's fold state.
     */
    override fun onBindSectionHeader(holder: QMUIStickySectionAdapter.ViewHolder, position: Int, section: QMUISection<TestInformationHeadBean, LearningProgressSectionBean>) {
        val textView = holder.itemView.findViewById<TextView>(R.id.tv_title)
        val head = section.header
        textView.text = head.title
        textView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // A sticky-header copy is not a real list row, so its adapterPosition does not
                // point at the section; the bound position is used instead, while normal headers
                // read adapterPosition to stay correct after list changes.
                val clickPosition = if (holder.isForStickyHeader) position else holder.adapterPosition
                this@LearningProgressAdapter.toggleFold(clickPosition, false)
            }
        })
    }


    /**
     * Row type 1 is drawn as a video record in blue; any other type as an exam record in orange.
     * Both branches set all three text views' visibility because recycled rows keep the previous
     * row's state.
     */
    override fun onBindSectionItem(holder: QMUIStickySectionAdapter.ViewHolder, position: Int, section: QMUISection<TestInformationHeadBean, LearningProgressSectionBean>, itemIndex: Int) {
        // Logs at error level on every bind.
        LogUtils.e("设置数据")

        if (section.getItemAt(itemIndex).type == 1) {
            holder.itemView.findViewById<LinearLayout>(ViewIds.ll_title)
                .setBackgroundColor(ContextCompat.getColor(AppContext.context, R.color.bg_blue))
            holder.itemView.findViewById<TextView>(ViewIds.tv_title)
                .setTextColor(ContextCompat.getColor(AppContext.context, R.color.blue))
            holder.itemView.findViewById<TextView>(ViewIds.tv_continue_study)
                .setBackgroundColor(ContextCompat.getColor(AppContext.context, R.color.blue))
            holder.itemView.findViewById<TextView>(ViewIds.tv_content).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(ViewIds.tv_correct).visibility = View.GONE
            holder.itemView.findViewById<TextView>(ViewIds.tv_results).visibility = View.GONE
            // Any exception while filling texts is ignored, leaving the colours and visibility
            // already set above.
            try {
                val video = section.getItemAt(itemIndex).video
                if (video != null) {
                    holder.itemView.findViewById<TextView>(ViewIds.tv_title).text = video.parentName
                    holder.itemView.findViewById<TextView>(ViewIds.tv_content).text = "课程内容：${video.videoName}"
                    // Keeps only the text before the first space, e.g. "YYYY-MM-DD hh:mm" becomes
                    // "YYYY-MM-DD".
                    holder.itemView.findViewById<TextView>(ViewIds.tv_time).text =
                        "学习日期：${video.videoTime.split(" ")[0]}"
                }

            } catch (e: Exception) {
            }
        } else {
            holder.itemView.findViewById<LinearLayout>(ViewIds.ll_title)
                .setBackgroundColor(ContextCompat.getColor(AppContext.context, R.color.bg_orange))
            holder.itemView.findViewById<TextView>(ViewIds.tv_title)
                .setTextColor(ContextCompat.getColor(AppContext.context, R.color.orange))
            holder.itemView.findViewById<TextView>(ViewIds.tv_continue_study)
                .setBackgroundColor(ContextCompat.getColor(AppContext.context, R.color.orange))
            holder.itemView.findViewById<TextView>(ViewIds.tv_content).visibility = View.GONE
            holder.itemView.findViewById<TextView>(ViewIds.tv_correct).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(ViewIds.tv_results).visibility = View.VISIBLE
            try {
                val exam = section.getItemAt(itemIndex).exam
                if (exam != null) {
                    holder.itemView.findViewById<TextView>(ViewIds.tv_title).text = exam.examName
                    holder.itemView.findViewById<TextView>(ViewIds.tv_results).text = "本次成绩：${exam.score}分"
                    // With no question answered the row shows a fixed message instead of a rate.
                    if (exam.trueCount == 0 && exam.errorCount == 0) {
                        holder.itemView.findViewById<TextView>(ViewIds.tv_correct).text = "未答题，不予置评"
                    } else {
                        val numberFormat = NumberFormat.getNumberInstance()
                        numberFormat.maximumFractionDigits = 2
                        // Correct rate is trueCount / sumCount × 100 shown with at most two
                        // fraction digits in the default locale, e.g. 7 of 9 gives 77.777… and is
                        // shown as "77.78".
                        holder.itemView.findViewById<TextView>(ViewIds.tv_correct).text = "正确率：${numberFormat.format((exam.trueCount.toDouble()/exam.sumCount*100))}%"
                    }
                    holder.itemView.findViewById<TextView>(ViewIds.tv_time).text =  "学习日期：${exam.testDate.split(" ")[0]}"
                }

            } catch (e: Exception) {
            }
        }
        // The listener re-reads the item from the captured section and itemIndex when clicked, so
        // it uses the item stored at that index at click time.
        holder.itemView.findViewById<LinearLayout>(ViewIds.layout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (section.getItemAt(itemIndex).type == 1) {
                    val video = section.getItemAt(itemIndex).video
                    if(video != null){
                        VideoActivity.startWithVideo(context, video.parentCode, video.parentCode, video.videoCode)
                    }
                } else {
                    val exam = section.getItemAt(itemIndex).exam
                    if(exam != null){
                        PrepareExamAntivity.start(context, exam.examId)
                    }

                }
            }
        })

    }

    /**
     * Maps the -1 index appended by the diff callback to headViewType so
     * onCreateCustomItemViewHolder returns headView.
     */
    override fun getCustomItemViewType(section: Int, position: Int): Int {
        if (section == headPosition) {
            return headViewType
        }
        return super.getCustomItemViewType(section, position)
    }
    /**
     * Fills both charts in headView; call it after construction whenever new progress data
     * arrives.
     */
    fun setProgressData(data: LearningProgressBean.Data) {
        setupLineChart(data)

        headView.findViewById<AAChartView>(ViewIds.pieChart).aa_drawChartWithChartModel(createPieChartModel(data))
    }

    /**
     * Each list starts with one blank or zero entry, so the chart's first point is a placeholder
     * ahead of the exams. Each exam adds its score as a float, its name, and a "MM-DD" label taken
     * from the date part of testDate, e.g. "YYYY-MM-DD hh:mm" gives "MM-DD". This step is outside
     * any try block, so a testDate with fewer than two hyphens throws.
     */
    private fun setupLineChart(data: LearningProgressBean.Data) {
        val titles = mutableListOf("")
        val dateLabels = mutableListOf("")
        val score = mutableListOf(0f)
        data.VEExam.forEach() {
            val time = it.testDate.split(" ")[0]
            dateLabels.add(time.split("-")[1] + "-" + time.split("-")[2])
            score.add(it.score.toFloat())
            titles.add(it.examName)
        }
        MPChartHelper.setLineChart(headView.findViewById<LineChart>(ViewIds.lineChart),
            dateLabels,score,titles,false)
    }
}
