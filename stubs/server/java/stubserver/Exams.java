/*
 * Stand-in for the app's backend server, which cannot be had: the question bank (sequential and
 * chapter practice), exam papers (final and mock) and their grading.
 */
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.Call;
import static stubserver.StubServer.Fail;
import static stubserver.StubServer.empty;
import static stubserver.StubServer.map;
import static stubserver.StubServer.ok;

final class Exams {
    private Exams() {
    }

    static void register(Map<String, StubServer.Handler> h) {
        h.put("shunXuPractice", Exams::inOrder);
        h.put("getAllChapters", Exams::chapters);
        h.put("getTiMuByChaptersId", Exams::chapter);
        h.put("getShiJuan", Exams::paper);
        h.put("checkDaAn", Exams::grade);
    }

    /** Practice shows options A-D of single, true/false and multiple choice only. */
    static boolean forPractice(Data.Question q) {
        return forMock(q) && empty(q.e);
    }

    static boolean forMock(Data.Question q) {
        return "1".equals(q.states) || "2".equals(q.states) || "3".equals(q.states);
    }

    static Map<String, Object> json(Data.Question q, boolean withAnswer, String imagePrefix) {
        return map("id", q.id, "states", q.states, "title", q.title,
                "images", empty(q.images) ? "" : imagePrefix + q.images, "a", q.a, "b", q.b, "c", q.c, "d", q.d,
                "e", q.e == null ? "" : q.e, "answer", withAnswer ? q.answer : "", "analytical", withAnswer ? q.analytical : "");
    }

    static Map<String, Object> inOrder(Call c) {
        c.student();
        List<Object> list = new ArrayList<>();
        for (Data.Question q : c.p.questions) if (forPractice(q)) list.add(json(q, true, ""));
        return ok("result", list);
    }

    static Map<String, Object> chapters(Call c) {
        c.student();
        List<Object> list = new ArrayList<>();
        for (Data.Chapter ch : c.p.chapters) {
            int count = 0;
            for (Data.Question q : c.p.questions) if (q.chapter == ch.id && forPractice(q)) count++;
            list.add(map("id", ch.id, "name", ch.name, "count", count));
        }
        return ok("result", list);
    }

    static Map<String, Object> chapter(Call c) {
        c.student();
        int id = c.getInt("id", -1);
        boolean known = false;
        for (Data.Chapter ch : c.p.chapters) known |= ch.id == id;
        if (!known) throw new Fail("章节不存在");
        List<Object> list = new ArrayList<>();
        for (Data.Question q : c.p.questions) if (q.chapter == id && forPractice(q)) list.add(json(q, true, ""));
        return ok("result", list);
    }

    /** Builds a paper: the final exam (isMoNi absent) once every lesson is done, or a mock paper. */
    static Map<String, Object> paper(Call c) {
        Data.Student s = c.student();
        boolean mock = "moni".equals(c.get("isMoNi"));
        if (!mock) {
            if (!Study.paid(c.p, Study.period(c, s))) throw new Fail("您的培训费用尚未缴纳，请先缴费");
            if (c.p.examCount == 0) throw new Fail("本培训无需参加考试");
            if (!Study.allDone(c.p, s)) throw new Fail("您还未学完全部课程，暂不能参加考试");
            if (Study.passed(c.p, s)) throw new Fail("您已通过考试，无需重复考试");
        }
        Data.Paper paper = new Data.Paper();
        paper.id = c.type * 1000 + c.p.papers.size() + 1;
        paper.sid = s.sid;
        paper.mock = mock;
        paper.photoMark = faces(c.p, s.sid);
        List<Object> tiMus = new ArrayList<>();
        for (Data.Question q : c.p.questions) {
            if (mock ? !forMock(q) : paper.questions.size() >= c.p.examCount) continue;
            paper.questions.add(q);
            // the final exam of login type 6 shows images at base + images, the others at base + "page/" + images
            tiMus.add(json(q, mock, !mock && c.type == 6 ? "page/" : ""));
        }
        c.p.papers.put(paper.id, paper);
        return ok("result", map("ids", paper.id, "tiMuCount", tiMus.size(), "paiZhaoCount", mock ? 0 : c.p.paiZhaoCount, "tiMus", tiMus));
    }

    static int faces(Data.Platform p, String sid) {
        int n = 0;
        for (Data.Photo ph : p.listOf(p.photos, sid)) if ("cFace".equals(ph.pType)) n++;
        return n;
    }

    /** Exam photos the app takes for a paiZhaoCount (its photo stages by login type). */
    static int photosNeeded(int type, int paiZhaoCount) {
        if (type == 1) return paiZhaoCount > 2 ? 3 : paiZhaoCount > 0 ? 2 : 0;
        if (type == 6 && paiZhaoCount >= 1 && paiZhaoCount <= 3) return paiZhaoCount;
        return 0;
    }

    /** Grades daAns ("id_answer,...") against the bank; records the final exam's score, keeps mock results apart. */
    static Map<String, Object> grade(Call c) {
        Data.Student s = c.student();
        Data.Paper paper = c.p.papers.get(c.getInt("shiJuanId", -1));
        if (paper == null || !paper.sid.equals(s.sid)) throw new Fail("试卷不存在");
        if (paper.submitted) throw new Fail("该试卷已经交卷，不能重复提交");
        if (!paper.mock && faces(c.p, s.sid) - paper.photoMark < photosNeeded(c.type, c.p.paiZhaoCount))
            throw new Fail("考试身份验证照片不完整，本次考试无效");
        Map<String, String> answers = new HashMap<>();
        for (String part : c.get("daAns").split(",")) {
            int i = part.indexOf('_');
            if (i > 0) answers.put(part.substring(0, i), part.substring(i + 1));
        }
        int right = 0;
        for (Data.Question q : paper.questions) {
            String a = answers.get("" + q.id);
            // short answers come with "_" as "111" and "," as "，"
            String expected = "4".equals(q.states) ? q.answer.replace("_", "111").replace(",", "，") : q.answer;
            if (a != null && a.trim().equals(expected)) right++;
        }
        int score = paper.questions.isEmpty() ? 0 : Math.round(right * 100f / paper.questions.size());
        paper.submitted = true;
        Data.Result r = new Data.Result();
        r.sid = s.sid;
        r.paperId = paper.id;
        r.score = score;
        r.passed = score >= c.p.passScore;
        r.yongShi = c.get("yongShi");
        if (paper.mock) {
            c.p.mockResults.add(r);
            return ok("result", "模拟考试结束，答对" + right + "题，共" + paper.questions.size() + "题，得分：" + score + "分");
        }
        c.p.exams.put(s.sid, r);
        return ok("result", "考试结束，得分：" + score + "分，" + (r.passed ? "考试合格" : "考试不合格，请重新参加考试"));
    }
}
