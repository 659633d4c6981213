/*
 * Displays plain strings in a cancelable dialog and forwards a tap to one OnStringClickListener
 * and a long press to a second one of the same type. The items and both listeners are set after
 * newInstance and before showing. onCreateView reads the items field once to build
 * StringQuickAdapter and sets the heading from the arguments' data key.
 */
package com.cylelin.android.gpstracker.fragments;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.cylelin.android.gpstracker.adapters.StringQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class StringListFragment extends DialogFragment {

    /**
     * Read only in onCreateView, so replacing it later does not change what the adapter shows.
     */
    private List<String> items = new ArrayList<>();
    private StringQuickAdapter adapter;
    private OnStringClickListener listener;
    /**
     * A separate listener field lets a tap and a long press on the same string go to different
     * handlers.
     */
    private OnStringClickListener longClickListener;

    private RecyclerView recyclerView;
    private TextView headingView;

    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        listener.onItemSelected(items.get(i));
    }

    /**
     * Returning true marks the long press as handled. The position indexes items just as in
     * onItemClick, so a long press on row 0 sends items.get(0).
     */
    private boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        longClickListener.onItemSelected(items.get(i));
        return true;
    }

    public static StringListFragment newInstance(Bundle args) {
        StringListFragment fragment = new StringListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    public void setListener(OnStringClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public void setLongClickListener(OnStringClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // RecyclerViewModelFragment also inflates this layout, which carries a search view and an
        // up button; only the list and heading are looked up here.
        View view = inflater.inflate(R.layout.fragment_recycler_view, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        headingView = view.findViewById(R.id.heading);

        Bundle b = getArguments();
        if (b != null) {
            // Without a data entry the heading reads Types; with null arguments it keeps the
            // layout's text.
            headingView.setText(b.getString("data", "Types"));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new StringQuickAdapter(items);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemLongClickListener(this::onItemLongClick);
        return view;
    }

    public interface OnStringClickListener {
        void onItemSelected(String string);
    }
}
