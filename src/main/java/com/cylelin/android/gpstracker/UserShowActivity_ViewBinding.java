/*
 * Binds the views of a UserShowActivity's layout to its fields when constructed, calling Butter
 * Knife's Utils.findRequiredViewAsType once per id. Every lookup is required: if an id is missing
 * from the source view tree or its view has another class, the helper throws. The quoted field
 * description is used in that error message. No click listeners are attached here; only fields are
 * assigned.
 */
package com.cylelin.android.gpstracker;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.ctracklive.ctracklive.gpstracker.direct.R;

import butterknife.internal.Utils;

public class UserShowActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding
{
    public UserShowActivity_ViewBinding (final UserShowActivity target, final View source) {
        // The base binding is built from the source view's Context before any of these fields is
        // assigned.
        super(target, source.getContext());

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.txtFirstName = Utils.findRequiredViewAsType(source, R.id.txtFirstName, "field 'txtFirstName'", TextView.class);
        target.txtLastName = Utils.findRequiredViewAsType(source, R.id.txtLastName, "field 'txtLastName'", TextView.class);
        target.txtContact = Utils.findRequiredViewAsType(source, R.id.txtContact, "field 'txtContact'", TextView.class);
        target.txtExpiration = Utils.findRequiredViewAsType(source, R.id.txtExpiration, "field 'txtExpiration'", TextView.class);
        target.txtCreation = Utils.findRequiredViewAsType(source, R.id.txtCreation, "field 'txtCreation'", TextView.class);
        target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txtEmail, "field 'txtEmail'", TextView.class);
        target.textUserLimit = Utils.findRequiredViewAsType(source, R.id.textUserLimit, "field 'textUserLimit'", TextView.class);
        target.textDeviceLimit = Utils.findRequiredViewAsType(source, R.id.textDeviceLimit, "field 'textDeviceLimit'", TextView.class);
        // btnDelete and btnEdit are looked up as CardView. The class argument must match the view
        // type in the layout, or the lookup fails even though the id exists.
        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", CardView.class);
        target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btnEdit, "field 'btnEdit'", CardView.class);
        target.txtZoom = Utils.findRequiredViewAsType(source, R.id.txtZoom, "field 'txtZoom'", TextView.class);
        // Each new bound field needs its own line here with the matching id, description and
        // class. A field with no line stays unassigned.
        target.textTotalDevices = Utils.findRequiredViewAsType(source, R.id.textTotalDevices, "field 'textTotalDevices'", TextView.class);
    }
}
