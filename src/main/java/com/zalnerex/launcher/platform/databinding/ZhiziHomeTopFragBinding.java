/*
 * Declares typed handles for the views of the zhizi_home_top_frag top bar, plus a slot for the
 * ZhiZiHomeTopViewModel that drives them; a concrete subclass supplies setViewModel and the work
 * of pushing values into the views. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. The shorter
 * overloads fill in DataBindingUtil's default component. The view fields are final, so they are
 * fixed once the constructor runs.
 */
package com.zalnerex.launcher.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnerex.launcher.home.zhizi.ZhiZiHomeTopViewModel;
import com.zalnerex.launcher.platform.R;
import com.zalnerex.launcher.theme.widgets.TintImageView;
import com.zalnerex.launcher.theme.widgets.TintTextView;

public abstract class ZhiziHomeTopFragBinding extends ViewDataBinding {
    @NonNull
    public final TintImageView homeBatteryStatusIv;

    @NonNull
    public final TintTextView homeClockTv;

    @NonNull
    public final TintTextView homeDateTimeTv;

    @NonNull
    public final TintTextView homeDebugBtn;

    @NonNull
    public final TintTextView homeLogoTv;

    @NonNull
    public final TintImageView homeLogoutIv;

    @NonNull
    public final TintImageView homeNetStatusIv;

    @NonNull
    public final TintTextView homePlatformEditionTv;

    @NonNull
    public final Group homeUserInfoGroup;

    @NonNull
    public final TintTextView homeUserInfoTv;

    @NonNull
    public final ImageView ivRedPoint;

    /**
     * Read by getViewModel; the subclass's setViewModel writes it and also marks the bindings
     * dirty, so assigning it any other way would leave the views showing old values.
     */
    @Bindable
    protected ZhiZiHomeTopViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass registers,
     * which is three in ZhiziHomeTopFragBindingImpl. The view arguments are stored as given, so
     * callers must pass them in exactly this parameter order.
     */
    protected ZhiziHomeTopFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TintImageView homeBatteryStatusIv, TintTextView homeClockTv, TintTextView homeDateTimeTv,
            TintTextView homeDebugBtn, TintTextView homeLogoTv, TintImageView homeLogoutIv,
            TintImageView homeNetStatusIv, TintTextView homePlatformEditionTv, Group homeUserInfoGroup,
            TintTextView homeUserInfoTv, ImageView ivRedPoint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeBatteryStatusIv = homeBatteryStatusIv;
        this.homeClockTv = homeClockTv;
        this.homeDateTimeTv = homeDateTimeTv;
        this.homeDebugBtn = homeDebugBtn;
        this.homeLogoTv = homeLogoTv;
        this.homeLogoutIv = homeLogoutIv;
        this.homeNetStatusIv = homeNetStatusIv;
        this.homePlatformEditionTv = homePlatformEditionTv;
        this.homeUserInfoGroup = homeUserInfoGroup;
        this.homeUserInfoTv = homeUserInfoTv;
        this.ivRedPoint = ivRedPoint;
    }

    /**
     * Abstract so the subclass can mark its own dirty bits and schedule a rebind along with
     * storing the model.
     */
    public abstract void setViewModel(@Nullable ZhiZiHomeTopViewModel viewModel);

    @Nullable
    public ZhiZiHomeTopViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ZhiziHomeTopFragBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component, so no component needs to be passed in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ZhiziHomeTopFragBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Attaching to root and picking layout params follow the attachToRoot flag passed through
        // to inflateInternal.
        return ViewDataBinding.<ZhiziHomeTopFragBinding>inflateInternal(inflater, R.layout.zhizi_home_top_frag, root, attachToRoot, component);
    }
    @NonNull
    public static ZhiziHomeTopFragBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root view is left detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ZhiziHomeTopFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means the root gets no layout params from a container.
        return ViewDataBinding.<ZhiziHomeTopFragBinding>inflateInternal(inflater, R.layout.zhizi_home_top_frag, null, false, component);
    }
    @NonNull
    public static ZhiziHomeTopFragBinding bind(@NonNull View view) {
        // Expects a view inflated from zhizi_home_top_frag; the default component is supplied
        // here.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ZhiziHomeTopFragBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for this layout id, and the cast relies on that id producing this
        // binding type.
        return (ZhiziHomeTopFragBinding)bind(component, view, R.layout.zhizi_home_top_frag);
    }
}
