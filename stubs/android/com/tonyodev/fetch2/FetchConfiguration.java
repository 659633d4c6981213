// Stand-in for the Fetch2 library (com.tonyodev.fetch2.FetchConfiguration), with the members the app
// calls: the settings a Fetch instance is created with.
package com.tonyodev.fetch2;

import android.content.Context;

import com.tonyodev.fetch2core.Downloader;

public class FetchConfiguration {

    final Context appContext;
    final int concurrentLimit;
    final boolean retryOnNetworkGain;
    final boolean loggingEnabled;
    final Downloader httpDownloader;

    private FetchConfiguration(Builder builder) {
        appContext = builder.appContext;
        concurrentLimit = builder.concurrentLimit;
        retryOnNetworkGain = builder.retryOnNetworkGain;
        loggingEnabled = builder.loggingEnabled;
        httpDownloader = builder.httpDownloader;
    }

    public static class Builder {

        private final Context appContext;
        private int concurrentLimit = 1;
        private boolean retryOnNetworkGain = false;
        private boolean loggingEnabled = false;
        private Downloader httpDownloader = new HttpUrlConnectionDownloader(Downloader.FileDownloaderType.SEQUENTIAL);

        public Builder(Context context) {
            this.appContext = context.getApplicationContext();
        }

        /**
         * How many downloads run at the same time.
         */
        public Builder setDownloadConcurrentLimit(int downloadConcurrentLimit) {
            this.concurrentLimit = downloadConcurrentLimit;
            return this;
        }

        /**
         * A download that fails for lack of network waits and starts again once a network is
         * available, instead of failing with NO_NETWORK_CONNECTION.
         */
        public Builder enableRetryOnNetworkGain(boolean enabled) {
            this.retryOnNetworkGain = enabled;
            return this;
        }

        public Builder enableLogging(boolean enabled) {
            this.loggingEnabled = enabled;
            return this;
        }

        public Builder setHttpDownloader(Downloader downloader) {
            this.httpDownloader = downloader;
            return this;
        }

        public FetchConfiguration build() {
            return new FetchConfiguration(this);
        }
    }
}
