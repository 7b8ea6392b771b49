/*
 * Declares a view model that adds nothing to AbsViewModel.
 */
package com.zalnerex.launcher.user.login

import com.zalnerex.launcher.common.base.AbsViewModel

class LoginModeViewModel : AbsViewModel()
