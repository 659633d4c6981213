/*
 * Static setters that place four dependencies on an AttributeCollectionActivity by plain field
 * assignment, one method per field. Nothing is checked, so a null argument leaves the field null,
 * and a repeated call replaces the earlier value.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import app.mapping.presenter.CommandModel;

import com.google.gson.Gson;

public final class AttributeCollectionActivityInjector {
  public static void injectAppStates(AttributeCollectionActivity instance, AppStates appStates) {
    instance.appStates = appStates;
  }

  public static void injectAttributeSource(AttributeCollectionActivity instance,
      CommandModel attributeSource) {
    instance.attributeSource = attributeSource;
  }

  public static void injectPreferences(AttributeCollectionActivity instance,
      Gson preferences) {
    instance.preferences = preferences;
  }

  public static void injectUser(AttributeCollectionActivity instance, User user) {
    instance.currentUser = user;
  }
}
