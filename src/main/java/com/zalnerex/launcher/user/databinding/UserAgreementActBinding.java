/*
 * Abstract binding for user_agreement_act that exposes a TextView and a WebView as final fields.
 * The static inflate and bind both pass R.layout.user_agreement_act and the default
 * DataBindingComponent to ViewDataBinding, which builds the concrete subclass.
 */
package com.zalnerex.launcher.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnerex.launcher.user.R;

/**
 * Views of user_agreement_act: a title and the page shown under it.
 */
public abstract class UserAgreementActBinding extends ViewDataBinding {
    @NonNull
    public final TextView agreementTitleTv;

    @NonNull
    public final WebView agreementWv;

    /**
     * Both views are stored as given; the subclass supplies them from slots 1 and 2 of the array
     * that mapBindings fills.
     */
    protected UserAgreementActBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView agreementTitleTv, WebView agreementWv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agreementTitleTv = agreementTitleTv;
        this.agreementWv = agreementWv;
    }

    @NonNull
    public static UserAgreementActBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the caller must add the returned root to a parent itself.
        return ViewDataBinding.<UserAgreementActBinding>inflateInternal(inflater, R.layout.user_agreement_act, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserAgreementActBinding bind(@NonNull View view) {
        return (UserAgreementActBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.user_agreement_act);
    }
}
