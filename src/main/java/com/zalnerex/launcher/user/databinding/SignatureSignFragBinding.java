/*
 * Declares the view fields of the signature_sign_frag layout, three RecyclerViews and a Button,
 * and the static entry points that create a binding for it. Every inflate and bind overload ends
 * in ViewDataBinding.inflateInternal or bind with R.layout.signature_sign_frag, which picks the
 * concrete subclass for that layout. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.zalnerex.launcher.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.zalnerex.launcher.user.R;

public abstract class SignatureSignFragBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvHandWriting;

    @NonNull
    public final RecyclerView rvPreview;

    @NonNull
    public final RecyclerView rvSelect;

    @NonNull
    public final Button tvFinish;

    /**
     * The fields are final and set only here, so each binding keeps the views it was built with.
     * _localFieldCount is the number of observable fields the subclass tracks.
     */
    protected SignatureSignFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rvHandWriting, RecyclerView rvPreview, RecyclerView rvSelect, Button tvFinish) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvHandWriting = rvHandWriting;
        this.rvPreview = rvPreview;
        this.rvSelect = rvSelect;
        this.tvFinish = tvFinish;
    }

    @NonNull
    public static SignatureSignFragBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SignatureSignFragBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SignatureSignFragBinding>inflateInternal(inflater, R.layout.signature_sign_frag, root, attachToRoot, component);
    }
    @NonNull
    public static SignatureSignFragBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SignatureSignFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // This form always inflates without a parent and without attaching, so layout params from
        // a container are not applied to the root.
        return ViewDataBinding.<SignatureSignFragBinding>inflateInternal(inflater, R.layout.signature_sign_frag, null, false, component);
    }
    @NonNull
    public static SignatureSignFragBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SignatureSignFragBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated signature_sign_frag tree for the result to be
        // this type.
        return (SignatureSignFragBinding)bind(component, view, R.layout.signature_sign_frag);
    }
}
