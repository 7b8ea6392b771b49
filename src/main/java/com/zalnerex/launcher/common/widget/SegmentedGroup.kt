package com.zalnerex.launcher.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioGroup

/**
 * A row of radio buttons shown as segments, one of which is chosen (give it
 * android:orientation="horizontal" in the layout).
 */
class SegmentedGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RadioGroup(context, attrs)
