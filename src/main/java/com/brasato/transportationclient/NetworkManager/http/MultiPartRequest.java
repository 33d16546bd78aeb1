/*
 * Contract that MultiPartStack checks for: a request that exposes named file parts and string
 * parts for a multipart body.
 */
package com.brasato.transportationclient.NetworkManager.http;

import java.io.File;
import java.util.Map;

public interface MultiPartRequest {
    public void addFileUpload(String parameterName,File file);
    public void addStringUpload(String parameterName,String string);
    public Map<String, File> getFileUploads();
    public Map<String, String> getStringUploads();
}
