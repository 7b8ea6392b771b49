/*
 * Gives typed access to the one list view of activity_day_words_history. inflate builds a fresh
 * view tree from that layout, while bind wraps a tree that already exists; both pass the library's
 * default component, and the concrete subclass does the lookup of each view.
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
 * Views of activity_day_words_history: the past day words.
 */
public abstract class ActivityDayWordsHistoryBinding extends ViewDataBinding {
    @NonNull
    public final ListView dayWordsLv;

    /**
     * The list arrives already found, so the final field holds that one view for the binding's
     * whole life; the count of observed fields goes up to the base class unchanged.
     */
    protected ActivityDayWordsHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, ListView dayWordsLv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dayWordsLv = dayWordsLv;
    }

    @NonNull
    public static ActivityDayWordsHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityDayWordsHistoryBinding>inflateInternal(inflater, R.layout.activity_day_words_history, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDayWordsHistoryBinding bind(@NonNull View view) {
        return (ActivityDayWordsHistoryBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_day_words_history);
    }
}
