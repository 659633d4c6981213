/*
 * Maps Fetch's download callbacks onto the onDownload methods that implementers override. Fetch
 * calls the FetchListener methods, and each default one passes its arguments unchanged to a single
 * onDownload method. The pairs do not always match by name, so an implementer must check which
 * callback feeds which method before relying on it.
 */
package com.cylelin.android.gpstracker.utils;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2core.DownloadBlock;

import java.util.List;

/**
 * Fetch's download events under the names the user screen hears them (onDownloadAdded for
 * onAdded, onDownloadPaused for onQueued, ...): each Fetch callback passes its event on.
 */
public interface DownloadEventListener extends FetchListener {

    void onDownloadAdded(Download download);

    void onDownloadPaused(Download download, boolean waitingOnNetwork);

    void onDownloadQueued(Download download);

    void onDownloadBlocks(Download download, List<? extends DownloadBlock> downloadBlocks, int totalBlocks);

    void onDownloadProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond);

    void onDownloadComplete(Download download);

    void onDownloadError(Download download, Error error, Throwable throwable);

    void onDownloadFinished(Download download);

    void onDownloadStatus(Download download);

    void onDownloadCancelled(Download download);

    void onDownloadRemoved(Download download);

    @Override
    default void onAdded(Download download) {
        onDownloadAdded(download);
    }

    /**
     * The queued event and its waitingOnNetwork flag go to onDownloadPaused, not to
     * onDownloadQueued.
     */
    @Override
    default void onQueued(Download download, boolean waitingOnNetwork) {
        onDownloadPaused(download, waitingOnNetwork);
    }

    /**
     * The waiting-for-network event is the one passed to onDownloadQueued.
     */
    @Override
    default void onWaitingNetwork(Download download) {
        onDownloadQueued(download);
    }

    /**
     * The start event passes its block list and total block count to onDownloadBlocks, so an
     * implementer learns of a start there.
     */
    @Override
    default void onStarted(Download download, List<? extends DownloadBlock> downloadBlocks, int totalBlocks) {
        onDownloadBlocks(download, downloadBlocks, totalBlocks);
    }

    /**
     * The remaining time in milliseconds and the speed in bytes per second pass through as Fetch
     * gives them.
     */
    @Override
    default void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
        onDownloadProgress(download, etaInMilliSeconds, downloadedBytesPerSecond);
    }

    @Override
    default void onCompleted(Download download) {
        onDownloadComplete(download);
    }

    @Override
    default void onError(Download download, Error error, Throwable throwable) {
        onDownloadError(download, error, throwable);
    }

    /**
     * A pause reaches the implementer as onDownloadFinished and, below, a resume as
     * onDownloadStatus, so code reacting to those names must treat them as pause and resume.
     */
    @Override
    default void onPaused(Download download) {
        onDownloadFinished(download);
    }

    @Override
    default void onResumed(Download download) {
        onDownloadStatus(download);
    }

    @Override
    default void onCancelled(Download download) {
        onDownloadCancelled(download);
    }

    @Override
    default void onRemoved(Download download) {
        onDownloadRemoved(download);
    }
}
