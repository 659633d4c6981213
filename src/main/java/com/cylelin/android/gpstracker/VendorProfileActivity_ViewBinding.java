/*
 * Binds VendorProfileActivity's six image views and its back control, and routes a click on each
 * of the seven to target.onViewClicked, which branches on the view id. Each lookup uses
 * Utils.findRequiredView, which throws if the id is absent and quotes the field and method
 * description in the error. castView then checks the view's class. Clicks go through
 * DebouncingOnClickListener, which suppresses rapid repeated clicks.
 */
package com.cylelin.android.gpstracker;

import android.view.View;
import android.widget.ImageView;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.pkmmte.view.CircularImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VendorProfileActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
    public VendorProfileActivity_ViewBinding(final VendorProfileActivity target, final View source) {
        // The base binding is built from the source view's Context before any field here is set.
        super(target, source.getContext());

        // One local View is reused for every lookup. Each listener reports the view passed to
        // doClick, not this variable, so reassigning it later does not change what an earlier
        // listener reports.
        View view;
        view = Utils.findRequiredView(source, R.id.logoImage, "field 'logoImage' and method 'onViewClicked'");
        // castView checks the found view against CircularImageView. If the layout used another
        // view class for this id, binding would fail here.
        target.logoImage = Utils.castView(view, R.id.logoImage, "field 'logoImage'", CircularImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Passing the clicked view on lets onViewClicked choose its branch by view id.
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.editLogoImage, "field 'editLogoImage' and method 'onViewClicked'");
        target.editLogoImage = Utils.castView(view, R.id.editLogoImage, "field 'editLogoImage'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.splashScreenImage, "field 'splashScreenImage' and method 'onViewClicked'");
        target.splashScreenImage = Utils.castView(view, R.id.splashScreenImage, "field 'splashScreenImage'", CircularImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.editSplashImage, "field 'editSplashImage' and method 'onViewClicked'");
        target.editSplashImage = Utils.castView(view, R.id.editSplashImage, "field 'editSplashImage'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.bannerImage, "field 'bannerImage' and method 'onViewClicked'");
        target.bannerImage = Utils.castView(view, R.id.bannerImage, "field 'bannerImage'", CircularImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.editBannerImage, "field 'editBannerImage' and method 'onViewClicked'");
        target.editBannerImage = Utils.castView(view, R.id.editBannerImage, "field 'editBannerImage'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // The back control is only looked up for its click handler. No field stores it, so its
        // description names just the method.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }
}
