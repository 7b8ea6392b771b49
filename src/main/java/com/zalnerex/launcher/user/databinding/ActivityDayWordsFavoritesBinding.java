/*
 * Gives typed access to the activity_day_words_favorites layout. Its one view with an id, the
 * ListView dayWordsLv, is held in a final field set by the constructor. The static inflate and
 * bind helpers create an instance, or attach one to existing views, through DataBindingUtil's
 * default component.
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
 * Views of activity_day_words_favorites: the favourite day words.
 */
public abstract class ActivityDayWordsFavoritesBinding extends ViewDataBinding {
    @NonNull
    public final ListView dayWordsLv;

    protected ActivityDayWordsFavoritesBinding(Object _bindingComponent, View _root, int _localFieldCount, ListView dayWordsLv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dayWordsLv = dayWordsLv;
    }

    /**
     * Inflates activity_day_words_favorites; when attachToRoot is true, the new views are added to
     * root.
     */
    @NonNull
    public static ActivityDayWordsFavoritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityDayWordsFavoritesBinding>inflateInternal(inflater, R.layout.activity_day_words_favorites, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from activity_day_words_favorites; the cast holds only when
     * the view comes from that layout.
     */
    @NonNull
    public static ActivityDayWordsFavoritesBinding bind(@NonNull View view) {
        return (ActivityDayWordsFavoritesBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_day_words_favorites);
    }
}
