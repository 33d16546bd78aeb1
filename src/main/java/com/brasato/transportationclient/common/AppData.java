/*
 * Holds app-wide settings as mutable static fields: relative API paths, one host per login type,
 * fixed page and image URLs, and local storage paths. getIPPort builds a base URL by putting the
 * host for the current login type into the placeholder in EX_IPPort. useLine, or HomeActivity's
 * line dialog, rewrites those hosts, so each later getIPPort call sees the last line chosen. When
 * the transport.server system property is set, toServer and useServerSetting send URLs to that
 * host over plain http, with a port picked by login type.
 */
package com.brasato.transportationclient.common;

import android.os.Environment;

import com.brasato.transportationclient.base.BaseApplication;

import java.util.ArrayList;

/**
 * 应用配置类
 *
 */
public class AppData {
    public static final String APP_INDEX = "ahjtpx";
    public static final String apkName = "ahjtpxw.apk";
    public static final Boolean IS_ON_LINE = true;//是否是线上版本
    public static final Boolean IS_CLOSE_LOG = false;//是否关闭log
    public static final String KEY_PLAY_UUID = "mvizmuvriv";

    /**
     * Paths are relative, with no scheme or host. The fields without final can be reassigned at
     * run time.
     */
    public static String isUpdate = "userApi/appUpdate.do";    //是否更新
    public static String addSuggestion = "userApi/addSuggestion.do";   //意见反馈
    public static final String changePassword = "userApi/updPwd.do";   //修改密码
    public static final String checkMobileNum = "userApi/checkMobileNum.do";
    public static final String getMobileNum = "userApi/getMobileNum.do";

    public static final String studentLogin = "userApi/login.do";   //登陆
    public static String checkStudentLoginState = "userApi/checkStudentLoginState.do"; //验证用户登录状态
    public static final String queryStudentProgress = "userApi/getStuJd.do"; //获取学习进度
    public static final String addFenZhongRecord = "userApi/addFenZhongRecord.do";
    //试题相关
    public static String getShiJuan = "userApi/getShiJuan.do";  //获取试卷
    public static final String getTiMuById = "userApi/getTiMuById.do";      //获取题目
    public static String checkDaAn = "userApi/checkDaAn.do";               //考试答案模版接口

    public static final String addYanStuPhoto = "userApi/addStuPhoto.do";
    public static final String getContinueStudy = "userApi/getContinueStudy.do";
    public static final String getallbigclass = "userApi/getAllBigClass.do"; //获取所有学科
    public static final String getContinueStudyByBigId = "userApi/getContinueStudyByBigId.do";   //按学科id取学习列表

    public static final String getStartPlayVideo = "userApi/getStartPlayVideo.do";
    public static final String getStopPlayVideo = "userApi/getStopPlayVideo.do";

    public static final String addYanZhengPhoto = "userApi/addYanZhengPhoto.do";
    public static String getAllChapters = "userApi/getAllChapters.do";//获取章节列表
    public static String getTiMuByChaptersId = "userApi/getTiMuByChaptersId.do";    //章节练题
    public static String shunXuPractice = "userApi/shunXuPractice.do";      //顺序练习
    public static String getVideoById = "userApi/getVideoById.do";


    public static String getPeriodInfo = "userApi/getPeriodInfo.do";
    public static String getPayInfo = "userApi/getPayInfo.do";//获取支付状态
    public static String getStudyInfo = "userApi/getStudyInfo.do";
    public static String getNews = "userApi/getNews.do";    //新闻列表


    /**
     * These six hosts are listed in login-type order 1 to 6, the same order that getIPPort's cases
     * and SERVER_PORTS use. Their port numbers match SERVER_PORTS entry for entry.
     */
    public static String STU = "203.0.113.10:9190/";
    public static String WXPTU = "203.0.113.10:9790/";
    public static String CZTU = "203.0.113.10:9290/";
    public static String JLYTU = "203.0.113.10:9490/";
    public static String MFSYTU = "203.0.113.10:9590/";
    public static String AQSCTU = "203.0.113.10:9690/";
    public static String YHXZ = "http://203.0.113.10:9190/yhxz.html"; //用户须知

    //这个是给EX_IPPORT 对应的
    public static String IPPort2 = "http://mvizmuvriv"; //线上正式版
    public static String IPPort3 = "http://192.168.1.122:8080/mfsyApi/";
    public static String IPPort4 = "http://192.168.1.122:8080/mfsyApi/";    //测试版
    public static String IPPort5 = "http://192.168.1.122:8080/jlyApi/";
    public static String IPPort6 = "http://192.168.1.114:8080/stuApi/";

    /**
     * This is computed once when the class loads. With IS_ON_LINE true it is IPPort2, which
     * carries the placeholder that getIPPort replaces.
     */
    public static String EX_IPPort = AppData.IS_ON_LINE ? AppData.IPPort2 : AppData.IPPort4;

    public static String textUrl = "http://appimg.training.example/mobileImg/mainbananer1.jpg";
    public static String textUrl2 = "http://appimg.training.example/mobileImg/mainbananer2.jpg";
    public static String textUrl3 = "http://appimg.training.example/mobileImg/mainbananer3.jpg";
    public static String textUrl4 = "http://appimg.training.example/mobileImg/mainbananer4.jpg";    // 广告4


