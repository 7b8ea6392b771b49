/*
 * Fetches the agreement list and shows the titles. A tap routes to /user/agreement with that
 * agreement's title and full URL. The sign button sends signProtocols and, on success, opens
 * /app/home and closes this screen.
 */
package com.zalnerex.launcher.user.protocol

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.zalnerex.launcher.common.base.AbsActivity
import com.zalnerex.launcher.common.http.RequestHelper
import com.zalnerex.launcher.router.ZRouter
import com.zalnerex.launcher.user.R
import com.zalnerex.launcher.user.data.UserRepository
import com.zalnerex.launcher.user.databinding.ProtocolActBinding
import com.zalnerex.launcher.user.utils.request
import com.zalnerex.launcher.user.utils.showLines

/**
 * The agreements to read (each opens on a tap) and sign; once signed, the home screen opens.
 */
class ProtocolActivity : AbsActivity() {

    override fun init(savedInstanceState: Bundle?) {
        val binding: ProtocolActBinding = DataBindingUtil.setContentView(this, R.layout.protocol_act)
        val repository = UserRepository()
        request(repository.reqProtocols()) { protocols ->
            binding.protocolLv.showLines(protocols.map { it.title ?: "" })
            binding.protocolLv.setOnItemClickListener { _, _, position, _ ->
                ZRouter.build("/user/agreement").apply {
                    extras = Bundle().apply {
                        putString("title", protocols[position].title)
                        // The stored url is appended to the request base URL as is, with no
                        // separator added.
                        putString("url", RequestHelper.baseUrl() + protocols[position].url)
                    }
                }.navigate(this)
            }
        }
        // Signing does not wait for the list to load or for any agreement to be opened.
        binding.protocolSignBtn.setOnClickListener {
            request(repository.signProtocols()) {
                ZRouter.build("/app/home").navigate(this)
                finish()
            }
        }
    }
}
