/*
 * Records every value of the view model's phone-error and submit-enabled flows in lists, fed by
 * collectors launched on its own scope. Each test then changes the input and idles the main looper
 * so the collectors run before the lists are checked.
 */
package com.zalnerex.launcher.user.signature

import android.os.Looper
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SignatureContactViewModelTest {

    private val viewModel = SignatureContactViewModel()
    private val phoneErrors = ArrayList<Boolean>()
    private val submitStates = ArrayList<Boolean>()

    init {
        viewModel.viewModelScope.launch { viewModel.phoneNumberIsError.collect { phoneErrors.add(it) } }
        viewModel.viewModelScope.launch { viewModel.submitEnable.collect { submitStates.add(it) } }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun phoneErrorFlagsLettersAndTooManyDigitsButNotAPartialNumber() {
        listOf("", "1380013", "13800138000", "138a", "138001380001").forEach {
            viewModel.phoneNumberChanged(it)
        }
        idle()
        // Empty input, seven digits and eleven digits are not errors; a letter or a twelfth digit
        // is.
        assertEquals(listOf(false, false, false, true, true), phoneErrors)
    }

    @Test
    fun submitNeedsElevenDigitsAndAChosenContact() {
        viewModel.phoneNumberChanged("13800138000")
        idle()
        viewModel.contactSelected("妈妈")
        idle()
        viewModel.phoneNumberChanged("1380013800")
        idle()
        // Eleven digits alone give false, a chosen contact gives true, and ten digits give false
        // again.
        assertEquals(listOf(false, true, false), submitStates)
    }
}
