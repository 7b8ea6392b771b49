/*
 * View binding for home_act that finds its views by id rather than through the data binding
 * library. inflate always inflates detached, attaches the root itself when asked, and then passes
 * it to bind, which wraps the FrameLayout root together with its TabLayout and ViewPager2. Nothing
 * is stored beyond these three references.
 */
package com.zalnerex.launcher.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zalnerex.launcher.platform.R;

/**
 * View binding of home_act: the pager of home pages and the tab strip of their indicators.
 */
public final class HomeActBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TabLayout homeTabLayout;

    @NonNull
    public final ViewPager2 homeViewPager;

    private HomeActBinding(@NonNull FrameLayout rootView, @NonNull TabLayout homeTabLayout,
            @NonNull ViewPager2 homeViewPager) {
        this.rootView = rootView;
        this.homeTabLayout = homeTabLayout;
        this.homeViewPager = homeViewPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeActBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the view is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeActBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the layout's own root; with true, inflate would
        // return parent, and bind would get the parent instead of the layout root.
        View root = inflater.inflate(R.layout.home_act, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeActBinding bind(@NonNull View rootView) {
        // Requires the root of home_act to be a FrameLayout; each id is searched for in the whole
        // tree under rootView.
        return new HomeActBinding((FrameLayout) rootView, rootView.findViewById(R.id.homeTabLayout),
                rootView.findViewById(R.id.homeViewPager));
    }
}
