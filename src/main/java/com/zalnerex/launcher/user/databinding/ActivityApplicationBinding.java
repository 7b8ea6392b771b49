/*
 * Gives typed access to the activity_application layout. Its one view with an id, the ListView
 * applicationLv, is held in a final field set by the constructor. The static inflate and bind
 * helpers create an instance, or attach one to existing views, through DataBindingUtil's default
 * component.
 */
package com.zalnerex.launcher.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnerex.launcher.user.R;

/**
 * Views of activity_application: the list of the student's apps and their state.
 */
public abstract class ActivityApplicationBinding extends ViewDataBinding {
    @NonNull
    public final ListView applicationLv;

    protected ActivityApplicationBinding(Object _bindingComponent, View _root, int _localFieldCount, ListView applicationLv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.applicationLv = applicationLv;
    }

    /**
     * Inflates activity_application; when attachToRoot is true, the new views are added to root.
     */
    @NonNull
    public static ActivityApplicationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityApplicationBinding>inflateInternal(inflater, R.layout.activity_application, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from activity_application; the cast holds only when the view
     * comes from that layout.
     */
    @NonNull
    public static ActivityApplicationBinding bind(@NonNull View view) {
        return (ActivityApplicationBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_application);
    }
}
