package com.cylelin.android.gpstracker;

import android.view.View;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import g1.c_2;

/**
 * Binds the three map buttons after the parent binding has bound its own views.
 */
public class MapPerEventActivity_ViewBinding extends MapBottomDetailsActivity_ViewBinding {
  public MapPerEventActivity_ViewBinding(MapPerEventActivity target, View source) {
    super(target, source);

    // Each lookup names the field in its label, so a missing or mistyped view can be traced to the
    // field it was meant for.
    target.backButton = c_2.d(source, R.id.backButton, "field 'backButton'", FloatingActionButton.class);
    target.mapTypeButton = c_2.d(source, R.id.mapTypeButton, "field 'mapTypeButton'", FloatingActionButton.class);
    target.trafficButton = c_2.d(source, R.id.trafficButton, "field 'trafficButton'", FloatingActionButton.class);
  }
}
