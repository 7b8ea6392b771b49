/*
 * Gives typed access to the two views of the zhizi_personal_background_frag layout, an image and a
 * text, through the data-binding base class. Callers get an instance from one of the static
 * inflate methods or from bind on an existing view. Each of these passes the layout id and the
 * default binding component to ViewDataBinding, which returns the bound instance.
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
 * View references for zhizi_personal_background_frag; the layout binds no variables.
 */
public abstract class ZhiziPersonalBackgroundFragBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView emptyIv;

    @NonNull
    public final android.widget.TextView emptyTv;

    /**
     * The subclass hands over views it has already looked up in the layout; the fields are final,
     * so they stay fixed for the life of the binding.
     */
    protected ZhiziPersonalBackgroundFragBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView emptyIv, android.widget.TextView emptyTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyIv = emptyIv;
        this.emptyTv = emptyTv;
    }

    @NonNull
    public static ZhiziPersonalBackgroundFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters, and the caller adds the
        // view itself.
        return ViewDataBinding.<ZhiziPersonalBackgroundFragBinding>inflateInternal(inflater, R.layout.zhizi_personal_background_frag, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ZhiziPersonalBackgroundFragBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the returned root has no container layout parameters until the caller
        // adds it somewhere.
        return ViewDataBinding.<ZhiziPersonalBackgroundFragBinding>inflateInternal(inflater, R.layout.zhizi_personal_background_frag, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ZhiziPersonalBackgroundFragBinding bind(@NonNull View view) {
        // For the cast to match, view must be the root of an inflated
        // zhizi_personal_background_frag.
        return (ZhiziPersonalBackgroundFragBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.zhizi_personal_background_frag);
    }
}
