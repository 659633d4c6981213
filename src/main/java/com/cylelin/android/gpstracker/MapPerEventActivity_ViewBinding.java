/*
 * Binds the three floating buttons of the per-event map screen to the activity's fields by view
 * id, after the parent binding has filled the fields of the bottom-details map screen.
 */
package com.cylelin.android.gpstracker;

import android.view.View;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import butterknife.internal.Utils;

public class MapPerEventActivity_ViewBinding extends MapBottomDetailsActivity_ViewBinding {
  public MapPerEventActivity_ViewBinding(MapPerEventActivity target, View source) {
    // The parent binding runs first, so inherited fields are set before these; a missing id makes
    // the lookup fail rather than leave a field null.
    super(target, source);

    target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", FloatingActionButton.class);
    target.mapTypeButton = Utils.findRequiredViewAsType(source, R.id.mapTypeButton, "field 'mapTypeButton'", FloatingActionButton.class);
    target.trafficButton = Utils.findRequiredViewAsType(source, R.id.trafficButton, "field 'trafficButton'", FloatingActionButton.class);
  }
}
