package com.zalnerex.launcher.common.constants

/**
 * A request for a desktop's configuration (ViewPageModel.requestDesktopConfig); it carries nothing
 * yet.
 */
class Desktop
