package com.zalnerex.launcher.common.model

import com.zalnerex.launcher.data.AppModelImpl
import com.zalnerex.launcher.data.MdmModelImpl

/**
 * One instance of each model, created on first use.
 */
object ModelFactory {
    private val mdm: MdmModel by lazy { MdmModelImpl() }
    private val app: AppModel by lazy { AppModelImpl() }

    @JvmStatic
    fun getMdmModel(): MdmModel = mdm

    @JvmStatic
    fun getAppModel(): AppModel = app
}
