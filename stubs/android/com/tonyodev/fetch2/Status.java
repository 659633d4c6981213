// Stand-in for the Fetch2 library (com.tonyodev.fetch2.Status), with the members the app calls: the
// state of a download.
package com.tonyodev.fetch2;

public enum Status {
    NONE, QUEUED, DOWNLOADING, COMPLETED, CANCELLED, FAILED, ADDED
}
