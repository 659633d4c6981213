/*
 * Binds the toolbar, list view and add button of the notification list screen to its fields by
 * view id, after the parent binding has run with the source view's context. Each lookup fails if
 * its id is missing or the view has another type.
 */
package com.cylelin.android.gpstracker;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import butterknife.internal.Utils;

public class NotificationCollectionActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
  public NotificationCollectionActivity_ViewBinding(NotificationCollectionActivity target,
      View source) {
    // The parent binding gets the context of the source view rather than the view itself.
    super(target, source.getContext());

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.buttonAdd = Utils.findRequiredViewAsType(source, R.id.buttonAdd, "field 'buttonAdd'", FloatingActionButton.class);
  }
}
