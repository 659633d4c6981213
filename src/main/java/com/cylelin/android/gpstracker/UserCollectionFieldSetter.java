/*
 * Static setters that write dependencies straight into package-visible fields of
 * UserCollectionActivity, one field per method.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import app.mapping.presenter.UserCollectionModel;

import com.google.gson.Gson;

public final class UserCollectionFieldSetter {
   public static void setAppStates(UserCollectionActivity target, AppStates value) {
      target.appStates = value;
   }

   /**
    * The Gson instance goes into the jsonParser field.
    */
   public static void setGson(UserCollectionActivity target, Gson value) {
      target.jsonParser = value;
   }

   public static void setUser(UserCollectionActivity target, User value) {
      target.user = value;
   }

   /**
    * Stores into the userCollectionModel field.
    */
   public static void setPresenter(UserCollectionActivity target, UserCollectionModel value) {
      target.userCollectionModel = value;
   }
}
