/*
 * Shows the user's groups as an expandable tree and lets them create, rename and delete groups and
 * link attributes, drivers, geofences, notifications and commands to a group. Injected presenters
 * and models do the loading and saving, and they answer through the view callbacks this activity
 * implements. The add, replace and remove callbacks change the shared `groups` list and then
 * rebuild the whole tree from it. A row's menu stores its group in `selectedGroup` and in
 * `pendingPermission`, and the attach and pick callbacks that follow read both. The editors are
 * attached in onCreate and onStart and detached in onStop.
 */
package com.cylelin.android.gpstracker;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.skydoves.powermenu.PowerMenu;
import com.unnamed.b.atv.view.AndroidTreeView;
import com.cylelin.android.gpstracker.holders.DialogViewHolder;
import com.cylelin.android.gpstracker.holders.GroupTreeRootItemHolder;
import com.cylelin.android.gpstracker.mvp.model.Attribute;
import com.cylelin.android.gpstracker.mvp.model.AttributeParser;
import com.cylelin.android.gpstracker.mvp.model.Command;
import com.cylelin.android.gpstracker.mvp.model.Driver;
import com.cylelin.android.gpstracker.mvp.model.Geofence;
import com.cylelin.android.gpstracker.mvp.model.Group;
import com.cylelin.android.gpstracker.mvp.model.GroupTree;
import com.cylelin.android.gpstracker.mvp.model.Notification;
import com.cylelin.android.gpstracker.mvp.model.Permission;
import com.cylelin.android.gpstracker.mvp.model.TreeNode;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.utils.StringUtils;
import com.cylelin.android.gpstracker.utils.UserPermissions;
import com.cylelin.android.gpstracker.utils.DeviceActionListener;
import com.cylelin.android.gpstracker.utils.ColorUtils;

import app.injection.AppComponent;
import app.injection.GroupCollectionActivityComponent;

import modules.DaggerModuleProvider;
import modules.AuthModule;
import modules.CacheModule;
import modules.ContextModule;
import modules.GsonModule;
import modules.RetrofitModule;
import modules.SchedulerModule;
import modules.SharingModule;
import modules.ApiModule;

import app.mapping.presenter.CommandModel;
import app.mapping.presenter.CommandPresenter;
import app.mapping.presenter.DeviceEventModel;
import app.mapping.presenter.GroupListModel;
import app.mapping.presenter.GroupModel;
import app.mapping.presenter.MapMarkerModel;
import app.mapping.presenter.UserDriversPresenter;
import app.mapping.presenter.UserGeofencesPresenter;

import views.UserAttributesView;
import views.UserCalendarsView;
import views.UserDevicesView;
import views.UserDriversView;
import views.UserGroupsView;
import views.UserPermissionsView;
import views.UserGeofencesView;
import views.UserNotificationsView;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import javax.inject.Inject;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;

import com.skydoves.powermenu.PowerMenuItem;

import tree.TreeViewNode;

