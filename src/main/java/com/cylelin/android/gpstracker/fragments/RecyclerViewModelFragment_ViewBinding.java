/*
 * Wires RecyclerViewModelFragment's four bound views (the list, heading, search view and up
 * button) by looking each one up by id in the inflated layout and casting it to the field's type.
 * ButterKnife's required lookup reports the quoted field name if a view is missing. unbind does
 * nothing, so the fields keep their views.
 */
package com.cylelin.android.gpstracker.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

public class RecyclerViewModelFragment_ViewBinding implements Unbinder {

    public RecyclerViewModelFragment_ViewBinding(RecyclerViewModelFragment target, View source) {
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.heading = Utils.findRequiredViewAsType(source, R.id.heading, "field 'heading'", TextView.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", MaterialSearchView.class);
        target.action_up_btn = Utils.findRequiredViewAsType(source, R.id.action_up_btn, "field 'action_up_btn'", ImageButton.class);
    }

    @Override
    public void unbind() {
    }
}
