/*
 * Gives typed access to the search box, search button and result list of
 * activity_day_words_search. inflate creates the tree from the layout and bind attaches to one
 * already on screen; both look up the concrete class through the default component and the layout
 * id, and that class finds the three views.
 */
package com.zalnerex.launcher.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnerex.launcher.user.R;

/**
 * Views of activity_day_words_search: the word to search for and the day words found.
 */
public abstract class ActivityDayWordsSearchBinding extends ViewDataBinding {
    @NonNull
    public final EditText dayWordsSearchEt;

    @NonNull
    public final Button dayWordsSearchBtn;

    @NonNull
    public final ListView dayWordsLv;

    /**
     * The three views must come in this order, text field, button, list, because the subclass
     * passes them straight from slots 1, 2 and 3 of its bindings array.
     */
    protected ActivityDayWordsSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText dayWordsSearchEt, Button dayWordsSearchBtn, ListView dayWordsLv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dayWordsSearchEt = dayWordsSearchEt;
        this.dayWordsSearchBtn = dayWordsSearchBtn;
        this.dayWordsLv = dayWordsLv;
    }

    @NonNull
    public static ActivityDayWordsSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityDayWordsSearchBinding>inflateInternal(inflater, R.layout.activity_day_words_search, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDayWordsSearchBinding bind(@NonNull View view) {
        return (ActivityDayWordsSearchBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_day_words_search);
    }
}
