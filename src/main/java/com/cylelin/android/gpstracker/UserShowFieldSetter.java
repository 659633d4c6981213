/*
 * Forwards each value UserShowComponent supplies for UserShowActivity to UserShowInjector, which
 * writes it onto the activity. The methods hold no state and add no checks, so each call's effect,
 * including what a null value does, is decided by the injector setter it reaches. The parameter
 * type, not the method name, shows which object arrives: injectAdapter takes a
 * UserDriversPresenter, for example, and injectLoader takes a Gson instance.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import app.mapping.presenter.CommandModel;
import app.mapping.presenter.CommandPresenter;
import app.mapping.presenter.CommandService;
import app.mapping.presenter.DeviceGenericModel;
import app.mapping.presenter.DeviceListPresenter;
import app.mapping.presenter.GroupModel;
import app.mapping.presenter.MapMarkerModel;
import app.mapping.presenter.UserCollectionModel;
import app.mapping.presenter.UserDriversPresenter;
import app.mapping.presenter.UserGeofencesPresenter;
import app.mapping.presenter.UserShowPresenter;

import com.google.gson.Gson;

/**
 * The setter class name UserShowComponent calls (Dagger's field-setter role): each call goes to
 * the UserShowInjector setter of the same name.
 */
public final class UserShowFieldSetter {
  /**
   * The order of these calls does not matter here, since each one forwards a single value and none
   * reads another.
   */
  public static void injectStates(UserShowActivity instance, AppStates value) {
    UserShowInjector.injectStates(instance, value);
  }

  public static void injectHelper(UserShowActivity instance, CommandModel value) {
    UserShowInjector.injectHelper(instance, value);
  }

  public static void injectPresenter(UserShowActivity instance, DeviceGenericModel value) {
    UserShowInjector.injectPresenter(instance, value);
  }

  public static void injectNavigator(UserShowActivity instance, CommandPresenter value) {
    UserShowInjector.injectNavigator(instance, value);
  }

  public static void injectRouter(UserShowActivity instance, CommandService value) {
    UserShowInjector.injectRouter(instance, value);
  }

  public static void injectDeviceSource(UserShowActivity instance, DeviceListPresenter value) {
    UserShowInjector.injectDeviceSource(instance, value);
  }

  public static void injectAdapter(UserShowActivity instance, UserDriversPresenter value) {
    UserShowInjector.injectAdapter(instance, value);
  }

  public static void injectRepository(UserShowActivity instance, MapMarkerModel value) {
    UserShowInjector.injectRepository(instance, value);
  }

  public static void injectCallback(UserShowActivity instance, UserGeofencesPresenter value) {
    UserShowInjector.injectCallback(instance, value);
  }

  /**
   * The Gson instance travels under the name injectLoader, so look for it by that name in
   * UserShowInjector.
   */
  public static void injectLoader(UserShowActivity instance, Gson value) {
    UserShowInjector.injectLoader(instance, value);
  }

  public static void injectStore(UserShowActivity instance, GroupModel value) {
    UserShowInjector.injectStore(instance, value);
  }

  public static void injectUser(UserShowActivity instance, User value) {
    UserShowInjector.injectUser(instance, value);
  }

  public static void injectFormatter(UserShowActivity instance, UserCollectionModel value) {
    UserShowInjector.injectFormatter(instance, value);
  }

  /**
   * UserShowPresenter arrives through injectValidator and UserCollectionModel through
   * injectFormatter. Renaming either one means renaming it in UserShowInjector and in the
   * component that calls it.
   */
  public static void injectValidator(UserShowActivity instance, UserShowPresenter value) {
    UserShowInjector.injectValidator(instance, value);
  }
}
