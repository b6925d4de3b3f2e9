/*
 * Robolectric tests of the test-center flows: type selection, paper lists, the paper intro,
 * answering and submitting in ExamActivity, the question audio player, wrong questions, topic
 * practice and random papers. setUp logs in through AppRun and fixes the chosen type, so list
 * screens query a known type class. Each navigation is checked by draining Robolectric's
 * started-activity queue in started and relaunching the last intent with AppRun.launch. Tests
 * therefore walk from screen to screen by intent rather than through a live back stack. Server
 * state is seeded or read back directly through ExamApi and MineApi.
 */
package com.valdevik.umajor

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.zk.Umajor.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.valdevik.umajor.api.ExamApi
import com.valdevik.umajor.api.MineApi
import com.valdevik.umajor.bean.ExamBean
import com.valdevik.umajor.core.RetrofitClient
import com.valdevik.umajor.core.base.BaseListActivity
import com.valdevik.umajor.main.MainActivity
import com.valdevik.umajor.main.activity.*
import com.valdevik.umajor.main.activity.exam.AudioPlayView
import com.valdevik.umajor.main.activity.exam.ExamActivity
import com.valdevik.umajor.main.activity.exam.PrepareExamAntivity
import com.valdevik.umajor.main.adapter.*
import com.valdevik.umajor.main.fragment.TestCenterFragment
import com.valdevik.umajor.service.MusicService
import com.valdevik.umajor.widget.BottomView
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TestCenterJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Getters, so each use creates the API proxy anew from RetrofitClient.instance.
     */
    private val examApi get() = RetrofitClient.instance.create(ExamApi::class.java)
    private val mineApi get() = RetrofitClient.instance.create(MineApi::class.java)

    @Before
    fun setUp() {
        AppRun.login()
        // Type G1 with class T1, which the lists in these tests expect: E1 and E2 for self test
        // and topic practice.
        UserPreferences.TYPE_CODE = "G1"
        UserPreferences.TYPE_CLASS_CODE = "T1"
        UserPreferences.TYPE_TEXT = "英语四级"
    }

    /**
     * Advances the main looper's clock by ms and runs every task due by then. With 0 it runs only
     * tasks already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Set by testCenter; tests that cycle MainActivity's lifecycle use it, and reading it before
     * testCenter runs throws.
     */
    private lateinit var main: ActivityController<MainActivity>

    /** MainActivity on its Test center tab. */
    private fun testCenter(): TestCenterFragment {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().visible()
        AppRun.settle()
        (main.get().findViewById<BottomView>(ViewIds.mBottomView).getChildAt(1) as RadioButton).performClick()
        AppRun.settle()
        // single() fails unless exactly one TestCenterFragment is attached.
        return main.get().supportFragmentManager.fragments.filterIsInstance<TestCenterFragment>().single()
    }

    private fun TestCenterFragment.tap(id: Int) = requireView().findViewById<View>(id).performClick()

    /** The screen started last, launched from its intent. */
    private fun <T : Activity> open(cls: Class<T>): T = AppRun.launch(cls, started(cls))

    private fun started(cls: Class<*>): Intent {
        // Drains the whole started-activity queue and keeps the last intent, discarding earlier
        // ones. last() throws if nothing was started.
        val intent = generateSequence { shadowOf(app).nextStartedActivity }.last()
        assertEquals(cls.name, intent.component!!.className)
        return intent
    }

    /**
     * Root views in the order their windows were added. Dialogs and popups come after the
     * activity, so reversed() and last() reach the topmost window.
     */
    private fun roots(): List<View> = WindowManagerGlobal.getInstance().let { g -> g.viewRootNames.map { g.getRootView(it) } }

    /**
     * isShown checks the whole ancestor chain, so texts inside hidden subtrees or detached views
     * are never matched.
     */
    private fun find(root: View, text: String): View? = when {
        !root.isShown -> null
        root is TextView && root.text.toString() == text -> root
        root is android.view.ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    /** Clicks the view (or its clickable parent) showing [text] in the topmost window. */
    private fun tap(text: String) {
        // Searches the topmost window first. On failure the message lists every window's texts.
        var v: View = roots().reversed().firstNotNullOfOrNull { find(it, text) } ?: error("no '$text' in ${roots().map { AppRun.texts(it) }}")
        // Climbs from the matched text to the first clickable view, which is itself when it is
        // clickable.
        while (!v.isClickable) v = v.parent as View
        v.performClick()
        AppRun.settle()
    }

    private fun shown(text: String) = roots().any { AppRun.texts(it).any { t -> text in t } }

    /**
     * Text of the latest toast's message view, or null when no toast was shown since the last
     * ShadowToast.reset().
     */
    private fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /**
     * Scrolls so the holder for pos is bound, then lets 50 ms pass for layout. The !! fails if the
     * position is still not laid out.
     */
    private fun RecyclerView.row(pos: Int): View {
        scrollToPosition(pos)
        idle(50)
        return findViewHolderForAdapterPosition(pos)!!.itemView
    }

    /**
     * Unchecked cast of the adapter's list object; T is only what the caller states.
     */
    private fun <T> BaseListActivity.rows(): List<T> = @Suppress("UNCHECKED_CAST") (getAdapter().data as List<T>)

    /**
     * Calls onLoadMore directly instead of dragging the refresh layout. Callers then check that
     * their row lists are unchanged, meaning page 2 added nothing.
     */
    private fun nextPage(a: BaseListActivity) {
        a.onLoadMore(a.findViewById<SmartRefreshLayout>(ViewIds.mSmartRefreshLayout))
        AppRun.settle()
        assertEquals(2, a.currentPage)
    }

    private fun ExamActivity.pager() = findViewById<RecyclerView>(ViewIds.mRecyclerView)
    /**
     * One entry per question; a material question's sub-questions are separate entries, such as
     * Q4-1 and Q4-2.
     */
    private fun ExamActivity.questions() = (pager().adapter as ExamAdapter).data

    /** Shows the answer sheet, taps number [n] and returns that page. */
    private fun ExamActivity.jump(n: Int): View {
        findViewById<View>(ViewIds.tv_num).performClick()
        idle()
        // The sheet opens in a new window, so it is read from the last root.
        val sheet = roots().last().findViewById<RecyclerView>(R.id.recyclerView)
        // Rows without an entity are skipped by the null-safe access. Sheet numbers start at 0, so
        // jump(3) looks for number 2.
        sheet.row((sheet.adapter as ExamBottomAdapter).data.indexOfFirst { it.entity?.number == n - 1 }).performClick()
        idle(50)
        // The counter reads n over the paper's size, for example "3/6" on paper E1.
        assertEquals("$n/${questions().size}", findViewById<TextView>(ViewIds.tv_num).text)
        // Question n sits at pager position n - 1.
        return pager().findViewHolderForAdapterPosition(n - 1)!!.itemView
    }

    /** Drags the question pager slowly by most of its width to the left and holds still before letting go (no fling). */
    private fun ExamActivity.slowDrag() {
        val rv = pager()
        val t = android.os.SystemClock.uptimeMillis()
        // Fractions of the width, 100 ms apart: on a 360 px wide pager the finger goes from 342 px
        // to 54 px. The last three equal samples leave no velocity at release, so the move is a
        // drag, not a fling.
        val xs = listOf(0.95f, 0.85f, 0.65f, 0.45f, 0.25f, 0.15f, 0.15f, 0.15f)
        xs.forEachIndexed { i, x ->
            val action = if (i == 0) android.view.MotionEvent.ACTION_DOWN else android.view.MotionEvent.ACTION_MOVE
            rv.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 100L, action, rv.width * x, rv.height / 2f, 0))
        }
        rv.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + xs.size * 100L, android.view.MotionEvent.ACTION_UP, rv.width * 0.15f, rv.height / 2f, 0))
        // One second of looper time for the pager to settle. The test then expects it one page
        // further on.
        idle(1000)
    }

    private fun exam(id: String, type: Int): ExamActivity {
        // Type 0 is the practice mode and 1 the exam mode, matching the intro's two buttons;
        // history reopens papers with type 2.
        val a = AppRun.launch(ExamActivity::class.java, Intent().putExtra("examId", id).putExtra("type", type))
        // Questions load asynchronously; an empty list means the paper is not shown yet.
        AppRun.waitUntil { a.questions().isNotEmpty() }
        return a
    }

    /** Submits [answers] (question code to given answer) of paper [id] to the server, as ExamActivity does. */
    private fun answer(id: String, vararg answers: Pair<String, String>) = runBlocking {
        // Builds the same body as ExamActivity's submit. TestQuestion is the array serialized as a
        // string, for example [{"questionCode":"Q1","refAnswer":"C"}].
        val qs = JSONArray().apply { answers.forEach { (q, a) -> put(JSONObject().put("questionCode", q).put("refAnswer", a)) } }
        val data = JSONObject().put("token", UserPreferences.TOKEN).put("account", UserPreferences.ACCOUNT)
            .put("examID", id).put("TestQuestion", qs.toString())
        examApi.commitAsync(data.toString()).await().data!!
    }

    /**
     * Resource id the view's background was inflated from, compared with known drawables below.
     */
    private fun drawableOf(v: View) = shadowOf(v.background).createdFromResId

    /** With no type chosen every entry leads to type selection; choosing one sets it; hot papers open their intro. */
    @Test
    fun testCenterChoosesTypeAndOpensHotExam() {
        UserPreferences.TYPE_CODE = ""
        val tc = testCenter()
        // All four entries, including the toolbar title, route to HomeClassicActivity with type
        // select_course_type.
        for (id in listOf(R.id.ll_zclx, R.id.ll_ctjl, R.id.ll_sjzj, R.id.toolbar_title)) {
            tc.tap(id)
            assertEquals("select_course_type", started(HomeClassicActivity::class.java).getStringExtra("type"))
        }
        // Launched directly with the same extra, since the queued intents were consumed by the
        // checks above.
        val pick = AppRun.launch(HomeClassicActivity::class.java, Intent().putExtra("type", "select_course_type"))
        val types = pick.getAdapter()
        AppRun.waitUntil { types.data.isNotEmpty() }
        pick.recyclerView.row(types.data.indexOfFirst { it.entity?.typeName == "日语N2" }).performClick()
        assertTrue(pick.isFinishing)
        // Picking 日语N2 sets all three preferences at once: code G1, class T2 and its text.
        assertEquals(listOf("G1", "T2", "日语N2"), listOf(UserPreferences.TYPE_CODE, UserPreferences.TYPE_CLASS_CODE, UserPreferences.TYPE_TEXT))
        // The toolbar title is checked only after this stop and restart cycle.
        main.pause().stop().restart().start().resume()
        assertEquals("日语N2", tc.requireView().findViewById<TextView>(R.id.toolbar_title).text.toString())
        val hot = tc.requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        val papers = (hot.adapter as TestCenterAdapter).data
        assertTrue(papers.size >= 3)
        hot.row(2).performClick()
        // Adapter position 2 opens data index 1: positions run one ahead of the data.
        assertEquals(papers[1].examId, started(PrepareExamAntivity::class.java).getStringExtra("examId"))
    }

    /** The self test lists the papers of the chosen type class, pages on, and a row opens its intro. */
    @Test
    fun selfTestListsPapersOfTheTypeClass() {
        testCenter().tap(R.id.ll_zclx)
        val st = open(SelfTestActivity::class.java)
        assertEquals("英语四级", st.toolbar.title.toString())
        val rows = st.rows<com.valdevik.umajor.bean.ClassicListBean>()
        // Sorted, so the server's order does not matter.
        assertEquals(listOf("E1", "E2"), rows.map { it.examListBean!!.examid }.sorted())
        nextPage(st)
        // rows is the adapter's own list object, so its size after loading page 2 shows whether
        // that page added rows.
        assertEquals(2, rows.size)
        st.recyclerView.row(1).performClick()
        // Position 1 is the first data row, rows[0], with the same one-row offset as the hot list.
        assertEquals(rows[0].examListBean!!.examid, started(PrepareExamAntivity::class.java).getStringExtra("examId"))
    }

    /** The intro shows the paper, collects and uncollects it on the server, and opens both modes. */
    @Test
    fun examIntroCollectsAndOpensBothModes() {
        val p = AppRun.launch(PrepareExamAntivity::class.java, Intent().putExtra("examId", "E1"))
        AppRun.waitUntil { p.findViewById<TextView>(R.id.tv_title).text.isNotEmpty() }
        val texts = AppRun.texts(p.window.decorView).joinToString("|")
        listOf("2021年6月英语四级真题", "历年真题", "16", "英语四级").forEach { assertTrue(texts, it in texts) }
        // IsCollect on the server is 1 once collected and 0 after uncollecting.
        fun collected() = runBlocking { examApi.getExamDetailsAsync(examId = "E1").await().data!!.IsCollect }
        p.findViewById<View>(R.id.img_collect).performClick()
        assertTrue(AppRun.waitUntil { collected() == 1 })
        p.findViewById<View>(R.id.img_collect).performClick()
        assertTrue(AppRun.waitUntil { collected() == 0 })
        for ((id, type) in listOf(R.id.tv_practice_mode to 0, R.id.tv_exam_mode to 1)) {
            p.findViewById<View>(id).performClick()
            val i = started(ExamActivity::class.java)
            assertEquals("E1" to type, i.getStringExtra("examId") to i.getIntExtra("type", -1))
        }
    }

    /** A paper screen opened without its paper closes with a toast. */
    @Test
    fun paperScreensWithoutPaperClose() {
        for (cls in listOf(PrepareExamAntivity::class.java, ExamActivity::class.java)) {
            // Cleared so toast() reports only this launch's toast.
            ShadowToast.reset()
            assertTrue(AppRun.launch(cls).isFinishing)
            assertEquals("试卷不存在", toast())
        }
        // A paper given as a bean in the result extra keeps the screen open, even with no
        // questions.
        val empty = AppRun.launch(ExamActivity::class.java, Intent().putExtra("result", com.google.gson.Gson().fromJson("{}", ExamBean::class.java)))
        assertFalse(empty.isFinishing)
        assertEquals("下一题" to 0, empty.findViewById<TextView>(R.id.tv_next).text.toString() to empty.questions().size)
    }

    /** Practice on a paper: single, multiple, material and input questions, look answer, sheet, submit and score. */
    @Test
    fun examAnswersAndSubmitsForScore() {
        val a = exam("E1", 0)
        a.pager().setItemViewCacheSize(0) // every page left is rebound to the next one shown, as in a long paper
        // Six entries: the material question Q4 contributes Q4-1 and Q4-2.
        assertEquals(listOf("Q1", "Q2", "Q3", "Q4-1", "Q4-2", "Q5"), a.questions().map { it.questionCode })
        var page = a.pager().row(0)
        assertTrue(AppRun.texts(page).contains("1.He ___ to school every day."))
        page.findViewById<View>(R.id.ll_options_1).performClick()
        // A second tap on a single-choice question replaces the first. choosePositionList holds
        // zero-based indices, so option 2 is stored as 1.
        page.findViewById<View>(R.id.ll_options_2).performClick()
        assertEquals(listOf(1), a.questions()[0].choosePositionList)
        a.findViewById<View>(R.id.tv_look_answer).performClick()
        idle()
        // The holder is fetched again after the look-answer click before its views are read.
        page = a.pager().findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.layout_anser_analysis).visibility)
        assertTrue(AppRun.texts(page).any { "主语第三人称单数" in it })
        page = a.jump(3)
        page.findViewById<View>(R.id.ll_options_1).performClick()
        // Question 3 keeps both options 1 and 3, so it allows several choices.
        page.findViewById<View>(R.id.ll_options_3).performClick()
        a.jump(1)
        // Moving away and back makes pages rebind with the cache size of 0 set above.
        page = a.jump(4)
        assertTrue(AppRun.texts(page).containsAll(listOf("Tom lives in London. He takes the bus to work and reads a book on the way.", "4.Where does Tom live?")))
        assertEquals(View.GONE, page.findViewById<View>(R.id.mPlayerView).visibility) // its audio is "*"
        // question 3 on the page that showed question 1's answer B: only its own A and C are ticked
        page = a.jump(3)
        // Options 1 and 3 show the ticked picture and option 2 its letter picture.
        assertEquals(listOf(R.mipmap.dadui, R.mipmap.zimu_b, R.mipmap.dadui), listOf(R.id.img_options_1, R.id.img_options_2, R.id.img_options_3)
            .map { shadowOf(page.findViewById<ImageView>(it).drawable).createdFromResId })
        page = a.jump(6)
        // An input answer counts once text is set; this one has a trailing space.
        page.findViewById<EditText>(R.id.et_input_answer).run { requestFocus(); setText("Apple ") }
        a.findViewById<View>(R.id.tv_num).performClick()
        idle()
        val sheet = roots().last().findViewById<RecyclerView>(R.id.recyclerView)
        val answered = (0 until sheet.adapter!!.itemCount).mapNotNull { sheet.row(it).findViewById<TextView?>(R.id.tv_num) }
            .filter { drawableOf(it) != R.drawable.shape_90_history }.map { it.text.toString() }
        assertEquals(listOf("1", "3", "6"), answered)
        a.findViewById<View>(R.id.tv_next).performClick()
        // Three of six questions are answered (1, 3 and 6), so the dialog reports 6 - 3 = 3
        // unanswered.
        assertTrue(shown("您还剩余3道题未答"))
        tap("交卷")
        AppRun.waitUntil { shown("本次成绩为") }
        // The score returned by the server for these answers.
        assertTrue(shown("本次成绩为：8"))
        tap("确定")
        assertEquals("已交卷", a.findViewById<TextView>(R.id.tv_next).text.toString())
        // After submitting, every question shows its answer and the next button reads 已交卷.
        assertTrue(a.questions().all { it.showAnswer == 1 })
    }

    /** Exam mode hides look answer; the menu collects, adds a note, opens the sheet; time up submits; quitting asks. */
    @Test
    fun examMenuCountdownAndQuit() {
        val a = exam("E2", 1)
        // INVISIBLE, not GONE, so the bar keeps its layout.
        assertEquals(View.INVISIBLE, a.findViewById<View>(R.id.tv_look_answer).visibility)
        a.findViewById<View>(R.id.img_menu).performClick()
        tap("收藏试题")
        // Collects the shown question Q6, the first of E2, then polls the server until it is
        // listed.
        assertTrue(AppRun.waitUntil { runBlocking { mineApi.getCollectionQuestions(page = 1).await().data!! }.any { it.questionCode == "Q6" } })
        a.slowDrag()
        // On the last question the next button reads 交卷.
        assertEquals("2/2" to "交卷", a.findViewById<TextView>(R.id.tv_num).text.toString() to a.findViewById<TextView>(R.id.tv_next).text.toString())
        a.findViewById<View>(R.id.img_menu).performClick()
        tap("收藏试题")
        assertTrue(AppRun.waitUntil { runBlocking { mineApi.getCollectionQuestions(page = 1).await().data!! }.any { it.questionCode == "Q7" } })
        a.findViewById<View>(R.id.img_menu).performClick()
        tap("添加笔记")
        val note = open(EditNotesActivity::class.java)
        note.findViewById<EditText>(R.id.etTitle).setText("an 的用法")
        note.findViewById<EditText>(R.id.etContent).setText("元音音素前用 an")
        note.findViewById<View>(R.id.btConfirm).performClick()
        assertTrue(AppRun.waitUntil { note.isFinishing })
        a.findViewById<View>(R.id.img_menu).performClick()
        tap("答题卡")
        // The sheet groups the questions under type headings.
        assertTrue(shown("单选题") && shown("填空题"))
        a.findViewById<View>(R.id.img_menu).performClick()
        tap("交卷")
        // E2 has two questions and none is answered.
        assertTrue(shown("您还剩余2道题未答"))
        tap("取消")
        // Advances the clock past an hour so the countdown runs out.
        idle(60 * 60_000L + 1000)
        assertTrue(shown("答题时间结束，请交卷。"))
        tap("交卷")
        assertTrue(AppRun.waitUntil { shown("本次成绩为：0") })
        tap("确定")
        // Back asks before leaving; 继续 keeps the exam open.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        tap("继续")
        assertFalse(a.isFinishing)
        a.findViewById<View>(R.id.img_quit).performClick()
        assertTrue(shown("是否退出考试"))
        tap("确定")
        assertTrue(a.isFinishing)
    }

    /** A question's audio plays its mp3 through AudioPlayView, AudioPlayManager and MusicService. */
    @Test
    fun questionAudioPlaysThroughMusicService() {
        val a = exam("E1", 0)
        // Picks the MusicService intent ExamActivity started. Robolectric does not run services
        // itself, so the test creates it and delivers the start command.
        val started = generateSequence { shadowOf(app).nextStartedService }.first { it.component!!.className == MusicService::class.java.name }
        Robolectric.buildService(MusicService::class.java, started).create().startCommand(0, 1)
        val url = "http://media.example/Sound/cet4_q2.mp3"
        // Duration 3000 ms with no preparation delay for this URL.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(3000, 0))
        val player = a.jump(2).findViewById<AudioPlayView>(R.id.mPlayerView)
        // The player's children are the play button, the seek bar and the time text, in that
        // order.
        val button = player.getChildAt(0) as ImageView
        val seek = player.getChildAt(1) as SeekBar
        // Playing while the button shows the pause icon.
        fun playing() = shadowOf(button.drawable).createdFromResId == android.R.drawable.ic_media_pause
        button.performClick()
        idle(1000)
        assertTrue(playing())
        // The seek bar's max is the duration in ms; after one second of playback the text reads
        // 00:01/00:03.
        assertEquals(3000, seek.max)
        assertTrue(seek.progress >= 1000)
        assertEquals("00:01/00:03", (player.getChildAt(2) as TextView).text.toString())
        button.performClick()
        idle()
        assertFalse(playing())
        // Play resumes from the seek position. 2500 ms into a 3000 ms clip, one more second
        // reaches the end, which resets the button and the progress to 0.
        seek.progress = 2500
        button.performClick()
        idle(100)
        assertTrue(playing() && seek.progress >= 2500)
        idle(1000)
        assertFalse(playing())
        assertEquals(0, seek.progress)
    }

    /** The user's wrong questions: paging, collect, delete (gone on the server too), answer details; Me lists all. */
    @Test
    fun wrongQuestionsCollectDeleteAndShowAnswer() {
        // These answers make Q1, Q2 and Q4-1 wrong questions of the user.
        answer("E1", "Q1" to "C", "Q2" to "B", "Q4-1" to "A")
        testCenter().tap(R.id.ll_ctjl)
        val eq = open(ErrorQuestionActivity::class.java)
        val rows = eq.rows<com.valdevik.umajor.bean.ErrorQuestionBean.Data>()
        val codes = rows.map { it.questionCode }
        assertTrue(codes.containsAll(listOf("Q1", "Q2")))
        nextPage(eq)
        // Loading page 2 leaves the list unchanged.
        assertEquals(codes, rows.map { it.questionCode })
        eq.recyclerView.row(codes.indexOf("Q1")).findViewById<View>(R.id.rl_collection).performClick()
        assertTrue(AppRun.waitUntil { runBlocking { mineApi.getCollectionQuestions(page = 1).await().data!! }.any { it.questionCode == "Q1" } })
        eq.recyclerView.row(codes.indexOf("Q1")).findViewById<View>(R.id.rl_del).performClick()
        // The adapter removes the deleted row from its list, which rows observes.
        assertTrue(AppRun.waitUntil { rows.none { it.questionCode == "Q1" } })
        assertTrue(runBlocking { mineApi.getErrorQuestions(pageIndex = 1).await().data!! }.none { it.questionCode == "Q1" })
        // Row indices are taken from rows again, since the deletion shifted them.
        eq.recyclerView.row(rows.indexOfFirst { it.questionCode == "Q2" }).findViewById<View>(R.id.rl_show_answer).performClick()
        val detail = open(QuestionDetailActivity::class.java)
        AppRun.waitUntil { detail.findViewById<View>(R.id.layout_options).isShown }
        val texts = AppRun.texts(detail.window.decorView).joinToString("|")
        listOf("Doctor", "Teacher", "Driver", "hospital 提示医生", "I work at the city hospital.").forEach { assertTrue(texts, it in texts) }
        // Q2 has an audio, so the player is shown.
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.mPlayerView).visibility)
        eq.recyclerView.row(rows.indexOfFirst { it.questionCode == "Q4-1" }).findViewById<View>(R.id.rl_show_answer).performClick()
        val material = open(QuestionDetailActivity::class.java)
        AppRun.waitUntil { material.findViewById<View>(R.id.layout_options).isShown }
        assertTrue("Where does Tom live?" in AppRun.texts(material.window.decorView))
        assertEquals(View.GONE, material.findViewById<View>(R.id.mPlayerView).visibility) // its material's audio is "*"
        // Launched without extras, the way Me opens it; it lists the user's wrong questions of
        // every type.
        val me = AppRun.launch(ErrorQuestionActivity::class.java)
        assertTrue(me.rows<com.valdevik.umajor.bean.ErrorQuestionBean.Data>().any { it.questionCode == "Q2" })
    }

    /** A paper from wrong questions: the counts are checked, then the built paper opens in ExamActivity. */
    @Test
    fun wrongQuestionPaperChecksCountsAndOpensPaper() {
        // E3's papers belong to type class T3; these answers give it wrong questions to build
        // from.
        answer("E3", "Q8" to "A", "Q9" to "C", "Q10" to "B")
        testCenter().tap(R.id.ll_ctzj)
        val subjects = open(ErrorExamActivity::class.java)
        val row = subjects.rows<com.valdevik.umajor.bean.ErrorExamBean.Data>().indexOfFirst { it.typeCode == "T3" }
        subjects.recyclerView.row(row).performClick()
        val nums = open(ErrorExamNumActivity::class.java)
        val list = nums.findViewById<RecyclerView>(R.id.recyclerView)
        val types = (list.adapter as ErrorExamNumAdapter).data
        // Two single-choice and one multiple-choice wrong question are available.
        assertEquals(listOf("SC" to "2", "MC" to "1"), types.map { it.ename to it.num })
        fun count(i: Int, n: String) = list.row(i).findViewById<EditText>(R.id.et_num).run { requestFocus(); setText(n) }
        // Returns the toast shown by a start tap, or null when the tap was accepted.
        fun start(): String? {
            ShadowToast.reset()
            nums.findViewById<View>(R.id.bt_start).performClick()
            AppRun.settle()
            return toast()
        }
        assertEquals("请输入题目数量", start())
        count(0, "3")
        // Asking for 3 single-choice questions when only 2 are available is refused.
        assertEquals("请输入正确的题目数量", start())
        count(0, "2")
        assertNull(start())
        // The paper is built asynchronously, so the started intent appears later.
        AppRun.waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val intent = started(ExamActivity::class.java)
        // The built paper travels as an ExamBean: its muban entries each hold shiti questions,
        // flattened here into Q8 and Q9.
        assertEquals(listOf("Q8", "Q9"), (intent.getSerializableExtra("result") as ExamBean).muban!!.flatMap { m -> m.shiti.map { it.questionCode } })
        val paper = AppRun.launch(ExamActivity::class.java, intent)
        assertEquals(listOf("Q8", "Q9"), paper.questions().map { it.questionCode })
        // A paper given as a bean is not sent on submit: every answer is shown instead.
        paper.jump(2)
        paper.findViewById<View>(R.id.tv_next).performClick()
        tap("交卷")
        assertTrue(paper.questions().all { it.showAnswer == 1 })
        // The next button still reads 交卷, unlike the 已交卷 shown after a server-submitted paper.
        assertEquals("交卷", paper.findViewById<TextView>(R.id.tv_next).text.toString())
    }

    /** Topic practice lists the exam types of the chosen type; a row lists its papers. */
    @Test
    fun topicPracticeListsTypesThenPapers() {
        testCenter().tap(R.id.ll_zxlx)
        val sp = open(SpecialPracticeActivity::class.java)
        val types = sp.rows<com.valdevik.umajor.bean.ExamTypeListBean>()
        // The exam types of type G1 from setUp.
        assertEquals(listOf("T1", "T2"), types.map { it.typeCode })
        sp.recyclerView.row(0).performClick()
        val list = open(ClassicListActivity::class.java)
        AppRun.settle()
        assertEquals(listOf("E1", "E2"), list.rows<com.valdevik.umajor.bean.ClassicListBean>().map { it.examListBean!!.examid }.sorted())
    }

    /** A random paper: subject, name and time required, counts per type, the built paper; history reopens and scores it. */
    @Test
    fun randomPaperBuildsAndReopensFromHistory() {
        testCenter().tap(R.id.ll_sjzj)
        val r = open(RandomExamActivity::class.java)
        // Waits until the default subject has loaded in place of 请选择.
        AppRun.waitUntil { r.findViewById<TextView>(R.id.tv_subjects).text.toString() != "请选择" }
        r.findViewById<View>(R.id.ll_subjects).performClick()
        tap("英语四级")
        assertEquals("英语四级", r.findViewById<TextView>(R.id.tv_subjects).text.toString())
        // Validation checks the name first, then the time, one toast per tap.
        r.findViewById<View>(R.id.bt_next).performClick()
        AppRun.settle()
        assertEquals("请输入试卷名称", toast())
        r.findViewById<EditText>(R.id.et_exam_name).setText("随机卷一")
        r.findViewById<View>(R.id.bt_next).performClick()
        AppRun.settle()
        assertEquals("请输入考试时间", toast())
        r.findViewById<EditText>(R.id.et_exam_time).setText("30")
        r.findViewById<View>(R.id.bt_next).performClick()
        val nums = open(RandomExamNumActivity::class.java)
        val list = nums.findViewById<RecyclerView>(R.id.recyclerView)
        AppRun.waitUntil { list.adapter!!.itemCount > 0 }
        // The single-choice row is found by name, since the rows' order is not assumed.
        val sc = (list.adapter as RandomExamNumAdapter).data.indexOfFirst { it.ename == "SC" }
        list.row(sc).findViewById<EditText>(R.id.et_num).run { requestFocus(); setText("2") }
        nums.findViewById<View>(R.id.bt_start).performClick()
        AppRun.waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val built = AppRun.launch(ExamActivity::class.java, started(ExamActivity::class.java))
        assertEquals(2, built.questions().size)
        // The random-paper screen r is still alive, so its history icon can be tapped.
        r.findViewById<View>(R.id.iv_history).performClick()
        val history = open(CreatHistoryActivity::class.java)
        val papers = history.rows<com.valdevik.umajor.bean.CreatExamBean.Data>()
        assertEquals("随机卷一", papers[0].examName)
        history.recyclerView.row(0).performClick()
        val again = open(ExamActivity::class.java)
        // History reopens the paper by its id with type 2.
        assertEquals(2 to papers[0].examID, again.intent.getIntExtra("type", 0) to again.intent.getStringExtra("examId"))
        AppRun.waitUntil { again.questions().size == 2 }
        again.jump(2)
        again.findViewById<View>(R.id.tv_next).performClick()
        tap("交卷")
        // Nothing was answered, so the score is 0.
        assertTrue(AppRun.waitUntil { shown("本次成绩为：0") })
    }
}
