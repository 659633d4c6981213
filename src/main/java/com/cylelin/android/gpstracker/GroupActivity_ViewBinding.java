/*
 * ButterKnife binder for GroupActivity. The base binder receives the activity and context, then
 * the toolbar, name field, group spinner and update button are looked up by id into the activity's
 * fields. A missing view, or one of the wrong type, makes the lookup fail.
 */
package com.cylelin.android.gpstracker;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.jaredrummler.materialspinner.MaterialSpinner;

import butterknife.internal.Utils;

public class GroupActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
    public GroupActivity_ViewBinding(GroupActivity activity, View view) {
        super(activity, view.getContext());
        activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.txtGroupName = Utils.findRequiredViewAsType(view, R.id.txtGroupName, "field 'txtGroupName'", EditText.class);
        activity.spinnerGroup = Utils.findRequiredViewAsType(view, R.id.spinnerGroup, "field 'spinnerGroup'", MaterialSpinner.class);
        activity.btnUpdate = Utils.findRequiredViewAsType(view, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
    }
}
