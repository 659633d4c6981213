package com.cylelin.android.gpstracker.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bindings.ViewFinder;
import butterknife.Unbinder;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

public class RecyclerViewModelFragment_ViewBinding implements Unbinder {

    /**
     * Looks up each field by layout id and casts it to the given type. The inflated layout must
     * supply all four ids with these types, including searchView and action_up_btn.
     */
    public RecyclerViewModelFragment_ViewBinding(RecyclerViewModelFragment target, View source) {
        target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.heading = ViewFinder.findRequiredViewAsType(source, R.id.heading, "field 'heading'", TextView.class);
        target.searchView = ViewFinder.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", MaterialSearchView.class);
        target.action_up_btn = ViewFinder.findRequiredViewAsType(source, R.id.action_up_btn, "field 'action_up_btn'", ImageButton.class);
    }
}
