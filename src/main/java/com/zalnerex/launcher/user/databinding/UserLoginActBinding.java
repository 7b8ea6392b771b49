/*
 * Declares final typed fields for the twelve views with ids in user_login_act: plain Views, an
 * ImageView, Buttons, TextViews and a FrameLayout. The subclass fills them from its mapped array.
 * inflate creates the tree from the layout and bind wraps an existing one, both through
 * DataBindingUtil.getDefaultComponent(). Nothing here reads or writes data.
 */
package com.zalnerex.launcher.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnerex.launcher.user.R;

/**
 * Typed view references for user_login_act; the
 * concrete subclass does the binding work.
 */
public abstract class UserLoginActBinding extends ViewDataBinding {
    /**
     * Typed only as View, so callers must cast it to use anything beyond the View API.
     */
    @NonNull
    public final View loginAView;

    @NonNull
    public final View loginBView;

    @NonNull
    public final Button loginDebugBtn;

    @NonNull
    public final View loginDivider4;

    /**
     * The only ViewGroup among these fields, so code can add child views to it or remove them.
     */
    @NonNull
    public final FrameLayout loginInputLayout;

    @NonNull
    public final ImageView loginLogoIv;

    @NonNull
    public final TextView loginNetCheckTv;

    @NonNull
    public final TextView loginSettingsTv;

    @NonNull
    public final Button loginSwitchLineBtn;

    @NonNull
    public final TextView loginUserAgreementTv;

    @NonNull
    public final TextView loginVersionTv;

    @NonNull
    public final TextView loginWifiTv;

    /**
     * Parameters arrive in alphabetical field order, not layout order; the subclass picks the
     * matching slot for each one.
     */
    protected UserLoginActBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View loginAView, View loginBView, Button loginDebugBtn, View loginDivider4, FrameLayout loginInputLayout, ImageView loginLogoIv, TextView loginNetCheckTv, TextView loginSettingsTv, Button loginSwitchLineBtn, TextView loginUserAgreementTv, TextView loginVersionTv, TextView loginWifiTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginAView = loginAView;
        this.loginBView = loginBView;
        this.loginDebugBtn = loginDebugBtn;
        this.loginDivider4 = loginDivider4;
        this.loginInputLayout = loginInputLayout;
        this.loginLogoIv = loginLogoIv;
        this.loginNetCheckTv = loginNetCheckTv;
        this.loginSettingsTv = loginSettingsTv;
        this.loginSwitchLineBtn = loginSwitchLineBtn;
        this.loginUserAgreementTv = loginUserAgreementTv;
        this.loginVersionTv = loginVersionTv;
        this.loginWifiTv = loginWifiTv;
    }

    @NonNull
    public static UserLoginActBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The inflated tree and the binding are created together from the layout id
        // R.layout.user_login_act.
        return ViewDataBinding.<UserLoginActBinding>inflateInternal(inflater, R.layout.user_login_act, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserLoginActBinding bind(@NonNull View view) {
        // The view must come from user_login_act for the library to return this type.
        return (UserLoginActBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.user_login_act);
    }
}
