/*
 * Binds the points-transaction screen's toolbar, list and add button onto the activity's fields,
 * looking each one up by id in the given root view. The base class receives the activity and the
 * root view's context.
 */
package com.cylelin.android.gpstracker;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import butterknife.internal.Utils;

public class PointsTransactionActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {

    public PointsTransactionActivity_ViewBinding(PointsTransactionActivity target, View source) {
        super(target, source.getContext());

        // ButterKnife's required lookup throws with the quoted field description if the id is
        // missing or the view has a different type, so a layout change fails here rather than
        // later.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.buttonAdd = Utils.findRequiredViewAsType(source, R.id.buttonAdd, "field 'buttonAdd'", FloatingActionButton.class);
    }

}
