/*
 * Concrete binding for home_top_frag: the public constructor has mapBindings walk the tree once
 * into an eleven-slot array, the private constructor casts slot 0 to the LinearLayout root and
 * slots 1 to 10 to the ten named views, and invalidateAll marks the binding dirty. The layout has
 * no variables or watched fields, so the rebind that follows only clears mDirtyFlags and leaves
 * every view as inflated. invalidateAll, hasPendingBindings and executeBindings share that flag
 * under synchronized(this).
 */
package com.zalnerex.launcher.platform.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnerex.launcher.platform.R;

/**
 * home_top_frag has no expressions: the binding only finds its views.
 */
public class HomeTopFragBindingImpl extends HomeTopFragBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each index here is the array slot the private constructor reads for that view. For
        // example, homeClockTv at 4 is cast to a TextView and homeNetStatusIv at 6 to an
        // ImageView, so indices and casts must change together.
        sViewsWithIds.put(R.id.homeLogoIv, 1);
        sViewsWithIds.put(R.id.homeUserInfoTv, 2);
        sViewsWithIds.put(R.id.ivRedPoint, 3);
        sViewsWithIds.put(R.id.homeClockTv, 4);
        sViewsWithIds.put(R.id.homeDateTimeTv, 5);
        sViewsWithIds.put(R.id.homeNetStatusIv, 6);
        sViewsWithIds.put(R.id.homeBatteryStatusIv, 7);
        sViewsWithIds.put(R.id.homeBatteryTv, 8);
        sViewsWithIds.put(R.id.homeDebugBtn, 9);
        sViewsWithIds.put(R.id.homeLogoutIv, 10);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HomeTopFragBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 = slot 0 for the root plus ten id slots numbered 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private HomeTopFragBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that marked the root for mapBindings; setRootTag then keeps this binding
        // on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable belongs to home_top_frag, so every id is refused.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
