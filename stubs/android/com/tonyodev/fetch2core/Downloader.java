// Stand-in for the Fetch2 library (com.tonyodev.fetch2core.Downloader), with the members the app calls:
// the HTTP client that Fetch opens each download with, its downloader type and its server response.
package com.tonyodev.fetch2core;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public interface Downloader {

    /**
     * Opens a GET on url with the given headers. The caller reads the body from the response and
     * hands the response back to disconnect.
     */
    Response execute(String url, Map<String, String> headers) throws IOException;

    void disconnect(Response response);

    enum FileDownloaderType {
        SEQUENTIAL, PARALLEL
    }

    class Response {

        private final int code;
        private final boolean isSuccessful;
        private final long contentLength;
        private final InputStream byteStream;
        private final String errorResponse;

        public Response(int code, boolean isSuccessful, long contentLength, InputStream byteStream,
                        String errorResponse) {
            this.code = code;
            this.isSuccessful = isSuccessful;
            this.contentLength = contentLength;
            this.byteStream = byteStream;
            this.errorResponse = errorResponse;
        }

        public int getCode() {
            return code;
        }

        public boolean isSuccessful() {
            return isSuccessful;
        }

        /**
         * -1 when the server sent no length.
         */
        public long getContentLength() {
            return contentLength;
        }

        public InputStream getByteStream() {
            return byteStream;
        }

        /**
         * The body of an unsuccessful response, or null.
         */
        public String getErrorResponse() {
            return errorResponse;
        }
    }
}
