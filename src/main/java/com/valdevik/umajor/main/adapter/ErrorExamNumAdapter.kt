/*
 * Lists wrong-question counts with an input field per row and stores typed text back into each
 * row's data object. bindEditText restores the item's saved inputContent on every bind and
 * installs a focus listener. That listener attaches a per-item InputTextWatcher when the field
 * gains focus and removes it when focus is lost.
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

class ErrorExamNumAdapter : BaseQuickAdapter<ErrorExamBean.Data, BaseViewHolder>(R.layout.item_error_exam_num) {


    override fun convert(helper: BaseViewHolder, item: ErrorExamBean.Data) {
        helper.setText(R.id.tv_name, item.cname)
            .setText(R.id.tv_num, item.num)
        val editText = helper.itemView.findViewById<EditText>(ViewIds.et_num)
        bindEditText(editText, item)
    }

    private fun bindEditText(editText: EditText, data: ErrorExamBean.Data) {
        //先清空，再填入当前数据已输入的内容
        editText.setText("")
        // Restoring from inputContent matters because rows are recycled: without it a reused field
        // would show another item's text.
        editText.setText(data.inputContent)
        //同一个 TextWatcher 用于绑定和移除，直接修改当前绑定的 Data
        val watcher = createInputWatcher(data)
        //获得焦点时绑定 TextWatcher
        editText.onFocusChangeListener = object : View.OnFocusChangeListener {

            override fun onFocusChange(view: View, hasFocus: Boolean) {
                if (hasFocus) {
                    editText.addTextChangedListener(watcher)
                } else {
                    //在失去焦点时移除绑定
                    editText.removeTextChangedListener(watcher)
                }
            }


        }
    }

    private fun createInputWatcher(data: ErrorExamBean.Data): TextWatcher {
        return InputTextWatcher(data)
    }

    class InputTextWatcher(private val data: ErrorExamBean.Data) : TextWatcher {


        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {


        }


        /**
         * Stores the trimmed text, so " 5 " becomes "5"; an empty field stores an empty string.
         */
        override fun afterTextChanged(editable: Editable?) {
            if (!TextUtils.isEmpty(editable.toString())) {
                data.inputContent = editable.toString().trim()
            } else {
                data.inputContent = ""
            }

        }

    }
}
