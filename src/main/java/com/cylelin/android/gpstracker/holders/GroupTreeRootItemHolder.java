package com.cylelin.android.gpstracker.holders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.cylelin.android.gpstracker.mvp.model.TreeNode;

import tree.TreeViewNode;

/**
 * A row of the group tree (list_item_group_tree): the group's name and its menu, edit and
 * add-sub-group buttons, each tap reported to the item listener with the tree node and the
 * group's node.
 */
public class GroupTreeRootItemHolder extends com.unnamed.b.atv.model.TreeNode.BaseNodeViewHolder<TreeNode> {

    /** What the buttons of a row ask for. */
    public interface ItemListener {

        void onMenuClick(TreeViewNode node, TreeNode treeNode, View view);

        void onEditClick(TreeViewNode node, TreeNode treeNode);

        void onAddClick(TreeViewNode node, TreeNode treeNode);

        /** A tap on the group's name. */
        default void onNameClick(TreeViewNode node, TreeNode treeNode) {
        }
    }

    private ItemListener itemListener;

    public GroupTreeRootItemHolder(Context context) {
        super(context);
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public View createNodeView(com.unnamed.b.atv.model.TreeNode atvNode, TreeNode treeNode) {
        TreeViewNode node = (TreeViewNode) atvNode;
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_group_tree, null, false);
        TextView name = view.findViewById(R.id.txtGroupName);
        name.setText(treeNode.getGroup().getName());
        name.setOnClickListener(v -> itemListener.onNameClick(node, treeNode));
        View menu = view.findViewById(R.id.btnGroupMenu);
        menu.setOnClickListener(v -> itemListener.onMenuClick(node, treeNode, menu));
        view.findViewById(R.id.btnGroupEdit).setOnClickListener(v -> itemListener.onEditClick(node, treeNode));
        view.findViewById(R.id.btnGroupAdd).setOnClickListener(v -> itemListener.onAddClick(node, treeNode));
        return view;
    }
}
