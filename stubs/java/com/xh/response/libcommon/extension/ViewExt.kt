// Stand-in for the view extensions of the vendor's libcommon library (not served by any registry).
package com.xh.response.libcommon.extension

import android.view.View

fun View?.gone() {
    this?.visibility = View.GONE
}

fun View?.visible() {
    this?.visibility = View.VISIBLE
}
