package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import app.mapping.presenter.ResetPasswordModel;

import l6.f_2;

/**
 * Writes ResetPasswordActivity fields directly, so they must stay non-private in this package.
 * Null is stored as given.
 */
public final class ResetPasswordFieldSetter {
   public static void setAppStates(ResetPasswordActivity target, AppStates value) {
      target.appStates = value;
   }

   public static void setHelper(ResetPasswordActivity target, f_2 value) {
      target.jsonParser = value;
   }

   public static void setPresenter(ResetPasswordActivity target, ResetPasswordModel value) {
      target.resetPasswordModel = value;
   }

   public static void setUser(ResetPasswordActivity target, User value) {
      target.user = value;
   }
}
