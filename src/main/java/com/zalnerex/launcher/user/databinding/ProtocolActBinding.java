/*
 * Gives typed access to the agreement list and sign button of protocol_act. inflate builds the
 * views from the layout and bind wraps views already present; both reach the concrete binding
 * through the default component, and the constructor below keeps the two views in final fields.
 */
package com.zalnerex.launcher.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnerex.launcher.user.R;

/**
 * Views of protocol_act: the agreements to read and the sign button.
 */
public abstract class ProtocolActBinding extends ViewDataBinding {
    @NonNull
    public final ListView protocolLv;

    @NonNull
    public final Button protocolSignBtn;

    /**
     * List then button, the order of slots 1 and 2 in the subclass.
     */
    protected ProtocolActBinding(Object _bindingComponent, View _root, int _localFieldCount, ListView protocolLv, Button protocolSignBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.protocolLv = protocolLv;
        this.protocolSignBtn = protocolSignBtn;
    }

    @NonNull
    public static ProtocolActBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ProtocolActBinding>inflateInternal(inflater, R.layout.protocol_act, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProtocolActBinding bind(@NonNull View view) {
        return (ProtocolActBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.protocol_act);
    }
}
