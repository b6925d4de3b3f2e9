/*
 * Drives the "mine" tab, which shows three counters and sends taps to other screens. loadNums runs
 * on every onResume, writes the notes, collection and wrong-question counts into their text views
 * and keeps the result in stats for the collection screen. initView pads the header for the status
 * bar and shows the account name once UserPreferences.agreed is true. Most entries go through
 * launchActivity, which opens the login screen instead of the target while agreed is false. The
 * about entry skips that check, and the rating entry opens an app market.
 */
package com.valdevik.umajor.main.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.example.zk.Umajor.R
import com.xzwzz.raisebook.core.utils.StatusBarUtil
import com.valdevik.umajor.DialogCallback
import com.valdevik.umajor.UserPreferences
import com.valdevik.umajor.ViewIds
import com.valdevik.umajor.api.MineApi
import com.valdevik.umajor.bean.NumsBean
import com.valdevik.umajor.core.RetrofitClient
import com.valdevik.umajor.core.base.BaseFragment
import com.valdevik.umajor.core.extension.launchNet
import com.valdevik.umajor.main.activity.AboutActivity
import com.valdevik.umajor.main.activity.CollectionActivity
import com.valdevik.umajor.main.activity.ErrorQuestionActivity
import com.valdevik.umajor.main.activity.FeedbackActivity
import com.valdevik.umajor.main.activity.LoginActivity
import com.valdevik.umajor.main.activity.NotesActivity
import com.valdevik.umajor.main.activity.SettingActivity

class MineFragment : BaseFragment() {

    private val api by lazy { RetrofitClient.instance.create(MineApi::class.java) }

    /**
     * Stays null until the first successful loadNums, so a tap on the collection entry before then
     * passes null to CollectionActivity.start.
     */
    private var stats: NumsBean? = null

    private fun loadNums() {
        launchNet(
            this, api.nums(), object : DialogCallback<NumsBean>() {
                override fun onSuccess(result: NumsBean) {
                    stats = result
                    requireView().findViewById<TextView>(ViewIds.tv_learning_notes_num).text =
                        result.Notes.toString()
                    // The collection counter is the sum of four counts, e.g. simulationExam 2,
                    // trueExam 1, Course 3, Question 4 shows 10.
                    requireView().findViewById<TextView>(ViewIds.tv_my_collection_num).text =
                        (result.simulationExam + result.trueExam + result.Course + result.Question).toString()
                    requireView().findViewById<TextView>(ViewIds.tv_wrong_record_num).text =
                        result.ErrQuestion.toString()
                }
            }, scope
        )
    }

    private fun openAppMarket() {
        try {
            val marketUri =
                Uri.parse("market://details?id=${mContext.applicationContext.packageName}")
            val marketIntent = Intent(Intent.ACTION_VIEW, marketUri)
            // The flag lets the market open in its own task.
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(marketIntent)
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showShort("找不到对应的应用市场")
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_mine


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initView() {

        StatusBarUtil.setPadding(
            mContext, requireView().findViewById<LinearLayout>(ViewIds.ll_mine_user)
        )
        // The name is filled only when agreed is true; otherwise the layout's default text
        // stays.
        if (UserPreferences.agreed) {
            requireView().findViewById<TextView>(ViewIds.tv_name).text = UserPreferences.ACCOUNT
        }
    }

    override fun onResume() {
        super.onResume()
        // The counts are fetched again each time the tab resumes, for example when the user comes
        // back from the notes or wrong-record screens.
        loadNums()
    }

    override fun setListener() {

        requireView().findViewById<LinearLayout>(ViewIds.ll_learning_notes).setOnClickListener {
            launchActivity(true, NotesActivity::class.java)
        }
        requireView().findViewById<LinearLayout>(ViewIds.ll_my_collection).setOnClickListener {
            CollectionActivity.start(mContext, stats)
        }
        requireView().findViewById<LinearLayout>(ViewIds.ll_wrong_record).setOnClickListener {
            launchActivity(true, ErrorQuestionActivity::class.java)
        }
        requireView().findViewById<TextView>(ViewIds.tv_feedback).setOnClickListener {
            launchActivity(true, FeedbackActivity::class.java)
        }
        requireView().findViewById<TextView>(ViewIds.tv_about_us).setOnClickListener {
            launchActivity(false, AboutActivity::class.java)
        }
        requireView().findViewById<TextView>(ViewIds.tv_setting).setOnClickListener {
            launchActivity(true, SettingActivity::class.java)
        }
        // The settings screen can be opened from both the text entry and the icon.
        requireView().findViewById<ImageView>(ViewIds.img_setting).setOnClickListener {
            launchActivity(true, SettingActivity::class.java)
        }
        requireView().findViewById<TextView>(ViewIds.tv_to_score).setOnClickListener {
            openAppMarket()
        }
    }

    // Sends the user to the login screen first when the target needs a login
    private fun launchActivity(needsLogin: Boolean, target: Class<*>) {
        // With needsLogin false, as for the about screen, the target always opens; otherwise
        // agreed must be true, and if it is not, the target is not opened after login, so the user
        // has to tap again.
        if (needsLogin && !UserPreferences.agreed) {
            startActivity(Intent(activity, LoginActivity::class.java))
            return
        }
        startActivity(Intent(mContext, target))
    }
}
