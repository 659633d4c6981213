// Stand-in for ExpansionPanel (com.github.florent37.expansionpanel.ExpansionLayout), with the members
// the app calls: a scroll container that shows its content when expanded and hides it when collapsed
// (it starts collapsed), telling its indicator listeners and its listeners about every change.
package com.github.florent37.expansionpanel;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;
import java.util.List;

public class ExpansionLayout extends NestedScrollView {

    public interface Listener {
        void onExpansionChanged(ExpansionLayout expansionLayout, boolean expanded);
    }

    public interface IndicatorListener {
        void onStartedExpand(ExpansionLayout expansionLayout, boolean willExpand);
    }

    private final List<Listener> listeners = new ArrayList<>();
    private final List<IndicatorListener> indicatorListeners = new ArrayList<>();
    private boolean expanded;

    public ExpansionLayout(Context context) {
        this(context, null);
    }

    public ExpansionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            getChildAt(0).setVisibility(expanded ? VISIBLE : GONE);
        }
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void addIndicatorListener(IndicatorListener listener) {
        indicatorListeners.add(listener);
    }

    public void toggle(boolean animated) {
        if (expanded) {
            collapse(animated);
        } else {
            expand(animated);
        }
    }

    /**
     * The animated flag is ignored here, so the content is shown or hidden at once, while the
     * library animates the height change when the flag is true.
     */
    public void expand(boolean animated) {
        setExpanded(true);
    }

    public void collapse(boolean animated) {
        setExpanded(false);
    }

    private void setExpanded(boolean expanded) {
        if (this.expanded == expanded) {
            return;
        }
        for (IndicatorListener listener : indicatorListeners) {
            listener.onStartedExpand(this, expanded);
        }
        this.expanded = expanded;
        if (getChildCount() > 0) {
            getChildAt(0).setVisibility(expanded ? VISIBLE : GONE);
        }
        for (Listener listener : listeners) {
            listener.onExpansionChanged(this, expanded);
        }
    }
}
