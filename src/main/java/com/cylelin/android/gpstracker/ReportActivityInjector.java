/*
 * Static setters that hand a ReportActivity its eight dependencies by direct field assignment,
 * with no checks or required call order. Setter names and field names mostly describe different
 * roles. For instance, injectReportPresenter fills stopPresenter with a DeviceListPresenter, while
 * injectReportFilter fills reportPresenter with a ReportPresenter. Follow the assignment rather
 * than the method name. The Gson object is kept as jsonParser, and the User goes into a field
 * named user rather than currentUser.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import app.mapping.presenter.DeviceEventModel;
import app.mapping.presenter.DeviceListPresenter;
import app.mapping.presenter.PlaybackRoutePresenter;
import app.mapping.presenter.ReportPresenter;
import app.mapping.presenter.UserGeofencesPresenter;

import com.google.gson.Gson;

public final class ReportActivityInjector {
  public static void injectAppStates(ReportActivity instance, AppStates appStates) {
    instance.appStates = appStates;
  }

  public static void injectReportPresenter(ReportActivity instance,
      DeviceListPresenter reportPresenter) {
    instance.stopPresenter = reportPresenter;
  }

  public static void injectReportRepository(ReportActivity instance,
      UserGeofencesPresenter reportRepository) {
    instance.ignitionPresenter = reportRepository;
  }

  public static void injectPreferences(ReportActivity instance, Gson preferences) {
    instance.jsonParser = preferences;
  }

  public static void injectReportNavigator(ReportActivity instance,
      DeviceEventModel reportNavigator) {
    instance.summaryPresenter = reportNavigator;
  }

  public static void injectReportFormatter(ReportActivity instance,
      PlaybackRoutePresenter reportFormatter) {
    instance.positionPresenter = reportFormatter;
  }

  public static void injectReportFilter(ReportActivity instance, ReportPresenter reportFilter) {
    instance.reportPresenter = reportFilter;
  }

  public static void injectUser(ReportActivity instance, User user) {
    instance.user = user;
  }
}
