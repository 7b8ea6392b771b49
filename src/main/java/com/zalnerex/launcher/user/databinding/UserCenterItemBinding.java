/*
 * Abstract binding for user_center_item that holds two TextViews as final fields. inflate and bind
 * give R.layout.user_center_item and the default DataBindingComponent to ViewDataBinding, which
 * returns the generated subclass.
 */
package com.zalnerex.launcher.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnerex.launcher.user.R;

/**
 * Views of user_center_item: the item's icon and name, and its status with the arrow.
 */
public abstract class UserCenterItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView userCenterItemNameTv;

    @NonNull
    public final TextView userCenterItemStatusTv;

    /**
     * Both fields are set once; the subclass fills them from slots 1 and 2 of its mapped array and
     * passes 0 observed fields.
     */
    protected UserCenterItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView userCenterItemNameTv, TextView userCenterItemStatusTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.userCenterItemNameTv = userCenterItemNameTv;
        this.userCenterItemStatusTv = userCenterItemStatusTv;
    }

    @NonNull
    public static UserCenterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing a parent with attachToRoot false builds the root's layout params for that parent
        // without adding the view to it.
        return ViewDataBinding.<UserCenterItemBinding>inflateInternal(inflater, R.layout.user_center_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserCenterItemBinding bind(@NonNull View view) {
        return (UserCenterItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.user_center_item);
    }
}
