/*
 * Binds the drawer, navigation view and toolbar of a drawer screen to its fields by view id, after
 * the parent binding has run with the source view's context. Each lookup fails if the id is
 * missing from the layout or the view has another type.
 */
package com.cylelin.android.gpstracker;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.google.android.material.navigation.NavigationView;

import butterknife.internal.Utils;

public class NavigationDrawerActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
  public NavigationDrawerActivity_ViewBinding(NavigationDrawerActivity target, View source) {
    // The parent binding gets the context of the source view rather than the view itself.
    super(target, source.getContext());

    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }
}
