/*
 * Runs a countdown that updates the exam activity's time label once a second. When time runs out
 * it shows a dialog the user cannot cancel, and its single action submits the exam. The caller
 * gets the already started timer back so it can cancel the countdown, for example when the exam
 * ends early.
 */
package com.valdevik.umajor.main.activity.exam

import android.os.CountDownTimer
import android.widget.TextView

import com.example.zk.Umajor.R
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.valdevik.umajor.core.extension.getStringRes
import com.valdevik.umajor.core.utils.CommonUtils

class ExamCountdown(val activity: ExamActivity) {

    fun startCountdown(millisInFuture: Long): CountDownTimer {
        // The 1000 ms interval means onTick fires about once a second until millisInFuture has
        // elapsed.
        val countDownTimer = object : CountDownTimer(millisInFuture, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // The label is looked up again on every tick; the remaining milliseconds are
                // turned into display text by stringForTime and then placed into the
                // time_count_down format string.
                activity.findViewById<TextView>(R.id.tv_time).text = String.format(R.string.time_count_down.getStringRes(), CommonUtils.stringForTime(millisUntilFinished))
            }

            override fun onFinish() {
                showSubmitDialog()
            }
        }
        countDownTimer.start()
        return countDownTimer
    }

    // Shown when the exam time runs out
    private fun showSubmitDialog() {
        val builder = QMUIDialog.MessageDialogBuilder(activity)
        // Not cancelable, so Back or an outside tap cannot close the dialog; the submit action is
        // the only way out.
        builder.setCancelable(false)
        builder.setTitle("温馨提示")
                .setMessage("答题时间结束，请交卷。")
                .addAction(0, "交卷", QMUIDialogAction.ACTION_PROP_NEGATIVE) { dialog, index ->
                    activity.submitExam()
                    // Dismissed after submitExam has been called.
                    dialog.dismiss()
                }
                .create()
                .show()
    }
}
