package com.zalnerex.launcher.component.widget.verify

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.zalnerex.launcher.common.widget.dialog.DialogProvider

/**
 * Tells the user the device is not activated yet, so the login cannot go on.
 */
class ActivationCodeDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = DialogProvider.Builder()
        .title("设备未激活")
        .message("本设备尚未激活，请联系老师激活设备后再登录。")
        .positive("我知道了")
        .buildCustomDialog(requireContext())

    fun show(manager: FragmentManager) {
        show(manager, TAG)
    }

    private companion object {
        const val TAG = "ActivationCodeDialog"
    }
}
