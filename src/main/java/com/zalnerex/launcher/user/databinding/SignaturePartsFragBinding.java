/*
 * Typed access to signature_parts_frag, exposing a Button and a TextView as final fields filled by
 * the concrete subclass. The inflate and bind overloads without a component use the default one
 * and forward to deprecated variants that accept an explicit component.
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

public abstract class SignaturePartsFragBinding extends ViewDataBinding {
    /**
     * Public view field, set once in the constructor and never reassigned.
     */
    @NonNull
    public final Button nextTv;

    @NonNull
    public final TextView partsTv;

    /**
     * The views arrive already cast, button first and then text view, and are stored as given.
     */
    protected SignaturePartsFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button nextTv, TextView partsTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nextTv = nextTv;
        this.partsTv = partsTv;
    }

    @NonNull
    public static SignaturePartsFragBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates signature_parts_frag under root with the default component, and attachToRoot
        // controls attachment.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SignaturePartsFragBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Creates the binding through component instead of the default for
        // R.layout.signature_parts_frag.
        return ViewDataBinding.<SignaturePartsFragBinding>inflateInternal(inflater, R.layout.signature_parts_frag, root, attachToRoot, component);
    }
    @NonNull
    public static SignaturePartsFragBinding inflate(@NonNull LayoutInflater inflater) {
        // Parent-less variant that returns a detached tree built with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SignaturePartsFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // root is null and attachToRoot is false, so the returned views are not attached to any
        // parent.
        return ViewDataBinding.<SignaturePartsFragBinding>inflateInternal(inflater, R.layout.signature_parts_frag, null, false, component);
    }
    @NonNull
    public static SignaturePartsFragBinding bind(@NonNull View view) {
        // Binds an existing signature_parts_frag root with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SignaturePartsFragBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding already linked to view, or creates one through component, cast to
        // this type.
        return (SignaturePartsFragBinding)bind(component, view, R.layout.signature_parts_frag);
    }
}
