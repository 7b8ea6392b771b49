package com.zalnerex.launcher.user

/**
 * The newer entry to the student's apps (/user/appNewView): the same list and states.
 */
class ApplicationNewActivity : ApplicationActivity()
