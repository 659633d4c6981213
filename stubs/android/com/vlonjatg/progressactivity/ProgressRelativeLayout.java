// Stand-in for ProgressActivity (com.vlonjatg.progressactivity.ProgressRelativeLayout), for
// the app's screen states: a RelativeLayout whose own children are the content, which it can swap
// for a centred progress spinner or for an error panel with a retry button.
package com.vlonjatg.progressactivity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Swaps the layout's own children for a spinner or an error panel: each show method hides or shows
 * every child except the two views it adds itself, and it creates those views on first use and
 * keeps them for later calls.
 */
public class ProgressRelativeLayout extends RelativeLayout {

    private ProgressBar loadingView;
    private LinearLayout errorView;
    private ImageView errorImage;
    private TextView errorTitle;
    private TextView errorDescription;
    private Button errorButton;

    public ProgressRelativeLayout(Context context) {
        super(context);
    }

    public ProgressRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showContent() {
        setContentVisible(true);
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
        if (errorView != null) {
            errorView.setVisibility(GONE);
        }
    }

    public void showLoading() {
        setContentVisible(false);
        if (loadingView == null) {
            loadingView = new ProgressBar(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_IN_PARENT);
            addView(loadingView, params);
        }
        loadingView.setVisibility(VISIBLE);
        if (errorView != null) {
            errorView.setVisibility(GONE);
        }
    }

    public void showError(int errorImageDrawable, String errorTextTitle, String errorTextContent,
                          String errorButtonText, View.OnClickListener onClickListener) {
        setContentVisible(false);
        if (errorView == null) {
            errorView = new LinearLayout(getContext());
            errorView.setOrientation(LinearLayout.VERTICAL);
            errorView.setGravity(Gravity.CENTER_HORIZONTAL);
            errorImage = new ImageView(getContext());
            errorTitle = new TextView(getContext());
            errorDescription = new TextView(getContext());
            errorButton = new Button(getContext());
            errorView.addView(errorImage);
            errorView.addView(errorTitle);
            errorView.addView(errorDescription);
            errorView.addView(errorButton);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_IN_PARENT);
            addView(errorView, params);
        }
        if (errorImageDrawable != 0) {
            errorImage.setImageResource(errorImageDrawable);
        }
        errorTitle.setText(errorTextTitle);
        errorDescription.setText(errorTextContent);
        errorButton.setText(errorButtonText);
        errorButton.setOnClickListener(onClickListener);
        errorView.setVisibility(VISIBLE);
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
    }

    private void setContentVisible(boolean visible) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != loadingView && child != errorView) {
                child.setVisibility(visible ? VISIBLE : GONE);
            }
        }
    }
}
