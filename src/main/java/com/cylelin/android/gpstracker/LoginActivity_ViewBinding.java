/*
 * Looks up each of LoginActivity's bound views by id in the given root view and assigns it to the
 * matching field, after the superclass constructor receives the target and the view's context.
 * Every lookup except txtServerUrl uses findRequiredViewAsType, which fails at bind time when the
 * id is missing or the view has the wrong type. txtServerUrl uses findOptionalViewAsType and is
 * set to null when absent, which is why LoginActivity null-checks that field.
 */
package com.cylelin.android.gpstracker;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.google.android.material.textfield.TextInputEditText;

import butterknife.internal.Utils;

public class LoginActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {

    public LoginActivity_ViewBinding(LoginActivity target, View view) {
        super(target, view.getContext());

        target.txtUserName = Utils.findRequiredViewAsType(view, R.id.txtUserName, "field 'txtUserName'", EditText.class);
        target.txtPassword = Utils.findRequiredViewAsType(view, R.id.txtPassword, "field 'txtPassword'", TextInputEditText.class);
        target.btnLogin = Utils.findRequiredViewAsType(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
        target.callManager = Utils.findRequiredViewAsType(view, R.id.callManager, "field 'callManager'", TextView.class);
        target.clearVendorCode = Utils.findRequiredViewAsType(view, R.id.clearVendorCode, "field 'clearVendorCode'", TextView.class);
        target.appName = Utils.findRequiredViewAsType(view, R.id.appName, "field 'appName'", TextView.class);
        target.vendorImage = Utils.findRequiredViewAsType(view, R.id.vendorImage, "field 'vendorImage'", ImageView.class);
        target.txtServerUrl = Utils.findOptionalViewAsType(view, R.id.txtServerUrl, "field 'txtServerUrl'", EditText.class);
        target.splashScreenImage = Utils.findRequiredViewAsType(view, R.id.splashScreenImage, "field 'splashScreenImage'", ImageView.class);
    }
}
