/*
 * Stand-in for the app's backend server, which cannot be had: the data model. Gson reads
 * stubs/server/data.json into these classes; each Platform also holds (in transient fields) the
 * state the server records while it runs. Tests may read and change all of it.
 */
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Data {
    public App app;
    public List<News> news = new ArrayList<>();
    /** Static HTML pages by path (e.g. "yhxz.html"). */
    public Map<String, String> pages = new HashMap<>();
    /** Images served at page/NAME: name to "#rrggbb" (a solid placeholder of that colour). */
    public Map<String, String> images = new HashMap<>();
    /** Login type ("1".."6") to platform. */
    public Map<String, Platform> platforms = new HashMap<>();

    public static class App {
        public int versionCode;          // latest version
        public int minVersionCode;       // older than this must update ("1")
        public String versionName;
        public String apk;               // path of the update apk
        public String notice;            // text sent with "2"
        public String wxAppId, wxMchId, wxKey;
    }

    public static class News {
        public int id;
        public String title, time, image, content;
    }

    public static class Student {
        public String sid, account, password, name, sex, idcard, mobile, adr, simg, xueshi, isdate;
        public int age, isUploadFz, periodId;
    }

    public static class Period {
        public int id;
        public String name, startDates, startDatee, studyXueShi, price;
        public List<Integer> unitIds = new ArrayList<>();
    }

    public static class Unit {
        public int id;
        public String bigClassName;
        public List<Lesson> lessons = new ArrayList<>();
    }

    public static class Lesson {
        public int id, vtype, minutes, isNew, check, isZuoTi, contentTime;
        public String smallClassName, url, aliUrl, picture, content;
        public List<Integer> questionIds = new ArrayList<>();
    }

    public static class Chapter {
        public int id;
        public String name;
    }

    public static class Question {
        public int id, chapter;
        public String states, title, images, a, b, c, d, e, answer, analytical;
    }

    /** One login type: its data, then the state kept while running. */
    public static class Platform {
        public String name, school;
        public int examCount, paiZhaoCount, passScore;
        public List<Student> students = new ArrayList<>();
        public List<Period> periods = new ArrayList<>();
        public List<Unit> units = new ArrayList<>();
        public List<Chapter> chapters = new ArrayList<>();
        public List<Question> questions = new ArrayList<>();

        /** Periods paid for. Nothing in the server adds to it: only a test may. */
        public final transient Set<Integer> paidPeriods = new HashSet<>();
        /** token -> sid, and sid -> its one current token (the latest login). */
        public final transient Map<String, String> tokens = new HashMap<>();
        public final transient Map<String, String> currentToken = new HashMap<>();
        /** sid -> the device fields of its latest login. */
        public final transient Map<String, Map<String, String>> devices = new HashMap<>();
        /** sid -> the open study session (started lesson). */
        public final transient Map<String, Session> sessions = new HashMap<>();
        /** sid -> finished study records (lessons watched or read to the end). */
        public final transient Map<String, List<Record>> records = new HashMap<>();
        /** sid -> lesson id -> minutes recorded by addFenZhongRecord. */
        public final transient Map<String, Map<Integer, Integer>> minutes = new HashMap<>();
        /** sid -> last SMS code sent to the student's mobile. */
        public final transient Map<String, String> smsCodes = new HashMap<>();
        /** sid -> identity photos received (addYanZhengPhoto). */
        public final transient Map<String, List<Photo>> photos = new HashMap<>();
        /** paper id -> paper; sid -> result of the final exam; mock results apart. */
        public final transient Map<Integer, Paper> papers = new LinkedHashMap<>();
        public final transient Map<String, Result> exams = new HashMap<>();
        public final transient List<Result> mockResults = new ArrayList<>();
        public final transient List<Order> orders = new ArrayList<>();
        public final transient List<Map<String, String>> suggestions = new ArrayList<>();
        /** sid -> how many lesson questions were handed out (to take the next one). */
        public final transient Map<String, Integer> questionTurns = new HashMap<>();

        public <T> List<T> listOf(Map<String, List<T>> map, String sid) {
            List<T> list = map.get(sid);
            if (list == null) map.put(sid, list = new ArrayList<>());
            return list;
        }
    }

    public static class Session {
        public int lessonId;
        public long started;
        public boolean verified;
    }

    public static class Record {
        public int lessonId, seconds;
        public String unit, lesson;
        public long start, end;
    }

    public static class Photo {
        public String pType;
        public int lessonId;
        public byte[] jpeg;
    }

    public static class Paper {
        public int id, photoMark;
        public String sid;
        public boolean mock, submitted;
        public List<Question> questions = new ArrayList<>();
    }

    public static class Result {
        public String sid;
        public int paperId, score;
        public boolean passed;
        public String yongShi;
    }

    public static class Order {
        public String sid, orderNo, prepayId, price;
        public int periodId;
        public long created;
    }
}
