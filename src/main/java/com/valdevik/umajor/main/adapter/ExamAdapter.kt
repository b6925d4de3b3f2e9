/*
 * Binds each exam question row: the title, any shared passage, either five option rows or a
 * free-text box, an optional audio player, and an answer-and-analysis block. The user's answer is
 * kept on the bound ExamBean.Children, in choosePositionList for options and in inputContent for
 * typed answers. That state lives on the item, not on the reused views, so every bind redraws
 * icons and text from it. When showAnswer is 1 the option rows stop taking clicks, and their icons
 * switch to a tick for each reference letter and a cross for each wrong choice.
 */
package com.valdevik.umajor.main.adapter

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.zk.Umajor.R
import com.valdevik.umajor.ViewIds
import com.valdevik.umajor.bean.ExamBean
import com.valdevik.umajor.core.extension.getStringRes
import com.valdevik.umajor.getRichString
import com.valdevik.umajor.main.activity.exam.AudioPlayView
import com.valdevik.umajor.widget.QuestionTextView

/**
 * 试题数据适配器。
 *
 */
class ExamAdapter : BaseQuickAdapter<ExamBean.Children, BaseViewHolder>(R.layout.item_exam) {

    /**
     * 将数字索引转换为对应字母，例如 0 -> "A", 1 -> "B"。
     */
    private fun indexToLetter(index: Int): String = when (index) {
        // Indices 0–3 map to their letters and every other value, including 4, falls through to
        // "E", so this inverts letterToIndex only over 0–4.
        0 -> "A"
        1 -> "B"
        2 -> "C"
        3 -> "D"
        else -> "E"
    }

    /**
     * 将字母转换为确定的位置，无法识别时返回 -1。
     */
    private fun letterToIndex(letter: String): Int = when (letter) {
        "A" -> 0
        "B" -> 1
        "C" -> 2
        "D" -> 3
        "E" -> 4
        else -> -1
    }