public class GroupCollectionActivity extends AbstractCommonAttributesActivity implements
    UserPermissionsView,
    UserGeofencesView<Geofence>,
    UserCalendarsView,
    UserGroupsView,
    UserDevicesView,
    DeviceActionListener,
    UserAttributesView,
    UserNotificationsView<Notification>,
    UserDriversView {
  @Inject
  public UserGeofencesPresenter groupPresenter;
  @Inject
  public GroupListModel groupEditor;
  @Inject
  public Gson modelFactory;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @Inject
  public User user;
  @Inject
  public UserDriversPresenter driverEditor;
  @Inject
  public GroupModel permissionEditor;
  @BindView(R.id.container)
  RelativeLayout container;
  @Inject
  public CommandModel attributeEditor;
  @Inject
  public MapMarkerModel geofenceEditor;
  @Inject
  public DeviceEventModel notificationEditor;
  @Inject
  public AppStates appStates;
  @Inject
  public CommandPresenter commandEditor;
  /**
   * Rebuilt from `groups` each time the tree is redrawn; addGroup also writes into it directly
   * when no container is bound.
   */
  GroupTree groupTree;
  /**
   * Root of the displayed tree; buildTree replaces it with a fresh root on every rebuild.
   */
  TreeViewNode rootNodes;
  AndroidTreeView treeView;
  DialogViewHolder dialogHolder;
  List<Group> groups;
  /**
   * Set only by showPermissionMenu; saveGroup and every attach callback use it as the group the
   * editor works on.
   */
  private Group selectedGroup;
  /**
   * The node whose edit or add button was pressed last; addGroup makes it the parent of a new
   * sub-group, and a menu click resets it to null.
   */
  TreeNode selectedTreeNode;
  TreeViewNode selectedItem;

  @Override
  public void pickAttributes(final List<Attribute> attributes) {
    // The list goes to bindSelection together with pendingPermission, whose owner class and id
    // showPermissionMenu set to the chosen group; the other pick callbacks follow the same
    // pattern.
    bindSelection(recyclerFragment, pendingPermission, attributes, this);
  }

  @Override
  public void showAttributeList(final List<Attribute> attributes) {
  }

  @Override
  public void pickCommands(final List<Command> commands) {
    bindSelection(recyclerFragment, pendingPermission, commands, this);
  }

  @Override
  public void pickDrivers(final List<Driver> drivers) {
    bindSelection(recyclerFragment, pendingPermission, drivers, this);
  }

  @Override
  public void showNotificationList(final List<Notification> notifications) {

  }

  @Override
  public void pickNotifications(final List<Notification> notifications) {
    bindSelection(recyclerFragment, pendingPermission, notifications, this);
  }

  @Override
  public void showCommandList(final List<Command> commands) {

  }

  @Override
  public void pickGeofences(final List<Geofence> geofences) {
    bindSelection(recyclerFragment, pendingPermission, geofences, this);
  }

  @Override
  public void showGeofenceSelection(final List<Geofence> geofenceList) {
  }

  @Override
  public void showMenu() {
    menuDialog.show();
  }

  @Override
  public void showDriverList(final List<Driver> driverList) {

  }

  @Override
  public void removePermission(final Permission permission) {
    permissionEditor.unlinkPermission(permission);
  }

  @Override
  public void updatePermission(final Permission permission) {
    permissionEditor.linkPermission(permission);
  }

  @Override
  public void showError(final String title, final String content) {
    showErrorDialog(title, content);
  }

  @Override
  public void reload() {
    reloadScreen();
  }

  @Override
  public void showMessage(final String title, final String content) {
    showInfoDialog(title, content);
  }

  @Override
  public void displayGroupsFromServer(final List<Group> groups) {
    renderGroups(groups);
  }

  @Override
  public void replaceGroup(final Group group) {
    // Drops the first entry with the same id, then appends the new copy, so an edited group moves
    // to the end of the list; if no id matches, the group is simply added.
    final ListIterator<Group> iterator = groups.listIterator();
    while (iterator.hasNext()) {
      if (iterator.next().getId() == group.getId()) {
        iterator.remove();
        break;
      }
    }
    groups.add(group);
    refreshTree();
  }

  @Override
  public void onPermissionDeleted(final Permission permission) {
    // recyclerFragment can be null, and then nothing is marked; otherwise the item of the
    // permission's property id is unticked (ticked in onPermissionAdded).
    if (recyclerFragment != null) {
      recyclerFragment.deselectId(permission.getPropertyId());
    }
  }

  @Override
  public void onPermissionAdded(final Permission permission) {
    if (recyclerFragment != null) {
      recyclerFragment.selectId(permission.getPropertyId());
    }
  }

  @Override
  public void saveGroup() {
    // Saves the menu's group through the group editor's update; refreshAttributes relies on this
    // so that attribute edits are stored on that group.
    groupEditor.setGroup(selectedGroup);
    groupEditor.update();
  }


  @Override
  public void displayGroups(final List<Group> groups) {
    renderGroups(groups);
  }

  @Override
  public void initAttributeParser() {
    // Reads the group_attributes raw resource as JSON and parses it with the injected Gson into a
    // list of AttributeParser.
    attributeParser = parseJson(modelFactory, AttributeParser.class, readRawResource(R.raw.group_attributes));
  }

  @Override
  public void addGroup(final Group group) {
    // The list and tree are created lazily because this can be called before any groups were
    // rendered.
    if (groups == null) {
      groups = new ArrayList<>();
    }
    groups.add(group);
    if (groupTree == null) {
      groupTree = new GroupTree(groups);
    }
    final TreeNode treeNode = new TreeNode(group);
    // A top-level group (parent id 0) goes into the tree's map under its own id; a sub-group is
    // hung under the node chosen by onAddClick. refreshTree rebuilds the tree from `groups` anyway
    // when a container is bound.
    if (group.getGroupId() == 0) {
      groupTree.getGroupMap().put(group.getId(), treeNode);
    } else {
      treeNode.setParent(selectedTreeNode);
    }
    refreshTree();
  }

  @Override
  public void removeGroup(final Group group) {
    // Only direct children are detached: with group 5 deleted, every group whose groupId is 5 gets
    // 0 and shows as a top-level row after the rebuild, while their own children stay under them.
    groups.remove(group);
    //remove group_id from entities which belongs to the `group`
    for (Group g : groups) {
      if (g.getGroupId() == group.getId()) {
        g.setGroupId(0L);
      }
    }
    refreshTree();
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_group_selection);
    ButterKnife.bind(this);
    setupToolbar(toolbar, "All Groups", null, true);
    AppComponent appComponent =
        ((GPSTrackerApplication) getApplication()).getAppComponent();
    // Injection has to come before setupSession and attachEditors, because both use the @Inject
    // fields it fills.
    GroupCollectionActivityComponent.builder().initialize(appComponent)
        .gsonModule(new GsonModule())
        .apiModule(new ApiModule())
        .contextModule(new ContextModule())
        .cacheModule(new CacheModule())
        .schedulerModule(new SchedulerModule())
        .sharingModule(new SharingModule())
        .authModule(new AuthModule())
        .retrofitModule(new RetrofitModule())
        .daggerModuleProvider(new DaggerModuleProvider())
        .build()
        .inject(this);
    setupSession(appComponent, user);
    attachEditors();
  }

  @Override
  public boolean onCreateOptionsMenu(final Menu menu) {
    // The add action is offered only when UserPermissions does not mark the user as read-only.
    if (!UserPermissions.isReadOnly(user)) {
      getMenuInflater().inflate(R.menu.add_menu, menu);
    }
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return true;
      case R.id.action_add:
        // A null group with parent 0 and edit false opens the "Create Group" form for a new
        // top-level group.
        showGroupDialog(null, 0, false);
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    // onStop detached the editors; they hear this screen again once it is back.
    attachEditors();
    groupPresenter.subscribe();
    // Asks for the groups on every start, so the tree is reloaded after returning from another
    // screen.
    groupPresenter.loadGroups();
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Detaches the same eight presenters and models that attachEditors attaches.
    groupPresenter.detachView();
    groupEditor.detachView();
    permissionEditor.detachView();
    attributeEditor.detachView();
    driverEditor.detachView();
    geofenceEditor.detachView();
    notificationEditor.detachView();
    commandEditor.detachView();
  }

  @Override
  public void attachAttributes(final List<Attribute> attributeList) {
    // With an empty list there is only a warning toast. Otherwise the selection dialog opens with
    // the whole list, and the editor is then moved from user scope to `selectedGroup` and loaded
    // again. The other attach callbacks follow the same steps.
    if (attributeList.isEmpty()) {
      toast("You don't have Attributes!");
      return;
    }
    showSelectionDialog(user, "Attach Attributes", attributeList);
    attributeEditor.setGroup(selectedGroup);
    attributeEditor.setForUser(false);
    attributeEditor.load();
  }

  @Override
  public void showAttributes(final List<Attribute> attributes) {

  }

  @Override
  public void showCommands(final List<Command> commands) {

  }

  @Override
  public void attachCommands(final List<Command> commands) {
    if (commands.isEmpty()) {
      toast("You don't have Commands!");
      return;
    }
    showSelectionDialog(user, "Attach Commands", commands);
    commandEditor.setGroup(selectedGroup);
    commandEditor.setForUser(false);
    commandEditor.load();
  }

  @Override
  public void showDrivers(final List<Driver> deviceList) {
  }

  @Override
  public void attachGeofences(final List<Geofence> geofenceList) {
    if (geofenceList.isEmpty()) {
      toast("You don't have Geofence!");
      return;
    }
    showSelectionDialog(user, "Attach Geofences", geofenceList);
    geofenceEditor.setForUser(false);
    geofenceEditor.setGroup(selectedGroup);
    geofenceEditor.load();
  }

  @Override
  public void showGeofences(final List<Geofence> geofenceList) {
  }

  @Override
  public void showNotifications(final List<Notification> notifications) {

  }

  @Override
  public void attachNotifications(final List<Notification> notifications) {
    if (notifications.isEmpty()) {
      toast("You don't have Notifications!");
      return;
    }
    for (Notification notification : notifications) {
      // Notifications get a display name from their type's label, translated, before they are
      // listed.
      notification.setShowName(resolveText(ColorUtils.typeLabel(notification.getType())));
    }
    showSelectionDialog(user, "Attach Notifications", notifications);
    notificationEditor.setGroup(selectedGroup);
    notificationEditor.setForUser(false);
    notificationEditor.load();
  }

  @Override
  public void attachDrivers(final List<Driver> drivers) {
    if (drivers.isEmpty()) {
      toast("You don't have Drivers!");
      return;
    }
    showSelectionDialog(user, "Attach Drivers", drivers);
    driverEditor.setGroup(selectedGroup);
    driverEditor.setForUser(false);
    driverEditor.load();
  }

  /**
   * One dialog layout covers four cases: a non-zero parent id gives the sub-group labels, and edit
   * fills in the current name. For example, onAddClick on group 7 calls this with (null, 7,
   * false), which creates a new Group whose groupId is 7 and shows "Create Sub Group".
   * dialogHolder is kept in a field because updateGroupName reads the input from it.
   */
  private void showGroupDialog(Group group, final long parentGroupId, final boolean edit) {
    final View dialogView = getLayoutInflater().inflate(R.layout.dialog_txt_submit, null);
    dialogHolder = new DialogViewHolder(dialogView);
    final AlertDialog dialog = new AlertDialog.Builder(this).create();
    dialog.setView(dialogView);
    group = group == null ? new Group() : group;
    if (parentGroupId != 0) {
      setTextView(
          dialogHolder.getLabelView(),
          "Sub Group Name");
      if (edit) {
        setEditText(dialogHolder.getInputView(), group.getName());
        setTextView(
            dialogHolder.getTitleView(),
            "Update Sub Group");
      } else {
        setTextView(
            dialogHolder.getTitleView(),
            "Create Sub Group");
      }
      // Sets the parent of the group being created; editing always passes 0, so an edited group
      // keeps its own groupId.
      group.setGroupId(parentGroupId);
    } else {
      setTextView(
          dialogHolder.getLabelView(),
          "Group Name");
      if (edit) {
        setEditText(dialogHolder.getInputView(), group.getName());
        setTextView(
            dialogHolder.getTitleView(),
            "Update Group");
      } else {
        setTextView(
            dialogHolder.getTitleView(),
            "Create Group");
      }
    }
    // The parameter is reassigned above, so the lambda needs this effectively final copy.
    final Group dialogGroup = group;
    dialogHolder.getSubmitButton().setOnClickListener(view -> saveGroupFromDialog(dialogGroup, edit, dialog, view));
    dialog.show();
  }

  private void buildTree(final GroupTree groupTree) {
    // Each entry of the group map becomes a row under a fresh root, with its children nested below
    // it recursively by addTreeNodes.
    rootNodes = TreeViewNode.root();
    for (Map.Entry<Long, TreeNode> entry : groupTree.getGroupMap().entrySet()) {
      addTreeNodes(rootNodes, entry.getValue());
    }
  }

  private void addTreeNodes(final TreeViewNode parentNode, final TreeNode treeNode) {
    final TreeViewNode childNode = createTreeNodeItem(parentNode, treeNode);
    // Nodes without children stop the recursion here.
    if (!StringUtils.isEmpty(treeNode.getChildren())) {
      for (TreeNode child : treeNode.getChildren()) {
        addTreeNodes(childNode, child);
      }
    }
  }

  private TreeViewNode createTreeNodeItem(final TreeViewNode parentNode,
                                          final TreeNode treeNode) {
    // Each row gets its own holder and listener, so the callbacks receive that row's TreeNode.
    final GroupTreeRootItemHolder holder = new GroupTreeRootItemHolder(this);
    holder.setContainerStyle(R.style.TreeNodeStyleCustom);
    holder.setItemListener(new GroupTreeRootItemHolder.ItemListener() {
      @Override
      public void onMenuClick(final TreeViewNode node,
                              final TreeNode treeNode,
                              final View view) {
        // Clears the add/edit selection, so a later addGroup for a sub-group finds no parent.
        selectedTreeNode = null;
        selectedItem = null;
        showPermissionMenu(treeNode.getGroup(), view);
      }

      @Override
      public void onEditClick(final TreeViewNode node,
                              final TreeNode treeNode) {
        selectedItem = node;
        selectedTreeNode = treeNode;
        // Passes parent 0 even for sub-groups, so the dialog shows the top-level labels and leaves
        // the group's groupId unchanged.
        showGroupDialog(treeNode.getGroup(), 0, true);
      }

      @Override
      public void onAddClick(final TreeViewNode node,
                             final TreeNode treeNode) {
        selectedItem = node;
        selectedTreeNode = treeNode;
        // The clicked group's id becomes the parent of the group created by the dialog.
        showGroupDialog(null, treeNode.getGroup().getId(), false);
      }

      @Override
      public void onNameClick(final TreeViewNode node,
                              final TreeNode treeNode) {
        // The group's own screen, with every group for its parent choice; the tree reloads when
        // this screen starts again.
        startActivityWithObjects(modelFactory, treeNode.getGroup(), groups, GroupActivity.class, false);
      }
    });

    final TreeViewNode childNode = new TreeViewNode(treeNode).setViewHolder(holder);
    // A null parent puts the row directly under rootNodes; buildTree itself always passes a
    // parent.
    if (parentNode == null) {
      rootNodes.addChild(childNode);
    } else {
      parentNode.addChild(childNode);
    }
    return childNode;
  }

  private void attachEditors() {
    groupEditor.attachView(this);
    permissionEditor.attachView(this);
    attributeEditor.attachView(this);
    driverEditor.attachView(this);
    geofenceEditor.attachView(this);
    notificationEditor.attachView(this);
    commandEditor.attachView(this);
    groupPresenter.attachView(this);
  }

  private void saveGroupFromDialog(final Group group,
                                   final boolean edit,
                                   final AlertDialog dialog,
                                   final View view) {
    // Saves first; the dialog is dismissed whatever the editor does with the save.
    updateGroupName(group, edit);
    dialog.dismiss();
  }

  PowerMenu powerMenu;

  private void deleteGroup(final Group group, final SweetAlertDialog dialogAction) {
    // The editor is pointed at the group before delete, and the confirmation dialog is closed
    // afterwards.
    groupEditor.setGroup(group);
    groupEditor.delete();
    dialogAction.dismiss();
  }

  private void onPowerMenuItemSelected(final String sharedComputedAttributes, final String sharedDrivers, final String sharedGeofences, final String sharedNotifications, final String sharedCommands, final String sharedAttributes, final Group group, final String sharedDelete, final int position, final PowerMenuItem item) {
    // The menu is closed first. The item is matched by title against the same strings that built
    // the menu. Each of the five "shared" entries resets the permission editor and then loads the
    // chosen kind for the user, as selectable and in user scope. Attributes opens the attribute
    // dialog, and Delete asks for confirmation first.
    powerMenu.dismiss();
    if (item.title.equals(sharedComputedAttributes)) {
      permissionEditor.reset();
      attributeEditor.setUser(user);
      attributeEditor.setSelectable(true);
      attributeEditor.setForUser(true);
      attributeEditor.load();
    } else if (item.title.equals(sharedDrivers)) {
      permissionEditor.reset();
      driverEditor.setUser(user);
      driverEditor.setSelectable(true);
      driverEditor.setForUser(true);
      driverEditor.load();
    } else if (item.title.equals(sharedGeofences)) {
      permissionEditor.reset();
      geofenceEditor.setUser(user);
      geofenceEditor.setSelectable(true);
      geofenceEditor.setForUser(true);
      geofenceEditor.load();
    } else if (item.title.equals(sharedNotifications)) {
      permissionEditor.reset();
      notificationEditor.setUser(user);
      notificationEditor.setSelectable(true);
      notificationEditor.setForUser(true);
      notificationEditor.load();
    } else if (item.title.equals(sharedCommands)) {
      permissionEditor.reset();
      commandEditor.setUser(user);
      commandEditor.setSelectable(true);
      commandEditor.setForUser(true);
      commandEditor.load();
    } else if (item.title.equals(sharedAttributes)) {
      showAttributesDialog(user, group);
    } else if (item.title.equals(sharedDelete)) {
      showConfirmDialog(
          "Are you sure?",
          "Can't recover the Group.",
          "Delete!",
          dialogAction -> deleteGroup(group, dialogAction));
    }
  }

  private void refreshTree() {
    // Without a bound container nothing is redrawn. Otherwise the old view is dropped, the tree is
    // rebuilt from `groups`, and a new tree view is expanded in full using the custom node style.
    if (container != null) {
      container.removeAllViews();
      groupTree = new GroupTree(groups);
      buildTree(groupTree);
      treeView = new AndroidTreeView(
          this,
          rootNodes);
      treeView.setDefaultAnimation(true);
      treeView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom, true);
      treeView.setUseAutoToggle(true);
      container.addView(treeView.getView());
      treeView.setSelectionModeEnabled(true);
      treeView.expandAll();
    }
  }

  private void renderGroups(final List<Group> groups) {
    if (container != null) {
      container.removeAllViews();
    }
    // Keeps the caller's list itself, so the later add, replace and remove callbacks change that
    // same list.
    this.groups = groups;
    groupTree = new GroupTree(groups);
    buildTree(groupTree);
    treeView = new AndroidTreeView(
        this,
        rootNodes);
    treeView.setDefaultAnimation(true);
    // The first render uses the divided node style, while refreshTree redraws with the custom
    // style.
    treeView.setDefaultContainerStyle(R.style.TreeNodeStyleDivided, true);
    treeView.setUseAutoToggle(true);
    container.addView(treeView.getView());
    treeView.setSelectionModeEnabled(true);
    treeView.expandAll();
  }

  private void showPermissionMenu(final Group group, final View view) {
    // A group with id 0 has no id yet, so there is nothing to link permissions to and the menu is
    // not shown.
    if (group.getId() == 0) {
      toast("Can't attach permissions without creating Group");
      return;
    }
    // Makes the chosen group the owner of any permission the pick callbacks create, and keeps it
    // as `selectedGroup` for the attach callbacks and saveGroup.
    pendingPermission.setOwnerClass(Group.class);
    pendingPermission.setOwnerId(group.getId());
    selectedGroup = group;
    final String sharedComputedAttributes = getString(R.string.sharedComputedAttributes);
    final String sharedDrivers = getString(R.string.sharedDrivers);
    final String sharedGeofences = getString(R.string.sharedGeofences);
    final String sharedNotifications = getString(R.string.sharedNotifications);
    final String sharedCommands = getString(R.string.sharedCommands);
    final String sharedAttributes = getString(R.string.sharedAttributes);
    final String sharedDelete = getString(R.string.sharedDelete);

    // Seven items, in the order the strings above were read; the click listener receives the same
    // strings so that it can tell the items apart by title.
    powerMenu = new PowerMenu.Builder(this)
        .addItem(new PowerMenuItem(sharedComputedAttributes, false))
        .addItem(new PowerMenuItem(sharedDrivers, false))
        .addItem(new PowerMenuItem(sharedGeofences, false))
        .addItem(new PowerMenuItem(sharedNotifications, false))
        .addItem(new PowerMenuItem(sharedCommands, false))
        .addItem(new PowerMenuItem(sharedAttributes, false))
        .addItem(new PowerMenuItem(sharedDelete, false))
        .setMenuRadius(10f)
        .setMenuShadow(10f)
        .setMenuColor(getColorCompat(R.color.header_1))
        .setTextColor(Color.WHITE)
        .setSelectedTextColor(Color.WHITE)
        .setOnMenuItemClickListener((position, item) -> onPowerMenuItemSelected(sharedComputedAttributes, sharedDrivers, sharedGeofences, sharedNotifications, sharedCommands, sharedAttributes, group, sharedDelete, position, item))
        .build();
    // Drops down from the row's menu view that was clicked.
    powerMenu.showAsDropDown(view);
  }

  private void updateGroupName(final Group group, boolean edit) {
    // The trimmed input becomes the name; edit sends it through update, otherwise the group is
    // created.
    group.setName(readText(dialogHolder.getInputView()));
    groupEditor.setGroup(group);
    if (edit) {
      groupEditor.update();
    } else {
      groupEditor.create();
    }
  }

  @Override
  public void onBackPressed() {
    // Back closes an open power menu first and leaves the screen only on a later press.
    if (powerMenu != null && powerMenu.isShowing()) {
      powerMenu.dismiss();
    } else {
      super.onBackPressed();
    }
  }

  // What this screen calls under its own names, and the members the attribute base class
  // asks for.

  AlertDialog menuDialog;

  /** The attribute choices for groups, read by initAttributeParser. */
  List<AttributeParser> attributeParser;

  /** A group's attributes are edited against fresh parsers from group_attributes. */
  @Override
  public void clearAttributes() {
    // A fresh parse from group_attributes replaces the inherited attribute list, so no choices are
    // carried over from an earlier edit.
    initAttributeParser();
    attributes = attributeParser;
  }

  /** A changed attribute is saved with its group, the one whose menu was opened. */
  @Override
  public void refreshAttributes() {
    saveGroup();
  }

  private void toast(String message) {
    showWarningToast(message);
  }

  private void reloadScreen() {
    recreate();
  }

  private void showInfoDialog(String title, String message) {
    showMessageDialog(title, message);
  }

  private String resolveText(String name) {
    return translate(name);
  }

  private void setTextView(TextView view, String text) {
    setFieldText(view, text);
  }

  private void setEditText(EditText view, String text) {
    setFieldText(view, text);
  }

  private String readText(EditText view) {
    return getTrimmedText(view);
  }

  private <T> List<T> parseJson(Gson gson, Class<T> type, String json) {
    return parseList(gson, type, json);
  }

  private void showAttributesDialog(User user, Group group) {
    loadAttributes(user, group);
  }
}
