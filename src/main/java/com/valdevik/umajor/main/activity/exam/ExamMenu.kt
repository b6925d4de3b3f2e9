/*
 * Builds a popup menu once, when the object is created, and shows it below the exam activity's
 * menu icon. A single click handler receives taps from all five items, picks the action by view
 * id, and mostly passes it to the ExamActivity supplied in the constructor. After any tap the
 * popup closes.
 */
package com.valdevik.umajor.main.activity.exam

import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ToastUtils
import com.example.zk.Umajor.R
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import com.valdevik.umajor.main.activity.EditNotesActivity
import kotlinx.android.synthetic.main.menu_exam.view.*

class ExamMenu(private val activity: ExamActivity) : View.OnClickListener {
    // Declared nullable, so every use goes through a safe call.
    private val popup: QMUIPopup?

    init {
        val contentView = View.inflate(activity, R.layout.menu_exam, null)
        // The popup width is 100 dp, converted to pixels for this device.
        popup = QMUIPopups.popup(activity, QMUIDisplayHelper.dp2px(activity, 100))
        popup?.preferredDirection(QMUIPopup.DIRECTION_BOTTOM)
        popup?.animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
        popup?.shadow(true)
        popup?.edgeProtection(QMUIDisplayHelper.dp2px(activity, 20))
        popup?.radius(QMUIDisplayHelper.dp2px(activity, 6))
        popup?.offsetYIfBottom(QMUIDisplayHelper.dp2px(activity, 5))
        popup?.dimAmount(0.2f)
        popup?.bgColor(ContextCompat.getColor(activity, R.color.menu_bg))
        popup?.borderColor(ContextCompat.getColor(activity, R.color.menu_bg))
        popup?.view(contentView)
        // The same listener is attached to all five items; each item's id must match a branch in
        // onClick or the tap only closes the popup.
        contentView.commit_exam.setOnClickListener(this)
        contentView.sheet.setOnClickListener(this)
        contentView.draft_paper.setOnClickListener(this)
        contentView.add_notes.setOnClickListener(this)
        contentView.collection.setOnClickListener(this)
    }

    fun show() {
        popup?.show(activity.findViewById<ImageView>(R.id.img_menu))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.commit_exam -> activity.submitWithCheck()
            R.id.sheet -> activity.showAnswerSheet()
            R.id.draft_paper -> {
                ToastUtils.showShort("草稿纸")
            }
            // Opens the notes editor with type 1 and three empty strings.
            R.id.add_notes -> EditNotesActivity.start(activity, 1, "", "", "")
            R.id.collection -> activity.collectQuestion()
        }
        // Runs after every tap, including the draft paper toast and any id with no matching
        // branch.
        popup?.dismiss()
    }
}
