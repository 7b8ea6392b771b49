/*
 * Works the same way as the app_frag binding, but for app_frag_qw: it has one RecyclerView field,
 * two inflate overloads and bind, all routed through ViewDataBinding with R.layout.app_frag_qw so
 * the library picks the matching concrete binding. A caller may inflate detached, inflate into a
 * parent, or wrap a root that already exists. The subclass supplies the RecyclerView to the
 * protected constructor.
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
 * View references for app_frag_qw; the layout binds no variables.
 */
public abstract class AppFragQwBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView appRecyclerView;

    protected AppFragQwBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView appRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appRecyclerView = appRecyclerView;
    }

    @NonNull
    public static AppFragQwBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the view is added to root; with false, root is used only for
        // layout params.
        return ViewDataBinding.<AppFragQwBinding>inflateInternal(inflater, R.layout.app_frag_qw, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppFragQwBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<AppFragQwBinding>inflateInternal(inflater, R.layout.app_frag_qw, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppFragQwBinding bind(@NonNull View view) {
        // The layout id passed here tells the library which binding class to build for view.
        return (AppFragQwBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.app_frag_qw);
    }
}
