/*
 * Connects ProfileActivity's views and click handlers to the inflated layout. Here "source" is the
 * activity and "view" is the root. The profile image, edit icon and back control all send clicks
 * to the single onViewClicked method, which decides by view id. Name, expiry, phone and email are
 * plain field lookups.
 */
package com.cylelin.android.gpstracker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.pkmmte.view.CircularImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProfileActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {

    public ProfileActivity_ViewBinding(ProfileActivity source, View view) {
        super(source, view.getContext());

        // The view is found once, then cast and stored, and gets a listener. If the id is missing
        // or the cast fails, the quoted field-and-method description appears in the thrown error.
        View view1 = Utils.findRequiredView(view, R.id.profileImage, "field 'profileImage' and method 'onViewClicked'");
        source.profileImage = Utils.castView(view1, R.id.profileImage, "field 'profileImage'", CircularImageView.class);
        // DebouncingOnClickListener ignores rapid repeat taps. It forwards the clicked view, so
        // onViewClicked can switch on its id.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                source.onViewClicked(view);
            }
        });
        View view2 = Utils.findRequiredView(view, R.id.editProfileImage, "field 'editProfileImage' and method 'onViewClicked'");
        source.editProfileImage = Utils.castView(view2, R.id.editProfileImage, "field 'editProfileImage'", ImageView.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                source.onViewClicked(view);
            }
        });
        source.myName = Utils.findRequiredViewAsType(view, R.id.myName, "field 'myName'", TextView.class);
        source.accountExpiryTime = Utils.findRequiredViewAsType(view, R.id.accountExpiryTime, "field 'accountExpiryTime'", TextView.class);
        source.callUser = Utils.findRequiredViewAsType(view, R.id.callUser, "field 'callUser'", TextView.class);
        source.txtMail = Utils.findRequiredViewAsType(view, R.id.txtMail, "field 'txtMail'", TextView.class);
        // The back control has no field, so it is only looked up to attach the click listener.
        View view3 = Utils.findRequiredView(view, R.id.back, "method 'onViewClicked'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                source.onViewClicked(view);
            }
        });
    }
}
