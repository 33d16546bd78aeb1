/*
 * Volley request that holds a string map and a file map for MultiPartStack and turns the reply
 * body into either a String or a Gson-parsed object. The constructor used decides the result type.
 * With a Class the body is parsed into it; without one, mClazz stays null and the decoded text is
 * delivered as is. parseNetworkResponse builds the result, then deliverResponse passes it to the
 * one success listener. The string map serves both as Volley form params and as multipart string
 * parts.
 */
package com.brasato.transportationclient.NetworkManager.http;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class MaShangDaoRequest<T> extends Request<T> implements MultiPartRequest {
    /**
     * Once a constructor has run, this holds the caller's map object itself, not a copy.
     */
    private Map<String, String> mMap = new HashMap<String, String>();
    /**
     * Owned by the request; setUploadFiles and addFileUpload fill it, and MultiPartStack reads it
     * as file parts.
     */
    private Map<String, File> fileUploads = new HashMap<String, File>();

    /**
     * 用于gson的反序列化
     */
    private final Gson mGson = new Gson();
    /**
     * 要将JSON数据对应的转换的Java对应的字节码
     */
    private Class<T> mClazz;
    /**
     * 服务器响应成功的监听接口
     */
    private final Response.Listener<T> mListener;

    /**
     * @param url           请求的url地址
     * @param listener      服务器响应成功的监听接口
     * @param errorListener 服务器响应失败的监听接口
     */
    public MaShangDaoRequest(String url, Response.Listener<T> listener,
                             Response.ErrorListener errorListener) {
        // Resolves to the map overload with an empty map and no target class, so the result is
        // delivered as a String.
        this(Method.GET, url, new HashMap<String, String>(), listener, errorListener);
    }

    /**
     * @param method        请求类型
     * @param url           请求的url地址
     * @param tClass        要将JSON数据反序转换的Java对应的字节码
     * @param listener      服务器响应成功的监听接口
     * @param errorListener 服务器响应失败的监听接口
     */
    public MaShangDaoRequest(int method, String url, Class<T> tClass,
                             Map<String, String> map, Response.Listener<T> listener,
                             Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        // Only the reference is stored, so changes the caller makes to map before sending show up
        // in the fields sent.
        mMap = map;
        mListener = listener;
        mClazz = tClass;
    }


    /**
     * mClazz is left null here, which makes parseNetworkResponse return the body text.
     */
    public MaShangDaoRequest(int method, String url, Map<String, String> map, Response.Listener<T> listener,
                             Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mMap = map;
        mListener = listener;
    }

    /**
     * Volley reads these when it encodes a form body; MultiPartStack sends the same map through
     * getStringUploads instead.
     */
    protected Map<String,String> getParams() throws com.android.volley.AuthFailureError {
        return mMap;
    };

    /**
     * Clearing first leaves mMap with exactly the given entries, or none for null; because mMap is
     * the constructor's map object, that map is emptied too.
     */
    public void setParams(Map<String, String> map){
        mMap.clear();
        if (map != null) mMap.putAll(map);
    };

    /**
     * Replaces rather than merges: after the call only the given files, or none for null, remain.
     */
    public void setUploadFiles(Map<String, File> map){
        fileUploads.clear();
        if (map != null) fileUploads.putAll(map);
    };


    @Override
    protected void deliverResponse(T response) {
        // Volley calls this only after a successful parse; errors go to the error listener given
        // to super.
        mListener.onResponse(response);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header; when none is given, HttpHeaderParser
            // falls back to ISO-8859-1, which changes how non-Latin text is decoded.
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));

            // Example: a body {"a":1} with mClazz null is delivered as that exact string, while
            // with a class it becomes an instance filled by Gson; cache headers are parsed in both
            // cases.
            return mClazz == null ? (Response<T>) Response.success(jsonString,
                    HttpHeaderParser.parseCacheHeaders(response))
                    : Response.success(mGson.fromJson(jsonString, mClazz),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            // Charset and Gson failures alike become a ParseError for the error listener.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    public void addFileUpload(String parameterName, File file) {
        // A second file with the same part name replaces the first, since the map holds one file
        // per name.
        fileUploads.put(parameterName, file);
    }

    @Override
    public void addStringUpload(String parameterName, String string) {
    }

    @Override
    public Map<String, File> getFileUploads() {
        return fileUploads;
    }

    @Override
    public Map<String, String> getStringUploads() {
        // Returns the params map, so every form field is also sent as a multipart text part.
        return mMap;
    }


}
