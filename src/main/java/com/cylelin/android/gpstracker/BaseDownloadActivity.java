/*
 * Base for screens that download a file through the Fetch library and show its progress in a
 * SweetAlert dialog. A subclass first runs initFetch (directly or through finishSetup), which
 * builds a Fetch instance that runs one download at a time and asks for storage permission. It
 * then calls startDownload to queue a request. The activity is registered as the FetchListener
 * only between onResume and onPause. Most callbacks lead into updateDownloadState, which acts only
 * on the download tracked in currentRequest: it either updates the dialog title or closes the
 * dialog and offers a retry. When a download completes, the dialog closes and the subclass
 * receives it in onDownloadCompleted.
 */
package com.cylelin.android.gpstracker;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import app.observers.BaseViewObserver;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2.Status;
import com.tonyodev.fetch2core.DownloadBlock;
import com.cylelin.android.gpstracker.fragments.DateRangeFragment;
import com.cylelin.android.gpstracker.mvp.model.CustomDateTimeInterval;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.utils.AppConstants2;
import com.cylelin.android.gpstracker.utils.DateFormatter;
import com.cylelin.android.gpstracker.utils.DownloadDialogListener;
import com.cylelin.android.gpstracker.utils.StringUtils;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.File;
import java.util.List;

import org.joda.time.DateTime;

import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.HttpUrlConnectionDownloader;

public abstract class BaseDownloadActivity extends BaseToolbarActivity implements FetchListener {

    /**
     * Built by initFetch. onResume and onPause use it without a null check, so initFetch must run
     * before the first onResume.
     */
    protected Fetch fetch;
    /**
     * Set from the permission result, or set to true at once below Android M. Nothing in this
     * class reads it, so a subclass decides whether to check it before calling startDownload.
     */
    protected boolean storagePermissionGranted;

    /**
     * Created in onCreate, then replaced by a fresh dialog in showProgressDialog each time a
     * download starts.
     */
    protected SweetAlertDialog progressDialog;
    /**
     * The request whose callbacks this screen follows; callbacks for any other id are ignored.
     * Fetch's enqueue callback swaps in the request object it accepted.
     */
    protected Request currentRequest;

    protected abstract void onDownloadCompleted(Download download);

