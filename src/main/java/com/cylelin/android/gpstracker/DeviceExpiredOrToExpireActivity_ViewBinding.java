package com.cylelin.android.gpstracker;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import g1.c_2;

public class DeviceExpiredOrToExpireActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
    /**
     * Binds the list, search view and toolbar by id, each checked against its field's type. No
     * click listeners are set.
     */
    public DeviceExpiredOrToExpireActivity_ViewBinding(DeviceExpiredOrToExpireActivity target, View source) {
        super(target, source.getContext());

        target.recyclerView = c_2.d(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.searchView = c_2.d(source, R.id.searchView, "field 'searchView'", MaterialSearchView.class);
        target.toolbar = c_2.d(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }
}
