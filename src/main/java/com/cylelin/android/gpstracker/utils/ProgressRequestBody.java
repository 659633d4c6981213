/*
 * Streams a file as an OkHttp request body in 2048-byte chunks. After each chunk it posts the
 * percentage written so far to a listener on the main thread. The content length is the file size
 * and the media type is contentType with a wildcard subtype.
 */
package com.cylelin.android.gpstracker.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * A file upload body that reports, on the main thread, the percentage written so far.
 */
public class ProgressRequestBody extends RequestBody {

    public interface ProgressListener {
        void onProgress(int percentage);
    }

    private static final int BUFFER_SIZE = 2048;

    private final File file;

    private final String contentType;

    private final ProgressListener listener;

    public ProgressRequestBody(File file, String contentType, ProgressListener listener) {
        this.file = file;
        this.contentType = contentType;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(contentType + "/*");
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long length = file.length();
        long written = 0;
        byte[] buffer = new byte[BUFFER_SIZE];
        Handler handler = new Handler(Looper.getMainLooper());
        try (FileInputStream in = new FileInputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                written += read;
                sink.write(buffer, 0, read);
                // Percentage of the running total, rounded down. For example, a 5000-byte file is
                // written as 2048, 2048 and 904 bytes, giving 40, 81 and then 100. The zero check
                // guards the division.
                int percentage = length == 0 ? 100 : (int) (100 * written / length);
                // percentage is a new local for each chunk, so each posted callback reports its
                // own value even when the main thread runs it late.
                handler.post(() -> listener.onProgress(percentage));
            }
        }
    }
}
