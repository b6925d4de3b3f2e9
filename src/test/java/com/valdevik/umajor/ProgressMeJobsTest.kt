/*
 * Robolectric tests of the Learning progress tab, the Me tab's counts and gated entries, the
 * collection screen, the notes screens and a screen with image spans, run against StubServer
 * through the app's real Retrofit interfaces. Most tests call freshUser first, so server-side
 * counts start empty. They then seed study data through the same APIs with net, which blocks on
 * each call and fails the test on a refusal. Screens are reached by clicking bottom-bar children
 * through tab. Navigation is checked by reading the next intent the launching activity started
 * from its Robolectric shadow.
 */
package com.valdevik.umajor

import android.content.Intent
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.valdevik.umajor.api.ExamApi
import com.valdevik.umajor.api.MineApi
import com.valdevik.umajor.api.UserApi
import com.valdevik.umajor.api.VideoApi
import com.valdevik.umajor.core.RetrofitClient
import com.valdevik.umajor.core.network.CommonData
import com.valdevik.umajor.main.MainActivity
import com.valdevik.umajor.main.activity.CollectionActivity
import com.valdevik.umajor.main.activity.EditNotesActivity
import com.valdevik.umajor.main.activity.LoginActivity
import com.valdevik.umajor.main.activity.NotesActivity
import com.valdevik.umajor.main.activity.QuestionDetailActivity
import com.valdevik.umajor.main.activity.TestActivity
import com.valdevik.umajor.main.activity.VideoActivity
import com.valdevik.umajor.main.activity.exam.PrepareExamAntivity
import com.valdevik.umajor.main.fragment.LearningProgressFragment
import com.valdevik.umajor.widget.AAInfographicsLib.AAChartConfiger.AAChartView
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * The window is 2000dp tall. A RecyclerView only lays out rows that fit, so more rows stay
 * attached for the text lookups and getChildAt(0) clicks below.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class ProgressMeJobsTest {

    /**
     * Runs the call to completion on the test thread and asserts the response code is 0, with msg
     * as the failure message. It returns data and fails if data is null. Every seeding step goes
     * through here, so a server refusal stops the test at the step that caused it.
     */
    private fun <T> net(call: () -> Deferred<CommonData<T>>): T = runBlocking { call().await() }.run {
        assertEquals(msg, 0, code)
        data!!
    }

    /** Registers and logs in an account of its own, so the counts start at zero whatever other tests did. */
    private fun freshUser() {
        StubServer.start()
        val user = RetrofitClient.instance.create(UserApi::class.java)
        // nanoTime makes each account new. The phone is "139" plus the account's last 8
        // characters, giving 11 characters: account "u1234567890123" gives phone "13967890123".
        val account = "u${System.nanoTime()}"
        val phone = "139" + account.takeLast(8)
        net { user.getPhoneCodeAsync(phone) }
        // The registration code is read back from StubServer for the phone just used; the !! fails
        // if no code was issued for it.
        net { user.registerAsync(account, phone, StubServer.codeFor(phone)!!, "123456") }
        // The screens send these preferences, and the direct calls below pass
        // UserPreferences.TOKEN and ACCOUNT explicitly, so they must be set before any screen
        // loads.
        UserPreferences.TOKEN = net { user.loginAsync(account, "123456") }.token
        UserPreferences.ACCOUNT = account
        // Gated entries open LoginActivity when agreed is false, as mineCountsReloadAndGate shows,
        // so it is set true here.
        UserPreferences.agreed = true
    }

    /**
     * Launches a new MainActivity on every call and clicks bottom-bar child i: 2 is Learning
     * progress and 3 is Me. Calling it again after seeding gives screens that load the seeded
     * data.
     */
    private fun tab(i: Int): MainActivity = AppRun.launch(MainActivity::class.java).also {
        (it.findViewById<View>(ViewIds.mBottomView) as android.view.ViewGroup).getChildAt(i).performClick()
        AppRun.settle()
    }

    /**
     * Substring match against every text AppRun reports, not equality.
     */
    private fun has(root: View, text: String) = AppRun.texts(root).any { text in it }

    /** Clicks the view showing [text], or its ancestor with id [target] when given. */
    private fun click(root: View, text: String, target: Int = View.NO_ID) {
        // Depth-first search for the first TextView whose whole text equals the given one. Only
        // that view's own visibility is checked, not its ancestors'.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text && v.visibility == View.VISIBLE) v
        else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var v = find(root)!!
        // Climbs the parents until a view with the target id. If none has it, the cast fails once
        // the walk passes the root view.
        while (target != View.NO_ID && v.id != target) v = v.parent as View
        v.performClick()
        AppRun.settle()
    }

    /**
     * Robolectric's nextStartedActivity removes the intent it returns, so successive calls yield
     * the started intents in order, and null when none is left.
     */
    private fun started(from: android.app.Activity) = shadowOf(from).nextStartedActivity

    /** Studied videos and graded exams feed both charts and the two sticky sections; rows open their screens. */
    @Test
    fun learningProgressShowsStudy() {
        freshUser()
        // Opened before any seeding, so the fragment must show the empty state.
        val main0 = tab(2)
        val empty = main0.supportFragmentManager.fragments.first { it is LearningProgressFragment }.requireView()
        assertTrue(AppRun.texts(empty).toString(), has(empty, main0.getString(com.example.zk.Umajor.R.string.core_empty)))
        // Records video V12 as studied for this account.
        net { RetrofitClient.instance.create(VideoApi::class.java).startPlayAsync(Gson().toJson(mapOf(
            "token" to UserPreferences.TOKEN, "account" to UserPreferences.ACCOUNT, "videoCode" to "V12"))) }
        // TestQuestion is a JSON array sent as a string inside the outer JSON. The checks below
        // expect a score of 2 and 50% correct from these two answers.
        val answers = """[{"questionCode":"Q6","refAnswer":"B"},{"questionCode":"Q7","refAnswer":"hot"}]"""
        net { RetrofitClient.instance.create(ExamApi::class.java).commitAsync(Gson().toJson(mapOf(
            "token" to UserPreferences.TOKEN, "account" to UserPreferences.ACCOUNT, "examID" to "E2", "TestQuestion" to answers))) }

        // A second MainActivity is launched, so the fragment loads after the seeded video and exam
        // exist.
        val main = tab(2)
        val root = main.supportFragmentManager.fragments.first { it is LearningProgressFragment }.requireView()
        // Loading is asynchronous; the exam's title appearing marks the data as shown.
        AppRun.waitUntil { has(root, "英语四级模拟卷一") }
        val texts = AppRun.texts(root)
        assertTrue(texts.toString(), texts.containsAll(listOf("四级听力精讲", "课程内容：第二章 长对话", "本次成绩：2分", "正确率：50%")))
        // Each pie entry is an array holding its value at index 1; both slices hold 1.
        val pie = root.findViewById<AAChartView>(ViewIds.pieChart).chartModel!!.series!![0].data!!
        assertEquals(listOf(1, 1), pie.map { (it as Array<*>)[1] })
        // The line chart's first data set has two points, 0 and 2.
        assertEquals(listOf(0f, 2f), root.findViewById<LineChart>(ViewIds.lineChart).data!!.dataSets[0].entries.map { it.y })

        // Clicks the enclosing view with id layout rather than the title TextView itself, then
        // expects the video screen's intent with playCode V12.
        click(root, "四级听力精讲", ViewIds.layout)
        assertEquals("V12", started(main).getStringExtra("playCode"))
        click(root, "英语四级模拟卷一", ViewIds.layout)
        assertEquals("E2", started(main).getStringExtra("examId"))
        // Tapping the notes section title hides the video entry while the exam entry stays listed.
        click(root, main.getString(com.example.zk.Umajor.R.string.video_course_learning_notes))
        assertTrue(!has(root, "四级听力精讲") && has(root, "英语四级模拟卷一"))
    }

    /** A refused call shows the error state; tapping it reloads. */
    @Test
    fun learningProgressErrorRetries() {
        freshUser()
        val token = UserPreferences.TOKEN
        // The server refuses this token, so the first load ends in the error state. The real token
        // is restored before the retry.
        UserPreferences.TOKEN = "expired"
        val main = tab(2)
        val root = main.supportFragmentManager.fragments.first { it is LearningProgressFragment }.requireView()
        val error = main.getString(com.example.zk.Umajor.R.string.core_error)
        assertTrue(AppRun.texts(root).toString(), has(root, error))
        UserPreferences.TOKEN = token
        // Clicks the view whose whole text is the error string. The reload then succeeds and shows
        // the empty state, since the fresh user has no study.
        click(root, error)
        assertTrue(AppRun.texts(root).toString(), has(root, main.getString(com.example.zk.Umajor.R.string.core_empty)))
    }

    /** The Me counts come from the server and reload on resume; logged out, a gated entry opens LoginActivity. */
    @Test
    fun mineCountsReloadAndGate() {
        freshUser()
        // Built through a controller instead of tab so the same activity can be paused and resumed
        // below.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup().visible()
        val main = controller.get()
        (main.findViewById<android.view.ViewGroup>(ViewIds.mBottomView).getChildAt(3) as RadioButton).performClick()
        AppRun.settle()
        // One note, one question collection and one course collection: the expected counts are 1
        // note and 2 collections.
        net { RetrofitClient.instance.create(MineApi::class.java).addNotes(title = "t", body = "b") }
        net { RetrofitClient.instance.create(ExamApi::class.java).addQCollectAsync(examId = "E1", questionCode = "Q1", primQuestion = "", primPic = "") }
        net { RetrofitClient.instance.create(VideoApi::class.java).addCCollectAsync(data = """{"CourseId":"C2"}""") }
        // The counts change only after this pause and resume, which makes the Me page reload from
        // the server.
        controller.pause().resume()
        AppRun.waitUntil { main.findViewById<TextView>(ViewIds.tv_learning_notes_num).text == "1" }
        assertEquals("2", main.findViewById<TextView>(ViewIds.tv_my_collection_num).text)
        // With agreed false, the gated notes entry starts LoginActivity instead of the notes
        // screen.
        UserPreferences.agreed = false
        main.findViewById<View>(ViewIds.ll_learning_notes).performClick()
        assertEquals(LoginActivity::class.java.name, started(main).component!!.className)
    }

    /** No collection shows the empty state; then the pie holds the four counts and each tab lists and opens its kind. */
    @Test
    fun collectionTabsOpenItems() {
        freshUser()
        val main = tab(3)
        main.findViewById<View>(ViewIds.ll_my_collection).performClick()
        // Launches CollectionActivity from the intent the Me entry started; with nothing collected
        // it shows the empty state.
        val none = AppRun.launch(CollectionActivity::class.java, started(main))
        assertTrue(has(none.window.decorView, none.getString(com.example.zk.Umajor.R.string.core_empty)))

        // One course, two papers and one question. The two papers land in different slices and
        // tabs, so all four pie values are 1.
        net { RetrofitClient.instance.create(VideoApi::class.java).addCCollectAsync(data = """{"CourseId":"C1"}""") }
        val exam = RetrofitClient.instance.create(ExamApi::class.java)
        for (id in listOf("E1", "E2")) net { exam.addCollectAsync(examId = id, examName = "", typeCode = "", examStyle = "", examDate = "", templateCode = "") }
        net { exam.addQCollectAsync(examId = "E1", questionCode = "Q3", primQuestion = "", primPic = "") }
        val main2 = tab(3)
        main2.findViewById<View>(ViewIds.ll_my_collection).performClick()
        val act = AppRun.launch(CollectionActivity::class.java, started(main2))
        val pie = act.findViewById<AAChartView>(ViewIds.pieChart).chartModel!!.series!![0].data!!
        assertEquals(listOf(1, 1, 1, 1), pie.map { (it as Array<*>)[1] })
        val tabs = act.findViewById<TabLayout>(ViewIds.xTabLayout)
        // Pairs each tab index with a text its page must show and the activity its first row must
        // open.
        val rows = listOf("四级听力精讲" to VideoActivity::class.java, "2021年6月英语四级真题" to PrepareExamAntivity::class.java,
            "英语四级模拟卷一" to PrepareExamAntivity::class.java, "Which words are nouns?" to QuestionDetailActivity::class.java)
        rows.forEachIndexed { i, (text, cls) ->
            tabs.getTabAt(i)!!.select()
            AppRun.settle()
            // Reads page i's fragment from the pager's adapter to search only that page.
            val page = act.findViewById<androidx.viewpager.widget.ViewPager>(ViewIds.mViewPager).adapter!!
                .let { (it as androidx.fragment.app.FragmentPagerAdapter).getItem(i) }.requireView()
            assertTrue(AppRun.texts(page).toString(), has(page, text))
            // getChildAt(0) is the first laid-out row, the only entry on each page.
            page.findViewById<RecyclerView>(ViewIds.recyclerView).getChildAt(0).performClick()
            assertEquals(cls.name, started(act).component!!.className)
        }
    }

    /** A note added as the exam menu does (an empty one refused) is listed; its edit opens EditNotesActivity filled, and saving updates the list. */
    @Test
    fun notesAddListEdit() {
        freshUser()
        val main = tab(3)
        // The text arguments are passed empty, so the editor starts with blank title and content.
        EditNotesActivity.start(main, 1, "", "", "")
        val add = AppRun.launch(EditNotesActivity::class.java, started(main))
        // Confirming with an empty title leaves the editor open.
        add.findViewById<View>(ViewIds.btConfirm).performClick()
        AppRun.settle()
        assertTrue("an empty title is refused", !add.isFinishing)
        add.findViewById<EditText>(ViewIds.etTitle).setText("语法")
        add.findViewById<EditText>(ViewIds.etContent).setText("第三人称单数")
        add.findViewById<View>(ViewIds.btConfirm).performClick()
        // waitUntil returns whether the condition came true, so the assertion fails on timeout.
        assertTrue(AppRun.waitUntil { add.isFinishing })

        main.findViewById<View>(ViewIds.ll_learning_notes).performClick()
        val notes = AppRun.launch(NotesActivity::class.java, started(main))
        assertTrue(AppRun.texts(notes.window.decorView).toString(), has(notes.window.decorView, "语法"))
        // Clicks the first visible view reading exactly 编辑, which belongs to the only note.
        click(notes.window.decorView, "编辑")
        val edit = AppRun.launch(EditNotesActivity::class.java, started(notes))
        // The editor opened from the list is filled with the note's stored content.
        assertEquals("第三人称单数", edit.findViewById<EditText>(ViewIds.etContent).text.toString())
        edit.findViewById<EditText>(ViewIds.etTitle).setText("语法笔记")
        edit.findViewById<View>(ViewIds.btConfirm).performClick()
        // The same NotesActivity must show the new title once the editor finishes, so the list
        // refreshes without being relaunched.
        assertTrue(AppRun.waitUntil { edit.isFinishing && has(notes.window.decorView, "语法笔记") })
        // The server's first note on page 1 carries the edited title too.
        assertEquals("语法笔记", net { RetrofitClient.instance.create(MineApi::class.java).getNotes(page = 1) }[0].title)
    }

    /** Each [http…] marker becomes an image span whose picture the media host answers. */
    @Test
    @Config(qualifiers = "+xhdpi")
    fun testActivityShowsImageSpans() {
        val act = AppRun.launch(TestActivity::class.java, Intent())
        val text = act.findViewById<TextView>(ViewIds.textView)
        val spans = (text.text as Spanned).let { it.getSpans(0, it.length, ImageSpan::class.java) }
        // One span per marker in the activity's text.
        assertEquals(2, spans.size)
        // Both start at the text size (32 px here) and take the served 16 px picture's size once it is fetched.
        assertTrue(AppRun.waitUntil { spans.all { it.drawable.bounds.width() == 16 } })
    }
}
