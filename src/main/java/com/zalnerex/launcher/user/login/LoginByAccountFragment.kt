/*
 * Shows an account-and-password login form and sends each login to the activity-scoped
 * LoginViewModel. The fragment-scoped LoginByAccountViewModel supplies saved account and password
 * values, a login trigger and QR scan results. Views are wired in onCreateView and observers in
 * onViewCreated, which ends by calling loadLocalData so stored values flow back into the fields.
 * The button and the loginAction observer both build the same password LoginRequest from the
 * current field text.
 */
package com.zalnerex.launcher.user.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import com.xh.inputmethod.InputMethodConfig
import com.xh.inputmethod.constant.BooleanExtras
import com.zalnerex.launcher.common.base.AbsActivity
import com.zalnerex.launcher.common.base.AbsFragment
import com.zalnerex.launcher.common.base.XhApplication
import com.zalnerex.launcher.common.ext.requestCameraPermission
import com.zalnerex.launcher.component.ext.onClick
import com.zalnerex.launcher.component.ext.showView
import com.zalnerex.launcher.data.entity.LoginRequest
import com.zalnerex.launcher.data.util.InputMethodUtil
import com.zalnerex.launcher.data.util.TextWatchAdapter
import com.zalnerex.launcher.data.util.bury.BuryDetail
import com.zalnerex.launcher.data.util.ext.myActivityViewModels
import com.zalnerex.launcher.data.util.ext.myViewModels
import com.zalnerex.launcher.router.ZRouter
import com.zalnerex.launcher.user.R
import com.zalnerex.launcher.user.databinding.UserLoginByAccountFragBinding
import com.zalnerex.launcher.user.utils.QrUtil
import com.zalnerex.launcher.user.utils.setupPasswordTransformation
import com.zaze.utils.ZOnClickHelper
import java.util.Locale

class LoginByAccountFragment : AbsFragment() {
    private lateinit var dataBinding: UserLoginByAccountFragBinding

    private val loginViewModel by myActivityViewModels<LoginViewModel>()

    private val viewModel by myViewModels<LoginByAccountViewModel>()

    /**
     * Registered as a field initializer so registration happens before the fragment starts, as the
     * Activity Result API requires. The scan result is passed on together with whether account
     * case must be kept.
     */
    private val qrScannerRequest = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { ret ->
        viewModel.qrScannerResult(ret, loginViewModel.shouldKeepAccountCaseForOfflineCode())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dataBinding = UserLoginByAccountFragBinding.inflate(inflater, container, false)
        dataBinding.viewModel = viewModel
        dataBinding.lifecycleOwner = this
        // Returning true consumes the long press, so no ordinary click follows it.
        dataBinding.loginTv.setOnLongClickListener {
            loginViewModel.doCheckDeviceIsValid()
            true
        }
        dataBinding.loginByAccountBtn.onClick {
            // If the host is not an AbsActivity, or the activity is gone, the cast throws.
            // runCatching swallows that, and login still proceeds without a progress dialog.
            runCatching {
                (activity as AbsActivity).progress(getString(R.string.user_login_waiting))
            }
            InputMethodUtil.dismiss(requireActivity())
            loginViewModel.login(
                LoginRequest.passwordLogin(
                    account = getLoginAccountName(),
                    password = getInputPassword(),
                    did = XhApplication.getInstance().deviceId
                )
            )
        }
        dataBinding.loginForgetPwdTv.visibility = View.VISIBLE
        dataBinding.loginForgetPwdTv.onClick {
            BuryDetail.onClick("10004")
            val postcard = ZRouter.build("/library/password/forget").apply {
                extras = Bundle().apply {
                    // Passes the lowercased account, for example "Alice" becomes "alice", whatever
                    // the offline-code case rule says.
                    putString("account", getInputAccountName())
                }
            }
            postcard.navigate(activity)
        }
        // Every edit re-runs the user-agreement check with the lowercased account text.
        dataBinding.loginAccountEdt.addTextChangedListener(TextWatchAdapter {
            loginViewModel.processUserAgreement(getInputAccountName())
        })
        // Turns off suggestions in the input method for the account field.
        InputMethodConfig.updateInputExtras(
            dataBinding.loginAccountEdt,
            BooleanExtras.SUGGESTION_ENABLE,
            false
        )
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.accountNameData.observe(viewLifecycleOwner) {
            // Null or empty values leave the field untouched, but the agreement check still runs.
            // Otherwise the cursor is placed at the end of the restored text.
            if (!it.isNullOrEmpty()) {
                dataBinding.loginAccountEdt.setText(it)
                dataBinding.loginAccountEdt.setSelection(dataBinding.loginAccountEdt.text.length)
            }
            loginViewModel.processUserAgreement(getInputAccountName())
        }
        viewModel.passwordData.observe(viewLifecycleOwner) {
            // A null password leaves whatever the user typed.
            if (it != null) {
                dataBinding.loginPasswordEdt.setText(it)
            }
        }

        // Ignores the emitted value and reads the fields as they are now. Unlike the button, it
        // shows no progress dialog and does not dismiss the keyboard.
        viewModel.loginAction.observe(viewLifecycleOwner) {
            loginViewModel.login(
                LoginRequest.passwordLogin(
                    account = getLoginAccountName(),
                    password = getInputPassword(),
                    did = XhApplication.getInstance().deviceId
                )
            )
        }
        loginViewModel.showRedPoint.observe(viewLifecycleOwner) {
            dataBinding.loginPointIv.showView(it)
        }
        loginViewModel.showLocalKey.observe(viewLifecycleOwner) {
            dataBinding.loginTipTv.text = it
        }
        loginViewModel.showQRScanner.observe(viewLifecycleOwner) {
            // Comparing with true treats a null value as false, which hides the icon.
            if (it == true) {
                dataBinding.loginQrScannerIv.visibility = View.VISIBLE
                // The scanner opens only if checkAndActiveAdmin returns true and camera permission
                // is then granted. After permission, the device check runs before the scan intent
                // is launched.
                ZOnClickHelper.setOnClickListener(dataBinding.loginQrScannerIv) {
                    // check activity is active admin
                    if (loginViewModel.checkAndActiveAdmin()) {
                        // 检查摄像头权限
                        requireActivity().requestCameraPermission {
                            loginViewModel.doCheckDeviceIsValid()
                            qrScannerRequest.launch(QrUtil.scanIntent())
                        }
                    }
                }
            } else {
                dataBinding.loginQrScannerIv.visibility = View.GONE
                // Clearing the listener stops the hidden icon from keeping the scanner click
                // handler.
                dataBinding.loginQrScannerIv.setOnClickListener(null)
            }
        }

        dataBinding.loginPasswordEdt.setupPasswordTransformation(dataBinding.loginShowPasswordIv)
        // Called last so that the observers above already exist when the stored values are
        // emitted.
        viewModel.loadLocalData()
    }

    /**
     * Always lowercases with the default locale. It serves the agreement check and the
     * forget-password route, not the login request.
     */
    private fun getInputAccountName() = dataBinding.loginAccountEdt.text.toString().lowercase(Locale.getDefault())

    /**
     * For input "AbC", this returns "AbC" when the offline-code case must be kept, and "abc"
     * otherwise.
     */
    private fun getLoginAccountName(): String {
        val accountName = dataBinding.loginAccountEdt.text.toString()
        return if (loginViewModel.shouldKeepAccountCaseForOfflineCode()) {
            accountName
        } else {
            accountName.lowercase(Locale.getDefault())
        }
    }

    private fun getInputPassword() = dataBinding.loginPasswordEdt.text.toString()
}
