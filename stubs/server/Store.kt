// Server replacement (stand-in for the app's remote server): the in-memory store, seeded from data/seed.json, and
// the logic of every endpoint the app calls, keyed by path. Answers are the envelope {"code", "msg", "data"}:
// code 0 success, 1 a refused request, 9 an unknown token or a call on the user's records without a login. It also
// lists the media addresses the seed and the app name (media), the only ones StubServer serves.
package stubserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

class Fail(val code: Int, msg: String) : Exception(msg)

typealias Rec = MutableMap<String, Any?>

fun rec(vararg p: Pair<String, Any?>): Rec = mutableMapOf(*p)
fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
fun JsonObject.s(k: String): String = get(k)?.takeUnless { it.isJsonNull }?.asString ?: ""
fun JsonObject.i(k: String) = s(k).toIntOrNull() ?: 0
fun JsonObject.arr(k: String): List<JsonObject> = getAsJsonArray(k)?.map { it.asJsonObject } ?: emptyList()

/** One call's parameters: the form fields merged with those of its `data` JSON string. */
class Req(private val p: Map<String, String>, private val user: JsonObject?) {
    operator fun get(k: String) = p[k] ?: ""
    fun int(k: String, d: Int) = p[k]?.toIntOrNull() ?: d
    fun need(k: String, msg: String) = this[k].ifBlank { throw Fail(1, msg) }
    val who: String? get() = user?.s("account")
    val me: String get() = who ?: throw Fail(9, "请先登录")
    fun <T> page(l: List<T>, pk: String = "page", lk: String = "limit") =
        int(lk, 20).let { n -> l.drop((int(pk, 1) - 1).coerceAtLeast(0) * n).take(n) }
    /** The keyword test of the searches: "precise" is equality, otherwise containment ignoring case. */
    fun match(v: Any?) = this["keyword"].trim().let { k -> if (this["matching"] == "precise") v == k else "$v".contains(k, true) }
}

object Store {
    private val gson = Gson()
    private val seed = JsonParser.parseString(File(StubServer.dir, "seed.json").readText()).asJsonObject
    private val users = seed.arr("users").associateBy { it.s("account") }.toMutableMap()
    private val groups = seed.arr("groups")
    private val types = seed.arr("types")
    private val teachers = seed.arr("teachers")
    private val courses = seed.arr("courses")
    private val exams = seed.arr("exams")
    private val tokens = mutableMapOf<String, String>()
    private val codes = mutableMapOf<String, String>()
    private val plans = mutableListOf<Rec>()
    private val notes = mutableListOf<Rec>()
    private val feedback = mutableListOf<Rec>()
    private val ccol = mutableListOf<Rec>()
    private val ecol = mutableListOf<Rec>()
    private val qcol = mutableListOf<Rec>()
    private val errors = mutableListOf<Rec>()
    private val results = mutableListOf<Rec>()
    private val plays = mutableListOf<Rec>()
    private val papers = mutableListOf<Rec>()
    private val paperBeans = mutableMapOf<String, Rec>()
    private var seq = 0

    /** Every question by code: top-level ones and the children of material questions. */
    class Q(val q: JsonObject, val parent: JsonObject?, val exam: JsonObject, val sec: JsonObject)

    private val bank = LinkedHashMap<String, Q>().apply {
        for (e in exams) for (m in e.arr("muban")) for (s in m.arr("shiti")) {
            put(s.s("questionCode"), Q(s, null, e, m))
            for (c in s.arr("children")) put(c.s("questionCode"), Q(c, s, e, m))
        }
    }

