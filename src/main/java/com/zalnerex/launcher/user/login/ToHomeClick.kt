package com.zalnerex.launcher.user.login

import android.view.View

import androidx.lifecycle.MutableLiveData

import com.zalnerex.launcher.data.util.ext.set
import com.zalnerex.launcher.router.Postcard
import com.zalnerex.launcher.router.ZRouter
import com.zalnerex.launcher.user.protocol.ProtocolActivity

fun LoginViewModel.toHomeClick(view: View) {
    // The cast requires postcard to be a MutableLiveData at runtime, or it throws
    // ClassCastException.
    @Suppress("UNCHECKED_CAST")
    (postcard as MutableLiveData<Postcard>).set(
        ZRouter.build(ProtocolActivity::class.java).also {
            it.finish = true
        }
    )
}
