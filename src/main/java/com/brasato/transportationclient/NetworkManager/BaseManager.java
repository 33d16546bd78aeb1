/*
 * Sends app requests by POST and turns each reply into a BaseResult for a BaseNetListener.
 * getWebMain goes through xUtils, and the cache methods go through the app's Volley queue. Both
 * paths end in the same check that the state equals "success", which chooses between onSuccess and
 * onFailure. The caller's parameter map is changed in place, because the common token, push and
 * version keys are put into it before sending. Cache entries are json files under
 * AppData.FILE_PATH. They are written only after a successful reply and are read back before, or
 * instead of, the network request.
 */
package com.brasato.transportationclient.NetworkManager;

import android.support.annotation.NonNull;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.brasato.transportationclient.base.BaseApplication;
import com.brasato.transportationclient.bean.BaseResult;
import com.brasato.transportationclient.common.AppData;
import com.brasato.transportationclient.news.util.HttpUtils;
import com.brasato.transportationclient.util.Tools;
import com.brasato.transportationclient.util.UtilFileManage;
import com.brasato.transportationclient.util.UtilGson;
import com.brasato.transportationclient.util.UtilLog;
import com.brasato.transportationclient.util.UtilMD5Encryption;
import com.brasato.transportationclient.util.UtilStr;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.Set;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Singleton that posts requests to the app server and reports results through a BaseNetListener.
 * Every request gets the token, push device token and version code added. The getCache* methods
 * keep successful responses on the SD card, keyed by an MD5 of the URL and the parameters (the
 * exam cache: of the URL and the subject).
 */
public class BaseManager {
    /**
     * Created lazily by the first getInstance call; the lock on getInstance keeps two threads from
     * each building their own instance.
     */
    private static BaseManager manager;  //单例


    public static synchronized BaseManager getInstance() {//synchronized用来修饰一个方法或者一个代码块的时候，能够保证在同一时刻最多只有一个线程执行该段代码
        if (manager == null) {
            manager = new BaseManager();
        }
        return manager;
    }

