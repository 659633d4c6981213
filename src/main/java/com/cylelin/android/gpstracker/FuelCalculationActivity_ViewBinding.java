/*
 * Assigns FuelCalculationActivity's four view fields by resource id from the given root view,
 * after the superclass receives the target and the root's context. Each lookup is required, so a
 * missing id or a view of the wrong type fails at bind time with the quoted field name in the
 * error.
 */
package com.cylelin.android.gpstracker;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.ctracklive.ctracklive.gpstracker.direct.R;

import butterknife.internal.Utils;

public class FuelCalculationActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
    public FuelCalculationActivity_ViewBinding(FuelCalculationActivity target, View source) {
        super(target, source.getContext());

        target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
        target.txtFuelKey = Utils.findRequiredViewAsType(source, R.id.txtFuelKey, "field 'txtFuelKey'", EditText.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }
}
