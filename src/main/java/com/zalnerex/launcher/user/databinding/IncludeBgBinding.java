/*
 * Wraps the tree of include_bg without public view fields. inflate builds it from the layout and
 * bind attaches to an existing tree; both resolve the concrete binding through the default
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
 * Holds the inflated include_bg, a merge whose one root is the background image.
 */
public abstract class IncludeBgBinding extends ViewDataBinding {
    /**
     * No views are taken, as this binding keeps no field for any view.
     */
    protected IncludeBgBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static IncludeBgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<IncludeBgBinding>inflateInternal(inflater, R.layout.include_bg, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeBgBinding bind(@NonNull View view) {
        return (IncludeBgBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.include_bg);
    }
}
