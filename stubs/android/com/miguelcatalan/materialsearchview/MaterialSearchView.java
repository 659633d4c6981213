// Stand-in for MaterialSearchView (com.miguelcatalan.materialsearchview.MaterialSearchView), with
// the members the app calls: a back button and a text field; every change of the typed query and every
// submit (the keyboard's search/done action) goes to the OnQueryTextListener.
package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class MaterialSearchView extends FrameLayout {

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    private final LinearLayout searchLayout;
    private final ImageButton backButton;
    private final EditText searchText;
    private OnQueryTextListener onQueryTextListener;
    private boolean searchOpen;

    public MaterialSearchView(Context context) {
        this(context, null);
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        searchLayout = new LinearLayout(context);
        searchLayout.setOrientation(LinearLayout.HORIZONTAL);
        searchLayout.setVisibility(GONE);
        backButton = new ImageButton(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        backButton.setOnClickListener(v -> closeSearch());
        searchText = new EditText(context);
        searchText.setSingleLine(true);
        searchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onQueryTextListener != null) {
                    onQueryTextListener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Every editor action submits the text, even an empty one, and the listener's result is
        // ignored, so the search stays open; the library skips blank queries and closes the search
        // when the listener returns false.
        searchText.setOnEditorActionListener((v, actionId, event) -> {
            if (onQueryTextListener != null) {
                onQueryTextListener.onQueryTextSubmit(v.getText().toString());
            }
            return true;
        });
        searchLayout.addView(backButton, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        searchLayout.addView(searchText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(searchLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.onQueryTextListener = listener;
    }

    public void setHint(CharSequence hint) {
        searchText.setHint(hint);
    }

    public void setBackIcon(Drawable drawable) {
        backButton.setImageDrawable(drawable);
    }

    /**
     * Shows the search field, emptied and focused.
     */
    public void showSearch() {
        if (searchOpen) {
            return;
        }
        searchText.setText(null);
        searchText.requestFocus();
        searchLayout.setVisibility(VISIBLE);
        searchOpen = true;
    }

    /**
     * Private here, while the library's closeSearch is public.
     */
    private void closeSearch() {
        searchText.setText(null);
        clearFocus();
        searchLayout.setVisibility(GONE);
        searchOpen = false;
    }

    /**
     * Also takes the focus off the text field and hides the keyboard.
     */
    @Override
    public void clearFocus() {
        super.clearFocus();
        searchText.clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
        }
    }
}
