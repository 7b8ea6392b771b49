/*
 * Abstract binding for user_center_act that exposes a TextView, a RecyclerView and a Button as
 * final fields set once in the constructor. inflate and bind hand R.layout.user_center_act and the
 * default component to ViewDataBinding, which creates the subclass that finds those views.
 */
package com.zalnerex.launcher.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnerex.launcher.user.R;

/**
 * Views of user_center_act: the user's name and role, the items and the logout button.
 */
public abstract class UserCenterActBinding extends ViewDataBinding {
    @NonNull
    public final TextView userCenterNameTv;

    @NonNull
    public final RecyclerView userCenterRv;

    @NonNull
    public final Button userCenterLogoutBtn;

    /**
     * The argument order, TextView then RecyclerView then Button, matches slots 1, 2 and 3 of the
     * subclass's mapped array.
     */
    protected UserCenterActBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView userCenterNameTv, RecyclerView userCenterRv, Button userCenterLogoutBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.userCenterNameTv = userCenterNameTv;
        this.userCenterRv = userCenterRv;
        this.userCenterLogoutBtn = userCenterLogoutBtn;
    }

    @NonNull
    public static UserCenterActBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<UserCenterActBinding>inflateInternal(inflater, R.layout.user_center_act, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserCenterActBinding bind(@NonNull View view) {
        // Valid only for the root view of an inflated user_center_act tree.
        return (UserCenterActBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.user_center_act);
    }
}
