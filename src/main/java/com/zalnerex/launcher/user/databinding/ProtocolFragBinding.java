/*
 * Typed handle for the protocol_frag layout, whose two static factories either inflate that layout
 * or attach to a root view already inflated from it, both through the default binding component.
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
 * Holds the inflated protocol_frag; no page of this module uses its views.
 */
public abstract class ProtocolFragBinding extends ViewDataBinding {
    /**
     * Passes everything to ViewDataBinding unchanged; the concrete subclass gives a local field
     * count of 0, so no observables are tracked.
     */
    protected ProtocolFragBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ProtocolFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.protocol_frag under root, and attachToRoot decides whether the new
        // views are added to root.
        return ViewDataBinding.<ProtocolFragBinding>inflateInternal(inflater, R.layout.protocol_frag, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProtocolFragBinding bind(@NonNull View view) {
        // Returns the binding linked to a root view inflated from protocol_frag, or creates one
        // for it.
        return (ProtocolFragBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.protocol_frag);
    }
}