    private void requestStoragePermission() {
        // Request code 100 must match the check in onRequestPermissionsResult. Below Android M,
        // permissions are granted at install time, so no prompt is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    100
            );
        } else {
            storagePermissionGranted = true;
        }
    }

    private void setCurrentRequest(Request request) {
        this.currentRequest = request;
    }

    private void onDownloadRequestFailed(Error error) {
        hideProgressDialog();
        showDownloadFailure(error);
    }

    private void onActiveDownloadUpdate(Download download) {
        if (download != null) {
            showDownloadProgress(download.getProgress());
        }
    }

    private void updateProgressMessage(Status status, int progress) {
        // QUEUED and ADDED show plain "Downloading". DOWNLOADING and COMPLETED add the percentage:
        // a progress of 42 gives "Downloading 42%", while -1 falls back to plain text. Every other
        // status matches no case and leaves the title unchanged.
        switch (status) {
            case QUEUED:
            case ADDED:
                updateProgressText("Downloading");
                break;

            case DOWNLOADING:
            case COMPLETED:
                if (progress != -1) {
                    updateProgressText("Downloading " + progress + "%");
                } else {
                    updateProgressText("Downloading");
                }
                break;
        }
    }

    private void showProgressDialog() {
        // Builds a new dialog rather than reusing the one from onCreate, and sets it not
        // cancelable, so the back key cannot close it while the download runs.
        progressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.getProgressHelper()
                .setBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorAccent));
        progressDialog.setTitleText("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void showDownloadFailure(Error error) {
        // Starts from error.toString(). The server's response text replaces it only when that text
        // is non-blank both before and after cleanMessage.
        String message = error.toString();

        // Prefer the server's error message when the response carries one
        if (StringUtils.isNotNull(error.getHttpResponse())) {
            String msg = error.getHttpResponse().getErrorResponse();
            if (StringUtils.isNotBlank(msg)) {
                msg = BaseViewObserver.cleanMessage(msg);
            }

            if (StringUtils.isNotBlank(msg)) {
                message = msg;
            }
        }

        // Both callers hide the progress dialog before this runs, so Cancel needs no action of its
        // own.
        showActionDialog("Download Fail: " + message,
                "Retry",
                null,
                "Cancel",
                false,
                0,
                new DownloadDialogListener() {
                    @Override
                    public void onPositive() {
                        // Reads currentRequest when tapped, so it retries whichever request is
                        // tracked at that moment.
                        fetch.retry(currentRequest.getId());
                    }

                    @Override
                    public void onNegative() {
                    }

                    @Override
                    public void onNeutral() {
                    }
                }, AppConstants2.FA_DOWNLOAD_FAILURE);
    }


    private void updateDownloadState(Download download, long etaInMilliseconds, long downloadedBytesPerSecond, Error error) {
        // Expects currentRequest to be set, which startDownload does before enqueueing. Because of
        // the id check, a download other than the tracked one never changes the dialog.
        if (currentRequest.getId() == download.getId()) {
            updateProgressMessage(download.getStatus(), download.getProgress());
            if (error != null) {
                hideProgressDialog();
                // Builds the failure text from the error stored on the download, not from the
                // error argument.
                showDownloadFailure(download.getError());
            }
        }
    }


    protected void startDownload(String imagePath, String pdfReportName, String downloadFileType, User user) {
        String externalStoragePath = BaseActivity2.getStoragePath(this);
        // The name is appended to the storage path with no separator added, so it should start
        // with "/", as buildDownloadPath's result does.
        String filePath = externalStoragePath + pdfReportName;

        currentRequest = new Request(imagePath, filePath);
        currentRequest.addHeader("Accept", downloadFileType);

        // A null user sends no x-auth-token header; Accept always carries downloadFileType.
        if (user != null) {
            currentRequest.addHeader("x-auth-token", user.getToken());
        }

        showProgressDialog();
        fetch.retry(0);
        // On acceptance, Fetch hands back the queued request, which becomes currentRequest. On
        // refusal, the dialog closes and the failure dialog with Retry opens.
        fetch.enqueue(currentRequest, request -> setCurrentRequest(request),
                error -> onDownloadRequestFailed(error));
    }

    public void hideProgressDialog() {
        // Does nothing while the activity is finishing or when no dialog is showing.
        if (!isFinishing() && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected String buildDownloadPath(String pdfReport, String downloadExt) {
        // For example, "report" and "pdf" give "/report-" followed by
        // DateFormatter.currentTimestamp() and then ".pdf".
        return "/" + pdfReport + "-" + DateFormatter.currentTimestamp() + "." + downloadExt;

    }

    @Override
    public void onWaitingNetwork(Download download) {
        // Updates the title without checking the download id, then again through
        // updateDownloadState, which checks the id.
        updateProgressMessage(download.getStatus(), download.getProgress());
        updateDownloadState(download, 0, 0, null);
    }

    @Override
    public void onQueued(Download download, boolean waitingOnNetwork) {
        updateProgressMessage(download.getStatus(), download.getProgress());
        updateDownloadState(download, 0, 0, null);
    }

    protected void updateProgressText(String message) {
        // Drops the text when no dialog is showing, so callbacks that arrive after the dialog
        // closes change nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setTitleText(message);
        }
    }

    @Override
    public void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
        updateDownloadState(download, etaInMilliSeconds, downloadedBytesPerSecond, null);
    }

    @Override
    public void onCompleted(Download download) {
        // Runs for any completed download, with no id check, and hides the dialog before the
        // subclass gets the download.
        hideProgressDialog();
        onDownloadCompleted(download);
    }

    @Override
    public void onError(Download download, Error error, Throwable throwable) {
        // Passes the error stored on the download in place of the callback's error argument.
        updateDownloadState(download, 0, 0, download.getError());
    }



    @Override
    public void onPaused(Download download) {
        // A paused status matches no case in updateProgressMessage, so the title stays as it was.
        updateDownloadState(download, 0, 0, null);
    }

    @Override
    public void onAdded(Download download) {
    }

    @Override
    public void onStarted(Download download, List<? extends DownloadBlock> downloadBlocks, int totalBlocks) {
        updateDownloadState(download, 0, 0, null);
    }

    @Override
    public void onDownloadBlockUpdated(Download download, DownloadBlock downloadBlock, int totalBlocks) {
    }

    @Override
    public void onResumed(Download download) {
        updateDownloadState(download, 0, 0, null);
    }

    @Override
    public void onCancelled(Download download) {
        // Cancelled and removed statuses also match no case, so these two callbacks change neither
        // the title nor the dialog.
        updateDownloadState(download, 0, 0, null);
    }

    @Override
    public void onRemoved(Download download) {
        updateDownloadState(download, 0, 0, null);
    }

    protected void initFetch() {
        // Allows one download at a time, sequential HttpURLConnection transfers, no logging, and
        // no automatic retry when the network returns.
        FetchConfiguration fetchConfiguration = new FetchConfiguration.Builder(this)
                .setDownloadConcurrentLimit(1)
                .enableLogging(false)
                .enableRetryOnNetworkGain(false)
                .setHttpDownloader(new HttpUrlConnectionDownloader(com.tonyodev.fetch2core.Downloader.FileDownloaderType.SEQUENTIAL))
                .build();
        fetch = Fetch.Impl.getInstance(fetchConfiguration);
        // The permission prompt starts as soon as Fetch is ready.
        requestStoragePermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked, since only one permission is asked for. A
        // different request code also falls into the else branch and shows the error toast.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            storagePermissionGranted = true;
        } else {
            storagePermissionGranted = false;
            showErrorToast("Storage Read/Write permission not given!");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initFetch must already have run, because fetch is used here without a null check.
        fetch.addListener(this);
        if (currentRequest != null) {
            // Catches up on progress made while the screen was paused, when no listener was
            // registered. A null download is ignored.
            fetch.getDownload(currentRequest.getId(), download -> onActiveDownloadUpdate(download));
        }
    }

    /**
     * The screen stops listening while it is not shown; onResume listens again and catches up.
     */
    @Override
    protected void onPause() {
        super.onPause();
        fetch.removeListener(this);
    }

    /**
     * The loading dialog exists from the start, so screens can show it (showProgress,
     * startLoading) before any download replaces it with its own.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.setTitleText("Please wait...");
        progressDialog.setCancelable(false);
    }

    /**
     * The progress of the running download as found again on resume.
     */
    protected void showDownloadProgress(int progress) {
        // Always passes DOWNLOADING, so the title shows the percentage, or plain "Downloading" for
        // -1.
        updateProgressMessage(Status.DOWNLOADING, progress);
    }

    /**
     * Opens the folder the downloads are saved in (getStoragePath).
     */
    protected void openDownloadFolder() {
        File folder = new File(BaseActivity2.getStoragePath(this));
        // getUriForFile needs a FileProvider with this authority declared in the manifest and
        // covering this folder.
        Uri uri = androidx.core.content.FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", folder);
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "resource/folder")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showWarningToast("Files are saved in " + folder.getAbsolutePath());
        }
    }

    /**
     * Opens the custom period picker, starting at from and ending now. The period picked goes to
     * setDateInterval.
     */
    protected void setFetchInterval(DateTime from) {
        DateRangeFragment fragment = DateRangeFragment.newInstance();
        fragment.setFormatter(DateFormatter.forUser(user));
        fragment.setFrom(from);
        fragment.setListener(new DateRangeFragment.DateRangeListener() {
            @Override
            public void onRangeSelected(CustomDateTimeInterval interval) {
                setDateInterval(interval);
            }
        });
        showDialogFragment(fragment);
    }

    /**
     * Takes the period picked in setFetchInterval; screens that pick periods override it.
     */
    public void setDateInterval(CustomDateTimeInterval interval) {
    }

    // names some screens call for the helpers above
    public String getDownloadPath(String pdfReport, String downloadExt) {
        return buildDownloadPath(pdfReport, downloadExt);
    }

    // names some screens call for the helpers above
    public void openDownloads() {
        openDownloadFolder();
    }


    protected void finishSetup() {
        // finishSetup only runs initFetch; the storage permission request comes with it.
        initFetch();
    }

    public void handleDownload(com.tonyodev.fetch2.Download download) {
        // Hands the finished download to openDownload.
        openDownload(download);
    }
}
