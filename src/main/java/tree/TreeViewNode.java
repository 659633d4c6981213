package tree;

import com.unnamed.b.atv.model.TreeNode;

/**
 * A node of the tree view library (atv's TreeNode) under the name the group screens use, since
 * those screens also use the app's own TreeNode (a group and its sub groups).
 */
public class TreeViewNode extends TreeNode {

    public TreeViewNode(Object value) {
        super(value);
    }

    /** The invisible root that the top-level nodes hang under. */
    public static TreeViewNode root() {
        TreeViewNode root = new TreeViewNode(null);
        root.setSelectable(false);
        return root;
    }

    @Override
    public TreeViewNode setViewHolder(BaseNodeViewHolder viewHolder) {
        super.setViewHolder(viewHolder);
        return this;
    }
}
