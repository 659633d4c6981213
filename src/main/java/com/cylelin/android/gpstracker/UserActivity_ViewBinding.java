/*
 * Looks up UserActivity's views by id under the given root view and stores each one in the
 * activity's field of the same name. It then reads three default strings from resources into plain
 * String fields. All of the work happens once, in the constructor, and this class keeps no fields
 * of its own. The parent binding is built first, with the same context.
 */
package com.cylelin.android.gpstracker;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import com.github.florent37.expansionpanel.ExpansionLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.nightonke.jellytogglebutton.JellyToggleButton;
import io.blackbox_vision.datetimepickeredittext.view.DatePickerEditText;

import com.ctracklive.ctracklive.gpstracker.direct.R;

import butterknife.internal.Utils;

/**
 * Binds UserActivity's views and the default coordinate and zoom texts. Every view is required,
 * so a missing id or a wrong type throws here.
 */
public class UserActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {

    /**
     * source is the inflated root view, and every id below must resolve inside it. The third
     * argument of each lookup only describes the field in the exception message when the view is
     * absent or of another class.
     */
    public UserActivity_ViewBinding(UserActivity target, View source) {
        // The parent constructor runs first, as Java requires, with the view's context, so
        // anything it binds is ready before these fields are set.
        super(target, source.getContext());
        // Resources are fetched once and reused for the three string lookups below.
        Resources res = source.getContext().getResources();

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.callUser = Utils.findRequiredViewAsType(source, R.id.callUser, "field 'callUser'", ImageView.class);
        target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", EditText.class);
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", EditText.class);
        target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txtEmail, "field 'txtEmail'", EditText.class);
        target.txtMobileNumber = Utils.findRequiredViewAsType(source, R.id.txtMobileNumber, "field 'txtMobileNumber'", EditText.class);
        // The password field is bound as TextInputEditText, which is a subclass of EditText. A
        // plain EditText under this id in the layout would fail the type check.
        target.txtPassword = Utils.findRequiredViewAsType(source, R.id.txtPassword, "field 'txtPassword'", TextInputEditText.class);
        target.txtUserLimit = Utils.findRequiredViewAsType(source, R.id.txtUserLimit, "field 'txtUserLimit'", EditText.class);
        target.txtDeviceLimit = Utils.findRequiredViewAsType(source, R.id.txtDeviceLimit, "field 'txtDeviceLimit'", EditText.class);
        target.txtExpirationTime = Utils.findRequiredViewAsType(source, R.id.txtExpirationTime, "field 'txtExpirationTime'", DatePickerEditText.class);
        target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
        // Each lookup checks against the class named here, so swapping a widget in the layout
        // means changing this class argument and the field's type together.
        target.spinnerCoordinates = Utils.findRequiredViewAsType(source, R.id.spinnerCoordinates, "field 'spinnerCoordinates'", MaterialSpinner.class);
        target.twelveToggle = Utils.findRequiredViewAsType(source, R.id.twelveToggle, "field 'twelveToggle'", JellyToggleButton.class);
        target.txtLatitude = Utils.findRequiredViewAsType(source, R.id.txtLatitude, "field 'txtLatitude'", EditText.class);
        target.txtLongitude = Utils.findRequiredViewAsType(source, R.id.txtLongitude, "field 'txtLongitude'", EditText.class);
        // These three values are resource strings, not views. They are stored as String, so any
        // numeric use of the coordinates or zoom needs parsing.
        target.defaultLatitude = res.getString(R.string.defaultLatitude);
        target.defaultLongitude = res.getString(R.string.defaultLongitude);
        target.defaultZoom = res.getString(R.string.defaultZoom);
        // View lookups resume after the string reads. Their order does not matter, since each
        // lookup is independent and writes only its own field.
        target.expansionLayout = Utils.findRequiredViewAsType(source, R.id.expansionLayout, "field 'expansionLayout'", ExpansionLayout.class);
        target.txtZoom = Utils.findRequiredViewAsType(source, R.id.txtZoom, "field 'txtZoom'", EditText.class);
        target.disabledToggle = Utils.findRequiredViewAsType(source, R.id.disabledToggle, "field 'disabledToggle'", JellyToggleButton.class);
        target.limitCommandsToggle = Utils.findRequiredViewAsType(source, R.id.limitCommandsToggle, "field 'limitCommandsToggle'", JellyToggleButton.class);
        target.deviceReadOnlyToggle = Utils.findRequiredViewAsType(source, R.id.deviceReadOnlyToggle, "field 'deviceReadOnlyToggle'", JellyToggleButton.class);
        // Each label TextView is bound separately from its matching toggle or input, which gives
        // the activity a handle on both.
        target.textPrepaid = Utils.findRequiredViewAsType(source, R.id.textPrepaid, "field 'textPrepaid'", TextView.class);
        target.prepaidToggle = Utils.findRequiredViewAsType(source, R.id.prepaidToggle, "field 'prepaidToggle'", JellyToggleButton.class);
        target.textDistributor = Utils.findRequiredViewAsType(source, R.id.textDistributor, "field 'textDistributor'", TextView.class);
        target.distributorToggle = Utils.findRequiredViewAsType(source, R.id.distributorToggle, "field 'distributorToggle'", JellyToggleButton.class);
        target.textExpirationTime = Utils.findRequiredViewAsType(source, R.id.textExpirationTime, "field 'textExpirationTime'", TextView.class);
        target.textDeviceLimit = Utils.findRequiredViewAsType(source, R.id.textDeviceLimit, "field 'textDeviceLimit'", TextView.class);
        target.textUserLimit = Utils.findRequiredViewAsType(source, R.id.textUserLimit, "field 'textUserLimit'", TextView.class);
        target.readOnlyToggle = Utils.findRequiredViewAsType(source, R.id.readOnlyToggle, "field 'readOnlyToggle'", JellyToggleButton.class);
        target.spinnerMapLayer = Utils.findRequiredViewAsType(source, R.id.spinnerMapLayer, "field 'spinnerMapLayer'", MaterialSpinner.class);
    }
}
