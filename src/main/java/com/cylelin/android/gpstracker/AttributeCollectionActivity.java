/*
 * Read-only list screen for the attributes linked to the session user. onCreate builds the list
 * and the component, calls inject, sets up the session, attaches this view to the CommandModel,
 * gives it the user and asks for the linked attributes. The model's answer comes back through
 * onUserAttributesReceived, which shows each attribute's description. Progress and errors come
 * back through the view methods, and onDestroy detaches the view.
 */
package com.cylelin.android.gpstracker;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.cylelin.android.gpstracker.adapters.StringQuickAdapter;
import com.cylelin.android.gpstracker.mvp.model.Attribute;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.injection.AppComponent;
import app.injection.AttributeCollectionComponent;
import app.mapping.presenter.CommandModel;
import views.UserAttributesView;

/**
 * The computed attributes linked to the session user, by description, loaded through the
 * injected CommandModel.
 */
public class AttributeCollectionActivity extends BaseActivity2 implements UserAttributesView {

    public AppStates appStates;

    public CommandModel attributeSource;

    public Gson preferences;

    public User currentUser;

    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        setupToolbar(findViewById(R.id.toolbar), "Computed Attributes", null, true);
        // The list here cannot be edited, so the layout's add button is hidden.
        makeViewGone(findViewById(R.id.buttonAdd));
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getAppComponent();
        // inject runs before anything reads attributeSource or currentUser below.
        AttributeCollectionComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
        // Creates progressDialog. It must come before loadLinked, since showProgress calls
        // progressDialog.show() and would throw on a null dialog.
        setupSession(appComponent, currentUser);

        // The view is attached and the user set before loading, so the result has a view to reach
        // and is loaded for the right user.
        attributeSource.attachView(this);
        attributeSource.setUser(currentUser);
        attributeSource.loadLinked();
    }

    @Override
    public void onUserAttributesReceived(List<Attribute> attributes) {
        // Only descriptions are kept. For example, two attributes give a two-row list, and an
        // empty list gives an empty adapter.
        List<String> descriptions = new ArrayList<>();
        for (Attribute attribute : attributes) {
            descriptions.add(attribute.getDescription());
        }
        // A new adapter each time replaces any earlier result instead of adding to it.
        recyclerView.setAdapter(new StringQuickAdapter(descriptions));
    }

    @Override
    public void showProgress() {
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    @Override
    public void showError(String title, String message) {
        showErrorDialog(title, message);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled by setupToolbar arrives as the home item and closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy stops the model from calling back into a destroyed
        // activity.
        attributeSource.detachView();
        super.onDestroy();
    }
}
