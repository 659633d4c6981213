/*
 * Lists NearByPOIData entries in a cancelable dialog headed with the pOI_Points string, shows an
 * optional message above them, and hands the tapped entry to OnPoiClickListener. The caller sets
 * the entries, message and listener after newInstance and before the dialog shows. onCreateView
 * reads the pois and message fields once to build NearbyPoiQuickAdapter and fill the views.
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
import com.cylelin.android.gpstracker.adapters.NearbyPoiQuickAdapter;
import com.cylelin.android.gpstracker.mvp.model.NearByPOIData;
import com.cylelin.android.gpstracker.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class NearbyPoiFragment extends DialogFragment {

    /**
     * Empty by default. setPois swaps the reference, and only the list held when onCreateView runs
     * is given to the adapter.
     */
    private List<NearByPOIData> pois = new ArrayList<>();

    private NearbyPoiQuickAdapter adapter;

    private OnPoiClickListener listener;

    private String message;

    private RecyclerView recyclerView;
    private TextView messageView;
    private TextView headingView;

    public static NearbyPoiFragment newInstance() {
        NearbyPoiFragment fragment = new NearbyPoiFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Uses the adapter position as an index into pois, the list the adapter was constructed with,
     * so tapping the second row reports pois.get(1).
     */
    private void onPoiClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        listener.onPoiSelected(pois.get(i));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        // Either a back press or a tap outside the window closes the dialog.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setListener(OnPoiClickListener listener) {
        this.listener = listener;
    }

    public void setPois(List<NearByPOIData> pois) {
        this.pois = pois;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the share-dialog layout and replaces its heading with the POI title string.
        View view = inflater.inflate(R.layout.fragment_share_dialog, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        messageView = view.findViewById(R.id.message);
        headingView = view.findViewById(R.id.heading);
        headingView.setText(getString(R.string.pOI_Points));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new NearbyPoiQuickAdapter(pois);
        // The message is applied only when StringUtils.isNotEmpty accepts it; otherwise the
        // layout's own text remains.
        if (StringUtils.isNotEmpty(message)) {
            messageView.setText(message);
        }
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onPoiClick);
        return view;
    }


    public interface OnPoiClickListener {
        void onPoiSelected(NearByPOIData poi);
    }
}
