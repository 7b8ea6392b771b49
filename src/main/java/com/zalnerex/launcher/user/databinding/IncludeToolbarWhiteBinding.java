/*
 * Wraps the tree of include_toolbar_white without public view fields. inflate creates it from the
 * layout and bind wraps one that exists, each going through the default component and the layout
 * id.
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
 * Holds the inflated include_toolbar_white, whose root is itself the toolbar.
 */
public abstract class IncludeToolbarWhiteBinding extends ViewDataBinding {
    /**
     * Takes no views, because the toolbar is the root and gets no field of its own.
     */
    protected IncludeToolbarWhiteBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static IncludeToolbarWhiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<IncludeToolbarWhiteBinding>inflateInternal(inflater, R.layout.include_toolbar_white, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeToolbarWhiteBinding bind(@NonNull View view) {
        return (IncludeToolbarWhiteBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.include_toolbar_white);
    }
}
