// Stand-in for the ImagePicker library (com.github.dhaval2404.imagepicker), with the members the app
// calls: a device's gallery is not rebuilt. start() asks the system for an image of the given MIME
// types; the result's file is the one named in its "extra.file_path" extra, or the picked file URI.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class ImagePicker {

    public static final int RESULT_ERROR = 64;

    public static final int REQUEST_CODE = 2404;

    public static final String EXTRA_FILE_PATH = "extra.file_path";

    public static final String EXTRA_ERROR = "extra.error";

    public static final Companion Companion = new Companion();

    public static class Companion {

        public Builder with(Activity activity) {
            return new Builder(activity);
        }

        public File getFile(Intent data) {
            String path = getFilePath(data);
            return path == null ? null : new File(path);
        }

        public String getFilePath(Intent data) {
            if (data == null) {
                return null;
            }
            String path = data.getStringExtra(EXTRA_FILE_PATH);
            Uri uri = data.getData();
            return path != null ? path : uri != null ? uri.getPath() : null;
        }

        public String getError(Intent data) {
            String error = data == null ? null : data.getStringExtra(EXTRA_ERROR);
            return error != null ? error : "Unknown Error!";
        }
    }

    public static class Builder {

        private final Activity activity;

        private String[] mimeTypes = {"image/*"};

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder crop() {
            return this;
        }

        public Builder compress(int maxSizeKb) {
            return this;
        }

        public Builder maxResultSize(int width, int height) {
            return this;
        }

        public Builder galleryMimeTypes(String[] mimeTypes) {
            this.mimeTypes = mimeTypes;
            return this;
        }

        public void start() {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType("image/*")
                    .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
