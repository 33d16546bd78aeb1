/*
 * Stand-in for the app's backend server, which cannot be had: units, lessons and study records
 * (continue-study gates, start/stop records, identity checks, minute records, lesson questions) and
 * the period's payment information (the period stays unpaid: nothing here marks it paid).
 */
package stubserver;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.Call;
import static stubserver.StubServer.Fail;
import static stubserver.StubServer.empty;
import static stubserver.StubServer.map;
import static stubserver.StubServer.ok;

final class Study {
    private static final SecureRandom RANDOM = new SecureRandom();

    private Study() {
    }

    static void register(Map<String, StubServer.Handler> h) {
        h.put("getAllBigClass", Study::allBigClass);
        h.put("getContinueStudy", Study::continueStudy);
        h.put("getContinueStudyByBigId", Study::continueStudy);
        h.put("getStartPlayVideo", Study::start);
        h.put("getStopPlayVideo", Study::stop);
        h.put("getVideoById", Study::videoById);
        h.put("addFenZhongRecord", Study::minute);
        h.put("getMobileNum", Study::mobileNum);
        h.put("checkMobileNum", Study::checkMobileNum);
        h.put("addYanZhengPhoto", Study::photo);
        h.put("getTiMuById", Study::question);
        h.put("getPeriodInfo", Study::periodInfo);
        h.put("getStudyInfo", Study::studyInfo);
        h.put("getPayInfo", Study::payInfo);
    }

    // ---- the course of a student, worked out from the data and the records

    static Data.Period periodOf(Data.Platform p, Data.Student s) {
        for (Data.Period x : p.periods) if (x.id == s.periodId) return x;
        throw new Fail("未找到您的培训计划");
    }

    /** The student's period; a periodId sent by the app (-1: none) must be it. */
    static Data.Period period(Call c, Data.Student s) {
        int id = c.getInt("periodId", -1);
        if (id != -1 && id != s.periodId) throw new Fail("培训计划不存在");
        return periodOf(c.p, s);
    }

    static List<Data.Unit> units(Data.Platform p, Data.Period period) {
        List<Data.Unit> list = new ArrayList<>();
        for (int id : period.unitIds) for (Data.Unit u : p.units) if (u.id == id) list.add(u);
        return list;
    }

    static Set<Integer> finished(Data.Platform p, String sid) {
        Set<Integer> set = new HashSet<>();
        for (Data.Record r : p.listOf(p.records, sid)) set.add(r.lessonId);
        return set;
    }

    static boolean allDone(Data.Platform p, Data.Student s) {
        Set<Integer> done = finished(p, s.sid);
        for (Data.Unit u : units(p, periodOf(p, s))) for (Data.Lesson l : u.lessons) if (!done.contains(l.id)) return false;
        return true;
    }

    static boolean passed(Data.Platform p, Data.Student s) {
        Data.Result r = p.exams.get(s.sid);
        return r != null && r.passed;
    }

    static boolean paid(Data.Platform p, Data.Period period) {
        return free(period) || p.paidPeriods.contains(period.id);
    }

    /** Minutes the student has of a lesson: all of it once finished, else its minute records. */
    static int studied(Data.Platform p, String sid, Data.Lesson l, Set<Integer> done) {
        if (done.contains(l.id)) return l.minutes;
        Map<Integer, Integer> m = p.minutes.get(sid);
        Integer n = m == null ? null : m.get(l.id);
        return n == null ? 0 : Math.min(n, l.minutes);
    }

    static Data.Unit unitOf(Data.Platform p, Data.Student s, int lessonId) {
        for (Data.Unit u : units(p, periodOf(p, s))) for (Data.Lesson l : u.lessons) if (l.id == lessonId) return u;
        throw new Fail("课程不存在");
    }

    static Data.Lesson lesson(Data.Unit u, int lessonId) {
        for (Data.Lesson l : u.lessons) if (l.id == lessonId) return l;
        throw new Fail("课程不存在");
    }

