package com.zalnerex.launcher.common.http

/** A platform answer that is not a success; the app shows it as `message\n(code)`. */
open class ResponseException(val response: LResponse) : RuntimeException("${response.responseBody}(${response.code})")
