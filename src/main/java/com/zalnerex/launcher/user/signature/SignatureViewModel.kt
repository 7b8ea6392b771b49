package com.zalnerex.launcher.user.signature

import com.zalnerex.launcher.common.base.AbsViewModel
import com.zalnerex.launcher.data.cache.SessionData
import com.zalnerex.launcher.data.util.ext.set
import com.zalnerex.launcher.data.util.plugins.ThreadPlugins
import com.zalnerex.launcher.user.data.SignatureRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The signature (receipt) flow shared by its steps: what is signed, saving it on the platform,
 * and skipping it where the platform allows.
 */
class SignatureViewModel : AbsViewModel() {
    private val signatureRepository = SignatureRepository()

    /** Whether the ignore button shows on the current step. */
    val signIgnoreEnable = MutableStateFlow(false)

    fun canIgnore(enable: Boolean) {
        signIgnoreEnable.value = enable
    }

    /** Asks the platform to skip the receipt: true when it agrees, else its message shows. */
    fun ignore(): Flow<Boolean> = request { signatureRepository.ignoreSignature() }

    /** The characters to write: the student's name, one pad each. */
    fun signWords(): Flow<List<String>> = flow {
        emit(SessionData.account?.userName.orEmpty().map { it.toString() })
    }.flowOn(ThreadPlugins.ioDispatcher)

    /** Saves the signature image and the parents' contact; true once the platform has them. */
    fun sign(contact: String, phone: String, image: ByteArray): Flow<Boolean> =
        request { signatureRepository.saveSignature(contact, phone, image) }

    private fun request(block: () -> Unit): Flow<Boolean> = flow {
        block()
        emit(true)
    }.flowOn(ThreadPlugins.ioDispatcher).catch {
        showMessage.set(it.message)
        emit(false)
    }
}
