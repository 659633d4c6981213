/*
 * Searches users as the query text changes, lists the matches and either opens the chosen user or,
 * when started for a result, returns that user to the caller. onCreate binds the views, runs the
 * Dagger component, attaches itself to searchPresenter, wires the search pipeline, registers on
 * EventBus, builds the filter chips and then checks for a calling activity, in that order. Typed
 * text flows through bindSearchObservable into requestSearch, and the replies reach handleResults
 * and showUsers; presenter callbacks such as onUsersReceived also end in showUsers. userSearchType
 * and pickMode are read by every query and by the adapter, and UserEvent posts from other screens
 * edit the rows already shown.
 */
package com.cylelin.android.gpstracker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.adroitandroid.chipcloud.ChipCloud;
import com.adroitandroid.chipcloud.ChipListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.cylelin.android.gpstracker.adapters.UserQuickAdapter;
import com.cylelin.android.gpstracker.mvp.model.BaseModel;
import com.cylelin.android.gpstracker.mvp.model.OBJECT_OPERATION;
import com.cylelin.android.gpstracker.mvp.model.SearchQuery;
import com.cylelin.android.gpstracker.mvp.model.USER_TYPE;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.UserEvent;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.utils.StringUtils;
import com.cylelin.android.gpstracker.utils.UserPermissions;
import com.cylelin.android.gpstracker.utils.SearchViewObservable;

import com.google.gson.Gson;

import app.injection.AppComponent;
import app.injection.UserSearchComponent;

import app.mapping.presenter.UserCollectionModel;