    /**
     * The media the seed names and the fixed ones the app names (the agreement page, TestActivity's two pictures), by
     * address (host and path) → the data file that answers it; nothing else is served.
     */
    val media: Map<String, String> = buildMap {
        val img = "video.courses.example/img/umpic"
        courses.forEach { put("$img/videoimg/${it.s("courseId")}.jpg", "cover.png") }
        teachers.map { it.s("speakerIntroduFirstPhoto") }.filter { it != "统一图片" }.forEach { put("$img/teacher/$it.jpg", "cover.png") }
        exams.forEach { put("$img/examimg/${it.s("examtypecode")}.jpg", "cover.png") }
        for (q in bank.values.map { it.q }) {
            q.entrySet().filter { (k, v) -> k.endsWith("Pic") && v.isJsonPrimitive }.flatMap { it.value.asString.split(',', '，') }
                .map { it.trim() }.filter { it.isNotEmpty() }.forEach { put("images.exams.example/images/$it.jpg", "cover.png") }
            // A question's sound: ExamAdapter asks media.example for it, QuestionDetailActivity audio.example.
            q.s("audioFiles").ifEmpty { null }?.let { a -> listOf("media", "audio").forEach { put("$it.example/Sound/$a.mp3", "sound.mp3") } }
        }
        // VideoActivity asks for a type's guide under its name with "swf" replaced by "doc".
        types.map { it.s("doc") }.filter { it.isNotEmpty() }.forEach { put("pic.courses.example/course/${it.replace("swf", "doc")}", "guide.doc") }
        put("www.exam-portal.example/umajor.html", "umajor.html")
        put("img.exam-portal.example/images/2019m11x/ct_ve03003m_ks1choose_054_201911.jpg", "cover.png")
        put("b.hiphotos.baidu.com/zhidao/pic/item/d6ca7bcb0a46f21f27c5c194f7246b600d33ae00.jpg", "cover.png")
    }

    @Synchronized
    fun code(phone: String) = codes[phone]

    @Synchronized
    fun call(path: String, form: Map<String, String>): String {
        val p = form.toMutableMap()
        form["data"]?.let { d -> runCatching { JsonParser.parseString(d).asJsonObject }.getOrNull() }
            ?.entrySet()?.forEach { (k, v) -> if (v.isJsonPrimitive) p.putIfAbsent(k, v.asString) }
        val answer = try {
            val route = routes[path] ?: throw Fail(1, "接口不存在：$path")
            val token = p["token"].orEmpty()
            val user = if (token.isEmpty()) null else users[tokens[token] ?: throw Fail(9, "登录已失效，请重新登录")]
            mapOf("code" to 0, "msg" to "成功", "data" to Req(p, user).route())
        } catch (e: Fail) {
            mapOf("code" to e.code, "msg" to e.message)
        } catch (e: RuntimeException) {
            mapOf("code" to 1, "msg" to "请求有误：$e")
        }
        return gson.toJson(answer)
    }

    private fun type(code: String) = types.find { it.s("typeCode") == code } ?: groups.find { it.s("typeCode") == code }
    private fun typeName(code: String) = type(code)?.s("typeName") ?: ""
    /** An item of type [code] falls under [query] when the query is that type or the group of that type. */
    private fun under(code: Any?, query: String) = code == query || type("$code")?.s("grandTypeCode") == query
    private fun course(id: String) = courses.find { it.s("courseId") == id } ?: throw Fail(1, "课程不存在")
    private fun exam(id: String) = exams.find { it.s("examid") == id }
    private fun minutes(c: JsonObject) = c.arr("videos").sumOf { it.i("videoLength") }
    private fun speaker(c: JsonObject) = teachers.find { it.s("speakerCode") == c.s("speakerCode") }
    private fun mine(l: List<Rec>, a: String) = l.filter { it["account"] == a }
    private fun has(l: List<Rec>, a: String?, k: String, v: String) = l.any { it["account"] == a && it[k] == v }
    private fun Req.drop(l: MutableList<Rec>, k: String, v: String, msg: String): String {
        val a = me
        if (!l.removeIf { it["account"] == a && it[k] == v }) throw Fail(1, msg)
        return "删除成功"
    }

    /** A course row (course lists, home, hot and related courses), or one of its videos when [v] is given. */
    private fun row(c: JsonObject, v: JsonObject? = null) = rec(
        "courseId" to c.s("courseId"), "courseImage" to c.s("courseId"), "parentCode" to c.s("courseId"),
        "courseName" to c.s("courseName"), "courseIntro" to c.s("courseIntro"), "courseType" to c.s("courseType"),
        "courseTypeName" to typeName(c.s("courseType")), "subject_Name" to typeName(c.s("courseType")),
        "courseSpeak" to (speaker(c)?.s("speakerName") ?: ""), "courseYearth" to c.s("courseYearth"),
        "clickCount" to c.i("clickCount"),
        "videoCode" to (v?.s("videoCode") ?: ""), "videoName" to (v?.s("videoName") ?: ""),
        "videoLength" to "${v?.i("videoLength") ?: minutes(c)}分钟",
        "updateTime" to (v ?: c.arr("videos").last()).s("updateTime")
    )

