/*
 * Robolectric tests of the screens reached from the Home tab, driving real views against the local
 * server and reading results from adapters, shown texts, toasts and started intents. The usual
 * chain is click, then started, then open. Click clears earlier started intents first, started
 * takes the intent that click produced, and open relaunches that intent's class with it. Some
 * tests prepare or check server state directly through call. Some cut the network with offline to
 * reach error states. The window is a tall 1600 dp, so more list rows are laid out and bound at
 * once.
 */
package com.valdevik.umajor

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.example.zk.Umajor.R
import com.google.gson.JsonParser
import com.liulishuo.filedownloader.services.FileDownloadService
import com.othershe.calendarview.weiget.CalendarView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.valdevik.umajor.bean.XSectionBean
import com.valdevik.umajor.core.RetrofitClient
import com.valdevik.umajor.core.base.BaseListActivity
import com.valdevik.umajor.main.BrowserFileActivity
import com.valdevik.umajor.main.MainActivity
import com.valdevik.umajor.main.activity.ClassicListActivity
import com.valdevik.umajor.main.activity.CourseListActivity
import com.valdevik.umajor.main.activity.TeacherListActivity
import com.valdevik.umajor.main.activity.VideoActivity
import com.valdevik.umajor.main.activity.exam.ExamTypeListActivity
import com.valdevik.umajor.main.adapter.HomeAdapter
import com.valdevik.umajor.main.adapter.HomeRecommendAdapter
import com.valdevik.umajor.main.fragment.CourseCatalogFragment
import com.valdevik.umajor.main.fragment.HomeFragment
import com.valdevik.umajor.main.fragment.RelevantCourseFragment
import com.valdevik.umajor.main.fragment.RelevantPapersFragment
import com.valdevik.umajor.main.fragment.TeacherIntroductionFragment
import com.youth.banner.Banner
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import retrofit2.Retrofit
import stubserver.Store
import stubserver.StubServer
import java.io.File
import java.util.Calendar

