/*
 * Gives typed access to the two views with ids in user_login_mode_frag, a FrameLayout and a
 * RecyclerView, as final fields set once by the subclass constructor. inflate builds the tree from
 * the layout and bind wraps an inflated one, both with the default binding component. Nothing in
 * this class reads or writes data.
 */
package com.zalnerex.launcher.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnerex.launcher.user.R;

/**
 * Typed view references for user_login_mode_frag; the
 * concrete subclass does the binding work.
 */
public abstract class UserLoginModeFragBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout loginModeContentLayout;

    @NonNull
    public final RecyclerView loginModeSwitchView;

    /**
     * Takes the views in alphabetical order: the content layout before the RecyclerView.
     */
    protected UserLoginModeFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout loginModeContentLayout, RecyclerView loginModeSwitchView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginModeContentLayout = loginModeContentLayout;
        this.loginModeSwitchView = loginModeSwitchView;
    }

    @NonNull
    public static UserLoginModeFragBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters, and the caller must
        // attach the returned root itself.
        return ViewDataBinding.<UserLoginModeFragBinding>inflateInternal(inflater, R.layout.user_login_mode_frag, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserLoginModeFragBinding bind(@NonNull View view) {
        // The view must come from user_login_mode_frag for the cast to hold.
        return (UserLoginModeFragBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.user_login_mode_frag);
    }
}
