/*
 * Finds the toolbar, six toggle buttons, two spinners, five text fields and the update button of
 * the server settings screen, and assigns each to the matching field of ServerActivity. Each
 * lookup is required and typed, so a missing id or a view of the wrong class throws while binding.
 * No listeners are attached here; the activity attaches its toggle and spinner listeners only
 * after a server has loaded, and its button listener in onCreate.
 */
package com.cylelin.android.gpstracker;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.nightonke.jellytogglebutton.JellyToggleButton;

import butterknife.internal.Utils;

public class ServerActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {

    public ServerActivity_ViewBinding(ServerActivity target, View source) {
        // The superclass constructor receives the target and the root's context before any field
        // is assigned.
        super(target, source.getContext());

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // These six toggles hold the server's boolean flags; onStateChange in the activity tells
        // them apart by these same ids.
        target.serverRegistrationToggle = Utils.findRequiredViewAsType(source, R.id.serverRegistrationToggle, "field 'serverRegistrationToggle'", JellyToggleButton.class);
        target.twelveToggle = Utils.findRequiredViewAsType(source, R.id.twelveToggle, "field 'twelveToggle'", JellyToggleButton.class);
        target.readOnlyToggle = Utils.findRequiredViewAsType(source, R.id.readOnlyToggle, "field 'readOnlyToggle'", JellyToggleButton.class);
        target.serverForceSettingsToggle = Utils.findRequiredViewAsType(source, R.id.serverForceSettingsToggle, "field 'serverForceSettingsToggle'", JellyToggleButton.class);
        target.limitCommandsToggle = Utils.findRequiredViewAsType(source, R.id.limitCommandsToggle, "field 'limitCommandsToggle'", JellyToggleButton.class);
        target.deviceReadOnlyToggle = Utils.findRequiredViewAsType(source, R.id.deviceReadOnlyToggle, "field 'deviceReadOnlyToggle'", JellyToggleButton.class);
        // The spinners get their items only later, in onServerLoaded, so right after binding they
        // are empty.
        target.spinnerMapLayer = Utils.findRequiredViewAsType(source, R.id.spinnerMapLayer, "field 'spinnerMapLayer'", MaterialSpinner.class);
        target.spinnerCoordinates = Utils.findRequiredViewAsType(source, R.id.spinnerCoordinates, "field 'spinnerCoordinates'", MaterialSpinner.class);
        // The ids here match the field names one to one, unlike the reset-password binding.
        target.txtLatitude = Utils.findRequiredViewAsType(source, R.id.txtLatitude, "field 'txtLatitude'", EditText.class);
        target.txtLongitude = Utils.findRequiredViewAsType(source, R.id.txtLongitude, "field 'txtLongitude'", EditText.class);
        target.txtZoom = Utils.findRequiredViewAsType(source, R.id.txtZoom, "field 'txtZoom'", EditText.class);
        target.txtMapBingKey = Utils.findRequiredViewAsType(source, R.id.txtMapBingKey, "field 'txtMapBingKey'", EditText.class);
        target.txtMapUrl = Utils.findRequiredViewAsType(source, R.id.txtMapUrl, "field 'txtMapUrl'", EditText.class);
        target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
    }
}
