/*
 * Gives typed access to the user_fragment_input_account layout. inflate builds the view tree from
 * the layout, and bind attaches to a tree that is already inflated; both use the default binding
 * component and this layout's id. It declares no view fields, so callers reach only the root, and
 * the concrete subclass does the per-view work.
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
 * Holds the inflated user_fragment_input_account; no page of this module uses its views.
 */
public abstract class UserFragmentInputAccountBinding extends ViewDataBinding {
    /**
     * The subclass passes zero for _localFieldCount, so no observable is ever registered for this
     * layout.
     */
    protected UserFragmentInputAccountBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static UserFragmentInputAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<UserFragmentInputAccountBinding>inflateInternal(inflater, R.layout.user_fragment_input_account, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserFragmentInputAccountBinding bind(@NonNull View view) {
        // The cast holds only for a view inflated from this layout, because the library picks the
        // binding class by the layout id.
        return (UserFragmentInputAccountBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.user_fragment_input_account);
    }
}
