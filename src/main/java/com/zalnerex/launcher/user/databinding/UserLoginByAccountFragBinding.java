/*
 * Exposes the views of user_login_by_account_frag as final fields and holds the one layout
 * variable, a LoginByAccountViewModel, in mViewModel. The subclass constructor fills the view
 * fields. setViewModel is abstract here; the subclass implements it to store the model and
 * schedule the bindings that read it. getViewModel only returns what was stored. inflate and bind
 * go through the default component and this layout's id.
 */
package com.zalnerex.launcher.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zalnerex.launcher.user.login.LoginByAccountViewModel;

import com.zalnerex.launcher.user.R;

/**
 * Typed view references for user_login_by_account_frag plus its LoginByAccountViewModel variable; the
 * concrete subclass does the binding work.
 */
public abstract class UserLoginByAccountFragBinding extends ViewDataBinding {
    @NonNull
    public final EditText loginAccountEdt;

    @NonNull
    public final Button loginByAccountBtn;

    @NonNull
    public final TextView loginForgetPwdTv;

    @NonNull
    public final EditText loginPasswordEdt;

    @NonNull
    public final ImageView loginPointIv;

    @NonNull
    public final ImageView loginQrScannerIv;

    /**
     * The only view the subclass drives from data: its checked state and its click listener both
     * come from the view model.
     */
    @NonNull
    public final CheckBox loginRememberPwdCb;

    @NonNull
    public final ImageView loginShowPasswordIv;

    @NonNull
    public final TextView loginTipTv;

    @NonNull
    public final TextView loginTv;

    @Bindable
    protected LoginByAccountViewModel mViewModel;

    /**
     * Views arrive in alphabetical order; the subclass maps each one from its slot, for example
     * loginRememberPwdCb from slot 1.
     */
    protected UserLoginByAccountFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText loginAccountEdt, Button loginByAccountBtn, TextView loginForgetPwdTv, EditText loginPasswordEdt, ImageView loginPointIv, ImageView loginQrScannerIv, CheckBox loginRememberPwdCb, ImageView loginShowPasswordIv, TextView loginTipTv, TextView loginTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginAccountEdt = loginAccountEdt;
        this.loginByAccountBtn = loginByAccountBtn;
        this.loginForgetPwdTv = loginForgetPwdTv;
        this.loginPasswordEdt = loginPasswordEdt;
        this.loginPointIv = loginPointIv;
        this.loginQrScannerIv = loginQrScannerIv;
        this.loginRememberPwdCb = loginRememberPwdCb;
        this.loginShowPasswordIv = loginShowPasswordIv;
        this.loginTipTv = loginTipTv;
        this.loginTv = loginTv;
    }

    /**
     * Null is allowed; the subclass then unchecks the box and removes its click listener.
     */
    public abstract void setViewModel(@Nullable LoginByAccountViewModel viewModel);

    @Nullable
    public LoginByAccountViewModel getViewModel() {
        // Returns the stored model directly, or null if setViewModel has not been called.
        return mViewModel;
    }

    @NonNull
    public static UserLoginByAccountFragBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Creates the views and the binding together; the model must be set afterwards.
        return ViewDataBinding.<UserLoginByAccountFragBinding>inflateInternal(inflater, R.layout.user_login_by_account_frag, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserLoginByAccountFragBinding bind(@NonNull View view) {
        // The view must be inflated from this layout for the cast to hold.
        return (UserLoginByAccountFragBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.user_login_by_account_frag);
    }
}
