/*
 * Fills each view field of a DeviceShowActivity from a source view by id, covering the same fields
 * that carry @BindView there. ButterKnife's findRequiredViewAsType throws if a view is missing or
 * of another type, and its message names the field given in quotes. The superclass constructor
 * runs first with the target and the source's context.
 */
package com.cylelin.android.gpstracker;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.ctracklive.ctracklive.gpstracker.direct.R;

import butterknife.internal.Utils;

public class DeviceShowActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
    public DeviceShowActivity_ViewBinding(DeviceShowActivity target, View source) {
        // The superclass receives the context taken from the source view, not the view itself.
        super(target, source.getContext());

        // Every lookup searches only inside the source view, so these ids must exist in the layout
        // that source was inflated from.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
        target.txtContact = Utils.findRequiredViewAsType(source, R.id.txtContact, "field 'txtContact'", TextView.class);
        target.txtDeviceContact = Utils.findRequiredViewAsType(source, R.id.txtDeviceContact, "field 'txtDeviceContact'", TextView.class);
        target.txtDeviceModel = Utils.findRequiredViewAsType(source, R.id.txtDeviceModel, "field 'txtDeviceModel'", TextView.class);
        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", CardView.class);
        target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btnEdit, "field 'btnEdit'", CardView.class);
        target.txtZoom = Utils.findRequiredViewAsType(source, R.id.txtZoom, "field 'txtZoom'", TextView.class);
        target.txtIMEI = Utils.findRequiredViewAsType(source, R.id.txtIMEI, "field 'txtIMEI'", TextView.class);
        target.txtVehicleCategory = Utils.findRequiredViewAsType(source, R.id.txtVehicleCategory, "field 'txtVehicleCategory'", TextView.class);
        target.onlineToggle = Utils.findRequiredViewAsType(source, R.id.onlineToggle, "field 'onlineToggle'", ImageView.class);
        target.lastPingTime = Utils.findRequiredViewAsType(source, R.id.lastPingTime, "field 'lastPingTime'", TextView.class);
        // This section is bound here even though DeviceShowActivity hides it right after binding.
        target.userProperties = Utils.findRequiredViewAsType(source, R.id.userProperties, "field 'userProperties'", LinearLayout.class);
        target.txtExpiration = Utils.findRequiredViewAsType(source, R.id.txtExpiration, "field 'txtExpiration'", TextView.class);
        target.txtPreExpiration = Utils.findRequiredViewAsType(source, R.id.txtPreExpiration, "field 'txtPreExpiration'", TextView.class);
        target.txtCreation = Utils.findRequiredViewAsType(source, R.id.txtCreation, "field 'txtCreation'", TextView.class);
    }
}
