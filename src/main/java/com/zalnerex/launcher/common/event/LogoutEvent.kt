package com.zalnerex.launcher.common.event

/** The user has logged out. */
class LogoutEvent
