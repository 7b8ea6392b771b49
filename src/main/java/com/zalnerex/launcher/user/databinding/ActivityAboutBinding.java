/*
 * Gives typed access to the activity_about layout. Its one view with an id, aboutVersionTv, is
 * held in a final field set by the constructor. The static inflate and bind helpers create an
 * instance, or attach one to existing views, through DataBindingUtil's default component.
 */
package com.zalnerex.launcher.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnerex.launcher.user.R;

/**
 * Views of activity_about: the versions text.
 */
public abstract class ActivityAboutBinding extends ViewDataBinding {
    @NonNull
    public final TextView aboutVersionTv;

    protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView aboutVersionTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aboutVersionTv = aboutVersionTv;
    }

    /**
     * Inflates activity_about; when attachToRoot is true, the new views are added to root.
     */
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from activity_about; the cast holds only when the view comes
     * from that layout.
     */
    @NonNull
    public static ActivityAboutBinding bind(@NonNull View view) {
        return (ActivityAboutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_about);
    }
}
