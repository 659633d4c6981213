/*
 * Builds one row per group node of a tree view, showing the group's name and passing a tap on that
 * name to a single listener. The tree library calls createNodeView for each node, passing the
 * node's Group. The listener has to be set before a name is tapped.
 */
package com.cylelin.android.gpstracker.holders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.cylelin.android.gpstracker.mvp.model.Group;
import com.unnamed.b.atv.model.TreeNode;

/**
 * A row of the group picker (list_item_group_select): the group's name; a tap picks the group.
 */
public class SelectGroupHolder extends TreeNode.BaseNodeViewHolder<Group> {

    /** Hears the picked group. */
    public interface OnGroupSelectedListener {

        void onGroupSelected(Group group);
    }

    /**
     * One listener per holder, shared by whichever row this holder builds.
     */
    private OnGroupSelectedListener onGroupSelectedListener;

    public SelectGroupHolder(Context context) {
        super(context);
    }

    public void setOnGroupSelectedListener(OnGroupSelectedListener onGroupSelectedListener) {
        this.onGroupSelectedListener = onGroupSelectedListener;
    }

    @Override
    public View createNodeView(TreeNode node, Group group) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_group_select, null, false);
        TextView name = view.findViewById(R.id.txtGroupName);
        name.setText(group.getName());
        // The listener field is read when the tap happens, not when the row is built, so setting
        // it after the row exists still takes effect.
        name.setOnClickListener(v -> onGroupSelectedListener.onGroupSelected(group));
        return view;
    }
}
