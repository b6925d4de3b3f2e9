/*
 * Fills textView with a fixed sample text in which every bracketed placeholder containing "http"
 * is replaced by an image. The image is fetched from the URL inside the brackets through
 * URLImageParser and sized from the view's font size. onCreate sets the layout first and then
 * builds the spans.
 */
package com.valdevik.umajor.main.activity

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import androidx.appcompat.app.AppCompatActivity
import com.example.zk.Umajor.R
import com.valdevik.umajor.widget.URLImageParser
import kotlinx.android.synthetic.main.activity_test.*
import java.util.regex.Matcher
import java.util.regex.Pattern

class TestActivity : AppCompatActivity() {

    //占位符匹配(文字中穿插图片)
    private fun loadImageSpans(context: Context) {
        //获取文本大小
        val fontSize = textView.textSize
        val text = "这是图文混排的例子：\n网络图片：[http://img.exam-portal.example/images/2019m11x/ct_ve03003m_ks1choose_054_201911.jpg]阿三打撒萨达萨达撒旦[http://b.hiphotos.baidu.com/zhidao/pic/item/d6ca7bcb0a46f21f27c5c194f7246b600d33ae00.jpg]"
        val spannableString = SpannableString(text)
        //匹配 [xxx] 占位符
        val pattern: Pattern = Pattern.compile("\\[[^\\]]+\\]")
        val matcher: Matcher = pattern.matcher(text)
        while (matcher.find()) {
            //获取匹配到的具体字符
            val key = matcher.group()
            //根据占位符读取不同类型的图片
            if (key.contains("http")){
                val url = key.substring(1,key.length-1)
                //URLImageParser，自定义URL图片获取处理
                val imgDrawable = URLImageParser(textView, context, fontSize.toInt()).getDrawable(
                    url
                )
                //用ImageSpan对象替换掉占位符
                spannableString.setSpan(ImageSpan(imgDrawable,ImageSpan.ALIGN_BASELINE), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            }
        }
        // The view gets the text only after every span has been attached.
        textView.text =spannableString
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)

        // This has to follow setContentView, because textView is looked up from that layout.
        loadImageSpans(this)


    }
}
