/*
 * Wraps an OkHttp RequestBody so that its bytes pass through a counting sink on the way out,
 * reporting the running total and the wrapped body's length to a ProgressListener after each
 * write. Content type and bytes come unchanged from the wrapped body.
 */
package app.upload;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 进度的requestbody
 */
public class ProgressRequestBody extends okhttp3.RequestBody {
    //实际的待包装请求体
    public RequestBody delegate;
    //进度回调接口
    public ProgressListener listener;
    //缓存的内容长度
    public long cachedLength = 0L;

    public ProgressRequestBody(RequestBody delegate, ProgressListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }
    /**
     * 包装
     */
    public static RequestBody wrap(RequestBody requestBody, ProgressListener listener) {
        return new ProgressRequestBody(requestBody, listener);
    }


    @Override
    public long contentLength() {
        try {
            // A cached value of 0 means not yet read, so an empty body asks the delegate again on
            // every call; an IOException returns -1 and leaves nothing cached.
            if (cachedLength  == 0L) {
                cachedLength  = delegate.contentLength();
            }
            return cachedLength ;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        //包装完成的BufferedSink
        ProgressSink progressSink = new ProgressSink(sink);
        // A fresh ProgressSink per writeTo call means a second write, such as a retry, counts
        // again from 0; Okio's buffer forwards data in chunks, so progress arrives per chunk
        // rather than per delegate write.
        BufferedSink bufferedSink = Okio.buffer(progressSink);
        //写入
        delegate.writeTo(bufferedSink);
        //必须调用flush，否则缓冲中的数据可能未写出
        bufferedSink.flush();
    }

    public final class ProgressSink extends ForwardingSink {

        //当前写入字节数
        public long bytesWritten = 0L;


        public ProgressSink(Sink sink) {
            super(sink);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            // The count grows only after the bytes have been handed to the real sink, so the
            // reported total never runs ahead of what was forwarded.
            bytesWritten += byteCount;
            if(listener!=null) {
                listener.onProgress(bytesWritten, contentLength());
            }
        }

    }

}