    /** The open session of the lesson sent in "id", or a refusal. */
    static Data.Session session(Call c, Data.Student s) {
        Data.Session ss = c.p.sessions.get(s.sid);
        if (ss == null || ss.lessonId != c.getInt("id", -1)) throw new Fail("没有本课程的学习记录，请重新开始学习");
        return ss;
    }

    // ---- units and lessons

    static Map<String, Object> allBigClass(Call c) {
        Data.Student s = c.student();
        Data.Period period = periodOf(c.p, s);
        Set<Integer> done = finished(c.p, s.sid);
        List<Object> rows = new ArrayList<>();
        for (Data.Unit u : units(c.p, period)) {
            int need = 0, have = 0, count = 0;
            for (Data.Lesson l : u.lessons) {
                need += l.minutes;
                have += studied(c.p, s.sid, l, done);
                if (done.contains(l.id)) count++;
            }
            int process = count == u.lessons.size() ? 1 : c.type == 6 && have == 0 ? 2 : 0;
            rows.add(map("id", u.id, "bigClassName", u.bigClassName, "process", process, "periodId", period.id,
                    "startDates", period.startDates, "startDatee", period.startDatee, "needStudyMinute", need, "studyEdMinute", have));
        }
        return ok("result", rows);
    }

    /** Refused with "9" unpaid, "5" type 6 without head photo, "2" exam due, "3" finished (types 2/4/5/6). */
    static Map<String, Object> continueStudy(Call c) {
        Data.Student s = c.student();
        Data.Period period = period(c, s);
        if (!paid(c.p, period)) throw new Fail("9", "您的培训费用尚未缴纳，请先缴费后再学习");
        if (c.type == 6 && empty(s.simg)) throw new Fail("5", "请先上传本人头像照片后再学习");
        boolean allDone = allDone(c.p, s);
        if (allDone && c.p.examCount > 0 && !passed(c.p, s)) throw new Fail("2", "您已学完全部课程，请参加在线考试");
        if (allDone && c.type != 1 && c.type != 3) throw new Fail("3", "您已完成本期培训并结业");
        int bigId = c.getInt("bigId", 0);
        Set<Integer> done = finished(c.p, s.sid);
        Data.Unit unit = null;
        int allTime = 0, youTime = 0;
        for (Data.Unit u : units(c.p, period)) {
            boolean unitDone = true;
            for (Data.Lesson l : u.lessons) {
                allTime += l.minutes * 60;
                youTime += studied(c.p, s.sid, l, done) * 60;
                unitDone &= done.contains(l.id);
            }
            if (unit == null && (bigId == 0 ? !unitDone : u.id == bigId)) unit = u;
        }
        if (bigId != 0 && unit == null) throw new Fail("单元不存在");
        List<Object> rows = new ArrayList<>();
        if (unit != null && !done.containsAll(idsOf(unit))) {
            int order = 0;
            for (Data.Lesson l : unit.lessons)
                rows.add(map("id", l.id, "smallClassName", l.smallClassName, "url", l.url, "aliUrl", l.aliUrl == null ? "" : l.aliUrl,
                        "vtype", l.vtype, "picture", c.base + "page/" + l.picture, "vedioTime", String.format("%02d:00", l.minutes),
                        "process", done.contains(l.id) ? 1 : 0, "playOrder", ++order, "isNew", l.isNew));
        }
        return ok("result", rows, "periodName", period.name, "periodId", period.id, "allTime", allTime, "youTime", youTime, "url", "");
    }

    private static Set<Integer> idsOf(Data.Unit u) {
        Set<Integer> ids = new HashSet<>();
        for (Data.Lesson l : u.lessons) ids.add(l.id);
        return ids;
    }

