/*
 * Looks up every view of the report screen in the given root view and stores each into a field of
 * the target activity. Four clickable views, view, download, eventFilter and email, also get a
 * click listener. Each lookup uses Butter Knife's required-view helpers, so a missing id or a view
 * of the wrong type throws during binding instead of failing later. All four listeners call the
 * same onViewClicked handler, which must tell the views apart by the clicked view it receives.
 */
package com.cylelin.android.gpstracker;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.adroitandroid.chipcloud.ChipCloud;
import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.jaredrummler.materialspinner.MaterialSpinner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReportActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {

    /**
     * The superclass constructor runs first with the target and the root's context, so its setup
     * is done before any field is set.
     */
    public ReportActivity_ViewBinding(ReportActivity target, View source) {
        super(target, source.getContext());

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.eventsChipCloud = Utils.findRequiredViewAsType(source, R.id.eventsChipCloud, "field 'eventsChipCloud'", ChipCloud.class);
        target.eventsSelectionChipCloud = Utils.findRequiredViewAsType(source, R.id.eventsSelectionChipCloud, "field 'eventsSelectionChipCloud'", ChipCloud.class);
        target.reportMaterialSpinner = Utils.findRequiredViewAsType(source, R.id.reportMaterialSpinner, "field 'reportMaterialSpinner'", MaterialSpinner.class);
        target.timeMaterialSpinner = Utils.findRequiredViewAsType(source, R.id.timeMaterialSpinner, "field 'timeMaterialSpinner'", MaterialSpinner.class);
        target.events_filter_sheet = Utils.findRequiredViewAsType(source, R.id.events_filter_sheet, "field 'events_filter_sheet'", NestedScrollView.class);
        // A single local is reused for each clickable view, because each one must be kept as a
        // plain View to attach its listener after the cast.
        View view;
        // The description names both the field and the handler method, so a failed lookup reports
        // both uses of this id.
        view = Utils.findRequiredView(source, R.id.view, "field 'view' and method 'onViewClicked'");
        target.view = Utils.castView(view, R.id.view, "field 'view'", Button.class);
        // Butter Knife's debouncing listener drops extra clicks that arrive before the current one
        // has been handled, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.download, "field 'download' and method 'onViewClicked'");
        target.download = Utils.castView(view, R.id.download, "field 'download'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.eventFilter, "field 'eventFilter' and method 'onViewClicked'");
        target.eventFilter = Utils.castView(view, R.id.eventFilter, "field 'eventFilter'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The email view is only looked up to attach the listener; no field of the activity holds
        // it.
        view = Utils.findRequiredView(source, R.id.email, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }
}
