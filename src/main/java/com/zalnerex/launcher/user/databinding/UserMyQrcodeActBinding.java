/*
 * Abstract binding for the QR code layout, holding its image and text views. Both inflate and bind
 * go through ViewDataBinding with DataBindingUtil's default component. The generated subclass's
 * constructor passes in the two views it found by id.
 */
package com.zalnerex.launcher.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnerex.launcher.user.R;

/**
 * Views of user_my_qrcode_act: the QR code and the text under it.
 */
public abstract class UserMyQrcodeActBinding extends ViewDataBinding {
    @NonNull
    public final ImageView qrcodeIv;

    @NonNull
    public final TextView qrcodeTv;

    /**
     * The subclass passes 0 for the local field count, since nothing in the layout is observed.
     */
    protected UserMyQrcodeActBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView qrcodeIv, TextView qrcodeTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.qrcodeIv = qrcodeIv;
        this.qrcodeTv = qrcodeTv;
    }

    @NonNull
    public static UserMyQrcodeActBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<UserMyQrcodeActBinding>inflateInternal(inflater, R.layout.user_my_qrcode_act, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserMyQrcodeActBinding bind(@NonNull View view) {
        // The cast holds only for a view inflated from user_my_qrcode_act, which bind checks
        // against the view's layout tag.
        return (UserMyQrcodeActBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.user_my_qrcode_act);
    }
}