/** The Home tab's jobs, run from MainActivity or from the Intent their caller builds. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class HomeJobsTest {
    /**
     * The Robolectric application, read again on each access.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun texts(a: Activity) = AppRun.texts(a.window.decorView)

    /** ToastUtils shows its text in the toast's view. */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /**
     * Depth-first, pre-order search: the view itself is tested before its children, and the first
     * match in child order is returned; null means nothing matched.
     */
    private fun find(v: View, p: (View) -> Boolean): View? = if (p(v)) v else
        (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), p) } }

    /** Clicks the view shown with [text] (or its clickable parent). */
    private fun clickText(root: View, text: String) {
        // Only a shown TextView whose whole text equals the given string counts; the !! fails the
        // test when none is found.
        var v = find(root) { it is TextView && it.isShown && it.text.toString() == text }!!
        // The first clickable view upward takes the click, since the text often sits inside a
        // clickable row or button.
        while (!v.isClickable) v = v.parent as View
        click(v)
    }

    private fun click(v: View) {
        // Earlier started intents are dropped, so started() after this click returns only what
        // this click started.
        shadowOf(app).clearNextStartedActivities()
        v.performClick()
        AppRun.settle()
    }

    private fun clickRow(rv: RecyclerView, position: Int) {
        // Rows are bound after layout, possibly after data arrives, so the holder is awaited for
        // up to 10 s before clicking its item view.
        assertTrue(AppRun.waitUntil { rv.findViewHolderForAdapterPosition(position) != null })
        click(rv.findViewHolderForAdapterPosition(position)!!.itemView)
    }

    /** The Intent the last click started. */
    private fun started(): Intent = shadowOf(app).nextStartedActivity!!

    /**
     * The class is looked up by the name in the intent's component, and the intent is passed along
     * so its extras reach the screen; the cast to T is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> open(i: Intent = started()) = AppRun.launch(Class.forName(i.component!!.className) as Class<T>, i)

    /**
     * The adapter's rows of a list screen; the cast throws if the screen is not a
     * BaseListActivity.
     */
    private fun list(a: Activity) = (a as BaseListActivity).getAdapter().data

    /**
     * The load-more callback is called directly instead of scrolling to the end, then the reply is
     * awaited.
     */
    private fun loadMore(a: Activity) {
        (a as BaseListActivity).onLoadMore(a.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout))
        AppRun.settle()
    }

    /**
     * Signs in first, then waits until a known course title is shown, which means Home's data has
     * arrived.
     */
    private fun openHome(): Pair<MainActivity, View> {
        AppRun.login()
        val main = AppRun.launch(MainActivity::class.java)
        // The Home page is found among MainActivity's fragments by type, not by tab position.
        val view = main.supportFragmentManager.fragments.first { it is HomeFragment }.requireView()
        assertTrue(AppRun.waitUntil { "四级听力精讲" in AppRun.texts(view) })
        return main to view
    }

    /** Turns the network off or on: the proxy points at a closed port, pooled connections are dropped. */
    private fun offline(off: Boolean) {
        // The app's OkHttpClient is reached through RetrofitClient's private retrofit field.
        // Pooled keep-alive connections are evicted so that the next requests open new connections
        // through the proxy port set below.
        val f = RetrofitClient::class.java.getDeclaredField("retrofit").apply { isAccessible = true }
        ((f.get(RetrofitClient.instance) as Retrofit).callFactory() as OkHttpClient).connectionPool().evictAll()
        // Port 1 leaves nothing to connect to, so requests fail. Going back online sets the port
        // that StubServer.start() returns.
        System.setProperty("http.proxyPort", if (off) "1" else StubServer.start().toString())
    }

    /**
     * Sends a request straight to the server's Store with the current token plus the given fields,
     * and parses the reply as a JSON object.
     */
    private fun call(path: String, vararg p: Pair<String, String>) =
        JsonParser.parseString(Store.call(path, mapOf("token" to UserPreferences.TOKEN, *p))).asJsonObject

    /** Banner, recommend row (items 1-3), course rows with local images; refresh replaces; retry after an error. */
    @Test
    fun home() {
        val (main, view) = openHome()
        assertFalse(main.getString(R.string.core_loading) in AppRun.texts(view))
        // Banner counts its real pages, without looped copies: five here.
        assertEquals(5, view.findViewById<Banner<*, *>>(R.id.banner).realCount)
        val recommend = view.findViewById<RecyclerView>(R.id.rv_recommend)
        assertEquals(listOf("四级阅读技巧", "四级写作与翻译", "二级C语言入门"), (recommend.adapter as HomeRecommendAdapter).data.map { it.courseName })
        val rows = view.findViewById<RecyclerView>(R.id.mRecyclerView).adapter as HomeAdapter
        // Three rows are expected: two course rows, then the teacher row.
        assertTrue(AppRun.waitUntil { rows.data.size == 3 }) // the teacher row follows the course rows
        assertEquals(listOf("外语类" to R.mipmap.ve01, "计算机类" to R.mipmap.ve02), rows.data.mapNotNull { it.course }.map { it.typeName to it.imageUrls })
        val refresh = view.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)
        // As a pull ends: the indicator shows and SwipeRefreshLayout calls its listener (the replacement's hand-on to v1).
        val pulled = androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener")
            .apply { isAccessible = true }.get(refresh) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
        // A pull is imitated by showing the indicator and then calling the listener
        // SwipeRefreshLayout would call at the end of a pull.
        fun pull() { refresh.isRefreshing = true; pulled.onRefresh() }
        pull()
        // After a refresh the rows are replaced, not appended, so the count stays 3, and the
        // indicator is turned off.
        AppRun.settle(600)
        assertEquals(3, rows.data.size)
        assertFalse(refresh.isRefreshing)
        // With the network off, the next refresh fails and Home shows its error text.
        offline(true)
        pull()
        val error = main.getString(R.string.core_error)
        assertTrue(AppRun.waitUntil { error in AppRun.texts(view) })
        offline(false)
        // Clicking the error text retries once the network is back, and the course titles return.
        clickText(view, error)
        assertTrue(AppRun.waitUntil { "四级听力精讲" in AppRun.texts(view) })
        clickRow(recommend, 0)
        val i = started()
        assertEquals(VideoActivity::class.java.name to "C2", i.component!!.className to i.getStringExtra("courseId"))
    }

    /** All subjects in browse mode: sections, a long group folded then unfolded, a type opens its list. */
    @Test
    fun allSubjects() {
        val (_, view) = openHome()
        click(view.findViewById(R.id.ll_classification))
        val a = open<Activity>()
        // Each row is read as its section header, or else its type name; a row with neither reads
        // as null.
        @Suppress("UNCHECKED_CAST") val rows = { list(a).map { (it as XSectionBean<com.valdevik.umajor.bean.HomeClassicBean.CourseTypeBean>).let { r -> r.header ?: r.entity.typeName } } }
        // Ten rows: two group headers with their types, the long computer group shown only up to 5
        // types, and a last row with neither header nor type name.
        assertEquals(listOf("外语类", "英语四级", "日语N2", "计算机类", "计算机二级", "计算机一级", "计算机三级", "软件设计师", "网络工程师", null), rows())
        val rv = a.findViewById<RecyclerView>(R.id.recyclerView)
        // Position 9 is that last row; clicking it unfolds the group.
        clickRow(rv, 9)
        // After unfolding, the remaining types follow from position 8 on.
        assertEquals(listOf("网络工程师", "数据库工程师", "信息安全工程师"), rows().drop(8))
        clickRow(rv, 1)
        val i = started()
        assertEquals(listOf(ClassicListActivity::class.java.name, "T1", "英语四级"), listOf(i.component!!.className, i.getStringExtra("typeCode"), i.getStringExtra("title")))
    }

    /** A Home row's "more" lists the group's videos; load more past the last page adds nothing; a row opens its video. */
    @Test
    fun classicList() {
        val (_, view) = openHome()
        click(view.findViewById(R.id.ll_more))
        val a = open<Activity>()
        assertTrue("外语类" in texts(a))
        val videos = listOf("第一章 短对话", "第二章 长对话", "第一章 长篇阅读", "第一章 写作结构", "第一章 助词")
        val names = { list(a).map { (it as com.valdevik.umajor.bean.ClassicListBean).courseListBean!!.videoName } }
        assertEquals(videos, names())
        loadMore(a)
        // Loading past the last page still advances currentPage to 2, but adds no rows.
        assertEquals(2 to videos, (a as BaseListActivity).currentPage to names())
        clickRow(a.recyclerView, 2)
        val i = started()
        assertEquals(listOf(VideoActivity::class.java.name, "C1", "V12"), listOf(i.component!!.className, i.getStringExtra("courseId"), i.getStringExtra("playCode")))
    }

    /** Exam types of a group → a type without courses lists its exams → an exam opens. */
    @Test
    fun examTypes() {
        val (_, view) = openHome()
        val rows = view.findViewById<RecyclerView>(R.id.mRecyclerView)
        // The third row (position 2) is the computer group's course row; its own "more" opens the
        // exam types.
        assertTrue(AppRun.waitUntil { rows.findViewHolderForAdapterPosition(2) != null })
        click(rows.findViewHolderForAdapterPosition(2)!!.itemView.findViewById(R.id.ll_more))
        val a = open<ExamTypeListActivity>()
        assertTrue(texts(a).containsAll(listOf("计算机类", "计算机二级", "信息安全工程师")))
        clickRow(a.findViewById(R.id.recyclerView), 1)
        val exams = open<ClassicListActivity>()
        assertTrue(texts(exams).containsAll(listOf("计算机一级", "计算机一级模拟卷")))
        clickRow(exams.recyclerView, 1)
        assertEquals("E4", started().getStringExtra("examId"))
    }

    private fun video(vararg extras: Pair<String, String>): VideoActivity {
        val v = AppRun.launch(VideoActivity::class.java, Intent().putExtras(bundleOf("courseId" to "C1", "videoImg" to "C1", *extras)))
        assertTrue(AppRun.waitUntil { "四级听力精讲" in texts(v) })
        return v
    }

    private fun VideoActivity.player() = findViewById<StandardGSYVideoPlayer>(R.id.detailPlayer)
    private fun VideoActivity.playing() = findViewById<TextView>(R.id.tv_playing_title).text.toString()
    private fun VideoActivity.collected() =
        shadowOf(findViewById<ImageView>(R.id.img_collect).drawable).createdFromResId == R.mipmap.ic_collect_red
    /**
     * A tab's fragment is found by type among the fragments of the activity's fragment manager;
     * the first match is taken.
     */
    private inline fun <reified T> VideoActivity.tab() = supportFragmentManager.fragments.first { it is T } as T

    /** Detail, catalog (first chapter chosen, a picked chapter plays and posts the play record), papers, courses, collect. */
    @Test
    fun videoPage() {
        AppRun.login()
        val v = video()
        assertTrue(texts(v).contains("听力题型与答题技巧。"))
        assertEquals("第一章 短对话" to "http://video.courses.example/umdio/C1/V11/index.m3u8", v.playing() to v.player().url)
        val catalog = v.tab<CourseCatalogFragment>()
        assertEquals(2, catalog.mAdapter.data.size)
        clickRow(catalog.recyclerView, 1)
        assertEquals("第二章 长对话" to "http://video.courses.example/umdio/C1/V12/index.m3u8", v.playing() to v.player().url)
        assertTrue(v.player().isPlaying)
        // Picking a chapter posts a play record, so the study progress list on the server ends
        // with V12.
        assertEquals("V12", call("VideoDetail/StudyProgress")["data"].asJsonObject["UMVideo"].asJsonArray.last().asJsonObject["videoCode"].asString)
        assertEquals(listOf("2021年6月英语四级真题", "英语四级模拟卷一"), v.tab<RelevantPapersFragment>().mAdapter.data.map { it.examname })
        v.findViewById<androidx.viewpager.widget.ViewPager>(R.id.mViewPager).currentItem = 2
        AppRun.settle()
        assertEquals(listOf("四级阅读技巧", "四级写作与翻译", "日语N2语法"), v.tab<RelevantCourseFragment>().mAdapter.data.map { it.courseName })
        // collect state comes from the server and toggles there
        val was = v.collected()
        click(v.findViewById(R.id.img_collect))
        // The toast depends on the state before the click, because collecting toggles on the
        // server.
        assertEquals(if (was) "取消成功" else "收藏成功", toast())
        // Reopening with playCode V12 starts on chapter two, shows the collect state flipped by
        // the server, and does not start playing.
        val again = video("playCode" to "V12")
        assertEquals(listOf(!was, "第二章 长对话", false), listOf(again.collected(), again.playing(), again.player().isPlaying))
        click(again.findViewById(R.id.img_collect))
        // A second click toggles the state back, which leaves the server as the test found it.
        assertEquals(was, again.collected())
        // on the related courses tab, rebuilt as after a rotation: the system makes the tabs' fragments again
        val rotated = Robolectric.buildActivity(VideoActivity::class.java, again.intent).setup().visible()
        rotated.get().findViewById<androidx.viewpager.widget.ViewPager>(R.id.mViewPager).currentItem = 2
        // recreate destroys the activity and builds it again, as on a configuration change, and
        // the tabs' fragments are rebuilt too.
        rotated.recreate()
        // The rebuilt course tab must load its three courses again by itself.
        assertTrue(AppRun.waitUntil { rotated.get().tab<RelevantCourseFragment>().mAdapter.data.size == 3 })
    }

    /** The course document downloads through FileDownloader's service and shows; a second open reuses it; bad URLs refused. */
    @Test
    fun courseDocument() {
        // Robolectric binds no service by itself: the real FileDownloader service runs in this process.
        val cls = FileDownloadService.SeparateProcessService::class.java
        // The real service is created in this process, and its binder is given to bindService for
        // that component name.
        val service = Robolectric.buildService(cls).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, cls), service.onBind(Intent()))
        AppRun.login()
        val v = video()
        click(v.findViewById(R.id.tv_look_pdf))
        val intent = started()
        assertEquals("http://pic.courses.example/course/cet4_guide.doc", intent.getStringExtra("url"))
        val doc = open<BrowserFileActivity>(intent)
        assertTrue(AppRun.waitUntil { texts(doc).any { it.startsWith("cet4_guide.doc\n") } })
        val file = File(doc.getExternalFilesDir("pdf"), "cet4_guide.doc")
        // The saved file has the same length as the server's source file.
        assertEquals(File(StubServer.dir, "guide.doc").length(), file.length())
        val stamp = file.lastModified()
        val second = open<BrowserFileActivity>(Intent(intent))
        assertTrue(AppRun.waitUntil { texts(second).any { it.startsWith("cet4_guide.doc\n") } })
        // The second open leaves the file's modified time unchanged, so it reused the file and did
        // not download it again.
        assertEquals(stamp, file.lastModified())
        // Three failures, each with its toast: an empty URL, an unsupported extension, and a file
        // the server does not have.
        for ((url, toast) in listOf("" to "加载出错", "http://pic.courses.example/course/x.swf" to "暂不支持该格式",
                "http://pic.courses.example/course/none.doc" to "文件加载错误")) {
            val bad = open<BrowserFileActivity>(Intent(intent).putExtra("url", url))
            AppRun.waitUntil { bad.isFinishing } // a name the server never had fails in the download
            assertEquals(toast to true, toast() to bad.isFinishing)
        }
    }

    /** Home's teacher row (a teacher opens the detail), its 更多 → teachers list → detail (header and courses,
     *  paging); a course page's 教师介绍 tab lists its teacher → detail. */
    @Test
    fun teachers() {
        val (_, view) = openHome()
        val rows = view.findViewById<RecyclerView>(R.id.mRecyclerView)
        val home = rows.adapter as HomeAdapter
        assertTrue(AppRun.waitUntil { home.data.lastOrNull()?.teacher != null })
        // Adapter positions count the header views, so the last data row sits at headerLayoutCount
        // plus data size minus 1; with 1 header and 3 rows, that is position 3.
        val position = home.headerLayoutCount + home.data.size - 1
        // The row is scrolled into place first, since a view holder exists only for bound rows.
        rows.scrollToPosition(position)
        assertTrue(AppRun.waitUntil { rows.findViewHolderForAdapterPosition(position) != null })
        val row = rows.findViewHolderForAdapterPosition(position)!!.itemView
        assertTrue(AppRun.texts(row).containsAll(listOf("李明", "王芳")))
        // The second teacher in the nested teacher list opens its detail with that teacher's code.
        clickRow(row.findViewById(R.id.rv_teacher), 1)
        assertEquals("S2", started().getStringExtra("speakerCode"))
        click(row.findViewById(R.id.ll_more_teacher))
        val teachers = open<TeacherListActivity>()
        assertTrue(texts(teachers).containsAll(listOf("李明", "王芳")))
        clickRow(teachers.recyclerView, 0)
        val detail = open<BaseListActivity>()
        val courses = listOf("四级听力精讲", "四级阅读技巧", "四级写作与翻译", "日语N2语法")
        assertTrue(texts(detail).containsAll(listOf("李明") + courses))
        loadMore(detail)
        // The detail keeps its four courses after load more.
        assertEquals(4, list(detail).size)
        val v = video()
        // Page 3 of the video pager is the teacher introduction tab.
        v.findViewById<androidx.viewpager.widget.ViewPager>(R.id.mViewPager).currentItem = 3
        AppRun.settle()
        val intro = v.tab<TeacherIntroductionFragment>().requireView()
        assertTrue("李明" in AppRun.texts(intro))
        clickRow(intro.findViewById(R.id.mRecyclerView), 0)
        assertEquals("S1", started().getStringExtra("speakerCode"))
    }

    /** Data retrieval: empty keyword refused; type, field and precision sheets; exam and video results open their screens. */
    @Test
    fun dataRetrieval() {
        val (_, view) = openHome()
        click(view.findViewById(R.id.ll_data_retrieval))
        val d = open<Activity>()
        click(d.findViewById(R.id.bt_search))
        assertEquals("请输入检索关键字", toast())
        // An empty keyword starts no screen.
        assertNull(shadowOf(app).nextStartedActivity)
        // sheet opens a field's option dialog, clicks the given item in the newest dialog, and
        // checks that the field now shows it.
        fun sheet(id: Int, item: String) {
            click(d.findViewById(id))
            clickText(ShadowDialog.getLatestDialog().window!!.decorView, item)
            assertEquals(item, d.findViewById<TextView>(id).text.toString())
        }
        // Exam search mode is chosen before the type and matching sheets, so they offer exam
        // options.
        click(d.findViewById(R.id.tv_exam))
        sheet(R.id.tv_search_type, "考试科目")
        sheet(R.id.tv_search_matching, "精确")
        d.findViewById<EditText>(R.id.etKey).setText("英语四级")
        click(d.findViewById(R.id.bt_search))
        val exams = open<BaseListActivity>()
        assertTrue(texts(exams).containsAll(listOf("2021年6月英语四级真题", "英语四级模拟卷一")))
        assertEquals(2, list(exams).size)
        clickRow(exams.recyclerView, 0)
        assertEquals("E1", started().getStringExtra("examId"))
        // Video search reuses the same screen; only the mode and type change.
        click(d.findViewById(R.id.tv_video))
        sheet(R.id.tv_search_type, "章节名称")
        d.findViewById<EditText>(R.id.etKey).setText("第一章")
        click(d.findViewById(R.id.bt_search))
        val videos = open<BaseListActivity>()
        assertEquals(5, list(videos).size)
        clickRow(videos.recyclerView, 0)
        assertEquals("V11", started().getStringExtra("playCode"))
    }

    /** A list's search box finds courses; the course list of a type pages and opens a course. */
    @Test
    fun searchAndCourseList() {
        AppRun.login()
        val classic = AppRun.launch(ClassicListActivity::class.java, Intent().putExtra("typeCode", "T1").putExtra("title", "英语四级"))
        click(classic.findViewById(R.id.ll_search))
        val search = open<Activity>()
        search.findViewById<EditText>(R.id.etSearch).setText("听力")
        click(search.findViewById(R.id.btSearch))
        assertTrue("四级听力精讲" in texts(open<BaseListActivity>()))
        val courses = AppRun.launch(CourseListActivity::class.java, Intent().putExtra("typeCode", "T1"))
        assertTrue(texts(courses).containsAll(listOf("四级听力精讲", "四级阅读技巧", "四级写作与翻译")))
        loadMore(courses)
        assertEquals(3, list(courses).size)
        // Refresh is called directly, without a pull.
        courses.onRefresh(courses.findViewById(R.id.mSmartRefreshLayout))
        AppRun.settle()
        assertEquals(3, list(courses).size) // page 1 replaces the rows
        val none = AppRun.launch(CourseListActivity::class.java, Intent().putExtra("typeCode", "T9"))
        // A type code with no courses shows the empty-state text.
        assertTrue(app.getString(R.string.core_empty) in texts(none))
        clickRow(courses.recyclerView, 0)
        assertEquals("C1", started().getStringExtra("courseId"))
    }

    /** Results analysis lists the user's graded papers, newest first. */
    @Test
    fun resultsAnalysis() {
        AppRun.login()
        // A graded paper for E2 is submitted first, so it is the newest entry in the list.
        call("exam/TiJiaoTest", "examID" to "E2", "TestQuestion" to "[]")
        val (_, view) = openHome()
        click(view.findViewById(R.id.ll_results_analysis))
        val a = open<BaseListActivity>()
        assertEquals("英语四级模拟卷一", (list(a)[0] as com.valdevik.umajor.bean.ResultsAnalysisBean).examName)
        val n = list(a).size
        loadMore(a)
        // Loading more past the end adds no rows.
        assertEquals(n, list(a).size)
    }

    /** Study plans: add (title and content required), edit, detail, the panel follows the day, marks, delete. */
    @Test
    fun studyPlans() {
        val (_, view) = openHome()
        click(view.findViewById(R.id.ll_study_plan))
        val plans = open<Activity>()
        val panel = { plans.findViewById<TextView>(R.id.tv_plan).text.toString() }
        val calendar = plans.findViewById<CalendarView>(R.id.calendar)
        // The date label is set once the plans have loaded, and the panel is read only after that.
        assertTrue(AppRun.waitUntil { plans.findViewById<TextView>(R.id.tv_date).text.isNotEmpty() }) // plans loaded
        val today = calendar.singleDate.solarString
        assertEquals("暂无计划", panel())
        fun edit(button: Int, title: String, content: String, check: Boolean = false) {
            click(plans.findViewById(button))
            val request = started()
            val add = open<Activity>(request)
            val save = add.findViewById<View>(R.id.btn_add_plan)
            if (check) {
                click(save)
                assertEquals("请输入标题", toast())
                add.findViewById<EditText>(R.id.et_title).setText(title)
                click(save)
                assertEquals("请输入内容", toast())
            }
            add.findViewById<EditText>(R.id.et_title).setText(title)
            add.findViewById<EditText>(R.id.et_content).setText(content)
            click(save)
            assertTrue(add.isFinishing)
            // The add screen's result code and data are passed to the plans screen, as the system
            // would do for a screen started for a result.
            shadowOf(plans).receiveResult(request, shadowOf(add).resultCode, shadowOf(add).resultIntent)
        }
        edit(R.id.btn_add, "背单词", "每天五十个", check = true)
        assertEquals("背单词", panel())
        assertTrue(today in calendar.notes)
        edit(R.id.btn_apply, "背单词和短语", "每天五十个")
        assertEquals("背单词和短语", panel())
        click(plans.findViewById(R.id.btn_detail))
        assertTrue(texts(open<Activity>()).containsAll(listOf("背单词和短语", "每天五十个")))
        val day = Calendar.getInstance().get(Calendar.DATE)
        // A different day of the current month: the 1st, or the 2nd when today is the 1st.
        chooseDay(calendar, if (day == 1) 2 else 1)
        assertEquals("暂无计划", panel())
        chooseDay(calendar, day)
        assertEquals("背单词和短语", panel())
        // A freshly opened plans screen also marks today, so the plan was stored and not only held
        // in memory.
        val reopened = open<Activity>(Intent(app, plans.javaClass))
        assertTrue(today in reopened.findViewById<CalendarView>(R.id.calendar).notes)
        click(plans.findViewById(R.id.btn_delete))
        assertEquals("暂无计划", panel())
        // Deleting clears both the panel and today's mark.
        assertFalse(today in calendar.notes)
    }

    /** Taps [day] of the shown (current) month in the calendar's grid, at its cell's centre, as a user would. */
    private fun chooseDay(calendar: CalendarView, day: Int) {
        // 7 columns (Sunday first) by 6 rows; the month's first day sits in its weekday's column of the first row.
        val cell = Calendar.getInstance().apply { set(Calendar.DATE, 1) }.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day - 1
        // Example: when the month's first day is a Wednesday (DAY_OF_WEEK 4), day 10 gives cell 4
        // − 1 + 10 − 1 = 12. That is column 5 of row 1, so x is 5.5 sevenths of the width.
        val x = (cell % 7 + 0.5f) * calendar.width / 7
        // The height is split into 6 equal rows, and y is the centre of row cell / 7.
        val y = (cell / 7 + 0.5f) * calendar.height / 6
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Both events share one start time, like a tap with no movement; each event is
            // recycled after it is sent.
            val event = MotionEvent.obtain(time, time, action, x, y, 0)
            calendar.dispatchTouchEvent(event)
            event.recycle()
        }
        // Choosing a day updates the panel, and the check waits for that update.
        AppRun.settle()
    }
}
