/*
 * Wraps an OkHttp ResponseBody so that every read from its source reports the running byte count
 * and the total length to an OnDownLoadListener. Content type and length pass through from the
 * wrapped body. The progress source is built on the first source() call and then reused, so the
 * count keeps growing across reads.
 */
package com.taltalio.zjyd_android.appUpdate;

import com.taltalio.zjyd_android.api.OnDownLoadListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * 下载进度：读取响应体时把已读字节数报给监听
 */
public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody responseBody;
    private final OnDownLoadListener listener;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, OnDownLoadListener listener) {
        this.responseBody = responseBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // The wrapper is built once and cached. A new wrapper on each call would restart totalRead
        // at zero and wrap the same underlying source again.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new ForwardingSource(responseBody.source()) {
                long totalRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    // A result of -1 marks end of stream and is not added. For example, reads of
                    // 8192 and then 4000 bytes report 8192 and then 12192. The total passed with
                    // them may be -1 when the length is unknown.
                    if (read != -1) {
                        totalRead += read;
                        listener.onProgress(totalRead, contentLength());
                    }
                    return read;
                }
            });
        }
        return bufferedSource;
    }
}
