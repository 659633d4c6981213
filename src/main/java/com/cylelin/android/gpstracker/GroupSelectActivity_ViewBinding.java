/*
 * Looks up the toolbar and the container by id in the inflated layout and assigns them to the
 * activity's fields, after the base binding is set up with the view's context; a missing or
 * wrongly typed view makes the lookup throw.
 */
package com.cylelin.android.gpstracker;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.ctracklive.ctracklive.gpstracker.direct.R;

import butterknife.internal.Utils;

public class GroupSelectActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
  public GroupSelectActivity_ViewBinding(GroupSelectActivity target, View source) {
    super(target, source.getContext());

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
  }
}
