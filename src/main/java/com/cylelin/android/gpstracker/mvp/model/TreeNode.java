package com.cylelin.android.gpstracker.mvp.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A group in the group tree, with its sub-groups.
 */
public class TreeNode {

    private final Group group;
    private final List<TreeNode> children = new ArrayList<>();

    public TreeNode(Group group) {
        this.group = group;
    }

    public Group getGroup() {
        return group;
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    /**
     * Hangs this node under parent.
     */
    public void setParent(TreeNode parent) {
        parent.children.add(this);
    }
}
