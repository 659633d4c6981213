/*
 * Presents a list of LiveLocationShareTime options in a cancelable dialog titled with the
 * share_live_location string, with an optional message line, and passes the chosen option to
 * OnShareTimeClickListener. Setup happens in order: newInstance, then setOptions, setMessage and
 * setListener before showing. onCreateView reads the options and message fields once, when it
 * builds the adapter and fills the views.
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
import com.cylelin.android.gpstracker.adapters.DeviceLiveLocationOptionsQuickAdapter;
import com.cylelin.android.gpstracker.mvp.model.LiveLocationShareTime;
import com.cylelin.android.gpstracker.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveLocationShareFragment extends DialogFragment {

    /**
     * Defaults to an empty list, so the adapter has something to bind if setOptions is never
     * called.
     */
    private List<LiveLocationShareTime> options = new ArrayList<>();

    private DeviceLiveLocationOptionsQuickAdapter adapter;

    private OnShareTimeClickListener listener;

    /**
     * Null until setMessage runs. A value that StringUtils.isNotEmpty rejects leaves the message
     * view with whatever text the layout gives it.
     */
    private String message;

    private RecyclerView recyclerView;
    private TextView messageView;
    private TextView headingView;

    public static LiveLocationShareFragment newInstance() {
        LiveLocationShareFragment fragment = new LiveLocationShareFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Maps the tapped adapter position back to the options list the adapter was built from, so
     * position 0 selects the first option.
     */
    private void onOptionClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        listener.onShareTimeSelected(options.get(i));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        // A back press and a touch outside both dismiss the dialog.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setListener(OnShareTimeClickListener listener) {
        this.listener = listener;
    }

    public void setOptions(List<LiveLocationShareTime> options) {
        this.options = options;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // NearbyPoiFragment inflates the same layout, and each fragment sets its own heading text
        // on it.
        View view = inflater.inflate(R.layout.fragment_share_dialog, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        messageView = view.findViewById(R.id.message);
        headingView = view.findViewById(R.id.heading);
        headingView.setText(getString(R.string.share_live_location));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DeviceLiveLocationOptionsQuickAdapter(options);
        if (StringUtils.isNotEmpty(message)) {
            messageView.setText(message);
        }
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onOptionClick);
        return view;
    }


    public interface OnShareTimeClickListener {
        void onShareTimeSelected(LiveLocationShareTime liveLocationShareTime);
    }
}
