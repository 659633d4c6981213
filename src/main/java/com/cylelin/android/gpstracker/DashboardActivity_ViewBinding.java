/*
 * Binds the dashboard's views to the fields of a DashboardActivity. The drawer binding it extends
 * runs first, then the dashboard's own fields are looked up by id in the source view.
 */
package com.cylelin.android.gpstracker;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.github.mikephil.charting.charts.PieChart;
import com.pkmmte.view.CircularImageView;
import com.vlonjatg.progressactivity.ProgressRelativeLayout;

import butterknife.internal.Utils;

/**
 * Binds the drawer's views through the drawer's binding, then the dashboard's own.
 */
public class DashboardActivity_ViewBinding extends NavigationDrawerActivity_ViewBinding {
  public DashboardActivity_ViewBinding(DashboardActivity target, View source) {
    // The superclass binds the navigation-drawer fields first. After that, the dashboard fields
    // below can be looked up in the same source view.
    super(target, source);

    // ButterKnife's findRequiredViewAsType fails with an IllegalStateException, naming the quoted
    // field, when the id is missing from source or the view has another type. Every id below must
    // exist in the inflated layout.
    target.defaultDashboard = Utils.findRequiredViewAsType(source, R.id.default_dashboard, "field 'defaultDashboard'", RelativeLayout.class);
    target.onlyDashboard = Utils.findRequiredViewAsType(source, R.id.only_dashboard, "field 'onlyDashboard'", RelativeLayout.class);
    target.progressRelativeLayout = Utils.findRequiredViewAsType(source, R.id.progressRelativeLayout, "field 'progressRelativeLayout'", ProgressRelativeLayout.class);
    // The 0 and 1 suffixes give two separate sets of chart, total and refresh views, each bound to
    // its own id. Swapping an id between the two sets swaps the views the activity updates.
    target.pieChart0 = Utils.findRequiredViewAsType(source, R.id.pie_chart_0, "field 'pieChart0'", PieChart.class);
    target.pieChart1 = Utils.findRequiredViewAsType(source, R.id.pie_chart_1, "field 'pieChart1'", PieChart.class);
    target.totalDevices0 = Utils.findRequiredViewAsType(source, R.id.total_devices_0, "field 'totalDevices0'", CircularImageView.class);
    target.totalDevices1 = Utils.findRequiredViewAsType(source, R.id.total_devices_1, "field 'totalDevices1'", CircularImageView.class);
    target.swipeRefresh0 = Utils.findRequiredViewAsType(source, R.id.swiperefresh_0, "field 'swipeRefresh0'", SwipeRefreshLayout.class);
    target.swipeRefresh1 = Utils.findRequiredViewAsType(source, R.id.swiperefresh_1, "field 'swipeRefresh1'", SwipeRefreshLayout.class);
    target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.view_switcher, "field 'viewSwitcher'", ViewSwitcher.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }
}
