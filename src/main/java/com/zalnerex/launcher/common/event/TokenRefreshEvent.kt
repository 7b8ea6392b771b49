package com.zalnerex.launcher.common.event

/** The session token was refreshed. */
class TokenRefreshEvent
