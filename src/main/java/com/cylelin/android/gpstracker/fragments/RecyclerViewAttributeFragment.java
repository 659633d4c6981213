/*
 * Shows AttributeParser items in a cancelable dialog and turns user gestures into
 * AttributeActionListener calls. Tapping a row asks to edit it, long-pressing asks to delete it,
 * and a footer button labelled New asks to add one. ButterKnife binds the views through
 * RecyclerViewAttributeFragment_ViewBinding, and the heading comes from the argument bundle's data
 * key. The list reaches the adapter either through setItems before the view is created or through
 * setAttributes afterwards.
 */
package com.cylelin.android.gpstracker.fragments;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.cylelin.android.gpstracker.adapters.AttributeParserQuickAdapter;
import com.cylelin.android.gpstracker.mvp.model.AttributeParser;
import com.cylelin.android.gpstracker.utils.AttributeActionListener;

import java.util.List;

public class RecyclerViewAttributeFragment extends DialogFragment {

    /**
     * ButterKnife.bind fills these fields in onCreateView, so they must stay non-private, and they
     * are null before that call.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.heading)
    TextView heading;

    private AttributeParserQuickAdapter adapter;

    private List<AttributeParser> items;

    private AttributeActionListener listener;

    /**
     * The footer is inflated against the RecyclerView's parent only for its layout parameters,
     * then registered with the adapter to appear after the last item. It has to run after
     * onCreateView has created the adapter.
     */
    private void addFooterButton() {
        View footer = getActivity().getLayoutInflater().inflate(R.layout.content_button, (ViewGroup) mRecyclerView.getParent(), false);
        Button btn = footer.findViewById(R.id.btn);
        btn.setText("New");

        btn.setOnClickListener(this::onFooterButtonClick);
        adapter.addFooterView(footer);
    }

    private void onFooterButtonClick(View v) {
        listener.onAdd();

    }

    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        listener.onEdit(items.get(i));
    }

    /**
     * Returning true tells the adapter the long press was handled.
     */
    private boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        listener.onDelete(items.get(i));
        return true;
    }

    public static RecyclerViewAttributeFragment newInstance(Bundle bundle) {
        RecyclerViewAttributeFragment fragment = new RecyclerViewAttributeFragment();
        fragment.setArguments(bundle);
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

    /**
     * Replaces both the field and the adapter's data, so it needs the adapter and applies only
     * after onCreateView; before that, setItems is the way in.
     */
    public void setAttributes(List<AttributeParser> attributes) {
        items = attributes;
        adapter.setNewData(items);
    }

    public void setListener(AttributeActionListener listener) {
        this.listener = listener;
    }

    public void setItems(List<AttributeParser> items) {
        this.items = items;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attribute_recycler_view, container, false);
        ButterKnife.bind(this, view);

        Bundle b = getArguments();
        if (b != null) {
            // With no data entry the heading reads Attributes; when the arguments bundle is null
            // the heading keeps its layout text.
            heading.setText(b.getString("data", "Attributes"));
        }


        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AttributeParserQuickAdapter(items);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemLongClickListener(this::onItemLongClick);
        mRecyclerView.setAdapter(adapter);

        addFooterButton();

        return view;
    }
}
