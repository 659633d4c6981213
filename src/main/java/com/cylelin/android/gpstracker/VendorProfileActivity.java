/*
 * Shows a vendor's logo, banner and splash images for a User passed in the launching intent, and
 * lets each be replaced by a picked image. onCreate binds views, injects dependencies through
 * ProfileActivitiesComponent and reads the selected User from the intent with the injected Gson.
 * It then submits a VendorWhiteRequest for that user's id. onVendorDetails either closes the
 * screen when an image value is empty or loads all three with Picasso. An edit tap records the
 * image kind in imageType and opens the picker. onActivityResult then uploads the chosen file for
 * that kind and user id.
 */
package com.cylelin.android.gpstracker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.pkmmte.view.CircularImageView;
import com.squareup.picasso.Picasso;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.VENDOR_IMAGE_TYPE;
import com.cylelin.android.gpstracker.mvp.model.VendorPublicDetails;
import com.cylelin.android.gpstracker.mvp.model.VendorWhiteRequest;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.utils.ProgressRequestBody;
import com.cylelin.android.gpstracker.utils.StringUtils;

import app.injection.AppComponent;
import app.injection.ProfileActivitiesComponent;

import app.mapping.presenter.UserShowPresenter;

import modules.DaggerModuleProvider;
import app.modules.NetworkModule;

import views.UserShowView;

import java.io.File;

import com.google.gson.Gson;

import okhttp3.MultipartBody;

public class VendorProfileActivity extends BaseActivity2 implements UserShowView {
    /**
     * These views are assigned by VendorProfileActivity_ViewBinding, which also sends their clicks
     * to onViewClicked.
     */
    @BindView(R.id.logoImage)
    CircularImageView logoImage;
    @BindView(R.id.editLogoImage)
    ImageView editLogoImage;
    @BindView(R.id.splashScreenImage)
    CircularImageView splashScreenImage;
    @BindView(R.id.editSplashImage)
    ImageView editSplashImage;
    @BindView(R.id.bannerImage)
    CircularImageView bannerImage;
    @BindView(R.id.editBannerImage)
    ImageView editBannerImage;
    /**
     * Public so VendorProfileActivityInjector can assign them. storage is the Gson instance used
     * to read the intent's User.
     */
    public AppStates appStates;
    public Gson storage;
    public Picasso picasso;
    public User currentUser;
    public UserShowPresenter vendorPresenter;

    /**
     * Set only by the edit taps in onViewClicked and read in uploadImage. It names the kind from
     * the most recent edit tap and stays null until one happens.
     */
    private VENDOR_IMAGE_TYPE imageType;

    /**
     * Read from the intent in onCreate. Its id goes into both the white request and every upload.
     */
    private User selectedUser;

    /**
     * Accepts any image subtype from the gallery, crops, and applies the picker's compress limit
     * of 512. The chosen file comes back through onActivityResult.
     */
    private void openImagePicker () {
        final String[] mimeTypes = {
                "image/*"
        };

        ImagePicker.Companion.with ( this )
                .crop ( )
                .compress ( 512 )
                .galleryMimeTypes ( mimeTypes )
                .start ( );
    }

    private void submitWhiteRequest () {
        // Attaching first lets this activity receive the presenter's view callbacks for this
        // request. onStop detaches it again.
        vendorPresenter.attachView ( this );
        final VendorWhiteRequest whiteRequest = new VendorWhiteRequest ( );
        // selectedUser must already be set, which onCreate does just before calling this method.
        whiteRequest.setUserId ( selectedUser.getId ( ) );
        vendorPresenter.submitRequest ( whiteRequest );
    }

    private void uploadImage (final Uri uri, final File source, final String fileName) {

        // request body for the file that reports upload progress
        final ProgressRequestBody requestFile = new ProgressRequestBody ( source, "image", new ProgressRequestBody.ProgressListener ( ) {
            @Override
            public void onProgress (final int percentage) {
                // Each progress callback rewrites the dialog text. For example, 40 gives
                // "Uploading picture 40% ...".
                progressDialog.setMessage ( "Uploading picture " + percentage + "% ..." );
            }
        } );

        // form part named "file" that also carries the file name
        final MultipartBody.Part body = MultipartBody.Part.createFormData ( "file", source.getName ( ), requestFile );

        // Resets the text to 0% and prevents dismissal before the upload begins. The dialog itself
        // appears only when showProgress is called.
        progressDialog.setMessage ( "Uploading picture 0% ..." );
        progressDialog.setCancelable ( false );
        // imageType from the last edit tap decides which image kind the upload is sent as. The
        // user id comes from the intent's User.
        vendorPresenter.uploadImage ( imageType, selectedUser.getId ( ), body );

    }

