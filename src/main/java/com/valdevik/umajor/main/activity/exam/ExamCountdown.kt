package com.valdevik.umajor.main.activity.exam

import android.os.CountDownTimer
import android.widget.TextView

import com.example.zk.Umajor.R
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.valdevik.umajor.core.extension.getStringRes
import com.valdevik.umajor.core.utils.CommonUtils

class ExamCountdown(val activity: ExamActivity) {

    /**
     * The timer is returned already started, so the caller can cancel it when leaving the exam.
     */
    fun startCountdown(l: Long): CountDownTimer {
        // The tick is 1000 ms. For example, with 90 minutes left onTick gets 5400000 ms, which
        // stringForTime formats.
        val countDownTimer = object : CountDownTimer(l, 1000) {
            override fun onTick(l: Long) {
                activity.findViewById<TextView>(R.id.tv_time).text = String.format(R.string.time_count_down.getStringRes(), CommonUtils.stringForTime(l))
            }

            // Runs once when time reaches zero. It isn't called if the timer was cancelled first.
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
        builder.setCancelable(false)
        builder.setTitle("温馨提示")
                .setMessage("答题时间结束，请交卷。" as CharSequence)
                .addAction(0, "交卷", 2) { dialog, index ->
                    activity.submitExam()
                    dialog.dismiss()
                }
                .create()
                .show()
    }
}