    /**
     * Posts through xUtils without calling onStart, so a caller that wants a dialog calls onStart
     * first, as getWebData does. With no connection it calls onNetError at once and sends nothing.
     * A failed send is retried up to 3 times, with a 15 second connect timeout.
     */
    public void getWebMain(final String url, final Type type, Map<String, String> param, final BaseNetListener listener) {
        if (!HttpUtils.isNetworkConnected(BaseApplication.getInstance())) {
            listener.onNetError();
            return;
        }
        RequestParams params = new RequestParams(getFinalUrl(url));
        params.setMaxRetryCount(3);
        params.setConnectTimeout(15000);
        // These puts overwrite any caller value under the same keys, and the string concatenation
        // turns a null token into the text "null".
        param.put("token", "" + BaseApplication.application.token);
        param.put("umengDevicetoken", "" + BaseApplication.application.UMENG_DEVICETOKEN);
        param.put("versionCode", Tools.getVerID(BaseApplication.context));// 接口版本号

        // Every entry, common ones included, goes into the form body; a caller map holding only
        // id=5 is sent as id, token, umengDevicetoken and versionCode.
        Set<Map.Entry<String, String>> set = param.entrySet();//Entry 作用，作用是对map里面数据的取舍操作
        for (Map.Entry<String, String> p : set) {
            params.addBodyParameter(p.getKey(), p.getValue());
        }
        // A reply that arrives is parsed by getResult; onCancelled and onFinished report nothing
        // to the listener.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                getResult(url, result, type, listener);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only an unknown host counts as a network error. Any other failure shows the
                // exception text and reaches the listener as onFailure(null).
                if (ex instanceof UnknownHostException) {
                    listener.onNetError();
                } else {
                    Toast.makeText(x.app(), ex.getMessage(), Toast.LENGTH_LONG).show();
                    listener.onFailure(null);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Ordinary paths use AppData.getIPPort() plus the path, trimmed. A path that contains
     * AppData.isUpdate or AppData.addSuggestion anywhere builds instead on AppData.EX_IPPort, with
     * its fixed marker text swapped for AppData.STU, and goes through AppData.toServer with
     * argument 1.
     */
    @NonNull
    private String getFinalUrl(String url) {
        String finalUrl = (AppData.getIPPort() + url).trim();
        if (url.contains(AppData.isUpdate) || url.contains(AppData.addSuggestion)) {
            finalUrl = AppData.toServer(AppData.EX_IPPort.replace("mvizmuvriv", AppData.STU) + url, 1);
        }
        return finalUrl;
    }

    /**
     * 带加载框的查询网络数据
     *
     * @param url 接口
     */
    public void getWebData(final String url, final Type type, Map<String, String> param, final BaseNetListener listener) {
        // onStart runs before the connectivity check, so an offline call still opens the dialog
        // first, and with BaseResultListener onNetError then closes it.
        listener.onStart();
        getWebMain(url, type, param, listener);
    }

    /**
     * 不调用 onStart 的不缓存查询网络数据
     *
     * @param url 接口
     */
    public void getWebDataNoWait(final String url, final Type type, Map<String, String> param, final BaseResultListener listener) {
        // The three getWebDataNoWait overloads differ only in listener type; each hands straight
        // to getWebMain and skips onStart.
        getWebMain(url, type, param, listener);
    }

    /**
     * 不调用 onStart 的不缓存查询网络数据
     *
     * @param url 接口
     */
    public void getWebDataNoWait(final String url, final Type type, Map<String, String> param, final BaseFragmentResultListener listener) {
        getWebMain(url, type, param, listener);
    }

    /**
     * 不带加载框的不缓存查询网络数据
     *
     * @param url 接口
     */
    public void getWebDataNoWait(final String url, final Type type, Map<String, String> param, final BaseNoDialogResultListener listener) {
        getWebMain(url, type, param, listener);
    }

    /**
     * 带加载框的缓存查询网络数据
     *
     * @param url   接口
     * @param param 请求参数
     */
    public void getCacheData(final String url, final Type type, final Map<String, String> param, final BaseResultListener listener) {
        // The dialog opens before the cache is read. A hit replays the stored json through
        // getResult with no network call. No age is checked, so once a successful reply is stored,
        // this method keeps answering from it.
        listener.onStart();

        // The key is the MD5 of the URL and the caller's parameters, so calls to the same URL with
        // different parameters keep separate cache entries.
        final String md5Str = UtilMD5Encryption.getMd5Value(url + param);
        String cachedJson = UtilFileManage.readSDData(AppData.FILE_PATH, md5Str);
        // UtilStr.isEmpty alone decides a miss, so only a non-empty stored string counts as a hit.
        if (UtilStr.isEmpty(cachedJson)) {
            // The body is not built here: Volley calls getParams below when it sends.
            StringRequest request = new StringRequest(Request.Method.POST, getFinalUrl(url), new Response.Listener<String>() {
                @Override
                public void onResponse(String json) {
                    BaseResult result = getBaseResultFromJsonToBean(url, json, type);
                    if (result != null) {
                        // Only a reply whose state is "success" is cached, and only after
                        // onSuccess has run. Failures and unparsable replies leave no entry, so
                        // the next call goes to the network again.
                        if (result.getState().equals("success")) {
                            listener.onSuccess(result);
                            UtilFileManage.writeSDData(AppData.FILE_PATH, md5Str, json);
                            UtilLog.i("FILE_PATH", json);

                        } else {
                            //执行失败，根据返回数据做处理
                            listener.onFailure(result);
                        }
                    } else {
                        //解析出错
                        listener.onFailure(null);
                    }

                }
            }, new Response.ErrorListener() {
                // Every Volley error, including a server error status or a timeout after the last
                // retry, reaches the listener as onNetError.
                @Override
                public void onErrorResponse(VolleyError error) {
                    //网络异常
                    listener.onNetError();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Adds the common keys to the caller's map and logs the request; that same map
                    // becomes the form body.
                    return getStringStringMap(param, getFinalUrl(url));
                }

                @Override
                protected Response<String> parseNetworkResponse(NetworkResponse response) {
                    String parsed;
                    try {
                        parsed = new String(response.data, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        parsed = null;
                    }
                    // Cache headers are parsed here, but setShouldCache(false) below keeps Volley
                    // from storing the reply.
                    return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
                }
            };

            //禁用 Volley 自带的缓存
            request.setShouldCache(false);
            addRequest(request);

        } else {
            getResult(url, cachedJson, type, listener);
            UtilLog.i("md5Str", cachedJson);
        }
    }

    /**
     * 先读缓存再请求网络数据
     *
     * @param url   接口
     * @param param 请求参数
     */
    public void getCacheThenWebData(final String url, final Type type, final Map<String, String> param, final BaseResultListener listener) {
        // onStart runs once, but a cache hit and the network reply each call onSuccess, so the
        // listener can hear success twice. With BaseResultListener the dialog closes after the
        // cached replay while the request is still in flight.
        listener.onStart();

        // Uses the same URL-and-parameters key as getCacheData, so both methods read and write the
        // same entry.
        final String md5Str = UtilMD5Encryption.getMd5Value(url + param);
        String cachedJson = UtilFileManage.readSDData(AppData.FILE_PATH, md5Str);
        // Unlike getCacheData, a hit does not return here: the request below is always sent, and a
        // successful reply overwrites the entry.
        if (!UtilStr.isEmpty(cachedJson)) {
            getResult(url, cachedJson, type, listener);
            UtilLog.i("md5Str", cachedJson);
        }

        StringRequest request = new StringRequest(Request.Method.POST, getFinalUrl(url), new Response.Listener<String>() {
            @Override
            public void onResponse(String json) {
                BaseResult result = getBaseResultFromJsonToBean(url, json, type);
                if (result != null) {
                    if (result.getState().equals("success")) {
                        listener.onSuccess(result);
                        UtilFileManage.writeSDData(AppData.FILE_PATH, md5Str, json);
                        UtilLog.i("FILE_PATH", json);

                    } else {
                        //执行失败，根据返回数据做处理
                        listener.onFailure(result);
                    }
                } else {
                    //解析出错
                    listener.onFailure(null);
                }

            }
        }, new Response.ErrorListener() {
            // After a cache hit, this onNetError comes on top of the earlier onSuccess from the
            // replay.
            @Override
            public void onErrorResponse(VolleyError error) {
                //网络异常
                listener.onNetError();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return getStringStringMap(param, getFinalUrl(url));
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                String parsed;
                try {
                    parsed = new String(response.data, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    parsed = null;
                }
                return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
            }
        };

        //禁用 Volley 自带的缓存
        request.setShouldCache(false);
        addRequest(request);
    }

    /**
     * @Description: 考试
     * @Parameters: @param url
     * @Parameters: @param subject
     * @Parameters: @param type
     * @Parameters: @param param
     * @Parameters: @param listener
     * @Return: void
     */
    public void getCacheDataExam(final String url, String subject, final Type type, final Map<String, String> param, final BaseResultListener listener) {
        // Same flow as getCacheData, except that the key is built from url and subject only, so
        // param never affects which entry is read. Two calls with the same url and subject share
        // one entry even when their parameters differ.
        listener.onStart();

        // For url "exam" and subject "7", the key is the MD5 of "exam7".
        final String md5Str = UtilMD5Encryption.getMd5Value(url + subject);
        String cachedJson = UtilFileManage.readSDData(AppData.FILE_PATH, md5Str);
        // An empty entry falls through to the request below; a hit is replayed and the method
        // returns without sending.
        if (UtilStr.isEmpty(cachedJson)) {
        } else {
            getResult(url, cachedJson, type, listener);
            UtilLog.i("md5Str", cachedJson);
            return;
        }
        StringRequest request = new StringRequest(Request.Method.POST, getFinalUrl(url), new Response.Listener<String>() {
            @Override
            public void onResponse(String json) {
                BaseResult result = getBaseResultFromJsonToBean(url, json, type);
                if (result != null) {
                    if (result.getState().equals("success")) {
                        listener.onSuccess(result);
                        UtilFileManage.writeSDData(AppData.FILE_PATH, md5Str, json);
                        UtilLog.i("FILE_PATH", json);

                    } else {
                        //执行失败，根据返回数据做处理
                        listener.onFailure(result);
                    }
                } else {
                    //解析出错
                    listener.onFailure(null);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //网络异常
                listener.onNetError();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The common keys are still added to param and sent, though they play no part in
                // this method's cache key.
                return getStringStringMap(param, getFinalUrl(url));
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                String parsed;
                try {
                    parsed = new String(response.data, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    parsed = null;
                }
                return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
            }
        };

        //禁用 Volley 自带的缓存
        request.setShouldCache(false);
        addRequest(request);

    }

    /**
     * Every Volley request gets a 10 second initial timeout and up to 3 retries. With the default
     * backoff multiplier of 1, each retry doubles the timeout, giving 10, 20, 40 and 80 seconds
     * over four attempts before onErrorResponse runs.
     */
    private void addRequest(StringRequest request) {
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 3,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        BaseApplication.getRequestQueueinstance().add(request);
    }

    /**
     * 数据返回主入口
     *
     * @param url       接口
     * @param json      数据
     * @param type      对象
     * @param listener  结果监听
     */
    private void getResult(String url, String json, Type type, BaseNetListener listener) {
        // Shared by cache replays and the xUtils success path. Like the Volley callbacks, it
        // calls onFailure(null) when the json cannot be parsed.
        BaseResult result = getBaseResultFromJsonToBean(url, json, type);
        // The match on "success" is exact and case-sensitive. Any other state reaches onFailure
        // with the result, so the listener can show its getError text.
        if (result != null) {
            if (result.getState().equals("success")) {
                //执行成功，根据返回数据做处理
                listener.onSuccess(result);

            } else {
                //执行失败，根据返回数据做处理
                listener.onFailure(result);
            }
        } else {
            //解析出错
            listener.onFailure(null);
        }
    }

    /**
     * Logs the raw json under the url, then parses it with UtilGson into the given type. Every
     * caller treats a null return as a parse failure and calls onFailure(null).
     */
    private BaseResult getBaseResultFromJsonToBean(String url, String json, Type type) {
        UtilLog.i("接口>> " + url + " <<返回json", json);
        return UtilGson.fromJson(json, type);
    }

    /**
     * <p>主要获取请求参数的方法</p>
     *
     * @param param 请求参数
     * @param url   接口
     * @return 加上公共参数后的请求参数
     */
    private Map<String, String> getStringStringMap(Map<String, String> param, String url) {
        // The keys go into the caller's own map, so they remain there after the call, and later
        // MD5 keys built from that map include them.
        param.put("token", "" + BaseApplication.application.token);
        param.put("umengDevicetoken", "" + BaseApplication.application.UMENG_DEVICETOKEN);
        param.put("versionCode", Tools.getVerID(BaseApplication.context));// 接口版本号
        // This block only logs, and only when AppData.IS_CLOSE_LOG is false; it changes nothing
        // that is sent.
        if (!AppData.IS_CLOSE_LOG) {
            UtilLog.i("", "");
            UtilLog.i("", "");
            // A path with id=5 logs as the path, then "?&id=5", and so on for each key, each
            // preceded by "&". The token is shown as *** and every space is removed at the end.
            String logUrl = url + "?";
            showVolleyUrl(url);
            Set<Map.Entry<String, String>> set = param.entrySet();
            for (Map.Entry<String, String> p : set) {
                // 不在日志中输出 token
                String value = "token".equals(p.getKey()) ? "***" : p.getValue();
                UtilLog.i(p.getKey(), value);
                //这里要的就是拼接的格式
                logUrl += "&" + p.getKey() + "=" + value;
            }
            logUrl = logUrl.trim().replace(" ", "");
            UtilLog.i("getIPPort+url", logUrl);
            UtilLog.i("", "");
            UtilLog.i("", "");
        }
        if (param != null) {
            return param;
        } else {
            return null;
        }
    }

    /**
     * Used only for the log: three spaces are inserted after the server prefix so the path stands
     * apart from it.
     */
    private void showVolleyUrl(String url) {
        url = url.replace(AppData.getIPPort(), AppData.getIPPort() + "   ");
        UtilLog.i("getIPPort+url", url);
    }
}
