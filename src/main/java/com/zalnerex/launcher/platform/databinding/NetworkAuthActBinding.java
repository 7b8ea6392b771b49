/*
 * Binding for the network_auth_act layout, which exposes no views, so the class holds nothing but
 * its root. It can be obtained by inflating the layout, into an optional parent or detached, or by
 * binding a root inflated elsewhere. Each factory passes R.layout.network_auth_act and
 * DataBindingUtil's default component to ViewDataBinding, which chooses the concrete class for
 * that layout.
 */
package com.zalnerex.launcher.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnerex.launcher.platform.R;

/**
 * View references for network_auth_act; the layout binds no variables.
 */
public abstract class NetworkAuthActBinding extends ViewDataBinding {
    /**
     * _localFieldCount is the number of observable fields tracked; NetworkAuthActBindingImpl
     * passes 0.
     */
    protected NetworkAuthActBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static NetworkAuthActBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<NetworkAuthActBinding>inflateInternal(inflater, R.layout.network_auth_act, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NetworkAuthActBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<NetworkAuthActBinding>inflateInternal(inflater, R.layout.network_auth_act, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NetworkAuthActBinding bind(@NonNull View view) {
        return (NetworkAuthActBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.network_auth_act);
    }
}