    /**
     * The array holds the four strings as they were when the class loaded. Reassigning textUrl
     * later does not change these entries, so useServerSetting rewrites the array separately.
     */
    public static String[] imageUrl = {textUrl, textUrl2, textUrl3, textUrl4};  //广告图片地址

    public static String apkURL = ""; //apk下载地址
    public static String aboutAppUrl = "http://www.training.example/";  //官网
    public static String kefuUrl = "https://bots.4paradigm.com/web/chat/YOUR_APP_ID/YOUR_BOT_ID";  //客服


    /**
     * The fully qualified class name plus ".db" gives a database name unlikely to clash with
     * another app's.
     */
    public static String dbName = AppData.class.getName() + ".db";

    // APP存放图片的根目录名
    public static String PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ahjtpx/";
    /**
     * Derived from PATH once at class load, so a later change to PATH does not reach it.
     */
    public static String FILE_PATH = PATH + "imageload/";
    public static String PATH_CHINATOU_CACHE = "ahjtpx/data";

    // 压缩质量
    public static int photoCompressState = 100;
    public static final String HTML_Prefixed = "file:///android_asset/ahjtpxw/";
    public static final String HTML_COMMON_PROBLEM = HTML_Prefixed + "commonProblem.html";
    public static final String HTML_ABOUT_US = HTML_Prefixed + "aboutUs.html";
    public static final String Url_FourFragment_html = "http://app.training.example:8780/ycYxLogin.jsp";


    public static String getIPPort() {
        String str = null;
        // 按登录类型替换地址中的占位符
        switch (BaseApplication.application.loginType) {
            case 1:
                str = AppData.EX_IPPort.replace("mvizmuvriv", STU);
                break;

            case 2:
                str = AppData.EX_IPPort.replace("mvizmuvriv", WXPTU);
                break;

            case 3:
                str = AppData.EX_IPPort.replace("mvizmuvriv", CZTU);
                break;

            case 4:
                str = AppData.EX_IPPort.replace("mvizmuvriv", JLYTU);
                break;

            case 5:
                str = AppData.EX_IPPort.replace("mvizmuvriv", MFSYTU);
                break;

            case 6:
                str = AppData.EX_IPPort.replace("mvizmuvriv", AQSCTU);
                break;

            default:
                break;
        }
        // The same loginType is passed on so that, when a server override is set, toServer picks
        // the port that matches this host.
        return toServer(str.trim(), BaseApplication.application.loginType);
    }

    // 线路: 1 为域名线路, 2 为 IP 线路 (同 HomeActivity.switchLine)
    public static void useLine(int line) {
        boolean one = line == 1;
        STU = one ? "stu.training.example/" : "203.0.113.10:9190/";
        WXPTU = one ? "wxptu.training.example/" : "203.0.113.10:9790/";
        CZTU = one ? "cztu.training.example/" : "203.0.113.10:9290/";
        JLYTU = one ? "jlytu.training.example/" : "203.0.113.10:9490/";
        MFSYTU = one ? "mfsytu.training.example/" : "203.0.113.10:9590/";
        AQSCTU = one ? "aqsctu.training.example/" : "203.0.113.10:9690/";
    }

    // 设置: 系统属性 transport.server (如 127.0.0.1) 让所有请求和图片都以 http:// 发往该主机, 端口按登录类型
    public static final String SERVER = System.getProperty("transport.server");
    /**
     * Indexed by loginType - 1 in the same order as the six host fields: for example, type 3 gives
     * 9290, the port in CZTU.
     */
    private static final int[] SERVER_PORTS = {9190, 9790, 9290, 9490, 9590, 9690};

    public static String toServer(String url, int loginType) {
        if (SERVER == null || url == null) {
            return url;
        }
        // The pattern takes the scheme, the host with any port, and one optional slash. Because
        // the replacement always ends in "/", a URL with no path still gets one.
        return url.replaceFirst("^https?://[^/]+/?", "http://" + SERVER + ":" + SERVER_PORTS[loginType - 1] + "/");
    }

    /**
     * Rewrites the fixed links with the port for login type 1. A second call gives the same
     * result, since a rewritten URL only has its host replaced with the same value again.
     */
    public static void useServerSetting() {
        YHXZ = toServer(YHXZ, 1);
        kefuUrl = toServer(kefuUrl, 1);
        aboutAppUrl = toServer(aboutAppUrl, 1);
        textUrl = toServer(textUrl, 1);
        textUrl2 = toServer(textUrl2, 1);
        // textUrl3 and textUrl4 are not reassigned above, but their array entries are rewritten
        // here along with the other two.
        for (int i = 0; i < imageUrl.length; i++) {
            imageUrl[i] = toServer(imageUrl[i], 1);
        }
    }

    /**
     * 广告链接
     */
    public static ArrayList<String> adviertisementUrl() {
        ArrayList<String> list = new ArrayList<>();
        list.add("http://www.training.example/index.jsp");
        list.add("http://www.training.example/index.jsp");
        list.add("http://www.training.example/index.jsp");
        list.add("http://www.training.example/index.jsp");

        return list;
    }
}
