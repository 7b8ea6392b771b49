/*
 * Typed access to signature_contacts_frag, which has a RecyclerView, an error TextView, a phone
 * EditText and a submit Button, plus one bindable String title. The subclass finds the views,
 * passes them to the protected constructor and implements setTitle. The title is stored in mTitle,
 * and getTitle reads that field directly. The inflate and bind overloads without a component use
 * the default one and forward to the deprecated overloads that take a component.
 */
package com.zalnerex.launcher.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.zalnerex.launcher.user.R;

public abstract class SignatureContactsFragBinding extends ViewDataBinding {
    /**
     * The four public view fields come from bindings slots 2 to 5 in the subclass and are never
     * reassigned.
     */
    @NonNull
    public final RecyclerView chooseWhoRv;

    @NonNull
    public final TextView phoneErrorTv;

    @NonNull
    public final EditText phoneInputEt;

    @NonNull
    public final Button submitTv;

    @Bindable
    protected String mTitle;

    /**
     * The views are passed already cast, in slot order: list, error text, input and then button.
     */
    protected SignatureContactsFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView chooseWhoRv, TextView phoneErrorTv, EditText phoneInputEt, Button submitTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chooseWhoRv = chooseWhoRv;
        this.phoneErrorTv = phoneErrorTv;
        this.phoneInputEt = phoneInputEt;
        this.submitTv = submitTv;
    }

    /**
     * Implemented in the subclass to store the value, mark it dirty, notify observers of the title
     * property and schedule a rebind.
     */
    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        // Returns the last value passed to setTitle, or null if none has been passed.
        return mTitle;
    }

    @NonNull
    public static SignatureContactsFragBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates signature_contacts_frag under root with the default component, and attachToRoot
        // decides whether it is attached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SignatureContactsFragBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Variant that uses component instead of the default when creating the binding.
        return ViewDataBinding.<SignatureContactsFragBinding>inflateInternal(inflater, R.layout.signature_contacts_frag, root, attachToRoot, component);
    }
    @NonNull
    public static SignatureContactsFragBinding inflate(@NonNull LayoutInflater inflater) {
        // Parent-less variant that returns a detached tree built with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SignatureContactsFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // root is null and attachToRoot is false, so the inflated views have no parent.
        return ViewDataBinding.<SignatureContactsFragBinding>inflateInternal(inflater, R.layout.signature_contacts_frag, null, false, component);
    }
    @NonNull
    public static SignatureContactsFragBinding bind(@NonNull View view) {
        // Binds a root already inflated from signature_contacts_frag with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SignatureContactsFragBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding already attached to view, or creates one through component.
        return (SignatureContactsFragBinding)bind(component, view, R.layout.signature_contacts_frag);
    }
}