    private fun videos(cs: List<JsonObject>) = cs.flatMap { c -> c.arr("videos").map { row(c, it) } }

    private fun Req.courseList(rt: Int, rows: List<Rec>) =
        rec("resourceType" to rt, "count" to rows.size, "list" to page(rows))

    private val styles = mapOf(3 to "章节练习", 4 to "模拟试题", 5 to "历年真题")

    /** An exam row under both spellings the beans use (examid/examname… and examId/examName…). */
    private fun exRow(e: JsonObject) = rec(
        "examid" to e.s("examid"), "examname" to e.s("examname"), "examdate" to e.s("examdate"),
        "examstyle" to e.i("examstyle"), "examstyleStr" to styles[e.i("examstyle")], "examtyleStr" to styles[e.i("examstyle")],
        "examtypecode" to e.s("examtypecode"), "examTypeEName" to e.s("examtypecode"), "fullName" to typeName(e.s("examtypecode")),
        "templatecode" to e.s("templatecode"), "temlExamtimeLimit" to e.i("timelimit"),
        "tmplExamScore" to e.arr("muban").sumOf { m -> m.i("grade") * m.arr("shiti").sumOf { it.arr("children").size.coerceAtLeast(1) } },
        "examId" to e.s("examid"), "examID" to e.s("examid"), "examName" to e.s("examname"), "examDate" to e.s("examdate"),
        "examStyle" to e.i("examstyle"), "examTypeCode" to e.s("examtypecode"), "templateCode" to e.s("templatecode"),
        "clickCount" to e.i("clickCount")
    )

    private val texts = listOf(
        "answerPic", "audioFiles", "directions", "discPic", "discription", "first", "firstPic", "second", "secondPic",
        "third", "thirdPic", "fourth", "fourthPic", "fifth", "fifthPic", "groupCodePrimQuestion", "orderCode",
        "originalText", "primPic", "primQuestion", "questionCode", "refAnswer", "secondQuestion", "sourceID",
        "subPrimPic", "subjectTypeEname"
    )

    /** A question with every text field present ("" when unset); its children limited to [only] when given. */
    private fun full(q: JsonObject, only: Set<String>? = null): JsonObject = q.deepCopy().apply {
        texts.forEach { if (!has(it)) addProperty(it, "") }
        add("children", JsonArray().also { a ->
            q.arr("children").filter { only == null || it.s("questionCode") in only }.forEach { a.add(full(it)) }
        })
    }

    private fun section(m: JsonObject, shiti: List<JsonObject>) = rec(
        "basic" to m.s("basic"), "cname" to m.s("cname"), "basicName" to m.s("cname"), "ename" to m.s("ename"),
        "grade" to m.s("grade"), "cunt" to shiti.size, "shiti" to shiti, "list" to JsonArray()
    )

    private fun paper(id: String, name: String, type: String, style: Int, limit: Int, muban: List<Rec>) = rec(
        "examID" to id, "examName" to name, "examTypeCode" to type, "examstyle" to "$style",
        "timelimit" to limit, "muban" to muban, "list" to JsonArray(),
        "count" to muban.sumOf { m -> (m["shiti"] as List<*>).sumOf { (it as JsonObject).arr("children").size.coerceAtLeast(1) } }
    )

    /** A seeded exam or a paper built for a user, as ExamBean. */
    private fun bean(id: String): Rec = exam(id)?.let { e ->
        paper(id, e.s("examname"), e.s("examtypecode"), e.i("examstyle"), e.i("timelimit"),
            e.arr("muban").map { m -> section(m, m.arr("shiti").map { full(it) }) })
    } ?: paperBeans[id] ?: throw Fail(1, "试卷不存在")

    /** The top-level questions of question type [ename] in the subject [type]. */
    private fun tops(type: String, ename: String) =
        bank.values.filter { it.parent == null && it.sec.s("ename") == ename && under(it.exam.s("examtypecode"), type) }

