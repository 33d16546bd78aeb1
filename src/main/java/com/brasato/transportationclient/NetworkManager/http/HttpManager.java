/*
 * Builds Volley requests for the merchant verification endpoints and returns their results through
 * an HttpCallListener. Each public method puts its fields in a string map and calls a doPost
 * overload. That overload adds the path to AppData.getIPPort(), wraps the listener in Volley
 * success and error callbacks, attaches any files, and queues a MaShangDaoRequest. The single
 * queue is built on MultiPartStack, so POSTs go out as multipart bodies that carry both the string
 * map and the files. Each completion calls onSuccess or onFailure and then onFinish, and onDestroy
 * stops the queue.
 */
package com.brasato.transportationclient.NetworkManager.http;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.brasato.transportationclient.common.AppData;
import com.brasato.transportationclient.util.UtilLog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class HttpManager {



    // 请求队列
    private RequestQueue mRequestQueue;
    // 上下文
    private Context context;

    public HttpManager(Context context) {
        this.context = context;
        // Volley.newRequestQueue starts the queue at once, so requests can be added right after
        // construction, and MultiPartStack replaces the default HTTP stack for every request on
        // it.
        this.mRequestQueue = Volley.newRequestQueue(context, new MultiPartStack());
    }

    /**
     * Sends the licence number as the LicenseNo field with the given files; no target class is
     * passed, so the reply reaches the listener as the response text.
     */
    public void VerifyLicense(String LicenseNo, Map<String,File> map , HttpCallListener<String> listener){
        Map<String, String> params = new HashMap<>();
        params.put("LicenseNo", LicenseNo);
        doPost("v1/Merchant/VerifyLicense", params,map,listener);
    }

    /**
     * Forwards the caller's own field map and files to v1/Merchant/VerifyLicense without adding
     * any fields.
     */
    public void updownload(Map<String,String> param , Map<String, File> files,HttpCallListener<String> listener){
        doPost("v1/Merchant/VerifyLicense",param,files,listener);
    }

    /**
     * This overload differs from the one above only in taking two strings; it posts IDCardNo and
     * OwnerName to the VerifyIdentity path.
     */
    public void VerifyLicense(String IDCardNo, String OwnerName, Map<String,File> map , HttpCallListener<String> listener){
        Map<String,String> params = new HashMap<>();
        params.put("IDCardNo",IDCardNo);
        params.put("OwnerName",OwnerName);
        doPost("v1/Merchant/VerifyIdentity",params,map,listener);
    }

    /**
     * HashMap order means PermitNo and PermitTypeNo reach the multipart body in no fixed order.
     */
    public void VerifyPermit(String PermitNo, String PermitTypeNo, Map<String,File> map,HttpCallListener<String> listener){
        Map<String,String> params = new HashMap<>();
        params.put("PermitTypeNo",PermitTypeNo);
        params.put("PermitNo",PermitNo);
        doPost("v1/Merchant/VerifyPermit",params,map,listener);
    }

    /**
     *
     * @param method 请求方法
     * @param params 请求参数
     * @param files  上传文件
     * @param listener 回调
     * @param <T>  返回对象类型
     */
    private <T> void doPost(String method, Map<String, String> params,  Map<String, File> files, final HttpCallListener<T> listener) {
        // The path is appended with no separator added, so the value from AppData.getIPPort() must
        // already end where a path can follow.
        String url = AppData.getIPPort() + method;

        // Uses the constructor without a class, so the body is delivered as a String and cast to T
        // through erasure; the callers here pass HttpCallListener<String>, which keeps that cast
        // consistent.
        MaShangDaoRequest<T> request = new MaShangDaoRequest(Request.Method.POST, url, params, new Response.Listener<T>() {
            @Override
            public void onResponse(T response) {
                // onFinish always follows onSuccess, so callers can clear loading state in one
                // place for both outcomes.
                listener.onSuccess(response);
                listener.onFinish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The code passed is the error object's hash code, and getMessage() may be null,
                // so listeners should not treat either as an HTTP status or a guaranteed text.
                listener.onFailure(error.hashCode(), error.getMessage());
                listener.onFinish();
            }
        });

        // setUploadFiles copies the entries into the request's own map, so later changes to the
        // caller's map do not reach this request; a null map adds no file parts.
        request.setUploadFiles(files);
        // 添加请求到队列
        mRequestQueue.add(request);
    }

    /**
     *
     * @param method 请求方法
     * @param tClass 返回对象类型
     * @param params  请求参数
     * @param files  上传文件
     * @param listener  回调
     * @param <T> 返回对象
     */
    private <T> void doPost(String method, Class<T> tClass, Map<String, String> params, Map<String, File> files,final HttpCallListener<T> listener) {
        // Same flow as the overload above, but the body is parsed with Gson into tClass before
        // delivery; a parse failure arrives at onFailure instead.
        String url = AppData.getIPPort() + method;

        MaShangDaoRequest<T> request = new MaShangDaoRequest(Request.Method.POST, url, tClass, params, new Response.Listener<T>() {
            @Override
            public void onResponse(T response) {
                listener.onSuccess(response);
                listener.onFinish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onFailure(error.hashCode(), error.getMessage());
                listener.onFinish();
            }
        });
        request.setUploadFiles(files);
        // 添加请求到队列
        mRequestQueue.add(request);
    }

    /**
     *
     * @param method 请求方法名
     * @param params 请求参数
     * @param listener 回调
     * @param <T> 返回对象类型
     */
    private <T> void doGet(String method, Map<String, String> params, final HttpCallListener<T> listener) {
        // MultiPartStack builds a GET from the URL alone, so params are stored on the request but
        // never sent; any query must already be part of method.
        String url = AppData.getIPPort() + method;
        MaShangDaoRequest<T> request = new MaShangDaoRequest(Request.Method.GET, url, params, new Response.Listener<T>() {
            @Override
            public void onResponse(T response) {
                listener.onSuccess(response);
                listener.onFinish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onFailure(error.hashCode(), error.getMessage());
                listener.onFinish();
            }
        });

        // No files are attached here, so the request's file map stays empty.
        mRequestQueue.add(request);
    }

    /**
     *
     * @param method 请求方法名
     * @param tClass 返回数据类型
     * @param params 请求参数
     * @param listener 回调
     * @param <T> 返回对象类型
     */
    private <T> void doGet(String method, Class<T> tClass, Map<String, String> params, final HttpCallListener<T> listener) {
        // Like the GET above, but the body is parsed with Gson into tClass, and each parsed
        // response is logged before it is passed on.
        String url = AppData.getIPPort() + method;
        MaShangDaoRequest<T> request = new MaShangDaoRequest(Request.Method.GET, url, tClass, params, new Response.Listener<T>() {
            @Override
            public void onResponse(T response) {
                UtilLog.i("Httpmanager_response", response);
                listener.onSuccess(response);
                listener.onFinish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onFailure(error.hashCode(), error.getMessage());
                listener.onFinish();
            }
        });

        mRequestQueue.add(request);
    }

    /**
     * Stops the queue's dispatchers; requests still waiting are not processed afterwards, so their
     * listeners get no callbacks.
     */
    public void onDestroy(){
        mRequestQueue.stop();
    }

}
