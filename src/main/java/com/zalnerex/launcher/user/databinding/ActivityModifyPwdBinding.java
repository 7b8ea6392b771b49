/*
 * Gives typed access to the three password fields and the submit button of activity_modify_pwd.
 * inflate builds the views from the layout, bind wraps views built elsewhere, and both resolve the
 * concrete binding through the default component, which fills the four final fields in the
 * constructor below.
 */
package com.zalnerex.launcher.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnerex.launcher.user.R;

/**
 * Views of activity_modify_pwd: old password, new password twice, and the submit button.
 */
public abstract class ActivityModifyPwdBinding extends ViewDataBinding {
    @NonNull
    public final EditText modifyOldPwdEt;

    @NonNull
    public final EditText modifyNewPwdEt;

    @NonNull
    public final EditText modifyConfirmPwdEt;

    @NonNull
    public final Button modifyPwdBtn;

    /**
     * The order old, new, confirm, button matches slots 1 to 4 in the subclass; swapping two
     * EditText arguments would compile but point each field at the wrong box.
     */
    protected ActivityModifyPwdBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText modifyOldPwdEt, EditText modifyNewPwdEt, EditText modifyConfirmPwdEt, Button modifyPwdBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.modifyOldPwdEt = modifyOldPwdEt;
        this.modifyNewPwdEt = modifyNewPwdEt;
        this.modifyConfirmPwdEt = modifyConfirmPwdEt;
        this.modifyPwdBtn = modifyPwdBtn;
    }

    @NonNull
    public static ActivityModifyPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityModifyPwdBinding>inflateInternal(inflater, R.layout.activity_modify_pwd, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityModifyPwdBinding bind(@NonNull View view) {
        return (ActivityModifyPwdBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_modify_pwd);
    }
}
