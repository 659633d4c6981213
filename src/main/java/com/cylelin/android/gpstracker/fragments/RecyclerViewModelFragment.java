/*
 * Shows a searchable list of BaseModel items with checkboxes in a dialog, keeping selected items
 * at the top. Callers supply the items, selected ids, user, permission and a DeviceActionListener
 * before the view is created. onCreateView reorders the items, builds ModelCheckBoxQuickAdapter
 * over them, and wires the MaterialSearchView so every query edit or submit calls adapter.filter.
 * After that, selectId and deselectId change the selection, reorder the items and push the new
 * list to the adapter.
 */
package com.cylelin.android.gpstracker.fragments;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.cylelin.android.gpstracker.adapters.ModelCheckBoxQuickAdapter;
import com.cylelin.android.gpstracker.mvp.model.BaseModel;
import com.cylelin.android.gpstracker.mvp.model.Permission;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.utils.DeviceActionListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class RecyclerViewModelFragment<T extends BaseModel> extends DialogFragment {

    /**
     * RecyclerViewModelFragment_ViewBinding assigns these fields through ButterKnife.bind, which
     * is why they are not private.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.heading)
    TextView heading;

    @BindView(R.id.searchView)
    MaterialSearchView searchView;

    @BindView(R.id.action_up_btn)
    ImageButton action_up_btn;

    private User user;

    private Permission permission;

    private ModelCheckBoxQuickAdapter adapter;

    private List<T> items;

    /**
     * The same list object is handed to the adapter in onCreateView, so selectId and deselectId
     * change the list the adapter was given.
     */
    private List<Long> selectedIds = new ArrayList<>();

    private DeviceActionListener listener;

    private static void onBackClick(View v) {
    }

    /**
     * Opens the search bar but takes focus away from it.
     */
    private void clearSearch() {
        searchView.showSearch();
        searchView.clearFocus();
    }

    public static RecyclerViewModelFragment newInstance(Bundle args) {
        RecyclerViewModelFragment fragment = new RecyclerViewModelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Moves every item whose id is in selectedIds to the front, keeping their existing order, and
     * sorts the rest with BaseModel.compareTo. The selected items are removed from the current
     * items list in place, and then a new list replaces the field. Example: items with ids 4, 7
     * and 2, with selectedIds holding 2, give 2 first, then 4 and 7 in compareTo order.
     */
    private void sortSelectedFirst() {
        List<T> selectedItems = new ArrayList<>();
        Iterator<T> iterator = items.iterator();
        while (iterator.hasNext()) {
            T item = iterator.next();
            if (selectedIds.contains(item.getId())) {
                selectedItems.add(item);
                iterator.remove();
            }
        }
        Collections.sort(items, BaseModel::compareTo);
        selectedItems.addAll(items);
        items = selectedItems;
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
     * Duplicates are not checked, so selecting an id twice stores it twice. The call needs the
     * adapter, so it belongs after onCreateView.
     */
    public void selectId(Long id) {
        selectedIds.add(id);
        sortSelectedFirst();
        adapter.setNewData(items);
    }

    public void deselectId(Long id) {
        // The Long argument picks List.remove(Object), which removes by value rather than by
        // index. Only one occurrence goes, so an id added twice stays selected.
        selectedIds.remove(id);
        sortSelectedFirst();
        adapter.setNewData(items);

    }

    public void setSelectedIds(List<Long> selectedIds) {
        this.selectedIds = selectedIds;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public void setPermission(Permission permission) {
        this.permission = permission;
    }

    public void setListener(DeviceActionListener listener) {
        this.listener = listener;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler_view, container, false);
        ButterKnife.bind(this, view);

        Bundle b = getArguments();
        if (b != null) {
            heading.setText(b.getString("data", "View"));
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        sortSelectedFirst();
        adapter = new ModelCheckBoxQuickAdapter<T>(user, items);
        adapter.setPermission(permission);
        adapter.setListener(listener);
        adapter.setSelectedIds(selectedIds);
        mRecyclerView.setAdapter(adapter);

        searchView.setBackIcon(ContextCompat.getDrawable(getActivity(), android.R.drawable.ic_menu_search));

        action_up_btn.setOnClickListener(RecyclerViewModelFragment::onBackClick);
        // Posts clearSearch to a Handler bound to the thread running onCreateView, so it runs 100
        // ms later, after this method has returned.
        new Handler().postDelayed(this::clearSearch, 100);
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                adapter.filter(newText);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                adapter.filter(query);
                return true;
            }
        });

        return view;
    }
}
