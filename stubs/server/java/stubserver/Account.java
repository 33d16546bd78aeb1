/*
 * Stand-in for the app's backend server, which cannot be had: the account endpoints (update check,
 * login and the one-device rule, head photo, password, feedback, news, progress).
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubserver.StubServer.Call;
import static stubserver.StubServer.Fail;
import static stubserver.StubServer.empty;
import static stubserver.StubServer.map;
import static stubserver.StubServer.ok;

final class Account {
    private Account() {
    }

    static void register(Map<String, StubServer.Handler> h) {
        h.put("appUpdate", Account::appUpdate);
        h.put("login", Account::login);
        h.put("checkStudentLoginState", Account::checkLoginState);
        h.put("addStuPhoto", Account::addStuPhoto);
        h.put("updPwd", Account::updPwd);
        h.put("addSuggestion", Account::addSuggestion);
        h.put("getNews", Account::news);
        h.put("getStuJd", Account::progress);
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** "1": older than the oldest supported version (download url); "2": a newer one exists (notice text). */
    static Map<String, Object> appUpdate(Call c) {
        Data.App app = c.data.app;
        int version = c.getInt("version", c.getInt("versionCode", 0));
        String isUpdate = "0", url = "";
        if (version < app.minVersionCode) {
            isUpdate = "1";
            url = c.base + app.apk;
        } else if (version < app.versionCode) {
            isUpdate = "2";
            url = app.notice;
        }
        return ok("result", map("isUpdate", isUpdate, "url", url, "versionName", app.versionName));
    }

    /** Checks account and password; the new token replaces any earlier login of the student. */
    static Map<String, Object> login(Call c) {
        String account = c.get("uname");
        if (account.isEmpty() || c.get("password").isEmpty()) throw new Fail("请输入账号和密码");
        Data.Student s = null;
        for (Data.Student x : c.p.students) if (x.account.equals(account)) s = x;
        if (s == null || !s.password.equals(c.get("password"))) throw new Fail("用户名或密码错误");
        String old = c.p.currentToken.get(s.sid);
        if (old != null) c.p.tokens.remove(old);
        String token = UUID.randomUUID().toString().replace("-", "");
        c.p.tokens.put(token, s.sid);
        c.p.currentToken.put(s.sid, token);
        Map<String, String> device = new LinkedHashMap<>();
        for (String k : new String[]{"devId", "androidId", "imei", "imsi", "ip", "mac", "phoneVersion", "phoneModule", "client", "umengDevicetoken"})
            device.put(k, c.get(k));
        c.p.devices.put(s.sid, device);
        return ok("paiZhao", empty(s.simg) ? 1 : 0, "result", map("sid", s.sid, "token", token, "name", s.name, "sex", s.sex,
                "age", s.age, "idcard", s.idcard, "mobile", s.mobile, "adr", s.adr, "simg", s.simg, "xueshi", s.xueshi,
                "isdate", s.isdate, "isUploadFz", s.isUploadFz));
    }

    /** Success only while the token is the student's latest login. */
    static Map<String, Object> checkLoginState(Call c) {
        String sid = c.get("sid");
        if (sid.isEmpty()) sid = String.valueOf(c.p.tokens.get(c.get("token")));
        if (!c.get("token").equals(c.p.currentToken.get(sid))) throw new Fail("已在别的设备登录,请重新登录");
        return ok("result", "登录有效");
    }

    static Map<String, Object> addStuPhoto(Call c) {
        Data.Student s = c.student();
        byte[] jpeg = StubServer.jpeg(c.params.get("str"));
        String path = "upload/" + s.sid + "-" + c.server.files.size() + ".jpg";
        c.server.files.put(path, jpeg);
        s.simg = path;
        return ok("result", "头像上传成功");
    }

    static Map<String, Object> updPwd(Call c) {
        Data.Student s = c.student();
        String newPwd = c.get("newpwd");
        if (!s.password.equals(c.get("pwd"))) throw new Fail("原密码错误");
        if (newPwd.isEmpty()) throw new Fail("新密码不能为空");
        if (!newPwd.equals(c.get("newpwd2"))) throw new Fail("两次输入的新密码不一致");
        s.password = newPwd;
        return ok("result", "密码修改成功");
    }

    static Map<String, Object> addSuggestion(Call c) {
        if (c.get("message").isEmpty()) throw new Fail("请填写反馈内容");
        Map<String, String> m = new LinkedHashMap<>();
        m.put("message", c.get("message"));
        m.put("contactWay", c.get("contactWay"));
        m.put("sid", c.p.tokens.get(c.get("token")));
        m.put("time", time(StubServer.now()));
        c.p.suggestions.add(m);
        return ok("result", "感谢您的反馈");
    }

    static Map<String, Object> news(Call c) {
        List<Object> list = new ArrayList<>();
        for (Data.News n : c.data.news)
            list.add(map("id", n.id, "title", n.title, "url", c.base + "news/" + n.id + ".html", "image", "page/" + n.image, "time", n.time));
        return ok("result", list);
    }

    /** Progress from what was recorded: study records, lessons finished, the final exam. */
    static Map<String, Object> progress(Call c) {
        Data.Student s = c.student();
        List<Data.Record> records = c.p.listOf(c.p.records, s.sid);
        boolean allDone = Study.allDone(c.p, s);
        Data.Result exam = c.p.exams.get(s.sid);
        boolean passed = exam != null && exam.passed, hasExam = c.p.examCount > 0;
        boolean graduated = allDone && (passed || !hasExam);
        List<Object> sjs = new ArrayList<>();
        for (Data.Record r : records)
            sjs.add(map("conHead", r.unit, "conCon", r.lesson, "youTime", r.seconds, "startTime", time(r.start), "endTime", time(r.end)));
        Object head = records.isEmpty() ? map("con", "报名成功", "hHead", "报名", "hCon", "您已报名成功，请开始学习")
                : map("con", "第一次学习", "hHead", time(records.get(0).start), "hCon", "已学完" + records.size() + "节课程");
        List<Object> foot = new ArrayList<>();
        if (graduated) foot.add(map("con", "结业审核成功", "hHead", "结业", "hCon", "您已通过结业审核"));
        else if (allDone) foot.add(map("con", "学习结束", "hHead", "学习结束", "hCon", "您已学完全部课程，请参加在线考试"));
        List<Object> process = new ArrayList<>();
        process.add(map("flowStr", "报名", "state", 1, "stateStr", "已完成"));
        process.add(map("flowStr", "在线学习", "state", allDone ? 1 : 0, "stateStr", allDone ? "已完成" : "进行中"));
        if (hasExam) process.add(map("flowStr", "在线考试", "state", passed ? 1 : allDone ? 0 : -1,
                "stateStr", passed ? "已通过" : exam != null ? "未通过" : allDone ? "待考试" : "未进行"));
        process.add(map("flowStr", "结业", "state", graduated ? 1 : -1, "stateStr", graduated ? "已结业" : "未进行"));
        List<Object> result = new ArrayList<>();
        result.add(head);
        return ok("result", result, "resultFoot", foot, "sjs", sjs, "title", c.p.name + " 学时记录", "process", process);
    }
}
