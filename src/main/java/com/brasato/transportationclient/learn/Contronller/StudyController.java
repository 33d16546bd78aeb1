/*
 * Builds the request parameters for the online lesson screens and sends each request through the
 * shared BaseManager instance. Every public method fills a string-keyed map, then calls getWebMain
 * with a server path, the bean class named for the reply, the map and the caller's listener, so
 * replies reach that listener instead of coming back as a return value. Several requests also
 * attach the period id read from UtilSps, which must already be stored as an Integer when they
 * run.
 */
package com.brasato.transportationclient.learn.Contronller;

import com.brasato.transportationclient.NetworkManager.BaseManager;
import com.brasato.transportationclient.NetworkManager.BaseNetListener;
import com.brasato.transportationclient.NetworkManager.BaseResultListener;
import com.brasato.transportationclient.base.BaseActivity;
import com.brasato.transportationclient.bean.BaseOkResult;
import com.brasato.transportationclient.common.AppData;
import com.brasato.transportationclient.learn.GetContinueStudyByBigIdBean;
import com.brasato.transportationclient.learn.bean.AliVideoInfoBean;
import com.brasato.transportationclient.learn.bean.GetMobileNumBean;
import com.brasato.transportationclient.learn.bean.PlayVideoBean;
import com.brasato.transportationclient.learn.bean.TiMuByIdBean;
import com.brasato.transportationclient.util.UtilDate;
import com.brasato.transportationclient.util.UtilSps;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 在线听课模块相关网络请求
 */
public class StudyController {
    private BaseActivity mActivity;

    public StudyController(BaseActivity activity) {
        mActivity = activity;
    }

    /**
     * Int codes 0, 1 and 2, named after the play start, play stop and question-by-id requests.
     */
    public static final int getStartPlayVideo = 0;
    public static final int getStopPlayVideo = 1;
    public static final int getTiMuById = 2;

    /**
     * The endpoint comes from the url argument, so the same lesson id, lesson url, current time
     * and period id go to whichever start or stop path the caller passes; the reply is typed as
     * PlayVideoBean.
     */
    public void networkStartOrStopPlayVideo(GetContinueStudyByBigIdBean.ResultBean bean, String url, BaseNetListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("id", bean.getId() + "");
        // Appending an empty string turns each value into text, so a null url is sent as the word
        // null.
        map.put("url", bean.getUrl() + "");
        map.put("time", UtilDate.getCurrentTime());
        // The stored period id falls back to -1 when absent, so the server then receives "-1"; the
        // cast needs the stored value to be an Integer, otherwise a ClassCastException is thrown.
        map.put("periodId", ((Integer) UtilSps.get("periodId", -1)).intValue() + "");

        BaseManager.getInstance().getWebMain(url, PlayVideoBean.class, map, listener);

    }

    public void networkTiMuById(GetContinueStudyByBigIdBean.ResultBean bean, BaseResultListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("id", bean.getId() + "");
        map.put("url", bean.getUrl() + "");
        BaseManager.getInstance().getWebMain("userApi/getTiMuById.do", TiMuByIdBean.class, map, listener);

    }

    public void getMobileNum(BaseResultListener listener) {
        HashMap<String, String> map = new HashMap<>();
        BaseManager.getInstance().getWebMain("userApi/getMobileNum.do", GetMobileNumBean.class, map, listener);
    }

    public void checkMobileNum(String strMobile, GetContinueStudyByBigIdBean.ResultBean bean
            , BaseResultListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("id", bean.getId() + "");
        map.put("url", bean.getUrl() + "");
        // The number the user entered goes out as checkNum, together with the lesson id, lesson
        // url and period id.
        map.put("checkNum", strMobile + "");
        map.put("periodId", ((Integer) UtilSps.get("periodId", -1)).intValue() + "");

        BaseManager.getInstance().getWebMain("userApi/checkMobileNum.do", BaseOkResult.class, map, listener);
    }

    public void getAliyunVideoInfo(String tokenNo, String vid, BaseResultListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("token", tokenNo);
        map.put("vid", vid);
        // The path comes from the AppData constant, and the token and vid go into the map
        // unconverted, so a null stays null.
        BaseManager.getInstance().getWebMain(AppData.getVideoById, AliVideoInfoBean.class, map, listener);
    }

    public void uploadTime(String token, int vid, BaseResultListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        // The int id is turned into text, so 42 is sent as "42"; the reply is typed as
        // AliVideoInfoBean.
        map.put("id", vid + "");
        BaseManager.getInstance().getWebMain("userApi/addFenZhongRecord.do", AliVideoInfoBean.class, map, listener);
    }

    public void addYanZhengPhoto(String imgBase64, GetContinueStudyByBigIdBean.ResultBean bean, BaseResultListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("id", bean.getId() + "");
        map.put("url", bean.getUrl() + "");
        map.put("str", imgBase64 + "");
        // This overload ties the photo to a lesson through its id and url and tags it fFace; the
        // two-argument overload below uses the same endpoint without lesson fields and tags it
        // cFace.
        map.put("pType", "fFace");
        map.put("periodId", ((Integer) UtilSps.get("periodId", -1)).intValue() + "");
        BaseManager.getInstance().getWebMain("userApi/addYanZhengPhoto.do", BaseOkResult.class, map, listener);

    }

    public void addYanZhengPhoto(String imgBase64, BaseResultListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("str", imgBase64 + "");
        map.put("pType", "cFace");
        map.put("periodId", ((Integer) UtilSps.get("periodId", -1)).intValue() + "");
        BaseManager.getInstance().getWebMain("userApi/addYanZhengPhoto.do", BaseOkResult.class, map, listener);

    }

    public void addStuPhoto(String imgBase64, String tokenNo, BaseResultListener listener) {
        Map<String, String> map = new HashMap<>();
        // Values go in without appending text, so a null image or token stays null in the map.
        map.put("str", imgBase64);
        map.put("token", tokenNo);
        BaseManager.getInstance().getWebMain("userApi/addStuPhoto.do", BaseOkResult.class, map, listener);
    }
}
