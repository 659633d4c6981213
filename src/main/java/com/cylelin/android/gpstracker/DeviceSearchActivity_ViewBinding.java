/*
 * Binds the search view and the result list of DeviceSearchActivity by id, after the parent
 * binding has done its setup with the context. ButterKnife's findRequiredViewAsType throws if
 * either view is missing.
 */
package com.cylelin.android.gpstracker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import butterknife.internal.Utils;

public class DeviceSearchActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
    public DeviceSearchActivity_ViewBinding(DeviceSearchActivity target, View source) {
        super(target, source.getContext());
        target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", MaterialSearchView.class);
        target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.searchRecyclerView, "field 'searchRecyclerView'", RecyclerView.class);
    }
}
