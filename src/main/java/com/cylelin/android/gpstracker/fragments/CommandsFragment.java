/*
 * Shows a list of Command objects in a cancelable dialog and reports the one the user taps. A
 * caller creates it with newInstance, hands over the list with setCommands and a callback with
 * setListener, then shows it. onCreateView builds a DeviceCommandsQuickAdapter over that list and
 * routes row taps through onCommandClick to OnCommandClickListener.onCommandSelected.
 */
package com.cylelin.android.gpstracker.fragments;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.cylelin.android.gpstracker.adapters.DeviceCommandsQuickAdapter;
import com.cylelin.android.gpstracker.mvp.model.Command;

import java.util.ArrayList;
import java.util.List;

public class CommandsFragment extends DialogFragment {
    /**
     * Starts empty, and the list is read once, in onCreateView. A list set after the view exists
     * does not reach the adapter.
     */
    private List<Command> commands = new ArrayList<>();

    private DeviceCommandsQuickAdapter adapter;

    private OnCommandClickListener listener;

    private RecyclerView recyclerView;

    public static CommandsFragment newInstance() {
        CommandsFragment fragment = new CommandsFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * The position i comes from the adapter built over this same commands list, so it indexes that
     * list directly: tapping the third row passes commands.get(2).
     */
    private void onCommandClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        listener.onCommandSelected(commands.get(i));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        // Both a back press and a touch outside the window dismiss the dialog.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    public void setListener(OnCommandClickListener listener) {
        this.listener = listener;
    }

    public void setCommands(List<Command> commands) {
        this.commands = commands;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_commands, container, false);
        recyclerView = view.findViewById(R.id.commandRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DeviceCommandsQuickAdapter(commands);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onCommandClick);
        return view;
    }

    public interface OnCommandClickListener {
        void onCommandSelected(Command command);
    }
}