    /** Opens the study session of a lesson; says which identity check it needs and whether a question follows. */
    static Map<String, Object> start(Call c) {
        Data.Student s = c.student();
        if (!paid(c.p, period(c, s))) throw new Fail("您的培训费用尚未缴纳，请先缴费后再学习");
        Data.Lesson l = lesson(unitOf(c.p, s, c.getInt("id", -1)), c.getInt("id", -1));
        Set<Integer> done = finished(c.p, s.sid);
        if (done.contains(l.id)) throw new Fail("该课程已经完成学习");
        Data.Session ss = new Data.Session();
        ss.lessonId = l.id;
        ss.started = StubServer.now();
        ss.verified = l.check == 0;
        c.p.sessions.put(s.sid, ss);
        return ok("result", "开始学习", "check", l.check, "isZuoTi", l.isZuoTi, "studyEdMinute", studied(c.p, s.sid, l, done),
                "content", l.content == null ? "" : l.content, "contentTime", l.contentTime, "url", l.url);
    }

    /** Closes the session: the lesson is finished; jieye 2 when the exam is now due, 1 when graduated. */
    static Map<String, Object> stop(Call c) {
        Data.Student s = c.student();
        Data.Session ss = session(c, s);
        if (!ss.verified) throw new Fail("未通过身份验证，无法记录学时");
        Data.Unit u = unitOf(c.p, s, ss.lessonId);
        Data.Lesson l = lesson(u, ss.lessonId);
        c.p.sessions.remove(s.sid);
        if (!finished(c.p, s.sid).contains(l.id)) {
            Data.Record r = new Data.Record();
            r.lessonId = l.id;
            r.unit = u.bigClassName;
            r.lesson = l.smallClassName;
            r.seconds = l.minutes * 60;
            r.start = ss.started;
            r.end = StubServer.now();
            c.p.listOf(c.p.records, s.sid).add(r);
        }
        if (!allDone(c.p, s)) return ok("jieye", 0, "result", "恭喜您完成本节课程的学习");
        if (c.p.examCount > 0 && !passed(c.p, s)) return ok("jieye", 2, "result", "您已学完全部课程，请参加在线考试");
        return ok("jieye", 1, "result", "恭喜您已完成全部课程，已结业");
    }

    static Map<String, Object> videoById(Call c) {
        c.student();
        String vid = c.get("vid");
        for (Data.Unit u : c.p.units)
            for (Data.Lesson l : u.lessons)
                if (!vid.isEmpty() && vid.equals(l.aliUrl))
                    return ok("data", map("playInfoList", List.of(map("playURL", c.base + "video/" + vid + ".mp4?duration=" + l.minutes * 60,
                            "duration", String.valueOf(l.minutes * 60), "format", "mp4"))));
        throw new Fail("视频不存在");
    }

    /** One studied minute of the open lesson (up to the lesson's length). */
    static Map<String, Object> minute(Call c) {
        Data.Student s = c.student();
        Data.Session ss = session(c, s);
        if (!ss.verified) throw new Fail("未通过身份验证，无法记录学时");
        Data.Lesson l = lesson(unitOf(c.p, s, ss.lessonId), ss.lessonId);
        Map<Integer, Integer> m = c.p.minutes.get(s.sid);
        if (m == null) c.p.minutes.put(s.sid, m = new HashMap<>());
        int n = Math.min(l.minutes, (m.containsKey(l.id) ? m.get(l.id) : 0) + 1);
        m.put(l.id, n);
        return ok("result", "已记录" + n + "分钟");
    }

    // ---- identity checks

    static Map<String, Object> mobileNum(Call c) {
        Data.Student s = c.student();
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        c.p.smsCodes.put(s.sid, code);
        System.out.println("[stubserver] SMS to " + s.mobile + ": " + code);
        return ok("result", "验证码已发送"); // the code goes by SMS only; checkMobileNum checks it
    }

    static Map<String, Object> checkMobileNum(Call c) {
        Data.Student s = c.student();
        String num = c.get("checkNum");
        if (num.isEmpty() || "null".equals(num)) throw new Fail("请输入短信验证码");
        if (!num.equals(c.p.smsCodes.get(s.sid))) throw new Fail("验证码错误");
        Data.Session ss = session(c, s);
        c.p.smsCodes.remove(s.sid);
        ss.verified = true;
        return ok("result", "验证成功");
    }

