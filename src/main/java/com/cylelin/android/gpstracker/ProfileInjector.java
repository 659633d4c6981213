/*
 * Static setters that give ProfileActivity its app states, Gson, Picasso loader, user and
 * UserShowPresenter. Each is one reference assignment with no null check; the calls are
 * independent, and a repeat call replaces the earlier value.
 */
package com.cylelin.android.gpstracker;

import com.squareup.picasso.Picasso;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import app.mapping.presenter.UserShowPresenter;

import com.google.gson.Gson;

public final class ProfileInjector {
     public static void injectStates(ProfileActivity instance, AppStates states) {
    instance.appStates = states;
  }

  public static void injectLoader(ProfileActivity instance, Gson gson) {
    instance.gson = gson;
  }

  /**
   * The Picasso instance lands in the field picasso, not imageLoader as in the other injectors
   * here.
   */
  public static void injectImageLoader(ProfileActivity instance, Picasso imageLoader) {
    instance.picasso = imageLoader;
  }

  public static void injectUser(ProfileActivity instance, User user) {
    instance.user = user;
  }

  public static void injectPresenter(ProfileActivity instance,
      UserShowPresenter presenter) {
    instance.presenter = presenter;
  }
}
