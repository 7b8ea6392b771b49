/*
 * Exposes the views of user_fragment_set_new_password as final fields: a toolbar, two password
 * fields and a finish button. The subclass constructor fills them from its mapped view array.
 * Callers get an instance through the inflate or bind factories. Each non-deprecated factory
 * forwards to a deprecated twin with DataBindingUtil.getDefaultComponent(), and the twin calls the
 * library with this layout's id.
 */
package com.zalnerex.launcher.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zalnerex.launcher.user.R;

public abstract class UserFragmentSetNewPasswordBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar passwordSetToolbar;

    @NonNull
    public final EditText userEtPassword;

    @NonNull
    public final EditText userEtPasswordAgain;

    @NonNull
    public final Button userForgotPasswordFinish;

    /**
     * Each field is final and assigned only here. _localFieldCount is the number of observable
     * slots, and the subclass passes zero.
     */
    protected UserFragmentSetNewPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Toolbar passwordSetToolbar, EditText userEtPassword, EditText userEtPasswordAgain, Button userForgotPasswordFinish) {
        super(_bindingComponent, _root, _localFieldCount);
        this.passwordSetToolbar = passwordSetToolbar;
        this.userEtPassword = userEtPassword;
        this.userEtPasswordAgain = userEtPasswordAgain;
        this.userForgotPasswordFinish = userForgotPasswordFinish;
    }

    @NonNull
    public static UserFragmentSetNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component. With attachToRoot false, root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static UserFragmentSetNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component argument is passed to inflateInternal unchanged, along with this layout's
        // id.
        return ViewDataBinding.<UserFragmentSetNewPasswordBinding>inflateInternal(inflater, R.layout.user_fragment_set_new_password, root, attachToRoot, component);
    }
    @NonNull
    public static UserFragmentSetNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // to a container itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static UserFragmentSetNewPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same path as the three-argument form, with the parent fixed to null and attachToRoot
        // fixed to false.
        return ViewDataBinding.<UserFragmentSetNewPasswordBinding>inflateInternal(inflater, R.layout.user_fragment_set_new_password, null, false, component);
    }
    @NonNull
    public static UserFragmentSetNewPasswordBinding bind(@NonNull View view) {
        // Forwards to the component overload using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static UserFragmentSetNewPasswordBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from this layout for the library to return this binding type.
        return (UserFragmentSetNewPasswordBinding)bind(component, view, R.layout.user_fragment_set_new_password);
    }
}
