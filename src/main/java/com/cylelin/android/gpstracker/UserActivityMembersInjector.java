/*
 * Forwards each value the component supplies for UserActivity to a static setter on
 * UserActivityInjector, one call per value and nothing more. Each method holds no state and adds
 * no checks, so what lands on the activity is decided by the UserActivityInjector setter it calls.
 * The pairing follows the parameter type rather than the method name: from injectUserDelegate
 * through injectUserCache, the name here and the name called differ.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import app.mapping.presenter.CommandModel;
import app.mapping.presenter.CommandPresenter;
import app.mapping.presenter.CommandService;
import app.mapping.presenter.DeviceEventModel;
import app.mapping.presenter.DeviceGenericModel;
import app.mapping.presenter.DeviceListPresenter;
import app.mapping.presenter.GroupModel;
import app.mapping.presenter.MapMarkerModel;
import app.mapping.presenter.ReportPresenter;
import app.mapping.presenter.UserCollectionModel;
import app.mapping.presenter.UserDriversPresenter;
import app.mapping.presenter.UserGeofencesPresenter;
import app.mapping.presenter.UserShowPresenter;

import com.google.gson.Gson;

/**
 * UserActivityComponent's setter names (Dagger's members-injector role) over the field setters of
 * UserActivityInjector. The component hands each setter the type shown here; each goes to the
 * UserActivityInjector setter of that type.
 */
public final class UserActivityMembersInjector {
  /**
   * The first four methods forward to the UserActivityInjector setter of the same name.
   */
  public static void injectUserPresenterProxy(UserActivity instance, UserShowPresenter value) {
    UserActivityInjector.injectUserPresenterProxy(instance, value);
  }

  public static void injectUserStore(UserActivity instance, CommandPresenter value) {
    UserActivityInjector.injectUserStore(instance, value);
  }

  public static void injectUserPresenter(UserActivity instance, DeviceListPresenter value) {
    UserActivityInjector.injectUserPresenter(instance, value);
  }

  public static void injectUserSource(UserActivity instance, CommandModel value) {
    UserActivityInjector.injectUserSource(instance, value);
  }

  /**
   * GroupModel goes to injectNavigator. The component calls these methods by the names here, so a
   * rename on either side must keep the pairing by value type.
   */
  public static void injectUserDelegate(UserActivity instance, GroupModel value) {
    UserActivityInjector.injectNavigator(instance, value);
  }

  public static void injectNavigator(UserActivity instance, UserGeofencesPresenter value) {
    UserActivityInjector.injectUserFilter(instance, value);
  }

  public static void injectUserFilter(UserActivity instance, MapMarkerModel value) {
    UserActivityInjector.injectUserRepository(instance, value);
  }

  /**
   * The chain shifts by one name: DeviceEventModel goes to injectUserNavigator,
   * UserCollectionModel to injectUserValidator, UserDriversPresenter to injectUserFormatter, and
   * so on up to CommandService going into injectUserDelegate.
   */
  public static void injectUserRepository(UserActivity instance, DeviceEventModel value) {
    UserActivityInjector.injectUserNavigator(instance, value);
  }

  public static void injectUserNavigator(UserActivity instance, UserCollectionModel value) {
    UserActivityInjector.injectUserValidator(instance, value);
  }

  public static void injectUserValidator(UserActivity instance, UserDriversPresenter value) {
    UserActivityInjector.injectUserFormatter(instance, value);
  }

  public static void injectUserFormatter(UserActivity instance, DeviceGenericModel value) {
    UserActivityInjector.injectUserCache(instance, value);
  }

  public static void injectUserCache(UserActivity instance, CommandService value) {
    UserActivityInjector.injectUserDelegate(instance, value);
  }

  /**
   * From here on the names match again on both sides: ReportPresenter, User, AppStates and the
   * Gson instance each go to the setter of the same name.
   */
  public static void injectUserSorter(UserActivity instance, ReportPresenter value) {
    UserActivityInjector.injectUserSorter(instance, value);
  }

  public static void injectUser(UserActivity instance, User value) {
    UserActivityInjector.injectUser(instance, value);
  }

  public static void injectAppStates(UserActivity instance, AppStates value) {
    UserActivityInjector.injectAppStates(instance, value);
  }

  public static void injectPreferences(UserActivity instance, Gson value) {
    UserActivityInjector.injectPreferences(instance, value);
  }
}
