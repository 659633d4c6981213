// Stand-in for the Fetch2 library (com.tonyodev.fetch2.Error), with the members the app calls: why a
// download failed, with the server response when the server answered with an error.
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.Downloader;

public enum Error {
    NONE,
    UNKNOWN,
    HTTP_NOT_FOUND,
    REQUEST_NOT_SUCCESSFUL,
    UNKNOWN_HOST,
    CONNECTION_TIMED_OUT,
    NO_NETWORK_CONNECTION,
    FILE_NOT_CREATED;

    private volatile Downloader.Response httpResponse;

    /**
     * Set for HTTP_NOT_FOUND and REQUEST_NOT_SUCCESSFUL, null otherwise. As in the library, the
     * value sits on the shared enum constant and holds the latest failure of that kind.
     */
    public Downloader.Response getHttpResponse() {
        return httpResponse;
    }

    void setHttpResponse(Downloader.Response httpResponse) {
        this.httpResponse = httpResponse;
    }
}
