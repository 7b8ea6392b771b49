/*
 * Typed access to the signature_act screen: a LinearLayout root holding a FragmentContainerView, a
 * TextView and a Toolbar, exposed as final fields. The concrete subclass looks these views up and
 * passes them to the protected constructor. Each public inflate and bind overload forwards to a
 * deprecated twin that takes an explicit component, using the default component in its place.
 */
package com.zalnerex.launcher.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import com.zalnerex.launcher.user.R;

public abstract class SignatureActBinding extends ViewDataBinding {
    /**
     * The three public view fields are fixed at construction and are never null for a layout that
     * contains all three ids.
     */
    @NonNull
    public final FragmentContainerView navHost;

    @NonNull
    public final TextView signatureIgnoreTv;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The view arguments arrive already cast from the subclass's bindings array, in slots 1, 2 and
     * 3 in that order.
     */
    protected SignatureActBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FragmentContainerView navHost, TextView signatureIgnoreTv, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navHost = navHost;
        this.signatureIgnoreTv = signatureIgnoreTv;
        this.toolbar = toolbar;
    }

    @NonNull
    public static SignatureActBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates under root with the default component, and attachToRoot controls whether the
        // result is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SignatureActBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Creates the binding through the given component instead of the default, passing
        // R.layout.signature_act.
        return ViewDataBinding.<SignatureActBinding>inflateInternal(inflater, R.layout.signature_act, root, attachToRoot, component);
    }
    @NonNull
    public static SignatureActBinding inflate(@NonNull LayoutInflater inflater) {
        // Variant with no parent, which inflates signature_act detached and uses the default
        // component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SignatureActBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes null as root and false for attachToRoot, so the returned views are not attached
        // to any parent.
        return ViewDataBinding.<SignatureActBinding>inflateInternal(inflater, R.layout.signature_act, null, false, component);
    }
    @NonNull
    public static SignatureActBinding bind(@NonNull View view) {
        // Binds an existing signature_act root with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SignatureActBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding already linked to view, or creates one through component, and casts
        // it to this type.
        return (SignatureActBinding)bind(component, view, R.layout.signature_act);
    }
}
