/*
 * Lets the user pick one group from a tree and hands it back to the screen that launched this one.
 * onCreate injects the dependencies, reads the group list passed in the intent, builds a GroupTree
 * from it and mirrors that tree into rows of the tree view. Tapping a row calls selectGroup, which
 * returns the group as JSON with RESULT_OK and closes the screen. Home closes the screen without
 * setting a result.
 */
package com.cylelin.android.gpstracker;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.unnamed.b.atv.view.AndroidTreeView;
import com.cylelin.android.gpstracker.holders.SelectGroupHolder;
import com.cylelin.android.gpstracker.mvp.model.Group;
import com.cylelin.android.gpstracker.mvp.model.GroupTree;
import com.cylelin.android.gpstracker.mvp.model.TreeNode;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.utils.StringUtils;

import app.injection.AppComponent;
import app.injection.GroupSelectActivityComponent;

import modules.DaggerModuleProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import tree.TreeViewNode;

public class GroupSelectActivity extends BaseActivity2 {
  @Inject
  public User user;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @Inject
  public Gson modelFactory;
  @BindView(R.id.container)
  RelativeLayout container;
  @Inject
  public AppStates appStates;
  GroupTree groupTree;
  AndroidTreeView treeView;
  /**
   * Starts empty, then is replaced by the list read from the intent in onCreate.
   */
  List<Group> groups = new ArrayList<>();


  private void addTreeNodes(final TreeViewNode parentNode,
                            final TreeNode treeNode) {
    // Adds this node's row under its parent, then recurses into any children so that the nesting
    // matches the GroupTree.
    final TreeViewNode childNode = createSelectItem(parentNode, treeNode);
    if (!StringUtils.isEmpty(treeNode.getChildren())) {
      for (TreeNode child : treeNode.getChildren()) {
        addTreeNodes(childNode, child);
      }
    }
  }

  private TreeViewNode createSelectItem(final TreeViewNode parentNode,
                                        final TreeNode treeNode) {
    final SelectGroupHolder holder = new SelectGroupHolder(this);
    holder.setContainerStyle(R.style.TreeNodeStyleCustom);
    holder.setOnGroupSelectedListener(group -> selectGroup(group));
    // The row's value is the Group itself, and each holder reports its group to selectGroup.
    final TreeViewNode childNode = new TreeViewNode(treeNode.getGroup()).setViewHolder(holder);
    parentNode.addChild(childNode);
    return childNode;
  }

  private void buildTree(final TreeViewNode rootNode, final GroupTree groupTree) {
    // Each entry of the group map becomes a row under the given root, with its descendants below
    // it.
    for (Map.Entry<Long, TreeNode> entry : groupTree.getGroupMap().entrySet()) {
      addTreeNodes(rootNode, entry.getValue());
    }
  }

  private void selectGroup(final Group group) {
    Intent intent = new Intent();
    // The group is serialized with the injected Gson under "result_data", where the caller reads
    // it from the returned intent.
    intent.putExtra("result_data", modelFactory.toJson(group));
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_group_selection);
    ButterKnife.bind(this);
    setupToolbar(toolbar, "Select Group", null, true);
    AppComponent appComponent =
        ((GPSTrackerApplication) getApplication()).getAppComponent();

    // Injection has to come first, because loadUser and the intent parsing use the injected user
    // and Gson.
    GroupSelectActivityComponent.builder()
        .initialize(appComponent)
            .daggerModuleProvider(new DaggerModuleProvider())
        .build()
        .inject(this);
    loadUser(appComponent, user);
    //noinspection unchecked
    groups = getFromIntent(this.modelFactory, new TypeToken<List<Group>>() {
    }.getType());
    groupTree = new GroupTree(groups);
    final TreeViewNode rootNode = TreeViewNode.root();
    buildTree(rootNode, groupTree);
    treeView = new AndroidTreeView(
        this,
        rootNode);
    treeView.setDefaultAnimation(true);
    treeView.setDefaultContainerStyle(R.style.TreeNodeStyleDivided, true);
    // Two-dimensional scrolling lets deep or wide trees scroll sideways as well as down.
    treeView.setUse2dScroll(true);
    treeView.setUseAutoToggle(true);
    container.addView(treeView.getView());
    treeView.setSelectionModeEnabled(true);
    treeView.expandAll();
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

  // What this screen calls under its own names.

  private void loadUser(AppComponent appComponent, User user) {
    setupSession(appComponent, user);
  }
}
