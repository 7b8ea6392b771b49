/*
 * Gives access to the single TextView, dayWordTv, of the home_day_word_item layout. Callers
 * inflate the layout into an optional parent, inflate it detached, or bind an existing root. Each
 * factory hands R.layout.home_day_word_item and DataBindingUtil's default component to
 * ViewDataBinding, which chooses the concrete binding class for that layout, and that class fills
 * dayWordTv through the protected constructor.
 */
package com.zalnerex.launcher.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnerex.launcher.platform.R;

/**
 * View references for home_day_word_item; the layout binds no variables.
 */
public abstract class HomeDayWordItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView dayWordTv;

    protected HomeDayWordItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView dayWordTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dayWordTv = dayWordTv;
    }

    @NonNull
    public static HomeDayWordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<HomeDayWordItemBinding>inflateInternal(inflater, R.layout.home_day_word_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeDayWordItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the returned root has no parent.
        return ViewDataBinding.<HomeDayWordItemBinding>inflateInternal(inflater, R.layout.home_day_word_item, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeDayWordItemBinding bind(@NonNull View view) {
        return (HomeDayWordItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_day_word_item);
    }
}
