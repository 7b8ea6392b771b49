/*
 * Gives typed access to the activity_count_down layout. Its one view with an id, the ListView
 * countDownLv, is held in a final field set by the constructor. The static inflate and bind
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
 * Views of activity_count_down: the exams, each with its personal switch as the row's check.
 */
public abstract class ActivityCountDownBinding extends ViewDataBinding {
    @NonNull
    public final ListView countDownLv;

    protected ActivityCountDownBinding(Object _bindingComponent, View _root, int _localFieldCount, ListView countDownLv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countDownLv = countDownLv;
    }

    /**
     * Inflates activity_count_down; when attachToRoot is true, the new views are added to root.
     */
    @NonNull
    public static ActivityCountDownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityCountDownBinding>inflateInternal(inflater, R.layout.activity_count_down, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from activity_count_down; the cast holds only when the view
     * comes from that layout.
     */
    @NonNull
    public static ActivityCountDownBinding bind(@NonNull View view) {
        return (ActivityCountDownBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_count_down);
    }
}