    /**
     * 绑定选项（单选、多选）。
     */
    private fun bindOptions(holder: BaseViewHolder, data: ExamBean.Children) {
        // 选项布局数据
        val optionLayouts = arrayListOf<LinearLayout>(
            holder.itemView.findViewById(ViewIds.ll_options_1),
            holder.itemView.findViewById(ViewIds.ll_options_2),
            holder.itemView.findViewById(ViewIds.ll_options_3),
            holder.itemView.findViewById(ViewIds.ll_options_4),
            holder.itemView.findViewById(ViewIds.ll_options_5)
        )

        // 选中状态
        val optionViews = arrayListOf<ImageView>(
            holder.itemView.findViewById(ViewIds.img_options_1),
            holder.itemView.findViewById(ViewIds.img_options_2),
            holder.itemView.findViewById(ViewIds.img_options_3),
            holder.itemView.findViewById(ViewIds.img_options_4),
            holder.itemView.findViewById(ViewIds.img_options_5)
        )

        // 选项图片的资源
        val optionResourcesList = arrayListOf(
            R.mipmap.zimu_a, R.mipmap.zimu_b, R.mipmap.zimu_c, R.mipmap.zimu_d, R.mipmap.zimu_e
        )

        // 批量设置隐藏和点击监听
        optionLayouts.forEachIndexed { index, linearLayout ->
            linearLayout.visibility = View.GONE
            // A new listener is set on every bind, and it captures this item's data, so a reused
            // row always writes into the item it is currently showing.
            linearLayout.setOnClickListener { v ->
                // if basic 单选 else 多选
                when (data.basic) {
                    "1", "5", "7" -> {
                        // These basic codes act as single choice: all icons are reset and the
                        // stored list is cleared, so exactly one index remains, and it gets the
                        // tick.
                        setImageResources(optionViews, optionResourcesList)
                        data.choosePositionList.clear()
                        optionViews[index].setImageResource(R.mipmap.dadui)
                        data.choosePositionList.add(index)
                    }
                    else -> {
                        // Any other basic code acts as multiple choice. A click toggles the index:
                        // removing it restores that option's letter icon, adding it draws the
                        // tick.
                        if (data.choosePositionList.contains(index)) {
                            data.choosePositionList.remove(index)
                            optionViews[index].setImageResource(optionResourcesList[index])
                        } else {
                            optionViews[index].setImageResource(R.mipmap.dadui)
                            data.choosePositionList.add(index)
                        }
                    }
                }
            }
        }

        // Icons are redrawn from the stored selection on every bind because the image views are
        // reused across items: the plain letter icons first, so the previous item's ticks do not
        // stay, then a tick for each stored choice.
        setImageResources(optionViews, optionResourcesList)
        data.choosePositionList.forEach {
            optionViews[it].setImageResource(R.mipmap.dadui)
        }

        // All five rows were hidden above, and a row is shown again only once its text is set. An
        // exception in one row skips the rows after it, and they stay hidden.
        try {
            // 填入数据并显示
            if (!TextUtils.isEmpty(data.first)) {
                // getRichString combines the option text with the option picture, or with an empty
                // string when there is none.
                holder.itemView.findViewById<QuestionTextView>(ViewIds.tv_options_1).setText(
                    getRichString(
                        data.first,
                        data.firstPic ?: ""
                    )
                )
                optionLayouts[0].visibility = View.VISIBLE
            }

            if (!TextUtils.isEmpty(data.second)) {
                holder.itemView.findViewById<QuestionTextView>(ViewIds.tv_options_2).setText(
                    getRichString(
                        data.second,
                        data.secondPic ?: ""
                    )
                )
                optionLayouts[1].visibility = View.VISIBLE
            }

            if (!TextUtils.isEmpty(data.third)) {
                holder.itemView.findViewById<QuestionTextView>(ViewIds.tv_options_3).setText(
                    getRichString(
                        data.third,
                        data.thirdPic ?: ""
                    )
                )
                optionLayouts[2].visibility = View.VISIBLE
            }

            if (!TextUtils.isEmpty(data.fourth)) {
                holder.itemView.findViewById<QuestionTextView>(ViewIds.tv_options_4).setText(
                    getRichString(
                        data.fourth,
                        data.fourthPic ?: ""
                    )
                )
                optionLayouts[3].visibility = View.VISIBLE
            }

            if (!TextUtils.isEmpty(data.fifth)) {
                holder.itemView.findViewById<QuestionTextView>(ViewIds.tv_options_5).setText(
                    getRichString(
                        data.fifth,
                        data.fifthPic ?: ""
                    )
                )
                optionLayouts[4].visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // In review mode clicks are disabled and the user's ticks are redrawn. Reference letters
        // get a tick; chosen letters that are not in the reference get a cross.
        if (data.showAnswer == 1) {
            optionLayouts.forEach { it.isEnabled = false }

            // 重置选项状态
            setImageResources(optionViews, optionResourcesList)

            try {
                // 获取参考答案
                val refAnswer = (data.refAnswer ?: "").replace("，", ",").split(",").map { it.trim() }
                // Tokens that letterToIndex does not know, such as an empty string from an empty
                // answer, give -1 and draw nothing.
                refAnswer.forEachIndexed { index, letter ->
                    if (letterToIndex(letter) >= 0) {
                        optionViews[letterToIndex(letter)].setImageResource(R.mipmap.dadui)
                    }
                }

                // Example: reference ["A","C"] with choices [0,1]. Index 0 is "A" and keeps its
                // tick. Index 1 is "B", which is not in the reference, so it gets a cross.
                data.choosePositionList.forEachIndexed { index, choice ->
                    if (!refAnswer.contains(indexToLetter(choice))) {
                        optionViews[choice].setImageResource(R.mipmap.dacuo)
                    }
                }
            } catch (e: Exception) {
            }
        } else {
            // Outside review mode the rows must be enabled again, because a reused row may have
            // been disabled for an earlier item.
            optionLayouts.forEach { it.isEnabled = true }
        }
    }

    /**
     * 批量设置图标
     */
    private fun setImageResources(
        imageViews: ArrayList<ImageView>,
        imageResIds: ArrayList<Int>
    ) {
        // Icons and resource ids are paired by position, so both lists must have the same order
        // and length (five here).
        imageViews.forEachIndexed { index, imageView ->
            imageView.setImageResource(imageResIds[index])
        }
    }

    /**
     * 绑定答案与解析详情
     */
    private fun bindAnswerDetails(holder: BaseViewHolder, data: ExamBean.Children) {
        // showAnswer 为 0 时隐藏答案与解析
        if (data.showAnswer == 0) {
            // Only a showAnswer of 0 hides the block; every other value shows it.
            holder.itemView.findViewById<LinearLayout>(ViewIds.layout_anser_analysis).visibility =
                View.GONE
        } else {
            holder.itemView.findViewById<LinearLayout>(ViewIds.layout_anser_analysis).visibility =
                View.VISIBLE
        }

        // 原文
        if (!TextUtils.isEmpty(data.originalText)) {
            holder.itemView.findViewById<TextView>(ViewIds.tv_original).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(ViewIds.tv_original).text =
                String.format(R.string.original_text.getStringRes(), data.originalText)
        } else holder.itemView.findViewById<TextView>(ViewIds.tv_original).visibility = View.GONE

        // The "my answer" line always shows: chosen letters first, then typed text, and "无" when
        // there is neither.
        holder.itemView.findViewById<TextView>(ViewIds.tv_my_answer).visibility = View.VISIBLE
        // 我的答案
        val myAnswer = if (data.choosePositionList.size > 0) {
            run {
                // The list is sorted in place, which also changes the stored order. [2,0] becomes
                // [0,2] and reads " A C", with a leading space before each letter.
                data.choosePositionList.sort()
                var result = ""
                data.choosePositionList.forEach {
                    result += " " + indexToLetter(it)
                }
                result
            }
        } else if (!TextUtils.isEmpty(data.inputContent)) {
            data.inputContent
        } else {
            "无"
        }
        holder.itemView.findViewById<TextView>(ViewIds.tv_my_answer).text =
            String.format(R.string.my_anser.getStringRes(), myAnswer)

        // An empty reference answer clears the line but leaves it visible, while an empty analysis
        // hides its view.
        if (!TextUtils.isEmpty(data.refAnswer)) {
            holder.itemView.findViewById<QuestionTextView>(ViewIds.tv_true_answer).text =
                getRichString(
                    String.format(R.string.true_anser.getStringRes(), data.refAnswer),
                    data.answerPic ?: ""
                )
        } else holder.itemView.findViewById<QuestionTextView>(ViewIds.tv_true_answer).text = ""

        // 正确答案的分析
        if (!TextUtils.isEmpty(data.discription)) {
            holder.itemView.findViewById<QuestionTextView>(ViewIds.tv_analysis).visibility =
                View.VISIBLE
            holder.itemView.findViewById<QuestionTextView>(ViewIds.tv_analysis).text = getRichString(
                String.format(R.string.analysis.getStringRes(), data.discription),
                data.discPic ?: ""
            )
        } else holder.itemView.findViewById<QuestionTextView>(ViewIds.tv_analysis).visibility =
            View.GONE
    }

    /**
     * 绑定输入题答案
     */
    private fun bindInputAnswer(editText: EditText, data: ExamBean.Children) {
        // The box is cleared first so a reused view does not keep the previous item's text when
        // this item has none.
        editText.setText("")
        if (!TextUtils.isEmpty(data.inputContent)) {
            editText.setText(data.inputContent)
        }

        // 同一个监听实例，失去焦点时才能被移除
        val inputWatcher = createInputWatcher(data)
        // The watcher is attached only while the box has focus, so text set during binding does
        // not pass through this bind's watcher. Add and remove use the same instance, which lets
        // removal find it.
        editText.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                if (hasFocus) {
                    editText.addTextChangedListener(inputWatcher)
                } else {
                    editText.removeTextChangedListener(inputWatcher)
                }
            }
        }
    }

