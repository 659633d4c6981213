package com.cylelin.android.gpstracker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import g1.c_2;

public class DeviceSearchActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
    /**
     * Assigns searchView and searchRecyclerView from the inflated layout by id; ButterKnife.bind
     * in onCreate needs both ids present.
     */
    public DeviceSearchActivity_ViewBinding(DeviceSearchActivity target, View source) {
        super(target, source.getContext());
        target.searchView = c_2.d(source, R.id.searchView, "field 'searchView'", MaterialSearchView.class);
        target.searchRecyclerView = c_2.d(source, R.id.searchRecyclerView, "field 'searchRecyclerView'", RecyclerView.class);
    }
}
