/*
 * Abstract binding for user_activity_forgot_password that holds an EditText and a Button, both set
 * once in the constructor. inflate and bind pass the layout id and
 * DataBindingUtil.getDefaultComponent() to ViewDataBinding, which returns the generated subclass.
 */
package com.zalnerex.launcher.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnerex.launcher.user.R;

/**
 * Views of user_activity_forgot_password: the account whose password was forgotten.
 */
public abstract class UserActivityForgotPasswordBinding extends ViewDataBinding {
    @NonNull
    public final EditText forgotAccountEt;

    @NonNull
    public final Button forgotNextBtn;

    /**
     * _localFieldCount is forwarded unchanged to ViewDataBinding; the subclass passes 0 because it
     * observes no fields.
     */
    protected UserActivityForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText forgotAccountEt, Button forgotNextBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.forgotAccountEt = forgotAccountEt;
        this.forgotNextBtn = forgotNextBtn;
    }

    @NonNull
    public static UserActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<UserActivityForgotPasswordBinding>inflateInternal(inflater, R.layout.user_activity_forgot_password, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserActivityForgotPasswordBinding bind(@NonNull View view) {
        // The cast succeeds only when the view is the root of a tree inflated from
        // user_activity_forgot_password.
        return (UserActivityForgotPasswordBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.user_activity_forgot_password);
    }
}
