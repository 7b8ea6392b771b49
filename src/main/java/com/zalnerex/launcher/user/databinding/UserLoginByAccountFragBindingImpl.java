/*
 * Maps eleven slots: the root LinearLayout in slot 0, the remember-password box in slot 1 and nine
 * views by id. Each pass then binds the box to the view model. setViewModel, a change in the
 * rememberPasswordStatus LiveData, and invalidateAll each set one bit in mDirtyFlags under
 * synchronized(this) and lead to requestRebind. executeBindings copies and clears the bits, then
 * updates only the parts those bits reach. The single observable slot 0 tracks whichever LiveData
 * the current model returns.
 */
package com.zalnerex.launcher.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnerex.launcher.user.BR;
import com.zalnerex.launcher.user.R;

/**
 * Binds the remember-password box: checked = viewModel.rememberPasswordStatus, and a click calls
 * viewModel.changeRememberPwdStatus(). Flags: 0x1 rememberPasswordStatus, 0x2 viewModel, 0x4 all.
 */
public class UserLoginByAccountFragBindingImpl extends UserLoginByAccountFragBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 is the box (tag binding_1); the others are found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loginTv, 2);
        sViewsWithIds.put(R.id.loginPointIv, 3);
        sViewsWithIds.put(R.id.loginQrScannerIv, 4);
        sViewsWithIds.put(R.id.loginAccountEdt, 5);
        sViewsWithIds.put(R.id.loginPasswordEdt, 6);
        sViewsWithIds.put(R.id.loginShowPasswordIv, 7);
        sViewsWithIds.put(R.id.loginForgetPwdTv, 8);
        sViewsWithIds.put(R.id.loginByAccountBtn, 9);
        sViewsWithIds.put(R.id.loginTipTv, 10);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * One listener object is reused across passes; each pass that has a model only swaps the model
     * it calls.
     */
    @Nullable
    private OnClickListenerImpl mViewModelChangeRememberPwdStatus;

    public UserLoginByAccountFragBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root, the box located without an id entry, and the nine ids in the
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private UserLoginByAccountFragBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observable field count, which reserves slot 0 for rememberPasswordStatus;
        // loginRememberPwdCb is taken from bindings[1].
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[5]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            );
        // The box's tag is cleared now that mapBindings has located it.
        this.loginRememberPwdCb.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both masks below, so the first pass reads the model, registers the
                // LiveData, and sets both the checked state and the listener.
                mDirtyFlags = 0x4L;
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
        // Only BR.viewModel is accepted, and any other id returns false. The cast throws
        // ClassCastException if the value is not a LoginByAccountViewModel.
        if (BR.viewModel == variableId) {
            setViewModel((com.zalnerex.launcher.user.login.LoginByAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalnerex.launcher.user.login.LoginByAccountViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 alone drives both updates: 0x2 & 0x7 refreshes the checked state, and 0x2 & 0x6
            // replaces the listener.
            mDirtyFlags |= 0x2L;
        }
        // Tells the binding's property observers that viewModel changed, before the rebind is
        // requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds only the LiveData registered in executeBindings, which is why the
                // cast holds.
                return onChangeViewModelRememberPasswordStatus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRememberPasswordStatus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelRememberPasswordStatus, int fieldId) {
        // LiveData changes arrive with BR._all. Returning true makes the base class request a
        // rebind; any other field id returns false and asks for none.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // A change made by another thread during the pass sets fresh bits and schedules its
            // own pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalnerex.launcher.user.login.LoginByAccountViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelRememberPasswordStatus = null;
        java.lang.Boolean viewModelRememberPasswordStatusGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelRememberPasswordStatusGetValue = false;
        android.view.View.OnClickListener viewModelChangeRememberPwdStatusListener = null;

        // 0x7 matches any bit, so every cause refreshes the checked state. For example, a LiveData
        // change leaves only 0x1, which passes this test but not the 0x6 test below.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.rememberPasswordStatus
                    viewModelRememberPasswordStatus = viewModel.getRememberPasswordStatus();
                }
                // Slot 0 is re-registered on each pass, so a new model's LiveData is observed and
                // a null one drops the old observer.
                updateLiveDataRegistration(0, viewModelRememberPasswordStatus);
                if (viewModelRememberPasswordStatus != null) {
                    viewModelRememberPasswordStatusGetValue = viewModelRememberPasswordStatus.getValue();
                }
                // safeUnbox turns a missing model, a null LiveData or a null value into false; for
                // example, a null value gives an unchecked box.
                androidxDatabindingViewDataBindingSafeUnboxViewModelRememberPasswordStatusGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRememberPasswordStatusGetValue);
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // For a non-null model, setValue returns the shared listener. With no model,
                    // the variable stays null and the box's click listener is cleared below.
                    viewModelChangeRememberPwdStatusListener = (((mViewModelChangeRememberPwdStatus == null) ? (mViewModelChangeRememberPwdStatus = new OnClickListenerImpl()) : mViewModelChangeRememberPwdStatus).setValue(viewModel));
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // CompoundButtonBindingAdapter.setChecked calls setChecked only when the state
            // differs, so reapplying the same value does nothing.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.loginRememberPwdCb, androidxDatabindingViewDataBindingSafeUnboxViewModelRememberPasswordStatusGetValue);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs only on a model change or a full invalidation, never on a LiveData change
            // alone.
            this.loginRememberPwdCb.setOnClickListener(viewModelChangeRememberPwdStatusListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model this shared listener calls; setValue replaces it on each pass that has a
         * model.
         */
        private com.zalnerex.launcher.user.login.LoginByAccountViewModel value;
        public OnClickListenerImpl setValue(com.zalnerex.launcher.user.login.LoginByAccountViewModel value) {
            this.value = value;
            // A null model yields null rather than this listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The listener is installed only after a non-null setValue, so value holds a model
            // when a click reaches here.
            this.value.changeRememberPwdStatus();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.rememberPasswordStatus
        flag 1 (0x2L): viewModel
        flag 2 (0x3L): null
    flag mapping end*/
    //end
}
