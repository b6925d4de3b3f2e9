/*
 * Lists error-exam categories, each showing its name, its question count and an input field for a
 * number. Text typed into the field is written back to the item's inputContent, so a recycled row
 * can restore it on its next bind. The text watcher is attached only while the field has focus.
 */
package com.valdevik.umajor.main.adapter

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.zk.Umajor.R
import com.valdevik.umajor.ViewIds
import com.valdevik.umajor.bean.ErrorExamBean

class RandomExamNumAdapter : BaseQuickAdapter<ErrorExamBean.Data, BaseViewHolder>(R.layout.item_random_exam_num) {
    override fun convert(helper: BaseViewHolder, item: ErrorExamBean.Data) {
        helper.setText(R.id.tv_name, item.CName)
        helper.setText(R.id.tv_nums, item.quescount.toString())
        val editText = helper.itemView.findViewById<EditText>(ViewIds.et_num)
        bindInputField(editText, item)
    }
    /**
     * The text is set before any watcher is attached, so restoring inputContent never writes back
     * into the item.
     */
    private fun bindInputField(editText: EditText, data: ErrorExamBean.Data) {
        editText.setText("")
        editText.setText(data.inputContent)
        val inputWatcher = getInputWatcher(data)
        // Each bind replaces the focus listener with one tied to the current item, so a recycled
        // field writes only to the item it now shows.
        editText.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                editText.addTextChangedListener(inputWatcher)
            } else {
                editText.removeTextChangedListener(inputWatcher)
            }
        }
    }
    private fun getInputWatcher(data: ErrorExamBean.Data): TextWatcher {
        return InputContentWatcher(data)
    }

    /**
     * A nested class rather than an inner one, so it keeps only the item it writes to and no
     * reference to the adapter.
     */
    class InputContentWatcher(private val data: ErrorExamBean.Data) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        /**
         * Stores non-empty text trimmed of surrounding spaces and anything else as "", e.g. " 5 "
         * becomes "5".
         */
        override fun afterTextChanged(s: Editable?) {
            if (!TextUtils.isEmpty(s.toString())) {
                data.inputContent = s.toString().trim()
            } else {
                data.inputContent = ""
            }
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }
}