    /** fFace: the face check of the open lesson; cFace: an exam photo (counted when the exam is graded). */
    static Map<String, Object> photo(Call c) {
        Data.Student s = c.student();
        String type = c.get("pType");
        if (!"fFace".equals(type) && !"cFace".equals(type)) throw new Fail("照片类型不正确");
        Data.Photo ph = new Data.Photo();
        ph.jpeg = StubServer.jpeg(c.params.get("str"));
        ph.pType = type;
        ph.lessonId = c.getInt("id", -1);
        if ("fFace".equals(type)) session(c, s).verified = true;
        c.p.listOf(c.p.photos, s.sid).add(ph);
        return ok("result", "照片上传成功");
    }

    /** The lesson's questions in turn (a wrong answer asks for the next). */
    static Map<String, Object> question(Call c) {
        Data.Student s = c.student();
        Data.Lesson l = lesson(unitOf(c.p, s, c.getInt("id", -1)), c.getInt("id", -1));
        if (l.questionIds.isEmpty()) throw new Fail("本课程没有题目");
        Integer turn = c.p.questionTurns.get(s.sid);
        turn = turn == null ? 0 : turn;
        c.p.questionTurns.put(s.sid, turn + 1);
        int id = l.questionIds.get(turn % l.questionIds.size());
        for (Data.Question q : c.p.questions)
            if (q.id == id)
                return ok("id", q.id, "title", q.title, "a", q.a, "b", q.b, "c", q.c, "d", q.d, "answer", q.answer,
                        "states", q.states, "images", q.images == null ? "" : q.images);
        throw new Fail("题目不存在");
    }

    // ---- payment (orders are made; no payment ever completes here)

    static Map<String, Object> periodInfo(Call c) {
        Data.Student s = c.student();
        Data.Period period = period(c, s);
        List<Object> videos = new ArrayList<>();
        for (Data.Unit u : units(c.p, period))
            for (Data.Lesson l : u.lessons) videos.add(map("smallClassName", l.smallClassName, "isNew", l.isNew));
        return ok("periodInfo", map("name", period.name, "studyDate", period.startDates + "至" + period.startDatee,
                "studyXueShi", period.studyXueShi, "school", c.p.school, "price", period.price), "videos", videos);
    }

    static Map<String, Object> studyInfo(Call c) {
        Data.Student s = c.student();
        Data.Period period = period(c, s);
        return ok("studyInfo", map("name", period.name, "studyXueShi", period.studyXueShi, "school", c.p.school, "price", period.price));
    }

    /** Creates an order for the student's period and answers the fields of a WeChat APP payment. */
    static Map<String, Object> payInfo(Call c) {
        Data.Student s = c.student();
        Data.Period period = period(c, s);
        if (!"APP".equals(c.get("tradeType"))) throw new Fail("不支持的支付方式");
        if (free(period)) throw new Fail("该培训计划无需缴费");
        if (paid(c.p, period)) throw new Fail("该培训计划已缴费");
        Data.Order o = new Data.Order();
        o.sid = s.sid;
        o.periodId = period.id;
        o.price = period.price;
        o.created = StubServer.now();
        o.orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(o.created)) + (c.p.orders.size() + 1);
        // The prepay id is made of random hex here, while in WeChat Pay a prepay id comes from
        // WeChat's unified-order API, so a payment that the app opens with this id and signature
        // has no order behind it at WeChat.
        o.prepayId = "wx" + hex(14);
        c.p.orders.add(o);
        Data.App app = c.data.app;
        String nonce = hex(16), ts = String.valueOf(o.created / 1000);
        String sign = md5("appid=" + app.wxAppId + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + app.wxMchId
                + "&prepayid=" + o.prepayId + "&timestamp=" + ts + "&key=" + app.wxKey);
        return ok("appId", app.wxAppId, "mchId", app.wxMchId, "prepayId", o.prepayId, "nonceStr", nonce, "timestamp", ts,
                "sign", sign, "orderNo", o.orderNo);
    }

    static boolean free(Data.Period period) {
        return empty(period.price) || new BigDecimal(period.price).signum() == 0;
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return String.format("%0" + bytes * 2 + "x", new BigInteger(1, b));
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
