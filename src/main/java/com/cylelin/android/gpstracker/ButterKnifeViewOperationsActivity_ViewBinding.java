package com.cylelin.android.gpstracker;

import android.content.Context;

import butterknife.Unbinder;

/**
 * Base of the screens' view bindings, which ButterKnife.bind finds by the X_ViewBinding name.
 */
public class ButterKnifeViewOperationsActivity_ViewBinding implements Unbinder {

    private Object target;

    public ButterKnifeViewOperationsActivity_ViewBinding(Object target, Context context) {
        this.target = target;
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
    }
}
