package com.zalnerex.launcher.data.entity

import com.zalnerex.launcher.common.http.LResponse
import com.zalnerex.launcher.common.http.ResponseException

/** The WeChat QR login needs the WeChat user bound first; the body is the account to bind. */
class WeChatLoginException(response: LResponse) : ResponseException(response)

/** States of the WeChat QR code shown on the login screen. */
enum class WeChatResultStatus { CODE_ERROR, TIME_OUT, CANCEL, SCANNED, LOGIN_ERROR }
