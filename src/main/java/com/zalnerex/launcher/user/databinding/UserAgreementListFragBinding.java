/*
 * Abstract binding for user_agreement_list_frag that declares no view fields. Its two static
 * factories forward R.layout.user_agreement_list_frag and DataBindingUtil.getDefaultComponent() to
 * ViewDataBinding, which returns the generated subclass.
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
 * Holds the inflated user_agreement_list_frag; no page of this module uses its views.
 */
public abstract class UserAgreementListFragBinding extends ViewDataBinding {
    /**
     * Only the root is reachable through this binding; the subclass passes 0 for _localFieldCount
     * because nothing is observed.
     */
    protected UserAgreementListFragBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static UserAgreementListFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing attachToRoot as true adds the inflated root to root immediately.
        return ViewDataBinding.<UserAgreementListFragBinding>inflateInternal(inflater, R.layout.user_agreement_list_frag, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserAgreementListFragBinding bind(@NonNull View view) {
        return (UserAgreementListFragBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.user_agreement_list_frag);
    }
}
