/*
 * Holds phone and relation-label input for a contact form, flags malformed phone text, and enables
 * submit only when there is an 11-digit number and a chosen label. Each change stores its field
 * first and then recomputes submit state from both fields.
 */
package com.zalnerex.launcher.user.signature

import androidx.lifecycle.viewModelScope
import com.zalnerex.launcher.common.base.AbsViewModel
import com.zalnerex.launcher.component.MyLog
import java.util.regex.Pattern
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class SignatureContactViewModel : AbsViewModel() {
    val contactChoiceList: Flow<List<String>> = flow {
        emit(arrayListOf("爸爸", "妈妈", "爷爷", "奶奶", "外公", "外婆", "其他"))
    }

    val phoneNumberIsError = MutableSharedFlow<Boolean>()
    private val pattern = Pattern.compile("[0-9]*")

    fun phoneNumberChanged(phone: String?) {
        inputPhone = phone
        viewModelScope.launch {
            phoneNumberIsError.emit(phoneIsError(phone))
        }
        updateSubmitState()
    }

    fun contactSelected(contact: String) {
        MyLog.d("[Lc]::Debug", "选中称呼: $contact")
        chooseContact = contact
        updateSubmitState()
    }

    val submitEnable = MutableSharedFlow<Boolean>()
    var inputPhone: String? = null
    var chooseContact: String? = null

    private fun updateSubmitState() {
        viewModelScope.launch {
            submitEnable.emit(isPhone(inputPhone) && !chooseContact.isNullOrEmpty())
        }

    }

    /**
     * Partial input is not an error. "138" gives false, while 12 digits or any non-digit gives
     * true, and null or empty gives false.
     */
    private fun phoneIsError(phone: String?) =
        !phone.isNullOrEmpty() && (!pattern.matcher(phone).matches() || phone.length > 11)

    /**
     * Only exactly 11 digits pass, so "138" fails here although it passed the error check.
     */
    private fun isPhone(phone: String?) =
        !phone.isNullOrEmpty() && pattern.matcher(phone).matches() && phone.length == 11

}
