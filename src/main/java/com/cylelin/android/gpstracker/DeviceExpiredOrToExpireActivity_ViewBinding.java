/*
 * Copies the recycler view, search bar and toolbar of DeviceExpiredOrToExpireActivity's layout
 * into its fields. Each lookup is required, so a missing id fails while binding, and no click
 * handlers are wired.
 */
package com.cylelin.android.gpstracker;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import butterknife.internal.Utils;

public class DeviceExpiredOrToExpireActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
    public DeviceExpiredOrToExpireActivity_ViewBinding(DeviceExpiredOrToExpireActivity target, View source) {
        // The parent binding receives only the root view's context.
        super(target, source.getContext());

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", MaterialSearchView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }
}
