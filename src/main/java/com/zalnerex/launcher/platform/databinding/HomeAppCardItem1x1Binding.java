/*
 * Holds the ImageView and two TextViews of the home_app_card_item_1x1 layout and gives three ways
 * to reach them: inflate into an optional parent, inflate detached, or bind a root that already
 * exists. Each way passes R.layout.home_app_card_item_1x1 and DataBindingUtil's default component
 * to ViewDataBinding, which selects the concrete binding for that id. The subclass then passes the
 * three views to the protected constructor.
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
 * View references for home_app_card_item_1x1; the layout binds no variables.
 */
public abstract class HomeAppCardItem1x1Binding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView appIconIv;

    @NonNull
    public final android.widget.TextView appNameTv;

    @NonNull
    public final android.widget.TextView appStatusTv;

    /**
     * Arguments must come in the order appIconIv, appNameTv, appStatusTv; the two TextViews are
     * adjacent, so swapping them still compiles but crosses the two fields.
     */
    protected HomeAppCardItem1x1Binding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView appIconIv, android.widget.TextView appNameTv, android.widget.TextView appStatusTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appIconIv = appIconIv;
        this.appNameTv = appNameTv;
        this.appStatusTv = appStatusTv;
    }

    @NonNull
    public static HomeAppCardItem1x1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<HomeAppCardItem1x1Binding>inflateInternal(inflater, R.layout.home_app_card_item_1x1, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeAppCardItem1x1Binding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<HomeAppCardItem1x1Binding>inflateInternal(inflater, R.layout.home_app_card_item_1x1, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeAppCardItem1x1Binding bind(@NonNull View view) {
        return (HomeAppCardItem1x1Binding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_app_card_item_1x1);
    }
}
