/*
 * Builds OkHttp request bodies for API calls: a bean goes through GsonUtil into a body typed as
 * UTF-8 JSON.
 */
package com.taltalio.zjyd_base.utils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Request bodies: a bean as JSON, a file as a multipart part.
 */
public class HttpRequestUtil {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType FILE = MediaType.parse("multipart/form-data");

    public static RequestBody body(Object requestVo) {
        return RequestBody.create(JSON, GsonUtil.toJson(requestVo));
    }

    public static MultipartBody.Part singleImage(String partName, File file) {
        // The part's filename is the file's own name, and the form field name comes from the
        // caller.
        return MultipartBody.Part.createFormData(partName, file.getName(), RequestBody.create(FILE, file));
    }
}
