/*
 * Static setters that write dependencies straight into package-visible fields of GroupActivity,
 * one field per method.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import app.mapping.presenter.GroupListModel;

import com.google.gson.Gson;

public final class GroupFieldSetter {
   public static void setAppStates(GroupActivity target, AppStates value) {
      target.appStates = value;
   }

   /**
    * The Gson instance goes into the storage field.
    */
   public static void setGson(GroupActivity target, Gson value) {
      target.storage = value;
   }

   public static void setPresenter(GroupActivity target, GroupListModel value) {
      target.presenter = value;
   }

   public static void setUser(GroupActivity target, User value) {
      target.user = value;
   }
}
