// Stand-in for MultiSnapRecyclerView (com.takusemba.multisnaprecyclerview), with the members the app
// calls: the served 1.3.3 is built on the support library and cannot run on androidx. A plain
// RecyclerView without the snapping.
package com.takusemba.multisnaprecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class MultiSnapRecyclerView extends RecyclerView {

    public MultiSnapRecyclerView(Context context) {
        super(context);
    }

    public MultiSnapRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
