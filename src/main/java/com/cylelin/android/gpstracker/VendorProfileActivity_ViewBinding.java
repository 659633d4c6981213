package com.cylelin.android.gpstracker;

import android.view.View;
import android.widget.ImageView;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.pkmmte.view.CircularImageView;

import g1.c_2;

/**
 * Binds VendorProfileActivity's six image views to its fields and sends clicks on them, and on
 * back, to onViewClicked.
 */
public class VendorProfileActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
    public VendorProfileActivity_ViewBinding(final VendorProfileActivity target, final View source) {
        super(target, source.getContext());

        // One local is reused for every id. Each listener calls target.onViewClicked with the
        // clicked view, so the switch on its id picks the action.
        View view;
        view = c_2.c(source, R.id.logoImage, "field 'logoImage' and method 'onViewClicked'");
        // The field is taken from the same view that gets the listener, so the field and the click
        // handler always refer to one view.
        target.logoImage = c_2.a(view, R.id.logoImage, "field 'logoImage'", CircularImageView.class);
        view.setOnClickListener(new g1.b_2() {
            @Override
            public void b(View view) {
                target.onViewClicked(view);
            }
        });
        view = c_2.c(source, R.id.editLogoImage, "field 'editLogoImage' and method 'onViewClicked'");
        target.editLogoImage = c_2.a(view, R.id.editLogoImage, "field 'editLogoImage'", ImageView.class);
        view.setOnClickListener(new g1.b_2() {
            @Override
            public void b(View view) {
                target.onViewClicked(view);
            }
        });
        view = c_2.c(source, R.id.splashScreenImage, "field 'splashScreenImage' and method 'onViewClicked'");
        target.splashScreenImage = c_2.a(view, R.id.splashScreenImage, "field 'splashScreenImage'", CircularImageView.class);
        view.setOnClickListener(new g1.b_2() {
            @Override
            public void b(View view) {
                target.onViewClicked(view);
            }
        });
        view = c_2.c(source, R.id.editSplashImage, "field 'editSplashImage' and method 'onViewClicked'");
        target.editSplashImage = c_2.a(view, R.id.editSplashImage, "field 'editSplashImage'", ImageView.class);
        view.setOnClickListener(new g1.b_2() {
            @Override
            public void b(View view) {
                target.onViewClicked(view);
            }
        });
        view = c_2.c(source, R.id.bannerImage, "field 'bannerImage' and method 'onViewClicked'");
        target.bannerImage = c_2.a(view, R.id.bannerImage, "field 'bannerImage'", CircularImageView.class);
        view.setOnClickListener(new g1.b_2() {
            @Override
            public void b(View view) {
                target.onViewClicked(view);
            }
        });
        view = c_2.c(source, R.id.editBannerImage, "field 'editBannerImage' and method 'onViewClicked'");
        target.editBannerImage = c_2.a(view, R.id.editBannerImage, "field 'editBannerImage'", ImageView.class);
        view.setOnClickListener(new g1.b_2() {
            @Override
            public void b(View view) {
                target.onViewClicked(view);
            }
        });

        // back has no field, only a listener, so no class is given for it.
        view = c_2.c(source, R.id.back, "method 'onViewClicked'");
        view.setOnClickListener(new g1.b_2() {
            @Override
            public void b(View view) {
                target.onViewClicked(view);
            }
        });
    }
}
