package com.valdevik.umajor.widget

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import java.util.regex.Pattern

/**
 * A TextView that shows each bracketed "http" marker of a plain text (see getRichString) as the image
 * at that URL. Text that already carries spans is shown as it is, so resetting the text after an
 * image has loaded keeps the existing image spans.
 */
class QuestionTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    override fun setText(text: CharSequence?, type: BufferType?) {
        if (text == null || text is Spanned) {
            super.setText(text, type)
            return
        }
        val spannableString = SpannableString(text)
        val matcher = Pattern.compile("\\[[^\\]]+\\]").matcher(text)
        while (matcher.find()) {
            val key = matcher.group()
            if (key.contains("http")) {
                val drawable = URLImageParser(this, context, textSize.toInt()).getDrawable(key.substring(1, key.length - 1))
                spannableString.setSpan(ImageSpan(drawable), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        super.setText(spannableString, type)
    }
}