import modules.ApiModule;
import modules.DaggerModuleProvider;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import views.UserListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import listeners.OnUserClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserSearchActivity extends BaseActivity2 implements UserListView, OnUserClickListener<User> {
    private static final String TAG = UserSearchActivity.class.getName();
    @BindView(R.id.userFilter)
    ImageView userFilter;
    @BindView(R.id.usersChipCloud)
    ChipCloud usersChipCloud;
    @BindView(R.id.searchView)
    MaterialSearchView searchView;
    @BindView(R.id.searchRecyclerView)
    RecyclerView searchRecyclerView;
    @BindView(R.id.users_filter_sheet)
    NestedScrollView users_filter_sheet;
    /**
     * Gives search results and listings; onCreate attaches this activity as its view through
     * loadUsers and onStop detaches it.
     */
    public UserCollectionModel searchPresenter;
    /**
     * Rebuilt on every showUsers call and null until the first list arrives, which shouldSearch
     * checks before clearing rows.
     */
    UserQuickAdapter userAdapter;
    /**
     * Read when requestSearch builds a query, so a chip change only affects the next query; pick
     * mode forces DISTRIBUTOR_OR_MANAGER.
     */
    USER_TYPE userSearchType = USER_TYPE.ALL;
    /**
     * Set only by checkCallingActivity; it decides whether a pick returns a result, what the
     * adapter is given and whether onUsersReceived removes the current user.
     */
    boolean pickMode = false;
    /**
     * Created in onCreate before collapseFilterSheet, so the filter sheet starts hidden.
     */
    BottomSheetBehavior bottomSheet;
    /**
     * A Gson that turns the picked user into the JSON result and is handed to openActivity.
     */
    public Gson presenter;
    public AppStates appStates;
    /**
     * Given to initBase; its permissions decide which chips appear, and its id is removed from
     * onUsersReceived lists outside pick mode.
     */
    public User currentUser;

    /**
     * In pick mode the user goes back as JSON under "result_data" with RESULT_OK and this screen
     * closes; otherwise UserShowActivity opens on top and the search stays.
     */
    private void onUserPicked(User user) {
        if (pickMode) {
            final Intent intent = new Intent();
            intent.putExtra("result_data", presenter.toJson(user));
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            openActivity(this.presenter,user, null, UserShowActivity.class, false);
        }
    }

    /**
     * Only attaches this activity as the presenter's view; any list the presenter delivers comes
     * back through the UserListView callbacks below.
     */
    private void loadUsers() {
        searchPresenter.attachView(this);
    }

    private void setupFilterChips() {
        final Set<USER_TYPE> userTypes = new HashSet<>();
        // Admins and distributors get the filter icon and four type chips; for managers the icon
        // is hidden, and for every other user it is left as the layout has it; in both of those
        // cases no chips are added.
        if (UserPermissions.isAdmin(currentUser) || UserPermissions.isDistributor(currentUser)) {
            this.userFilter.setVisibility(View.VISIBLE);
            this.userFilter.setOnClickListener(this::onFilterClick);

            userTypes.add(USER_TYPE.ALL);
            userTypes.add(USER_TYPE.DISTRIBUTOR);
            userTypes.add(USER_TYPE.MANAGER);
            userTypes.add(USER_TYPE.CUSTOMER);
        } else if (UserPermissions.isManager(currentUser)) {
            userFilter.setVisibility(View.GONE);
        }

        // HashSet order is not fixed, but addChips and typeNameList below both iterate this same
        // unchanged set, so chip index i always names the type shown at position i.
        Set<String> typeNames = new HashSet<>();
        for (USER_TYPE u : userTypes) {
            typeNames.add(u.name());
        }

        this.usersChipCloud.addChips((String[]) typeNames.toArray(new String[typeNames.size()]));

        final List<String> typeNameList = new ArrayList<String>(typeNames);
        this.usersChipCloud.setChipListener(new ChipListener() {
            @Override
            public void chipDeselected(int index) {

            }

            @Override
            public void chipSelected(final int selectedIndex) {
                // Changes the type for the next query only; the text already shown is not searched
                // again.
                userSearchType = USER_TYPE.valueOf(typeNameList.get(selectedIndex));
                collapseFilterSheet();
            }
        });

    }

    private void checkCallingActivity() {
        // started for a result: pick a distributor or manager instead of opening it
        if (getCallingActivity() != null) {
            pickMode = true;
            // Runs after setupFilterChips, so in pick mode this hides the icon even for an admin
            // or distributor.
            userFilter.setVisibility(View.GONE);
            userSearchType = USER_TYPE.DISTRIBUTOR_OR_MANAGER;
        }
    }

    private void onFilterClick(View view) {
        toggleFilterSheet();
    }

    private void onItemClick(List<User> users, BaseQuickAdapter adapter, View view, int i) {
        onUserPicked(users.get(i));
    }

    /**
     * Opens the search bar and then drops its focus; run from setupSearchView after a 100 ms
     * delay.
     */
    private void clearSearchFocus() {
        searchView.showSearch();
        searchView.clearFocus();
    }

    private static void logSearching(final String s) throws Exception {
        Log.v(TAG, "searching: " + s);
    }

    private boolean shouldSearch(final String s) throws Exception {
        // TextUtils.isEmpty also covers null; any text under four characters blocks the request,
        // e.g. "abc" clears the list while "abcd" goes on to requestSearch.
        boolean empty = TextUtils.isEmpty(s) || s.length() < 4;

        if (empty) {
            Log.v(TAG, "empty view");
            if (userAdapter != null) {
                // Runs on the main thread because observeOn comes before filter in the pipeline.
                userAdapter.getData().clear();
                userAdapter.notifyDataSetChanged();
            }
        }

        return !empty;
    }

    /**
     * Always asks for the first page of ten results, with the type filter in force when the text
     * arrives.
     */
    private Observable<List<User>> requestSearch(final String s) throws Exception {
        Log.v(TAG, "requesting " + s);
        SearchQuery searchQuery = new SearchQuery();
        searchQuery.setPage(0);
        searchQuery.setSize(10);
        searchQuery.setSearch(s);
        searchQuery.setUserSearchType(userSearchType);
        return this.searchPresenter.search(searchQuery);
    }

    private static void logData(final List<User> list) throws Exception {
        Log.v(TAG, "got data");
    }

    /**
     * An empty reply leaves the earlier rows on screen and only shows a toast.
     */
    private void handleResults(final List<User> users) throws Exception {
        if (!users.isEmpty()) {
            showUsers(users);
        } else {
            showInfo("No result found");
        }
    }

    private static void logError(Throwable e) throws Exception {
        e.printStackTrace();
    }

    /**
     * Sorts the given list in place with BaseModel.compareTo, then builds a new layout manager and
     * adapter each call, so earlier rows and scroll position are replaced.
     */
    private void showUsers(List<User> users) {
        Collections.sort(users, BaseModel::compareTo);
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        this.userAdapter = new UserQuickAdapter(currentUser, users, this, !pickMode);
        this.userAdapter.openLoadAnimation();
        searchRecyclerView.setAdapter(userAdapter);
        // Clicks read from the users list captured by this call, at the clicked position.
        userAdapter.setOnItemClickListener((adapter, view, i) -> onItemClick(users, adapter, view, i));
    }

    private void setupSearchView() {
        // add search icon to the left
        this.searchView.setBackIcon(ContextCompat.getDrawable(this, android.R.drawable.ic_menu_search));
        this.searchView.setHint(getString(R.string.search_hint_user));
        // Removes any click listener from the layout's up button.
        this.findViewById(R.id.action_up_btn).setOnClickListener(null);
        // A Handler made here posts to the current thread's looper, so focus is cleared 100 ms
        // later, after setup has finished.
        new Handler().postDelayed(() -> clearSearchFocus(), 100);

        bindSearchObservable(this.searchView);
    }

    /**
     * Search pipeline: the first emission is skipped. throttleLast keeps the last text of each 100
     * ms window, and debounce then waits for 200 ms of quiet, so steady typing sends one query
     * after the pause. observeOn comes before filter because shouldSearch clears the adapter.
     * switchMap drops the reply of an older query once a newer one arrives. An error reaches
     * the user through the presenter, and later text is still searched.
     */
    private void bindSearchObservable(MaterialSearchView searchView) {
        SearchViewObservable.from(searchView)
                .skip(1L)
                .doOnNext(UserSearchActivity::logSearching)
                .throttleLast(100, TimeUnit.MILLISECONDS)
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(this::shouldSearch)
                .switchMap(this::requestSearch)
                .doOnNext(UserSearchActivity::logData)
                .subscribe(this::handleResults, UserSearchActivity::logError);
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    /**
     * Hides the sheet fully instead of collapsing it; toggleFilterSheet relies on this because it
     * only flips between HIDDEN and EXPANDED.
     */
    public void collapseFilterSheet() {
        bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public void onLinkedUsersReceived(List<User> list) {
        // Linked users are shown the same way as search results.
        showUsers(list);
    }

    @Override
    public void onEditUser(final User user) {
        // Neither this nor onShowDevices finishes the search screen, so Back returns to the list.
        openActivity(presenter, user, null, UserActivity.class, false);
    }

    @Override
    public void onShowDevices(final User user) {
        openActivity(presenter, user, null, DeviceCollectionActivity.class, false);
    }

    @Override
    public void showProgress() {
        progressDialog.show();
    }

    public void toggleFilterSheet() {
        // Any other state, such as collapsed, dragging or settling, leaves the sheet as it is, so
        // a tap during an animation does nothing.
        if (bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED)
            bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        else if (bottomSheet.getState() == BottomSheetBehavior.STATE_HIDDEN)
            bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onUsersRefreshed(List<User> list) {

    }

    @Override
    public void onUserSearchResult(List<User> list) {
        showUsers(list);
    }

    @Override
    public void showError(String s, String s1) {
        showErrorDialog(s, s1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_search_online);
        ButterKnife.bind(this);
        // Must exist before collapseFilterSheet on the next line, which calls setState on it.
        bottomSheet = BottomSheetBehavior.from(users_filter_sheet);
        collapseFilterSheet();
        setupToolbar("Search Users", null, true);

        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getAppComponent();

        UserSearchComponent.builder()
                .appComponent(appComponent)
                .apiModule(new ApiModule())
                .daggerModuleProvider(new DaggerModuleProvider())
                .build()
                .inject(this);

        // Runs after inject(this), so any fields the component fills are set before the session is
        // built from currentUser.
        initBase(appComponent,currentUser);

        loadUsers();
        setupSearchView();
        EventBus.getDefault().register(this);
        setupFilterChips();
        // Last step, so pick mode overrides the icon visibility and search type set by
        // setupFilterChips.
        checkCallingActivity();

    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in onCreate; without it EventBus would keep a reference to the
        // destroyed activity and keep calling it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onMessageEvent(UserEvent userEvent) {
        // Nothing happens when StringUtils reports the adapter as empty, such as before any list
        // has been shown.
        if (!StringUtils.isEmpty(this.userAdapter)) {
            boolean shouldAnother = false;
            ListIterator<User> iterator = this.userAdapter.getData().listIterator();
            while (iterator.hasNext()) {
                User u = iterator.next();
                // Removes every row with the event user's id; e.g. rows with ids 3, 7, 9 and an
                // EDIT for 7 become 7, 3, 9, while a DELETE for 7 leaves 3, 9.
                if (u.getId() == userEvent.getUser().getId()) {
                    shouldAnother = true;
                    iterator.remove();
                }
            }
            // An event for a user not in the list changes nothing, so an EDIT never adds a new
            // row.
            if (shouldAnother) {
                if (userEvent.getOperation().equals(OBJECT_OPERATION.EDIT)) {
                    this.userAdapter.getData().add(0, userEvent.getUser());
                }
                this.userAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.searchPresenter.detachView();
    }

    /**
     * Outside pick mode the first row with the current user's id is removed from the given list
     * itself, and break stops after that one; in pick mode the list is shown unchanged.
     */
    @Override
    public void onUsersReceived(List<User> list) {
        if (!pickMode) {
            // remove current user itself from the list
            ListIterator<User> utr = list.listIterator();
            while (utr.hasNext()) {
                User u = utr.next();
                if (u.getId() == currentUser.getId()) {
                    utr.remove();
                    break;
                }
            }
        }
        showUsers(list);
    }

    // Helpers under the names this screen calls.

    public void initBase(AppComponent appComponent, User user) {
        setupSession(appComponent, user);
    }

    /**
     * Every caller in this screen passes false for finishCurrent, so the search stays on the back
     * stack.
     */
    public <T> void openActivity(Gson gson, T data, Object extra, Class<?> clazz, boolean finishCurrent) {
        startActivityWithObjects(gson, data, extra, clazz, finishCurrent);
    }

    public void showInfo(String message) {
        showInfoToast(message);
    }
}