    /**
     * These view callbacks are empty, so those presenter results leave this screen unchanged.
     */
    @Override
    public void onUserLoaded (final User user) {

    }

    @Override
    public void onUserSaved (final User user) {

    }

    @Override
    public void onUserAdded (final User user) {

    }

    @Override
    public void onUserUpdated (final User user) {

    }

    @Override
    public void onCount (final long count) {

    }

    @Override
    public void onVendorDetails (final VendorPublicDetails details) {

        // All three values must be non-empty by StringUtils.isEmpty. If any one is empty, the
        // screen shows a toast and closes without loading any image.
        if (StringUtils.isEmpty ( details.getBanner ( ) ) || StringUtils.isEmpty ( details.getLogo ( ) ) || StringUtils.isEmpty ( details.getSplash ( ) )) {
            showToast ( "Vendors details not found!" );
            finish ( );
            return;
        }

        loadImages ( details );
    }

    @Override
    public void onMessage (final String message) {

    }

    @Override
    public void onComplete () {
        // This is the only place in this class that calls hideProgress, so it ends what
        // showProgress began.
        hideProgress ( );
    }

    @Override
    public void onSuccess () {
    }

    @Override
    public void onShowMessage (final String title, final String message) {
        showAlert ( title, message );
    }

    @Override
    public void onShowError (final String title, final String message) {

    }

    @Override
    public void showProgress () {
        progressDialog.show ( );
    }

    @Override
    protected void onActivityResult (final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult ( requestCode, resultCode, data );
        // Only RESULT_OK uploads, passing the returned Uri together with the picker's File and
        // path.
        if (resultCode == Activity.RESULT_OK) {

            final Uri fileUri = data.getData ( );
            uploadImage ( fileUri, ImagePicker.Companion.getFile ( data ), ImagePicker.Companion.getFilePath ( data ) );
        } else if (resultCode == 64) {
            // the image picker reported an error
            showErrorToast ( ImagePicker.Companion.getError ( data ) );
        } else {
            // Any other result code, such as Activity.RESULT_CANCELED, only shows a toast and
            // uploads nothing.
            showToast ( "Task Cancelled" );
        }
    }

    @Override
    protected void onCreate (final Bundle savedInstanceState) {
        super.onCreate ( savedInstanceState );
        setContentView ( R.layout.vendor_profile );
        ButterKnife.bind ( this );
        // Views are bound before injection, and injection runs before setupBase, because setupBase
        // receives currentUser, which injection fills.
        final AppComponent appComponent = ( (GPSTrackerApplication) getApplication ( ) ).getAppComponent ( );
        ProfileActivitiesComponent.builder ( ).setAppComponent ( appComponent ).setPreferenceModule ( new NetworkModule ( ) ).setNetworkModule ( new DaggerModuleProvider ( ) ).build ( ).injectVendorProfileActivity ( this );
        setupBase ( appComponent, currentUser );
        // Decoding needs the injected Gson, so this must follow injection. submitWhiteRequest on
        // the next line needs selectedUser.
        selectedUser = getFromIntent ( storage, User.class );
        submitWhiteRequest ( );
    }

    /**
     * Each value is loaded into its CircularImageView through loadImage with the injected Picasso.
     */
    public void loadImages (final VendorPublicDetails details) {
        loadImage ( picasso, details.getLogo ( ), logoImage );
        loadImage ( picasso, details.getBanner ( ), bannerImage );
        loadImage ( picasso, details.getSplash ( ), splashScreenImage );
    }

    @Override
    protected void onStop () {
        super.onStop ( );
        // Pairs with attachView in submitWhiteRequest. The presenter is detached each time the
        // activity stops.
        vendorPresenter.detachView ( );
    }

    @OnClick({R.id.logoImage, R.id.editLogoImage, R.id.splashScreenImage, R.id.editSplashImage, R.id.bannerImage, R.id.editBannerImage, R.id.back})
    public void onViewClicked (final View view) {
        // The three image taps do nothing. Only the edit icons set imageType before opening the
        // picker, and back closes the screen.
        switch (view.getId ( )) {
            case R.id.back:
                finish ( );
                break;
            case R.id.logoImage:
                break;
            case R.id.editLogoImage:
                imageType = VENDOR_IMAGE_TYPE.LOGO;
                openImagePicker ( );
                break;
            case R.id.splashScreenImage:
                break;
            case R.id.editSplashImage:
                imageType = VENDOR_IMAGE_TYPE.SPLASH;
                openImagePicker ( );
                break;
            case R.id.bannerImage:
                break;
            case R.id.editBannerImage:
                imageType = VENDOR_IMAGE_TYPE.BANNER;
                openImagePicker ( );
                break;
        }
    }


}
