/*
 * Gives typed access to the zhizi_home_tab_layout layout, whose root is a single TabLayout:
 * inflate builds the views and calls bind, bind casts the root and wraps it, and getRoot returns
 * it.
 */
package com.zalnerex.launcher.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.zalnerex.launcher.platform.R;

public final class ZhiziHomeTabLayoutBinding implements ViewBinding {
    @NonNull
    private final TabLayout rootView;

    private ZhiziHomeTabLayoutBinding(@NonNull TabLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TabLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZhiziHomeTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is left detached and without layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZhiziHomeTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params from it; attaching happens
        // below through addView, which requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.zhizi_home_tab_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZhiziHomeTabLayoutBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast fails with ClassCastException if the root of the given view is not a TabLayout.
        return new ZhiziHomeTabLayoutBinding((TabLayout) rootView);
    }
}
