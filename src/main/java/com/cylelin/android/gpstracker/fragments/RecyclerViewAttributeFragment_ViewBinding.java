/*
 * Binds the two views RecyclerViewAttributeFragment needs, looking each one up by id in the
 * inflated layout and casting it. ButterKnife's required lookup fails with the quoted field name
 * when a view is absent, and unbind leaves the fields set.
 */
package com.cylelin.android.gpstracker.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.ctracklive.ctracklive.gpstracker.direct.R;

public class RecyclerViewAttributeFragment_ViewBinding implements Unbinder {

    public RecyclerViewAttributeFragment_ViewBinding(RecyclerViewAttributeFragment target, View source) {
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.heading = Utils.findRequiredViewAsType(source, R.id.heading, "field 'heading'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
