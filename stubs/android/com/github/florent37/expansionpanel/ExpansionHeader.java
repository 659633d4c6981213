// Stand-in for ExpansionPanel (com.github.florent37.expansionpanel.ExpansionHeader), for the
// app's ExpansionLayout: a header a tap on which expands or collapses an ExpansionLayout. The library
// names that layout in an XML attribute; the stand-in takes the ExpansionLayout that follows the
// header in its parent.
package com.github.florent37.expansionpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ExpansionHeader extends FrameLayout {

    public ExpansionHeader(Context context) {
        this(context, null);
    }

    public ExpansionHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            ViewGroup parent = (ViewGroup) getParent();
            int index = parent.indexOfChild(this);
            if (index + 1 < parent.getChildCount() && parent.getChildAt(index + 1) instanceof ExpansionLayout) {
                ((ExpansionLayout) parent.getChildAt(index + 1)).toggle(true);
            }
        });
    }
}
