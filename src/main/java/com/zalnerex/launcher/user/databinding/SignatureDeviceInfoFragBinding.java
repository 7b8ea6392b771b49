/*
 * Typed access to signature_device_info_frag, with a TextView and a Button exposed as final fields
 * that the subclass fills when it constructs the binding. The inflate and bind overloads without a
 * component forward to deprecated twins that take one, substituting the default component.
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
import com.zalnerex.launcher.user.R;

public abstract class SignatureDeviceInfoFragBinding extends ViewDataBinding {
    /**
     * Filled from bindings slot 1 by the subclass and never reassigned.
     */
    @NonNull
    public final TextView deviceInfoTv;

    /**
     * Comes from slot 2 and, like the text view, is fixed for the life of the binding.
     */
    @NonNull
    public final Button nextTv;

    /**
     * The arguments arrive already cast from the subclass array, text view first and then button.
     */
    protected SignatureDeviceInfoFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView deviceInfoTv, Button nextTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceInfoTv = deviceInfoTv;
        this.nextTv = nextTv;
    }

    @NonNull
    public static SignatureDeviceInfoFragBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates under root with the default component, attaching only when attachToRoot is
        // true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SignatureDeviceInfoFragBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Uses the given component in place of the default for
        // R.layout.signature_device_info_frag.
        return ViewDataBinding.<SignatureDeviceInfoFragBinding>inflateInternal(inflater, R.layout.signature_device_info_frag, root, attachToRoot, component);
    }
    @NonNull
    public static SignatureDeviceInfoFragBinding inflate(@NonNull LayoutInflater inflater) {
        // Variant with no parent that builds a detached tree using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SignatureDeviceInfoFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null root and attachToRoot false, so the views are returned unattached.
        return ViewDataBinding.<SignatureDeviceInfoFragBinding>inflateInternal(inflater, R.layout.signature_device_info_frag, null, false, component);
    }
    @NonNull
    public static SignatureDeviceInfoFragBinding bind(@NonNull View view) {
        // Binds an existing signature_device_info_frag root with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SignatureDeviceInfoFragBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding already on view, or creates one with component, and casts it to this
        // type.
        return (SignatureDeviceInfoFragBinding)bind(component, view, R.layout.signature_device_info_frag);
    }
}
