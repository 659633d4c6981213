/*
 * Binds the five views that UserSearchActivity marks with @BindView, after the superclass
 * constructor gets the activity and the root view's context. Each view is looked up by id in the
 * given root view and cast to its field type; Butterknife's findRequiredViewAsType throws when the
 * id is missing or the view has another type, naming the quoted field in the message. Any change
 * to those fields or layout ids has to be matched here.
 */
package com.cylelin.android.gpstracker;

import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.adroitandroid.chipcloud.ChipCloud;
import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import butterknife.internal.Utils;

public class UserSearchActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
    public UserSearchActivity_ViewBinding(UserSearchActivity activity, View view) {
        super(activity, view.getContext());
        activity.userFilter = Utils.findRequiredViewAsType(view, R.id.userFilter, "field 'userFilter'", ImageView.class);
        activity.usersChipCloud = Utils.findRequiredViewAsType(view, R.id.usersChipCloud, "field 'usersChipCloud'", ChipCloud.class);
        activity.searchView = Utils.findRequiredViewAsType(view, R.id.searchView, "field 'searchView'", MaterialSearchView.class);
        activity.searchRecyclerView = Utils.findRequiredViewAsType(view, R.id.searchRecyclerView, "field 'searchRecyclerView'", RecyclerView.class);
        activity.users_filter_sheet = Utils.findRequiredViewAsType(view, R.id.users_filter_sheet, "field 'users_filter_sheet'", NestedScrollView.class);
    }
}
