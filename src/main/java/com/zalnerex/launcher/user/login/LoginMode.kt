package com.zalnerex.launcher.user.login

import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment

/** A way to log in (5 account, 15 TianYi), its icon and its input page. */
class LoginMode(val loginType: Int, @DrawableRes val icon: Int, val fragment: Fragment?)
