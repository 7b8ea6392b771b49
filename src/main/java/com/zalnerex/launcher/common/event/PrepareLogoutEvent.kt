package com.zalnerex.launcher.common.event

/** The user is about to log out. */
class PrepareLogoutEvent
