/*
 * Gives typed access to the nickname label, the account and password fields and the confirm button
 * of activity_wechat_login_bind_info. inflate produces the views from the layout, bind wraps views
 * already created, and both hand the job to the concrete binding via the default component; the
 * constructor below keeps the four views in final fields.
 */
package com.zalnerex.launcher.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnerex.launcher.user.R;

/**
 * Views of activity_wechat_login_bind_info: the WeChat nickname and the account and password to bind it to.
 */
public abstract class ActivityWechatLoginBindInfoBinding extends ViewDataBinding {
    @NonNull
    public final TextView bindInfoNickTv;

    @NonNull
    public final EditText bindInfoAccountEt;

    @NonNull
    public final EditText bindInfoPasswordEt;

    @NonNull
    public final Button bindInfoBtn;

    /**
     * The argument order label, account, password, button follows slots 1 to 4 of the subclass;
     * the two EditText arguments share a type, so swapping them would compile and silently mix up
     * the fields.
     */
    protected ActivityWechatLoginBindInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView bindInfoNickTv, EditText bindInfoAccountEt, EditText bindInfoPasswordEt, Button bindInfoBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bindInfoNickTv = bindInfoNickTv;
        this.bindInfoAccountEt = bindInfoAccountEt;
        this.bindInfoPasswordEt = bindInfoPasswordEt;
        this.bindInfoBtn = bindInfoBtn;
    }

    @NonNull
    public static ActivityWechatLoginBindInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityWechatLoginBindInfoBinding>inflateInternal(inflater, R.layout.activity_wechat_login_bind_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWechatLoginBindInfoBinding bind(@NonNull View view) {
        // The cast holds only when view is the root of this layout, because the lookup is by the
        // layout id.
        return (ActivityWechatLoginBindInfoBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_wechat_login_bind_info);
    }
}
