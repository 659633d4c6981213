/*
 * Finds the toolbar, the three password fields and the update button in the root view and assigns
 * them to the reset-password activity. The lookups are required, so a missing or mistyped view
 * throws during binding. No listeners are attached here; the activity wires the button and the
 * keys itself in onCreate.
 */
package com.cylelin.android.gpstracker;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.ctracklive.ctracklive.gpstracker.direct.R;

import butterknife.internal.Utils;

public class ResetPasswordActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {

    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
        super(target, source.getContext());

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.txtPassword = Utils.findRequiredViewAsType(source, R.id.txtPassword, "field 'txtPassword'", EditText.class);
        // The layout ids differ from the field names here: txtNewPassword fills newTxtPassword,
        // txtConfirmPassword fills confirmNewTxtPassword, and btnUpdate fills btnSubmit.
        target.newTxtPassword = Utils.findRequiredViewAsType(source, R.id.txtNewPassword, "field 'newTxtPassword'", EditText.class);
        target.confirmNewTxtPassword = Utils.findRequiredViewAsType(source, R.id.txtConfirmPassword, "field 'confirmNewTxtPassword'", EditText.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnUpdate, "field 'btnSubmit'", Button.class);
    }
}
