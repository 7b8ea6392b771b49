/*
 * Collects the ten views of the home_top_frag layout, five ImageViews and five TextViews, as final
 * fields so callers can set them without looking them up. The binding is created by inflating the
 * layout, with or without a parent, or by binding a root that already exists. Each factory passes
 * R.layout.home_top_frag and DataBindingUtil's default component to ViewDataBinding, which chooses
 * the concrete class for that layout id. That class finds the views and hands them to the
 * protected constructor, which only stores them.
 */
package com.zalnerex.launcher.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnerex.launcher.platform.R;

/**
 * View references for home_top_frag; the layout binds no variables.
 */
public abstract class HomeTopFragBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView homeLogoIv;

    @NonNull
    public final android.widget.TextView homeUserInfoTv;

    @NonNull
    public final android.widget.ImageView ivRedPoint;

    @NonNull
    public final android.widget.TextView homeClockTv;

    @NonNull
    public final android.widget.TextView homeDateTimeTv;

    @NonNull
    public final android.widget.ImageView homeNetStatusIv;

    @NonNull
    public final android.widget.ImageView homeBatteryStatusIv;

    @NonNull
    public final android.widget.TextView homeBatteryTv;

    @NonNull
    public final android.widget.TextView homeDebugBtn;

    @NonNull
    public final android.widget.ImageView homeLogoutIv;

    /**
     * The ten view arguments are stored in parameter order, and several share a type, so passing
     * homeClockTv and homeDateTimeTv swapped, for example, compiles but crosses the two fields.
     */
    protected HomeTopFragBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView homeLogoIv, android.widget.TextView homeUserInfoTv, android.widget.ImageView ivRedPoint, android.widget.TextView homeClockTv, android.widget.TextView homeDateTimeTv, android.widget.ImageView homeNetStatusIv, android.widget.ImageView homeBatteryStatusIv, android.widget.TextView homeBatteryTv, android.widget.TextView homeDebugBtn, android.widget.ImageView homeLogoutIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeLogoIv = homeLogoIv;
        this.homeUserInfoTv = homeUserInfoTv;
        this.ivRedPoint = ivRedPoint;
        this.homeClockTv = homeClockTv;
        this.homeDateTimeTv = homeDateTimeTv;
        this.homeNetStatusIv = homeNetStatusIv;
        this.homeBatteryStatusIv = homeBatteryStatusIv;
        this.homeBatteryTv = homeBatteryTv;
        this.homeDebugBtn = homeDebugBtn;
        this.homeLogoutIv = homeLogoutIv;
    }

    @NonNull
    public static HomeTopFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root is used only
        // for layout params.
        return ViewDataBinding.<HomeTopFragBinding>inflateInternal(inflater, R.layout.home_top_frag, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeTopFragBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<HomeTopFragBinding>inflateInternal(inflater, R.layout.home_top_frag, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeTopFragBinding bind(@NonNull View view) {
        // The layout id tells the library which binding class to use for view.
        return (HomeTopFragBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_top_frag);
    }
}
