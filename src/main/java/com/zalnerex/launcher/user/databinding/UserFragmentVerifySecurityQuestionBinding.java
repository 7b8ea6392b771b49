/*
 * Holds typed references to the question field, the answer field and the next button of
 * user_fragment_verify_security_question, each set once by the subclass constructor. The static
 * inflate and bind methods create or attach the binding through the default component and this
 * layout's id.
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
 * Views of user_fragment_verify_security_question: the question (read-only when verifying), the answer and the next button.
 */
public abstract class UserFragmentVerifySecurityQuestionBinding extends ViewDataBinding {
    @NonNull
    public final EditText questionEt;

    @NonNull
    public final EditText answerEt;

    @NonNull
    public final Button questionNextBtn;

    /**
     * Stores the three views the subclass passes from slots 1, 2 and 3; the root itself is kept by
     * ViewDataBinding.
     */
    protected UserFragmentVerifySecurityQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText questionEt, EditText answerEt, Button questionNextBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.questionEt = questionEt;
        this.answerEt = answerEt;
        this.questionNextBtn = questionNextBtn;
    }

    @NonNull
    public static UserFragmentVerifySecurityQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated tree is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<UserFragmentVerifySecurityQuestionBinding>inflateInternal(inflater, R.layout.user_fragment_verify_security_question, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserFragmentVerifySecurityQuestionBinding bind(@NonNull View view) {
        // The view must be inflated from this layout for the cast to hold.
        return (UserFragmentVerifySecurityQuestionBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.user_fragment_verify_security_question);
    }
}