    /**
     * Writes the box's text back into the item it was created for, so the typed answer survives
     * recycling and appears as "my answer".
     */
    class InputTextWatcher(
        private val children: ExamBean.Children
    ) : TextWatcher {
        /**
         * Non-empty text is stored trimmed. For example, "  abc " is stored as "abc", and an empty
         * box stores "".
         */
        override fun afterTextChanged(s: Editable?) {
            if (!TextUtils.isEmpty(s.toString())) {
                children.inputContent = s.toString().trim()
            } else {
                children.inputContent = ""
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    /**
     * 创建输入监听
     */
    private fun createInputWatcher(children: ExamBean.Children): TextWatcher {
        // Each call returns a new instance tied to the given item; bindInputAnswer keeps that one
        // instance for both adding and removing.
        return InputTextWatcher(children)
    }

    /**
     * Entry point for each row. It fills the title and content, picks the input or option layout,
     * sets up audio, and then fills the answer block, which reads the state that the options or
     * input left.
     */
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: ExamBean.Children) {
        holder.itemView.findViewById<TextView>(ViewIds.tv_type).text = item.cname

        holder.itemView.findViewById<TextView>(ViewIds.tv_question_content).movementMethod =
            ScrollingMovementMethod.getInstance()

        // groupCodePrimQuestion wins when it is non-empty; otherwise primQuestion is used, and a
        // null becomes "".
        val content =
            if (item.groupCodePrimQuestion.isNullOrEmpty()) item.primQuestion ?: "" else item.groupCodePrimQuestion ?: ""

        // For an item with children, the title is the sub-question and the shared content goes in
        // the scrollable view. Otherwise the content itself becomes the title and the content view
        // is hidden.
        if (item.hasChildren) {
            // 设置标题
            holder.itemView.findViewById<QuestionTextView>(ViewIds.tv_question_title)
                .setText(getRichString("${item.number + 1}.${item.secondQuestion}", item.primPic ?: ""))

            if (content.isEmpty()) {
                holder.itemView.findViewById<TextView>(ViewIds.tv_question_content).visibility = View.GONE
            } else {
                holder.itemView.findViewById<TextView>(ViewIds.tv_question_content).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(ViewIds.tv_question_content).text = content
            }
        } else {
            // 设置标题
            holder.itemView.findViewById<QuestionTextView>(ViewIds.tv_question_title)
                .setText(getRichString("${item.number + 1}.$content", item.primPic ?: ""))

            holder.itemView.findViewById<TextView>(ViewIds.tv_question_content).visibility = View.GONE
        }

        // 如果输入题
        if (TextUtils.isEmpty(item.first)) {
            // A question counts as typed input when its first option is empty; the option block is
            // then hidden and bindOptions is not called.
            holder.itemView.findViewById<EditText>(ViewIds.et_input_answer).visibility = View.VISIBLE
            bindInputAnswer(holder.itemView.findViewById(ViewIds.et_input_answer), item)
            holder.itemView.findViewById<LinearLayout>(ViewIds.layout_options).visibility = View.GONE
        } else {
            holder.itemView.findViewById<EditText>(ViewIds.et_input_answer).visibility = View.GONE
            holder.itemView.findViewById<LinearLayout>(ViewIds.layout_options).visibility = View.VISIBLE
            // 如果选择题
            bindOptions(holder, item)
        }

        // 播放语音; "*" stands for no audio
        if (TextUtils.isEmpty(item.audioFiles) || item.audioFiles == "*") {
            holder.itemView.findViewById<AudioPlayView>(ViewIds.mPlayerView).visibility = View.GONE
        } else {
            holder.itemView.findViewById<AudioPlayView>(ViewIds.mPlayerView).visibility = View.VISIBLE
            // The audio file name is placed into a fixed URL pattern, and the player also receives
            // the row's adapter position.
            holder.itemView.findViewById<AudioPlayView>(ViewIds.mPlayerView).setAudio(
                String.format("http://media.example/Sound/%s.mp3", item.audioFiles!!), holder.adapterPosition
            )
        }

        // 答案与解析
        bindAnswerDetails(holder, item)
    }
}
