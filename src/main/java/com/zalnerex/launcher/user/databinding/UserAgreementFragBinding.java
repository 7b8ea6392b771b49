/*
 * Abstract binding for user_agreement_frag with no view fields, so a binding gives access only to
 * the root through the base class. inflate and bind route through ViewDataBinding with the layout
 * id and the default component.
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
 * Holds the inflated user_agreement_frag; no page of this module uses its views.
 */
public abstract class UserAgreementFragBinding extends ViewDataBinding {
    /**
     * The subclass passes 0 for _localFieldCount because it observes no fields.
     */
    protected UserAgreementFragBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static UserAgreementFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<UserAgreementFragBinding>inflateInternal(inflater, R.layout.user_agreement_frag, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserAgreementFragBinding bind(@NonNull View view) {
        // Succeeds only if the view is the root of a user_agreement_frag tree.
        return (UserAgreementFragBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.user_agreement_frag);
    }
}
