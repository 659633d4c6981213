/*
 * Edits or creates a group. onCreate injects dependencies through GroupComponent, reads the group
 * to edit and the list of all groups from intent extras as JSON, fills the name field and spinner,
 * then attaches the presenter. Pressing the update button runs Saripaar validation; on success the
 * trimmed name is written into the group and the presenter saves it. The onGroupAdded and
 * onGroupUpdated callbacks both end in onUpdated. The presenter is attached while the screen is
 * started and detached in onStop.
 */
package com.cylelin.android.gpstracker;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.cylelin.android.gpstracker.mvp.model.Group;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import app.injection.AppComponent;
import app.injection.GroupComponent;

import app.mapping.presenter.GroupListModel;

import modules.ActivityModule;
import modules.DaggerModuleProvider;

import views.GroupView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

public class GroupActivity extends BaseActivity2 implements Validator.ValidationListener, GroupView {


    public Gson storage;
    public AppStates appStates;
    /**
     * Never null after onCreate, since both the constructor and onCreate fall back to an empty
     * Group.
     */
    Group group;

    Validator validator;
    @BindView(R.id.btnUpdate)
    Button btnUpdate;
    @NotEmpty
    @BindView(R.id.txtGroupName)
    EditText txtGroupName;
    @BindView(R.id.spinnerGroup)
    MaterialSpinner spinnerGroup;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    public User user;

    public GroupListModel presenter;

    List<Group> groups;
    List<String> groupNames;
    /**
     * Maps each listed group's id to its name, so a repeated id keeps the last name, while
     * groupNames keeps every entry in list order.
     */
    HashMap<Long, String> groupNamesById;

    public GroupActivity() {
        group = new Group();
    }


    private void attachView() {
        presenter.attachView(this);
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
    public void showError(String title, String error) {
        showErrorDialog(title, error);
    }

    @Override
    public void showFailure(String title, String error) {
        showFailureDialog(title, error);
    }

    private void onSaveClicked(View v) {
        validator.validate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_add);
        ButterKnife.bind(this);

        setupToolbar(toolbar, "Group", null, Boolean.TRUE);

        AppComponent shareComponent = ((GPSTrackerApplication) getApplication()).getAppComponent();

        // Injection has to run before anything below reads storage, user or presenter.
        GroupComponent.builder()
                .appComponent(shareComponent)
                .activityModule(new ActivityModule())
                .daggerModuleProvider(new DaggerModuleProvider())
                .build()
                .inject(this);

        setupUser(shareComponent, user);
        // The group to edit, decoded with the injected Gson; the null case when none was passed is
        // handled just below.
        group = (Group) getStoredObject(storage, Group.class);
        // The TypeToken keeps the ArrayList<Group> element type, which a class literal would lose
        // to erasure, so Gson builds Group objects.
        Type fooType = new TypeToken<ArrayList<Group>>() {
        }.getType();
        groups = (List<Group>) getStoredObjectOfType(storage, fooType);

        if (group == null) {
            group = new Group();
        }

        validator = new Validator(this);
        validator.setValidationListener(this);

        // Save only starts validation; the group itself changes in onValidationSucceeded.
        btnUpdate.setOnClickListener(v -> {
            onSaveClicked(v);
        });
        populateFields();
        // First attach; onStart, which follows right after, attaches again, as it does each time
        // the screen returns from onStop.
        attachView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStop detached the presenter; it hears this screen again once it is back.
        attachView();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.detachView();
    }

    @Override
    public void onGroupUpdated(Group group) {
        onUpdated();
    }

    @Override
    public void onGroupDeleted(Group group) {
    }

    @Override
    public void onGroupAdded(Group group) {
        onUpdated();
    }

    private void populateFields() {
        // The name field always shows the current group's name. The spinner is filled only when a
        // non-empty list arrived; otherwise setItems is never called.
        setEditText(txtGroupName, group.getName());
        if (groups != null && !groups.isEmpty()) {
            groupNamesById = new HashMap<>();
            groupNames = new ArrayList<>();
            for (Group g : groups) {
                groupNamesById.put(g.getId(), g.getName());
                groupNames.add(g.getName());
            }
            spinnerGroup.setItems(groupNames);
        }
    }

    @Override
    public void onValidationSucceeded() {
        // Trimmed so that surrounding spaces are not stored; the same Group object is then handed
        // to the presenter before saveGroup.
        group.setName(txtGroupName.getText().toString().trim());
        presenter.setGroup(group);
        presenter.saveGroup();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {

        super.onValidationFailed(errors);
    }

    // What this screen calls under its own names.

    private void showFailureDialog(String title, String message) {
        showErrorDialog(title, message);
    }

    private void setupUser(AppComponent appComponent, User user) {
        setupSession(appComponent, user);
    }

    private <T> T getStoredObject(Gson gson, Class<T> type) {
        return getFromIntent(gson, type);
    }

    /** The second object the caller passed (the "ex_data" extra). */
    private Object getStoredObjectOfType(Gson gson, Type type) {
        // Gson returns null when the extra is missing, which leaves groups null and the spinner
        // unfilled.
        return gson.fromJson(getIntent().getStringExtra("ex_data"), type);
    }

    private void setEditText(EditText view, String text) {
        setFieldText(view, text);
    }
}
