/*
 * Keeps the person top bar views in step with a ZhiZiHomeTopViewModel. Setting the model, or a
 * change in its clockData or dateTimeData LiveData, sets a bit in mDirtyFlags and schedules a
 * rebind, and executeBindings then refreshes only the views whose bits are set. Bits 0 and 1 are
 * the two LiveData, bit 2 is the model, and bit 3 (0x8) is set only by invalidateAll. The user
 * name is read from SessionData under bit 3 alone, so it is refreshed only on a full invalidation.
 * Access to the flags is synchronized on this.
 */
package com.zalnerex.launcher.platform.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zalnerex.launcher.platform.BR;
import com.zalnerex.launcher.platform.R;

public class ZhiziHomeTopPersonFragBindingImpl extends ZhiziHomeTopPersonFragBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.NonNull
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views without binding expressions take slots 4 to 10. Slot 0 is the root, and slots 1 to
        // 3 are the clock, the date/time and the user name text views, as the constructor casts
        // show.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.homeNetStatusIv, 4);
        sViewsWithIds.put(R.id.homeBatteryStatusIv, 5);
        sViewsWithIds.put(R.id.homeLogoutIv, 6);
        sViewsWithIds.put(R.id.homeLogoIv, 7);
        sViewsWithIds.put(R.id.homeUserAvatarIv, 8);
        sViewsWithIds.put(R.id.homePlatformEditionTv, 9);
        sViewsWithIds.put(R.id.homeUserInfoGroup, 10);
    }

    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ZhiziHomeTopPersonFragBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 11 is the size of the bindings array, covering slots 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ZhiziHomeTopPersonFragBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of watched LiveData fields, matching cases 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (com.zalnerex.launcher.theme.widgets.TintImageView) bindings[5]
            , (com.zalnerex.launcher.theme.widgets.TintTextView) bindings[1]
            , (com.zalnerex.launcher.theme.widgets.TintTextView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (com.zalnerex.launcher.theme.widgets.TintImageView) bindings[6]
            , (com.zalnerex.launcher.theme.widgets.TintImageView) bindings[4]
            , (com.zalnerex.launcher.theme.widgets.TintTextView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (com.zalnerex.launcher.theme.widgets.TintTextView) bindings[3]
            );
        // The tags were only needed to find these views while mapping; clearing them frees getTag.
        this.homeClockTv.setTag(null);
        this.homeDateTimeTv.setTag(null);
        this.homeUserNameTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets 0x8 and schedules the first bind, which also writes the user name.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is included in every mask in executeBindings, so assigning it alone causes a
                // full refresh.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable id other than viewModel returns false and leaves the binding unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((com.zalnerex.launcher.home.zhizi.ZhiZiHomeTopViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable com.zalnerex.launcher.home.zhizi.ZhiZiHomeTopViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is included in masks 0xd and 0xe, so a new model re-reads both LiveData. It is
            // not included in 0x8, so the user name is not re-read.
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners of the viewModel property; requestRebind then schedules the view
        // update.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match updateLiveDataRegistration: 0 is clockData and 1 is dateTimeData. Other ids
        // return false and no rebind is triggered.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelClockData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelDateTimeData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelClockData(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelClockData, int fieldId) {
        // LiveData changes are reported as BR._all; returning true makes the base class schedule a
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDateTimeData(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDateTimeData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so changes that arrive during the pass are
        // kept for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelClockDataGetValue = null;
        com.zalnerex.launcher.home.zhizi.ZhiZiHomeTopViewModel viewModel = mViewModel;
        java.lang.String viewModelDateTimeDataGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelClockData = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDateTimeData = null;

        // 0xf covers all four bits, so the reads are skipped when nothing is dirty.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd = clock 0x1 | model 0x4 | full 0x8. For example, a date change alone gives flags
            // 0x2: 0x2 & 0xd is 0, so the clock is not read, while 0x2 & 0xe is nonzero and the
            // date/time is read.
            if ((dirtyFlags & 0xdL) != 0) {
                    // read viewModel.clockData
                    viewModelClockData = ((viewModel != null) ? viewModel.getClockData() : null);
                    // Moves the slot-0 observer to the current LiveData; passing null when there
                    // is no model drops the observer.
                    updateLiveDataRegistration(0, viewModelClockData);


                    // A missing model or LiveData leaves the value null, and the text view is set
                    // to null.
                    if (viewModelClockData != null) {
                        // read viewModel.clockData.getValue()
                        viewModelClockDataGetValue = viewModelClockData.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    // read viewModel.dateTimeData
                    viewModelDateTimeData = ((viewModel != null) ? viewModel.getDateTimeData() : null);
                    updateLiveDataRegistration(1, viewModelDateTimeData);


                    if (viewModelDateTimeData != null) {
                        // read viewModel.dateTimeData.getValue()
                        viewModelDateTimeDataGetValue = viewModelDateTimeData.getValue();
                    }
            }
        }
        // Uses the same masks as the reads, so each view is set only in a pass where its value was
        // read.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeClockTv, viewModelClockDataGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeDateTimeTv, viewModelDateTimeDataGetValue);
        }
        // The user name depends on no model value, so it is refreshed only after invalidateAll and
        // not when the model or its LiveData change.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeUserNameTv, com.zalnerex.launcher.data.cache.SessionData.getUsername());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.clockData
        flag 1 (0x2L): viewModel.dateTimeData
        flag 2 (0x4L): viewModel
    flag mapping end*/
}
