/*
 * Typed handle for the protocol_tab_layout layout. It either inflates that layout or attaches to a
 * root already inflated from it, in both cases via the default binding component.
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
 * Holds the inflated protocol_tab_layout; no page of this module uses its views.
 */
public abstract class ProtocolTabLayoutBinding extends ViewDataBinding {
    /**
     * Delegates to ViewDataBinding, and the concrete subclass passes a local field count of 0.
     */
    protected ProtocolTabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ProtocolTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.protocol_tab_layout under root, and adds it to root only when
        // attachToRoot is true.
        return ViewDataBinding.<ProtocolTabLayoutBinding>inflateInternal(inflater, R.layout.protocol_tab_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProtocolTabLayoutBinding bind(@NonNull View view) {
        // Finds the binding already tied to this protocol_tab_layout root, or creates one.
        return (ProtocolTabLayoutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.protocol_tab_layout);
    }
}
