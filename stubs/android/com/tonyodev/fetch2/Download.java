// Stand-in for the Fetch2 library (com.tonyodev.fetch2.Download), with the members the app calls: the
// state of one enqueued request. Listeners get a copy taken when the event happened.
package com.tonyodev.fetch2;

public class Download {

    final Request request;
    volatile Status status = Status.QUEUED;
    volatile Error error = Error.NONE;
    volatile long downloaded;
    volatile long total = -1;

    Download(Request request) {
        this.request = request;
    }

    Download copy() {
        Download copy = new Download(request);
        copy.status = status;
        copy.error = error;
        copy.downloaded = downloaded;
        copy.total = total;
        return copy;
    }

    public int getId() {
        return request.getId();
    }

    public String getUrl() {
        return request.getUrl();
    }

    public String getFile() {
        return request.getFile();
    }

    public Status getStatus() {
        return status;
    }

    public Error getError() {
        return error;
    }

    /**
     * Percent done, or -1 while the total size is unknown.
     */
    public int getProgress() {
        if (total < 1) {
            return -1;
        }
        if (downloaded >= total) {
            return 100;
        }
        return (int) (downloaded * 100 / total);
    }
}
