/*
 * Keeps the top bar views in step with a ZhiZiHomeTopViewModel. Setting the view model, or a
 * change in one of its three observed LiveData strings, sets a bit in mDirtyFlags and schedules a
 * rebind. executeBindings later takes the bits and re-reads only the values they cover. Bits 0 to
 * 2 stand for userInfoData, clockData and dateTimeData, bit 3 for the view model itself, and bit 4
 * (0x10) is set only by invalidateAll. Every read and write of mDirtyFlags holds the lock on this,
 * so bits set while a bind is running wait for the next pass.
 */
package com.zalnerex.launcher.platform.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnerex.launcher.platform.BR;
import com.zalnerex.launcher.platform.R;

public class ZhiziHomeTopFragBindingImpl extends ZhiziHomeTopFragBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array. The root and the four views this class
        // writes to take slots 0 to 4, as the casts in the constructor show: clock is 1, date/time
        // 2, user info 3 and the debug button 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.homeNetStatusIv, 5);
        sViewsWithIds.put(R.id.homeBatteryStatusIv, 6);
        sViewsWithIds.put(R.id.homeLogoutIv, 7);
        sViewsWithIds.put(R.id.homeLogoTv, 8);
        sViewsWithIds.put(R.id.homePlatformEditionTv, 9);
        sViewsWithIds.put(R.id.homeUserInfoGroup, 10);
        sViewsWithIds.put(R.id.ivRedPoint, 11);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ZhiziHomeTopFragBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array, covering slots 0 through 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ZhiziHomeTopFragBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData fields watched, matching cases 0 to 2 in onFieldChange. The
        // casts are listed in the base constructor's parameter order, not in slot order.
        super(bindingComponent, root, 3
            , (com.zalnerex.launcher.theme.widgets.TintImageView) bindings[6]
            , (com.zalnerex.launcher.theme.widgets.TintTextView) bindings[1]
            , (com.zalnerex.launcher.theme.widgets.TintTextView) bindings[2]
            , (com.zalnerex.launcher.theme.widgets.TintTextView) bindings[4]
            , (com.zalnerex.launcher.theme.widgets.TintTextView) bindings[8]
            , (com.zalnerex.launcher.theme.widgets.TintImageView) bindings[7]
            , (com.zalnerex.launcher.theme.widgets.TintImageView) bindings[5]
            , (com.zalnerex.launcher.theme.widgets.TintTextView) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (com.zalnerex.launcher.theme.widgets.TintTextView) bindings[3]
            , (android.widget.ImageView) bindings[11]
            );
        // These tags were only needed to find the views while mapping the bindings array; clearing
        // them leaves getTag free for other uses.
        this.homeClockTv.setTag(null);
        this.homeDateTimeTv.setTag(null);
        this.homeDebugBtn.setTag(null);
        this.homeUserInfoTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to the root view, so a later lookup from that view finds it.
        setRootTag(root);
        // Sets 0x10 and schedules the first bind, so every value is read and every view is set
        // once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 is included in every mask in executeBindings, so
                // it already covers all other bits.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // No included layouts exist here, so the local flags alone decide whether work is
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable belongs to this layout; any other id returns false and
        // changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.zalnerex.launcher.home.zhizi.ZhiZiHomeTopViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalnerex.launcher.home.zhizi.ZhiZiHomeTopViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is included in masks 0x19, 0x1a and 0x1c, so a new model re-reads all three
            // LiveData and moves their observers. It is not included in 0x10, so the ripple color
            // is not applied again.
            mDirtyFlags |= 0x8L;
        }
        // Informs listeners of the viewModel property itself; the rebind request that follows
        // updates the views.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 userInfoData, 1
        // clockData, 2 dateTimeData. Any other id returns false and no rebind is triggered.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserInfoData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelClockData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelDateTimeData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserInfoData(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUserInfoData, int fieldId) {
        // LiveData changes arrive as BR._all. Returning true after setting the bit makes the base
        // class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelClockData(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelClockData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDateTimeData(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDateTimeData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUserInfoDataGetValue = null;
        com.zalnerex.launcher.home.zhizi.ZhiZiHomeTopViewModel viewModel = mViewModel;
        java.lang.String viewModelClockDataGetValue = null;
        java.lang.String viewModelDateTimeDataGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUserInfoData = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelClockData = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDateTimeData = null;

        // 0x1f covers all five bits; when none is set, every read is skipped.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 = userInfoData 0x1 | viewModel 0x8 | full 0x10. For example, if only the clock
            // changed the flags are 0x2: 0x2 & 0x19 is 0, so this block is skipped, while 0x2 &
            // 0x1a is nonzero and the clock is re-read.
            if ((dirtyFlags & 0x19L) != 0) {
                    // read viewModel.userInfoData
                    viewModelUserInfoData = ((viewModel != null) ? viewModel.getUserInfoData() : null);
                    // Moves the slot-0 observer onto the current LiveData; passing null when there
                    // is no model drops the observer.
                    updateLiveDataRegistration(0, viewModelUserInfoData);


                    // With no model or no LiveData the value stays null, and the text view is set
                    // to null.
                    if (viewModelUserInfoData != null) {
                        // read viewModel.userInfoData.getValue()
                        viewModelUserInfoDataGetValue = viewModelUserInfoData.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    // read viewModel.clockData
                    viewModelClockData = ((viewModel != null) ? viewModel.getClockData() : null);
                    updateLiveDataRegistration(1, viewModelClockData);


                    if (viewModelClockData != null) {
                        // read viewModel.clockData.getValue()
                        viewModelClockDataGetValue = viewModelClockData.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    // read viewModel.dateTimeData
                    viewModelDateTimeData = ((viewModel != null) ? viewModel.getDateTimeData() : null);
                    updateLiveDataRegistration(2, viewModelDateTimeData);


                    if (viewModelDateTimeData != null) {
                        // read viewModel.dateTimeData.getValue()
                        viewModelDateTimeDataGetValue = viewModelDateTimeData.getValue();
                    }
            }
        }
        // Uses the same masks as the reads, so a view is written only in a pass where its value
        // was read.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeClockTv, viewModelClockDataGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeDateTimeTv, viewModelDateTimeDataGetValue);
        }
        // Depends on no model value, so it runs only after invalidateAll and not when the model or
        // its data changes.
        if ((dirtyFlags & 0x10L) != 0) {

            com.zalnerex.launcher.component.ext.ViewExt.setRippleColor(this.homeDebugBtn, 0);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeUserInfoTv, viewModelUserInfoDataGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.userInfoData
        flag 1 (0x2L): viewModel.clockData
        flag 2 (0x4L): viewModel.dateTimeData
        flag 3 (0x8L): viewModel
    flag mapping end*/
}
