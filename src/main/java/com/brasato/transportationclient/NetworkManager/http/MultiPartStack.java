/*
 * HTTP stack that sends requests implementing MultiPartRequest through Apache HttpClient and
 * leaves all other requests to HurlStack. For a multipart request it builds the Apache request by
 * method and fills POST and PUT bodies with a UTF-8 multipart entity of file and string parts. It
 * then copies headers, sets timeouts, and runs the request on a new DefaultHttpClient. GET and
 * DELETE go out with the URL alone, so their parts are dropped. The stack keeps no per-request
 * state, since each call creates its own request and client.
 */
package com.brasato.transportationclient.NetworkManager.http;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.HurlStack;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * A HurlStack sub-class which supports multi-part http requests
 */
public class MultiPartStack extends HurlStack {
    private static final String HEADER_CONTENT_TYPE = "Content-Type";
    private static final String TAG = "MultiPartStack";

    /**
     * Perform multi-part or url encoded base-stack request depending on request type
     */
    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders) throws IOException, AuthFailureError {
        // The instanceof check picks the path, so a MaShangDaoRequest always takes the multipart
        // branch, whatever its method.
        if (!(request instanceof MultiPartRequest))
            return super.performRequest(request, additionalHeaders);
        else
            return performMultiPartRequest(request, additionalHeaders);
    }

    /**
     * setHeader replaces any header with the same name, so the later call wins when keys repeat.
     */
    private static void addHeaders(HttpUriRequest httpRequest, Map<String, String> headers) {
        for (String key : headers.keySet()) {
            httpRequest.setHeader(key, headers.get(key));
        }
    }

    /**
     * Perform multi-part request
     */
    public HttpResponse performMultiPartRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        HttpUriRequest httpRequest = createMultiPartRequest(request, additionalHeaders);
        addHeaders(httpRequest, additionalHeaders);
        // Applied after additionalHeaders, so the request's own headers override any of the same
        // name, and a Content-Type here would also replace the multipart boundary type set
        // earlier.
        addHeaders(httpRequest, request.getHeaders());

        HttpParams httpParameters = httpRequest.getParams();
        // Only the socket read timeout follows the request's retry policy; the connect timeout is
        // fixed at 30000 ms regardless of it.
        int timeoutMs = request.getTimeoutMs();
        // Set the timeout in milliseconds
        HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
        HttpConnectionParams.setSoTimeout(httpParameters, timeoutMs);
        // Set the default socket timeout (SO_TIMEOUT)
        // in milliseconds which is the timeout for waiting for data.
        HttpClient httpClient = new DefaultHttpClient(httpParameters);
        // A fresh DefaultHttpClient per call means connections are not shared between requests;
        // the response is returned with its entity unread, for the caller to consume.
        return httpClient.execute(httpRequest);
    }

    /**
     * Maps the Volley method constant to an Apache request; only POST and PUT get a multipart
     * body.
     */
    static HttpUriRequest createMultiPartRequest(Request<?> request,
                                                 Map<String, String> additionalHeaders) throws AuthFailureError {
        switch (request.getMethod()) {
            // This legacy constant picks POST when getBody returns bytes and GET otherwise, and it
            // sends the raw body bytes rather than multipart parts.
            case Request.Method.DEPRECATED_GET_OR_POST:
                // Ensure backwards compatibility.
                byte[] postBody = request.getBody();
                if (postBody != null) {
                    HttpPost postRequest = new HttpPost(request.getUrl());
                    if (request.getBodyContentType() != null) {
                        postRequest.addHeader(HEADER_CONTENT_TYPE, request.getBodyContentType());
                    }
                    ByteArrayEntity entity = new ByteArrayEntity(postBody);
                    postRequest.setEntity(entity);
                    return postRequest;
                } else {
                    return new HttpGet(request.getUrl());
                }
            // GET and DELETE carry only the URL, so any params or files on the request are not
            // sent.
            case Request.Method.GET:
                return new HttpGet(request.getUrl());
            case Request.Method.DELETE:
                return new HttpDelete(request.getUrl());
            case Request.Method.POST:
                HttpPost postRequest = new HttpPost(request.getUrl());
                // Volley's form content type is added first and then replaced inside
                // setMultiPartBody, which removes it before adding the boundary type.
                postRequest.addHeader(HEADER_CONTENT_TYPE, request.getBodyContentType());
                setMultiPartBody(postRequest, request);

                return postRequest;
            // PUT takes the same multipart path as POST but skips a null content type.
            case Request.Method.PUT:
                HttpPut putRequest = new HttpPut(request.getUrl());
                if (request.getBodyContentType() != null) {
                    putRequest.addHeader(HEADER_CONTENT_TYPE, request.getBodyContentType());
                }
                setMultiPartBody(putRequest, request);

                return putRequest;
            // Any other method constant, such as HEAD or PATCH, throws here.
            default:
                throw new IllegalStateException("Unknown request method.");
        }
    }

    @SuppressWarnings("deprecation")
    private static void setMultiPartBody(HttpEntityEnclosingRequestBase httpRequest, Request<?> request) throws AuthFailureError {
        // Repeats the check from performRequest, so the cast below cannot fail.
        if (!(request instanceof MultiPartRequest))
            return;

        // The null boundary argument lets the entity generate its own boundary, so the
        // Content-Type header has to be taken from the entity to match the body.
        MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, null,  Charset.forName("UTF-8"));

        // Removing first leaves the request with a single Content-Type; keeping Volley's form type
        // would send the server two conflicting values.
        httpRequest.removeHeaders(HEADER_CONTENT_TYPE);
        httpRequest.addHeader(HEADER_CONTENT_TYPE, entity.getContentType().getValue());

        MultiPartRequest multiPartRequest = (MultiPartRequest) request;

        Map<String, File> fileUploads = multiPartRequest.getFileUploads();
        // Null or empty maps add no parts; each entry becomes one file part named by its key and
        // carrying that file's contents.
        if (fileUploads != null && fileUploads.size() > 0) {
            for (Map.Entry<String, File> fileEntry : fileUploads.entrySet()) {
                FileBody fileBody = new FileBody(fileEntry.getValue());
                entity.addPart(fileEntry.getKey(), fileBody);
            }
        }
        // String parts follow the files, in the map's iteration order.
        Map<String, String> stringUploads = multiPartRequest.getStringUploads();
        if (stringUploads != null && stringUploads.size() > 0) {
            for (Map.Entry<String, String> stringEntry : stringUploads.entrySet()) {
                try {
                    // An exception for one value is printed and that field is skipped, so the
                    // request still goes out without it.
                    StringBody stringBody = new StringBody(stringEntry.getValue(), Charset.forName("UTF-8"));
                    entity.addPart(stringEntry.getKey(), stringBody);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        httpRequest.setEntity(entity);
    }

}
