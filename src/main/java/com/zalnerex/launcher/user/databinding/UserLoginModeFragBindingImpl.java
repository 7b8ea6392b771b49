/*
 * Binds the login-mode layout without any expressions. The constructor has mapBindings collect the
 * views into a three-slot array using the id table. Slots 1 and 2, a FrameLayout and a
 * RecyclerView, go to the parent binding, and slot 0, the root LinearLayout, is kept here. One
 * dirty-flag word, guarded by this instance's lock, is set by invalidateAll and cleared by
 * executeBindings. With no variables and no observed fields, setVariable and onFieldChange always
 * return false.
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
public class UserLoginModeFragBindingImpl extends UserLoginModeFragBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so these ids
        // start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loginModeContentLayout, 1);
        sViewsWithIds.put(R.id.loginModeSwitchView, 2);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public UserLoginModeFragBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array size: the root plus the two ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private UserLoginModeFragBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag; setRootTag then stores this binding on the root so it can
        // be found again.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the one flag dirty and requests a rebind, so a first executeBindings runs and
        // finds nothing to set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