    private fun enames(type: String) =
        bank.values.filter { it.parent == null && under(it.exam.s("examtypecode"), type) }.groupBy { it.sec.s("ename") }

    private fun qtype(t: String, ename: String, cname: String, num: Int, count: Int) = rec(
        "typeCode" to t, "typeName" to typeName(t), "ename" to ename, "SubjectTypeEname" to ename,
        "cname" to cname, "CName" to cname, "num" to "$num", "quescount" to count, "inputContent" to ""
    )

    /** Builds and keeps a paper from a set "ename_n,…", taking n questions of each type through [pick]. */
    private fun Req.create(kind: String, name: String, limit: Int, pick: (String, Int) -> List<JsonObject>): Rec {
        val a = me
        val type = need("typeCode", "请选择科目")
        val muban = this["set"].split(',').filter { '_' in it }.mapNotNull {
            val n = it.substringAfterLast('_').toIntOrNull() ?: throw Fail(1, "请输入正确的题目数量")
            val e = it.substringBeforeLast('_')
            if (n <= 0) null else section(tops(type, e).firstOrNull()?.sec ?: throw Fail(1, "题型不存在"), pick(e, n))
        }
        if (muban.isEmpty()) throw Fail(1, "请输入题目数量")
        val id = "P${++seq}"
        paperBeans[id] = paper(id, name, type, 2, limit, muban)
        papers.add(0, rec("kind" to kind, "author" to a, "examID" to id, "examName" to name, "examDate" to now(),
            "examStyle" to 2, "examtypecode" to type, "timeLimit" to limit, "uuid" to id))
        return paperBeans[id]!!
    }

    private fun Req.history(kind: String) = me.let { a -> page(papers.filter { it["kind"] == kind && it["author"] == a }) }

    /** Keeps [q] in the user's wrong questions with the answer given last. */
    private fun wrong(a: String, q: Q, given: String) {
        val code = q.q.s("questionCode")
        errors.removeIf { it["account"] == a && it["questionCode"] == code }
        errors.add(0, rec(
            "account" to a, "questionCode" to code, "examId" to q.exam.s("examid"),
            "examTypeCode" to q.exam.s("examtypecode"), "typeName" to typeName(q.exam.s("examtypecode")),
            "questiontype" to q.sec.s("ename"), "quesContent" to q.q.s(if (q.parent == null) "primQuestion" else "secondQuestion"),
            "primPic" to q.q.s("primPic"), "subPrimPic" to q.q.s("subPrimPic"), "userAnswer" to given,
            "currentAnswer" to q.q.s("refAnswer"), "saveDate" to now() + ".0"
        ))
    }

    /** Answers compare as sets of trimmed, upper-cased items ("a, c" equals "C,A"; "Apple" equals "apple"); a choice's
     *  letters may come unseparated, as the app sends them ("AC" equals "A,C"). */
    private fun norm(s: String, choice: Boolean) = (if (choice) s.filter { it.isLetter() }.map { "$it" } else s.replace('，', ',').split(','))
        .map { it.trim().uppercase() }.filter { it.isNotEmpty() }.sorted()

    private fun Req.qcollect(code: String, text: String, pic: String): String {
        val a = me
        val q = bank[code] ?: throw Fail(1, "题目不存在")
        if (has(qcol, a, "questionCode", code)) throw Fail(1, "已收藏")
        qcol.add(0, rec(
            "account" to a, "qcollectid" to ++seq, "examID" to q.exam.s("examid"), "questionCode" to code,
            "primQuestion" to text.ifBlank { q.q.s("primQuestion") }, "primPic" to pic, "subPrimQuestion" to this["SubPrimQuestion"],
            "subPrimPic" to this["SubPrimPic"], "collectDate" to now()
        ))
        return "收藏成功"
    }

    private fun Req.checkCode() {
        if (this["code"].isEmpty() || codes[this["phone"]] != this["code"]) throw Fail(1, "验证码错误")
        codes.remove(this["phone"])
    }

    private fun Req.password() = need("password", "请输入密码").also { if (it.length < 6) throw Fail(1, "密码不能少于6位") }

