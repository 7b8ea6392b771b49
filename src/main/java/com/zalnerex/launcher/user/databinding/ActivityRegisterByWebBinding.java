/*
 * Wraps the tree of activity_register_by_web without exposing any of its views. inflate creates
 * the tree from the layout and bind attaches to an existing one, each going through the default
 * component and the layout id.
 */
package com.zalnerex.launcher.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnerex.launcher.user.R;

/**
 * Holds the inflated activity_register_by_web; no page of this module uses its views.
 */
public abstract class ActivityRegisterByWebBinding extends ViewDataBinding {
    /**
     * Takes no views: the layout has no view the binding keeps a field for.
     */
    protected ActivityRegisterByWebBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityRegisterByWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot only has effect with a non-null root; with a null root the tree is inflated
        // without a parent.
        return ViewDataBinding.<ActivityRegisterByWebBinding>inflateInternal(inflater, R.layout.activity_register_by_web, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegisterByWebBinding bind(@NonNull View view) {
        return (ActivityRegisterByWebBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_register_by_web);
    }
}
