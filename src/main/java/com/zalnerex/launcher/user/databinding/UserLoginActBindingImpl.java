/*
 * Builds the login screen binding. mapBindings fills thirteen slots: the FrameLayout root in slot
 * 0 and twelve views by id in slots 1 to 12. The constructor then passes them to the parent in its
 * parameter order. setVariable and onFieldChange always return false, and executeBindings only
 * zeroes mDirtyFlags under the lock. The invalidateAll and requestRebind cycle therefore does no
 * view work, and hasPendingBindings only reports whether a pass is still queued.
 */
package com.zalnerex.launcher.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnerex.launcher.user.R;

/**
 * The layout binds no expressions: every view is found by id.
 */
public class UserLoginActBindingImpl extends UserLoginActBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow this table, not alphabetical order; for example, loginSwitchLineBtn sits in
        // slot 4 and loginDivider4 in slot 10.
        sViewsWithIds.put(R.id.loginAView, 1);
        sViewsWithIds.put(R.id.loginBView, 2);
        sViewsWithIds.put(R.id.loginDebugBtn, 3);
        sViewsWithIds.put(R.id.loginSwitchLineBtn, 4);
        sViewsWithIds.put(R.id.loginLogoIv, 5);
        sViewsWithIds.put(R.id.loginInputLayout, 6);
        sViewsWithIds.put(R.id.loginUserAgreementTv, 7);
        sViewsWithIds.put(R.id.loginWifiTv, 8);
        sViewsWithIds.put(R.id.loginNetCheckTv, 9);
        sViewsWithIds.put(R.id.loginDivider4, 10);
        sViewsWithIds.put(R.id.loginSettingsTv, 11);
        sViewsWithIds.put(R.id.loginVersionTv, 12);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public UserLoginActBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen is the root plus the twelve entries of the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private UserLoginActBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument reads its slot from the table. The fourth parameter, loginDivider4, reads
        // bindings[10], and the ninth, loginSwitchLineBtn, reads bindings[4]. A wrong index puts
        // the wrong view in a field or fails the cast.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.view.View) bindings[10]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag then stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass, which here only clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 stands for a full pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Rejects every variable id, so setting one by id reports failure.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is read from the flags; clearing them is the whole pass, and it ends the pending
        // state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