    private fun Req.plan() = me.let { a -> plans.find { it["account"] == a && it["planid"] == int("planid", -1) } } ?: throw Fail(1, "计划不存在")

    private infix fun String.on(f: Req.() -> Any?) = Pair(this, f)

    private val routes: Map<String, Req.() -> Any?> = mapOf(
        // ---- account
        "user/login.action" on {
            val u = users[need("account", "请输入账号")] ?: throw Fail(1, "账号不存在")
            if (u.s("password") != this["password"]) throw Fail(1, "密码错误")
            val token = UUID.randomUUID().toString()
            tokens[token] = u.s("account")
            rec("token" to token, "user" to u.deepCopy().apply { remove("password") })
        },
        "user/identifyingCode.action" on {
            val phone = this["phone"]
            if (!phone.matches(Regex("1\\d{10}"))) throw Fail(1, "请输入正确的手机号")
            codes[phone] = (100000..999999).random().toString()
            "验证码已发送"
        },
        "user/regist.action" on {
            val acc = need("account", "请输入账号")
            need("phone", "请输入手机号")
            if (users.containsKey(acc)) throw Fail(1, "账号已存在")
            val pwd = password()
            checkCode()
            users[acc] = gson.toJsonTree(mapOf("account" to acc, "password" to pwd, "phone" to this["phone"],
                "collegename" to "", "username" to acc, "regdate" to now())).asJsonObject
            rec("account" to acc)
        },
        "user/forgetPassword.action" on {
            val u = users[need("account", "请输入账号")] ?: throw Fail(1, "账号不存在")
            if (u.s("phone") != this["phone"]) throw Fail(1, "手机号与账号不符")
            val pwd = password()
            checkCode()
            u.addProperty("password", pwd)
            "密码已重置"
        },
        "user/updatepwd.action" on {
            val u = users.getValue(me)
            if (u.s("password") != this["password"]) throw Fail(1, "原密码错误")
            if (this["newpassword"].length < 6) throw Fail(1, "密码不能少于6位")
            u.addProperty("password", this["newpassword"])
            "修改成功"
        },
        "errorReport/addFeedback.action" on {
            feedback.add(rec("account" to me, "ErrType" to this["ErrType"], "suggestions" to this["suggestions"],
                "ErrContent" to need("ErrContent", "请输入反馈内容"), "date" to now()))
            "提交成功"
        },
        "user/nums.action" on {
            val a = me
            mapOf("Course" to mine(ccol, a).size, "ErrQuestion" to mine(errors, a).size,
                "Notes" to mine(notes, a).size, "Question" to mine(qcol, a).size, "video" to mine(plays, a).size,
                "simulationExam" to mine(ecol, a).count { it["examStyle"] == 4 }, "trueExam" to mine(ecol, a).count { it["examStyle"] == 5 })
        },
        // ---- home, types and courses
        "web/getFreeCourseType" on {
            groups.map { g ->
                val code = g.s("typeCode")
                rec("typeCode" to code, "typeName" to g.s("typeName"),
                    "videoCourse" to courses.filter { under(it.s("courseType"), code) }.map { row(it) },
                    "examBean" to exams.filter { under(it.s("examtypecode"), code) }.map { exRow(it) })
            }.filter { (it["videoCourse"] as List<*>).size >= 4 || (it["examBean"] as List<*>).size >= 4 } // a home row shows four
        },
        "web/getHotCourseType" on { courses.sortedByDescending { it.i("clickCount") }.map { row(it) } },
        "VideoDetail/TeacherCarousel.action" on { teachers },
        "VideoDetail/TeacherAll.action" on { page(teachers.filter { this["teacherCase"].isEmpty() || it.s("titleCase") == this["teacherCase"] }) },
        "VideoDetail/TeacherOne.action" on {
            val t = teachers.find { it.s("speakerCode") == this["speakerCode"] } ?: throw Fail(1, "讲师不存在")
            val cs = courses.filter { it.s("speakerCode") == t.s("speakerCode") }
            rec("count" to cs.size, "LectureOne" to t, "CourseList" to page(cs).map { row(it) })
        },
        "app/getCourseType" on {
            groups.map { g ->
                rec("typeCode" to g.s("typeCode"), "typeName" to g.s("typeName"),
                    "courseTypeList" to types.filter { it.s("grandTypeCode") == g.s("typeCode") })
            }
        },
        "app/getByGrandTypeCode" on { types.filter { it.s("grandTypeCode") == this["typeCode"] } },
        "web/getMoreCourse" on { courseList(8, courses.filter { under(it.s("courseType"), this["typeCode"]) }.map { row(it) }) },
        // Videos (9) or courses (8) of the type; resourceType 0 when the type has no courses (the client then lists exams).
        "web/moreCourses" on {
            val cs = courses.filter { under(it.s("courseType"), this["typeCode"]) }
            val rt = if (cs.isEmpty()) 0 else int("resourceType", 8)
            courseList(rt, if (rt == 9) videos(cs) else cs.map { row(it) })
        },
        "VideoDetail/VideoDetail.action" on {
            val c = course(this["courseId"])
            if (this["types"] != "xgsp") c.addProperty("clickCount", c.i("clickCount") + 1)
            val group = type(c.s("courseType"))?.s("grandTypeCode") ?: ""
            rec("CourseName" to c.s("courseName"), "CourseIntro" to c.s("courseIntro"),
                "CourseType" to typeName(c.s("courseType")), "TypeCode" to c.s("courseType"),
                "SpeakerName" to (speaker(c)?.s("speakerName") ?: ""), "videoCount" to "${c.arr("videos").size}",
                "videoLength" to "${minutes(c)}分钟", "IsCollect" to if (has(ccol, who, "courseId", c.s("courseId"))) 1 else 0,
                "videoCourseList" to page(courses.filter { it !== c && under(it.s("courseType"), group) }.map { row(it) }))
        },
        "web/CourseDetails" on {
            val c = course(this["courseId"])
            val list = c.arr("videos").mapIndexed { i, v ->
                row(c, v).apply { put("orderNum", i + 1) }
            }
            rec("count" to list.size, "Hours" to list.size, "period" to minutes(c), "list" to page(list))
        },
        "web/videoPlay" on {
            val a = me
            val (c, v) = courses.firstNotNullOfOrNull { c -> c.arr("videos").find { it.s("videoCode") == this["videoCode"] }?.let { c to it } }
                ?: throw Fail(1, "视频不存在")
            plays.removeIf { it["account"] == a && it["videoCode"] == v.s("videoCode") }
            plays.add(rec("account" to a, "parentCode" to c.s("courseId"), "parentName" to c.s("courseName"),
                "videoCode" to v.s("videoCode"), "videoName" to v.s("videoName"), "videoTime" to now()))
            mine(plays, a)
        },
        "VideoDetail/StudentGuide" on {
            val doc = type(this["TypeCode"])?.s("doc").orEmpty().ifEmpty { throw Fail(1, "暂无学习指南") }
            rec("filePathName" to doc)
        },
        "courseLecture/lecturerIntro.action" on { listOfNotNull(speaker(course(this["CourseId"]))) },
        "VideoDetail/getExamListByCourseId" on {
            val c = course(this["courseId"])
            rec("examList" to page(exams.filter { under(it.s("examtypecode"), c.s("courseType")) }.map { exRow(it) }))
        },
        "coursecollect/addCCollect.action" on {
            val a = me
            val c = course(this["CourseId"])
            if (has(ccol, a, "courseId", c.s("courseId"))) throw Fail(1, "已收藏")
            ccol.add(0, rec("account" to a, "ccollectID" to ++seq, "courseId" to c.s("courseId"), "courseName" to c.s("courseName"),
                "courseType" to c.s("courseType"), "fullName" to typeName(c.s("courseType")), "classTime" to "${c.arr("videos").size}",
                "videoLength" to "${minutes(c)}分钟", "collectDate" to now()))
            "收藏成功"
        },
        "coursecollect/deleteCCollect.action" on { drop(ccol, "courseId", this["CourseId"], "未收藏该课程") },
        "coursecollect/getCCollect.action" on { page(mine(ccol, me)) },
        // ---- plans
        "plan/showPlan.action" on { page(mine(plans, me).sortedBy { "${it["settingDate"]}" }) },
        "plan/addPlan.action" on {
            plans.add(rec("account" to me, "planid" to ++seq, "settingDate" to need("settingDate", "请选择日期").removeSuffix(".0") + ".0",
                "title" to need("title", "请输入标题"), "body" to this["body"], "createDate" to now()))
            "添加成功"
        },
        "plan/deletePlan.action" on { plans.remove(plan()); "删除成功" },
        "plan/updatePlan.action" on { plan().putAll(mapOf("title" to need("title", "请输入标题"), "body" to this["body"])); "修改成功" },
        // ---- exams
        "exam/getExamByType.action" on { rec("exam" to page(exams.filter { under(it.s("examtypecode"), this["examtypecode"]) }.map { exRow(it) })) },
        "exam/hotExam.action" on { exams.sortedByDescending { it.i("clickCount") }.map { exRow(it) } },
        "exam/getExamDetailsByType" on {
            val e = exam(this["examId"]) ?: throw Fail(1, "试卷不存在")
            e.addProperty("clickCount", e.i("clickCount") + 1)
            rec("IsCollect" to if (has(ecol, who, "examID", e.s("examid"))) 1 else 0, "examDetails" to exRow(e))
        },
        "examcollect/addECollect.action" on {
            val a = me
            val e = exam(this["ExamID"]) ?: throw Fail(1, "试卷不存在")
            if (has(ecol, a, "examID", e.s("examid"))) throw Fail(1, "已收藏")
            ecol.add(0, exRow(e).apply { putAll(mapOf("account" to a, "ecollectid" to ++seq, "collectDate" to now())) })
            "收藏成功"
        },
        "examcollect/deleteECollect.action" on { drop(ecol, "examID", this["ExamID"], "未收藏该试卷") },
        "examcollect/getECollect.action" on { page(mine(ecol, me).filter { it["examStyle"] == int("type", 0) }) },
        "exam/getExamList.action" on { bean(this["examID"]) },
        "exam/getSuiExamList.action" on { bean(this["examID"]) },
        "exam/TiJiaoTest" on {
            val a = me
            val b = bean(this["examID"])
            var score = 0
            var right = 0
            var blank = 0
            var n = 0
            for (item in JsonParser.parseString(this["TestQuestion"].ifEmpty { "[]" }).asJsonArray.map { it.asJsonObject }) {
                val q = bank[item.s("questionCode")] ?: continue
                n++
                val given = item.s("refAnswer")
                when {
                    given.isBlank() -> blank++
                    q.q.s("first").isNotEmpty().let { c -> norm(given, c) == norm(q.q.s("refAnswer"), c) } -> { right++; score += q.sec.i("grade") }
                    else -> wrong(a, q, given)
                }
            }
            results.add(rec("id" to ++seq, "account" to a, "userId" to a, "examId" to b["examID"], "examName" to b["examName"],
                "examStyle" to b["examstyle"], "examTypeCode" to b["examTypeCode"], "score" to "$score", "trueCount" to right,
                "sumCount" to n, "errorCount" to n - right - blank, "notAnswer" to blank, "testDate" to now()))
            rec("grade" to "$score", "gradedCount" to "$n")
        },
        "questioncollect/addQCollect.action" on { qcollect(this["QuestionCode"], this["PrimQuestion"], this["PrimPic"]) },
        "questioncollect/addCollection.action" on { qcollect(this["questionCode"], this["questionContent"], this["questionImage"]) },
        "questioncollect/getQCollect.action" on { page(mine(qcol, me)) },
        "app/getGadeCount" on { page(mine(results, me).reversed(), "pageSize", "infoNum") },
        "VideoDetail/StudyProgress" on {
            val ex = mine(results, me)
            val vs = mine(plays, me)
            mapOf("UMExam" to ex, "UMExamCount" to ex.size, "VEExam" to ex, "VEExamCount" to ex.size,
                "UMVideo" to vs, "UMVideoCount" to vs.size, "VEVideo" to vs, "VEVideoCount" to vs.size)
        },
        // ---- test center
        "exam/getSubjects.action" on { types.filter { under(it.s("typeCode"), this["typeClassCode"]) } },
        "exam/getQuestionTypes.action" on {
            enames(this["typeCode"]).map { (e, l) -> qtype(this["typeCode"], e, l[0].sec.s("cname"), l.size, l.size) }
        },
        "exam/createRandomExam.action" on {
            val limit = int("examTime", 0).takeIf { it > 0 } ?: throw Fail(1, "请输入考试时间")
            create("self", need("examName", "请输入试卷名称"), limit) { e, n ->
                val all = tops(this["typeCode"], e)
                if (n > all.size) throw Fail(1, "题目数量不足")
                all.shuffled().take(n).map { full(it.q) }
            }
        },
        "exam/selfSelectedHistory.action" on { history("self") },
        "exam/optimalHistory.action" on { history("optimal") },
        "errorExam/getErrorSubjects.action" on {
            mine(errors, me).groupBy { "${it["examTypeCode"]}" }.map { (t, l) -> qtype(t, "", typeName(t), l.size, l.size) }
        },
        "errorExam/getErrorExamList.action" on {
            val t = this["typeCode"]
            val mistakes = mine(errors, me)
            enames(t).map { (e, l) ->
                qtype(t, e, l[0].sec.s("cname"), mistakes.count { it["questiontype"] == e && under(it["examTypeCode"], t) }, l.size)
            }
        },
        "errorExam/createErrorExam.action" on {
            create("optimal", "错题组卷", 0) { e, n ->
                val mistakes = mine(errors, me).filter { it["questiontype"] == e && under(it["examTypeCode"], this["typeCode"]) }
                if (n > mistakes.size) throw Fail(1, "题目数量不足")
                val pick = mistakes.take(n).map { "${it["questionCode"]}" }.toSet()
                tops(this["typeCode"], e).filter { t -> t.q.s("questionCode") in pick || t.q.arr("children").any { it.s("questionCode") in pick } }
                    .map { full(it.q, pick) }
            }
        },
        // ---- wrong questions
        "errorquestion/getUserErrorQuestions.action" on { me; page(errors.filter { it["account"] == this["inputUser"] }, "pageIndex") },
        "errorquestion/getErrorQuestions.action" on { page(mine(errors, me), "pageIndex") },
        "errorquestion/deleteErrorQuestion.action" on { drop(errors, "questionCode", this["questionCode"], "错题不存在") },
        "errorquestion/getQuestionDetail.action" on {
            val q = bank[this["questionCode"]] ?: throw Fail(1, "题目不存在")
            val mistake = errors.find { it["account"] == who && it["questionCode"] == this["questionCode"] }
            rec("userAnswer" to (mistake?.get("userAnswer") ?: ""),
                "PrimQuestion" to (q.parent?.s("primQuestion") ?: ""), "AudioFiles" to (q.parent?.s("audioFiles") ?: ""),
                "PrimPic" to (q.parent?.s("primPic") ?: ""), "List" to full(q.q))
        },
        // ---- notes
        "notes/getNotes.action" on { page(mine(notes, me).reversed()) },
        "notes/addNotes.action" on {
            notes.add(rec("account" to me, "notesid" to "N${++seq}", "title" to need("title", "请输入标题"), "body" to this["body"],
                "publicDate" to now() + ".0"))
            "保存成功"
        },
        "notes/updateNotes.action" on {
            val n = mine(notes, me).find { it["notesid"] == this["notesid"] } ?: throw Fail(1, "笔记不存在")
            n.putAll(mapOf("title" to need("title", "请输入标题"), "body" to this["body"]))
            "保存成功"
        },
        // ---- search
        "search/examSearch.action" on {
            val key = mapOf("1" to "examname", "2" to "fullName", "3" to "examstyleStr")[this["fields"]] ?: throw Fail(1, "检索字段有误")
            page(exams.map { exRow(it) }.filter { match(it[key]) })
        },
        "search/videoSearch.action" on {
            val field = this["searchField"]
            val key = mapOf("kcmc" to "courseName", "zjmc" to "videoName", "kclx" to "courseTypeName")[field] ?: throw Fail(1, "检索字段有误")
            val rows = if (field == "zjmc") videos(courses) else courses.map { row(it) }
            courseList(if (field == "zjmc") 9 else 8, rows.filter { match(it[key]) })
        }
    )
}
