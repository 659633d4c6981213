package com.cylelin.android.gpstracker;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import g1.c_2;

public class DeviceShiftActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
  /**
   * Fills toolbar, recyclerView and buttonAdd from the inflated layout by id; every id must exist
   * in activity_collection for ButterKnife.bind to succeed.
   */
  public DeviceShiftActivity_ViewBinding(DeviceShiftActivity target, View source) {
    super(target, source.getContext());

    target.toolbar = c_2.d(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = c_2.d(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.buttonAdd = c_2.d(source, R.id.buttonAdd, "field 'buttonAdd'", FloatingActionButton.class);
  }
}
