package com.cylelin.android.gpstracker.mvp.model;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Arranges groups into a tree by their parent (groupId). getGroupMap holds the top-level nodes
 * by group id, in list order; a group whose parent is not in the list counts as top-level.
 */
public class GroupTree {

    private final Map<Long, TreeNode> groupMap = new LinkedHashMap<>();

    public GroupTree(List<Group> groups) {
        Map<Long, TreeNode> nodes = new HashMap<>();
        for (Group group : groups) {
            nodes.put(group.getId(), new TreeNode(group));
        }
        for (Group group : groups) {
            TreeNode node = nodes.get(group.getId());
            TreeNode parent = group.getGroupId() == 0 ? null : nodes.get(group.getGroupId());
            if (parent == null) {
                groupMap.put(group.getId(), node);
            } else {
                node.setParent(parent);
            }
        }
    }

    public Map<Long, TreeNode> getGroupMap() {
        return groupMap;
    }
}
