/*
 * Static setters that write dependencies straight into package-visible fields of
 * ResetPasswordActivity, one field per method.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import app.mapping.presenter.ResetPasswordModel;

import com.google.gson.Gson;

public final class ResetPasswordFieldSetter {
   public static void setAppStates(ResetPasswordActivity target, AppStates value) {
      target.appStates = value;
   }

   /**
    * The Gson instance goes into the gson field.
    */
   public static void setGson(ResetPasswordActivity target, Gson value) {
      target.gson = value;
   }

   public static void setPresenter(ResetPasswordActivity target, ResetPasswordModel value) {
      target.presenter = value;
   }

   public static void setUser(ResetPasswordActivity target, User value) {
      target.user = value;
   }
}
