/*
 * Shows the user's profile (photo, name, expiry date, email and phone) and lets them pick, crop
 * and upload a new profile picture. onCreate inflates and binds the views, injects dependencies
 * through a Dagger component, attaches the presenter and renders the user. Tapping the edit icon
 * starts the image picker. Its result comes back through onActivityResult, which wraps the file in
 * a progress-reporting multipart part and hands it to the presenter. Outcomes return through the
 * UserShowView callbacks: a loaded user is saved to SessionStore and redrawn, and an uploaded
 * image opens a dialog. The presenter is detached in onStop.
 */
package com.cylelin.android.gpstracker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.pkmmte.view.CircularImageView;
import com.squareup.picasso.Picasso;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.VendorPublicDetails;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.utils.ProgressRequestBody;
import com.cylelin.android.gpstracker.utils.SessionStore;
import com.cylelin.android.gpstracker.utils.StringUtils;

import app.injection.AppComponent;
import app.injection.ProfileActivitiesComponent;

import modules.DaggerModuleProvider;
import app.modules.NetworkModule;

import app.mapping.presenter.UserShowPresenter;

import views.UserShowView;

import java.io.File;
import java.util.Date;

import com.google.gson.Gson;

import okhttp3.MultipartBody;

public class ProfileActivity extends BaseActivity2 implements UserShowView {

    @BindView(R.id.profileImage)
    CircularImageView profileImage;
    @BindView(R.id.editProfileImage)
    ImageView editProfileImage;
    @BindView(R.id.myName)
    TextView myName;
    @BindView(R.id.accountExpiryTime)
    TextView accountExpiryTime;
    @BindView(R.id.callUser)
    TextView callUser;
    @BindView(R.id.txtMail)
    TextView txtMail;

    /**
     * Read by showUser in onCreate, so it must be non-null by the time initUser returns.
     */
    public User user;

    public AppStates appStates;
    public Picasso picasso;
    public Gson gson;
    public UserShowPresenter presenter;

    private void attachPresenter() {
        presenter.attachView(this);
    }

    /**
     * The progress callback rewrites the dialog text with each reported percentage, so 42 shows
     * "Uploading picture 42% ...". The file is sent as form field "file" under its own file name.
     */
    private void uploadPicture(Uri fileUri, File file, String imageName) {
        ProgressRequestBody requestBody = new ProgressRequestBody(file, "image", new ProgressRequestBody.ProgressListener() {
            @Override
            public void onProgress(int progress) {
                progressDialog.setMessage("Uploading picture " + progress + "% ...");
            }
        });
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        progressDialog.setMessage("Uploading picture 0% ...");
        // Blocks dismissing the dialog while the upload is in progress, so its progress text stays
        // visible until the upload ends.
        progressDialog.setCancelable(false);
        presenter.uploadImage(body);
    }

    // UserShow View delegate methods

    @Override
    public void onUserUpdated(User baseModel) {

    }

    @Override
    public void onUserSaved(User user) {

    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * Passes both URLs from the presenter straight to showDialog.
     */
    @Override
    public void onImageUploaded(String imageUrl, String fileUrl) {
        showDialog(imageUrl,fileUrl);
    }

    @Override
    public void showVendorDetails(VendorPublicDetails details) {

    }

    @Override
    public void onUserFetched(User user) {

    }

    /**
     * The user is persisted in SessionStore before the views are refreshed, so other screens that
     * read the session see the same data that is displayed here.
     */
    @Override
    public void onUserLoaded(User user) {
        SessionStore.saveUser(user);
        showUser(user);
    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void onFailure(String appErrorMessage, String errorDetailMessage) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onTimeReceived(long time) {

    }

    // Activity lifecycle methods

    @Override
    protected void onStop() {
        super.onStop();
        // Detaches the presenter only here; onCreate is the only place that attaches it.
        presenter.detach();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be inflated before ButterKnife.bind, because binding looks up each @BindView
        // id in this content view.
        setContentView(R.layout.profile_main);
        ButterKnife.bind(this);
        AppComponent appComponent = ((GPSTrackerApplication)getApplication()).getAppComponent();
        // Injection has to run before initUser, attachPresenter and showUser, because these use
        // the presenter and the Picasso instance that the component fills in.
        ProfileActivitiesComponent.builder()
                .setAppComponent(appComponent)
                .setPreferenceModule(new NetworkModule())
                .setNetworkModule(new DaggerModuleProvider())
                .build().injectProfileActivity(this);
        initUser(appComponent,user);
        attachPresenter();
        showUser(user);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful pick carries the picked image in the intent, and ImagePicker pulls the File
        // and its path out of it.
        if(resultCode == Activity.RESULT_OK){
            Uri fileUri = data.getData();
            File file = ImagePicker.Companion.getFile(data);
            String imageName = ImagePicker.Companion.getFilePath(data);
            uploadPicture(fileUri, file, imageName);
        } else if(resultCode == ImagePicker.RESULT_ERROR){
            String error = ImagePicker.Companion.getError(data);
            handleImagePath(error);
        }else{
            showToast("Task Cancelled");
        }
    }

    public void showUser(User user) {
        loadProfileImage(picasso, user, profileImage);
        myName.setText(user.getName());
        // If there is no expiration time, the expiry label keeps whatever text it already had.
        // Otherwise the date is formatted in the device's medium date style.
        if (user.getExpirationTime() != null) {
            accountExpiryTime.setText("Valid upto: " + DateFormat
                    .getMediumDateFormat(getApplicationContext()).format(new Date(user.getExpirationTime().getMillis())));
        }
        // An empty email or phone shows the not_available string, so the label never stays blank.
        if (StringUtils.isNotEmpty(user.getEmail())) {
            txtMail.setText(user.getEmail());
        } else {
            txtMail.setText(getString(R.string.not_available));
        }

        if (StringUtils.isNotEmpty(user.getPhone())) {
            callUser.setText(user.getPhone());
        } else {
            callUser.setText(getString(R.string.not_available));
        }
    }

    @OnClick({R.id.profileImage, R.id.editProfileImage, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.editProfileImage:
                String[] mimeTypes = {"image/*"};
                // Limits the gallery to image MIME types, makes the user crop the image, and caps
                // the result at 512 by 512 pixels before it returns to onActivityResult.
                ImagePicker.Companion.with(ProfileActivity.this).crop().compress(512).maxResultSize(512, 512).galleryMimeTypes(mimeTypes).start();
                break;
            case R.id.back:
                finish();
                break;
        }
    }


}
