/*
 * Copies the views of DeviceCollectionActivity's layout into its fields and wires the View button
 * to onViewClicked. Each lookup is required, so a layout without one of these ids fails while
 * binding instead of leaving a null field.
 */
package com.cylelin.android.gpstracker;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import butterknife.internal.Utils;

public class DeviceCollectionActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
    public DeviceCollectionActivity_ViewBinding(DeviceCollectionActivity target, View source) {
        // The parent binding receives only the root view's context.
        super(target, source.getContext());

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", MaterialSearchView.class);
        target.formOptions = Utils.findRequiredViewAsType(source, R.id.formOptions, "field 'formOptions'", LinearLayout.class);
        View view;
        // One lookup serves both the field and the click listener; the description string names
        // both for the error message.
        view = Utils.findRequiredView(source, R.id.view, "field 'view' and method 'onViewClicked'");
        target.view = Utils.castView(view, R.id.view, "field 'view'", Button.class);
        // The debouncing listener ignores further clicks until the current one has been
        // dispatched, so one tap starts one load.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.timeMaterialSpinner = Utils.findRequiredViewAsType(source, R.id.timeMaterialSpinner, "field 'timeMaterialSpinner'", MaterialSpinner.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }
}
