// Stand-in for a Flashbar-style alert bar (alert.AlertBar), with the members the app calls (SnackbarActivity):
// a bar laid over the top of the activity's content with a title, an optional icon and up to three action
// buttons; a tap on the bar dismisses it when dismissible, and make(..) bars dismiss themselves after their
// duration.
package alert;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlertBar {

    public interface OnActionListener {
        void onActionTapped(AlertBar bar);
    }

    private final Activity activity;
    private final LinearLayout view;
    private final TextView titleView;
    private final LinearLayout actions;
    private long duration;

    private AlertBar(Activity activity) {
        this.activity = activity;
        view = new LinearLayout(activity);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(Color.DKGRAY);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        titleView = new TextView(activity);
        titleView.setTextColor(Color.WHITE);
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        view.addView(titleView);
        actions = new LinearLayout(activity);
        actions.setGravity(Gravity.END);
        view.addView(actions);
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    /** A bar with just the message, dismissed after durationMillis. */
    public static AlertBar make(Activity activity, String message, int durationMillis) {
        AlertBar bar = new AlertBar(activity);
        bar.titleView.setText(message);
        bar.duration = durationMillis;
        return bar;
    }

    public View getView() {
        return view;
    }

    public boolean isShown() {
        return view.getParent() != null;
    }

    public void show() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        if (duration > 0) {
            // The delayed dismiss still runs if the bar was already dismissed by hand; dismiss
            // then finds no parent and does nothing.
            view.postDelayed(this::dismiss, duration);
        }
    }

    public void dismiss() {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private void addAction(String text, int color, OnActionListener listener) {
        Button button = new Button(activity);
        button.setText(text);
        button.setTextColor(color);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onActionTapped(this);
            }
        });
        actions.addView(button);
    }

    public static class Builder {
        private final AlertBar bar;
        private String primaryText, positiveText, negativeText;
        private int primaryColor = Color.WHITE, positiveColor = Color.WHITE, negativeColor = Color.WHITE;
        private OnActionListener primaryListener, positiveListener, negativeListener;

        Builder(Activity activity) {
            bar = new AlertBar(activity);
        }

        public Builder title(String title) {
            bar.titleView.setText(title);
            return this;
        }

        public Builder dismissible(boolean dismissible) {
            // dismissible(false) clears the click listener, so a tap on the bar does nothing.
            bar.view.setOnClickListener(dismissible ? v -> bar.dismiss() : null);
            return this;
        }

        /** The plain look: white text on the bar's colour. */
        public Builder applyDefaults() {
            bar.titleView.setTextColor(Color.WHITE);
            return this;
        }

        public Builder backgroundColor(int color) {
            bar.view.setBackgroundColor(color);
            return this;
        }

        public Builder textAlignmentStart(boolean start) {
            bar.titleView.setGravity(start ? Gravity.START : Gravity.CENTER_HORIZONTAL);
            return this;
        }

        public Builder icon(int drawableRes) {
            ImageView icon = new ImageView(bar.activity);
            icon.setImageResource(drawableRes);
            bar.view.addView(icon, 0);
            return this;
        }

        public Builder primaryActionText(String text) {
            primaryText = text;
            return this;
        }

        public Builder primaryActionTextColor(int color) {
            primaryColor = color;
            return this;
        }

        public Builder primaryActionListener(OnActionListener listener) {
            primaryListener = listener;
            return this;
        }

        public Builder positiveActionText(String text) {
            positiveText = text;
            return this;
        }

        public Builder positiveActionTextColor(int color) {
            positiveColor = color;
            return this;
        }

        public Builder positiveActionListener(OnActionListener listener) {
            positiveListener = listener;
            return this;
        }

        public Builder negativeActionText(String text) {
            negativeText = text;
            return this;
        }

        public Builder negativeActionTextColor(int color) {
            negativeColor = color;
            return this;
        }

        public Builder negativeActionListener(OnActionListener listener) {
            negativeListener = listener;
            return this;
        }

        public AlertBar build() {
            if (negativeText != null) {
                bar.addAction(negativeText, negativeColor, negativeListener);
            }
            if (positiveText != null) {
                bar.addAction(positiveText, positiveColor, positiveListener);
            }
            if (primaryText != null) {
                bar.addAction(primaryText, primaryColor, primaryListener);
            }
            return bar;
        }

        public AlertBar show() {
            AlertBar built = build();
            built.show();
            return built;
        }
    }
}
