/*
 * Builds the user center from UserCenterViewModel: the list rows, the name-and-role line, logout
 * and the dialogs, each driven by a LiveData that the page observes. Unbinding the phone or WeChat
 * opens a password dialog. Its confirm button hands the text to the view model and leaves the
 * dialog up, and the model then either dismisses the dialog or sends an error to show inside it.
 * Activity results are forwarded to the model. The last password dialog built is kept in two
 * fields so these events reach it.
 */
package com.zalnerex.launcher.user.center

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnerex.launcher.common.base.AbsActivity
import com.zalnerex.launcher.common.widget.dialog.DialogProvider
import com.zalnerex.launcher.data.util.ext.myViewModels
import com.zalnerex.launcher.user.R
import com.zalnerex.launcher.user.databinding.UserCenterActBinding

/**
 * The user center (/user/center): the user's name and role, UserCenterViewModel's items, logout,
 * and the password dialogs that unbind the phone or WeChat.
 */
class UserCenterActivity : AbsActivity() {

    /**
     * Supplied by myViewModels; the screen reads all its data and events from this model.
     */
    private val viewModel: UserCenterViewModel by myViewModels()

    /**
     * Points at the most recent password dialog, and each new dialog replaces it.
     */
    private var passwordDialog: Dialog? = null
    /**
     * The error line of that same dialog, replaced along with it.
     */
    private var passwordError: TextView? = null

    override fun init(savedInstanceState: Bundle?) {
        val binding: UserCenterActBinding = DataBindingUtil.setContentView(this, R.layout.user_center_act)
        val adapter = UserCenterAdapter()
        binding.userCenterRv.layoutManager = LinearLayoutManager(this)
        binding.userCenterRv.adapter = adapter
        // Logout is left entirely to the model.
        binding.userCenterLogoutBtn.setOnClickListener { viewModel.logout() }

        viewModel.contentItemsData.observe(this) { adapter.items = it }
        viewModel.userNicknameAndRole.observe(this) { binding.userCenterNameTv.text = it }
        // Phone and WeChat share one dialog builder; only the title and the model method that
        // receives the password differ.
        viewModel.showUnBindPhone.observe(this) { showPasswordDialog(R.string.user_bind_phone, viewModel::unBindPhone) }
        viewModel.showUnBindWeChat.observe(this) { showPasswordDialog(R.string.user_bind_wechat, viewModel::unBindWeChat) }
        // Null-safe, so this event does nothing before any dialog exists.
        viewModel.dismissDialogEvent.observe(this) { passwordDialog?.dismiss() }
        // An error goes into the open dialog instead of a toast, and does nothing before any
        // dialog exists.
        viewModel.showErrorToDialogEvent.observe(this) { passwordError?.text = it }
        viewModel.showUpdateContentDialogEvent.observe(this) {
            DialogProvider.Builder().title(getString(R.string.title_update_content))
                .message(getString(R.string.user_update_content)).positive().buildCustomDialog(this).show()
        }
        // Loading starts only after every observer is registered.
        viewModel.loadData()
    }

    /** A dialog asking for the login password; [confirm] gets it, errors show in the dialog. */
    private fun showPasswordDialog(title: Int, confirm: (String) -> Unit) {
        val password = EditText(this).apply {
            setHint(R.string.user_unbind_password)
            // Masks the typed password.
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        val error = TextView(this).apply { setTextColor(Color.RED) }
        val content = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(password)
            addView(error)
        }
        // Stored before the dialog is shown so that an error event can reach this dialog's error
        // line.
        passwordError = error
        passwordDialog = AlertDialog.Builder(this).setTitle(title).setView(content)
            .setPositiveButton(R.string.user_confirm, null).setNegativeButton(android.R.string.cancel, null).show().apply {
                // Set after show so a click does not close the dialog: it stays for the error.
                getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                    // Clears the last error before each attempt, so an old message does not stay
                    // beside a new try.
                    error.text = ""
                    confirm(password.text.toString())
                }
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The model sees every result, whatever the request code, after the base handling runs.
        viewModel.onActivityResult(requestCode, resultCode)
    }
}
