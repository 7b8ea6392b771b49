/*
 * Concrete binding for signature_contacts_frag, where the title string is the only bound value.
 * setTitle records the string and sets bit 0x1, while invalidateAll sets bit 0x2. executeBindings
 * takes and clears both bits under the object lock, then copies mTitle into the unnamed TextView
 * in slot 1 whenever either bit was set. The constructor ends with invalidateAll, so the first
 * pass writes the current title, which is null unless setTitle was called first.
 */
package com.zalnerex.launcher.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnerex.launcher.user.BR;
import com.zalnerex.launcher.user.R;

public class SignatureContactsFragBindingImpl extends SignatureContactsFragBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 5 hold views found by id. Slots 0 and 1 are absent here: slot 0 is the root,
        // and slot 1 is the title view, which has no id, so mapBindings finds it by its binding
        // tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.chooseWhoRv, 2);
        sViewsWithIds.put(R.id.phoneErrorTv, 3);
        sViewsWithIds.put(R.id.phoneInputEt, 4);
        sViewsWithIds.put(R.id.submitTv, 5);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * TextView that shows the title; its text is written only by executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView1;

    public SignatureContactsFragBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array length, covering the root, the title view and four id views, for indices
        // 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SignatureContactsFragBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 to 5 become the public base fields, in the order the base constructor declares
        // them.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.Button) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Clears the lookup tag on the title view as well, before setRootTag ties the root to this
        // binding.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2, the invalidate-all bit. executeBindings tests with mask 0x3, so
                // this bit alone still rewrites the title view.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only the title id is handled; the value is cast to String, so a value of another type
        // throws ClassCastException here.
        if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            // Returns false for any other id, which lets the caller see that the layout has no
            // variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        // Writes the field before setting the flag, so the pass that the flag triggers always
        // reads the new value.
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x1 means "title changed". Taking the lock ensures the bit is either seen by a
            // pass already running or kept for the next one.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers registered for BR.title, separately from rebinding this binding's own
        // views.
        notifyPropertyChanged(BR.title);
        // Schedules a frame-delayed pass, so several setTitle calls before that frame produce a
        // single setText with the last value.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the bits atomically means a setTitle during this pass sets 0x1
            // again and causes a second pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mTitle is read after the flags are cleared, so it is at least as new as the bits that
        // triggered this pass.
        java.lang.String title = mTitle;

        // 0x3 combines 0x1 for a title change and 0x2 for invalidate-all. After construction
        // dirtyFlags is 0x2, and 0x2 & 0x3 = 2, so the title is written; after a setTitle it is
        // 0x1, and 0x1 & 0x3 = 1, so it is written as well.
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
