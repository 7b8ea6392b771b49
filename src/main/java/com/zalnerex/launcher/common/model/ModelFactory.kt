package com.zalnerex.launcher.common.model

/**
 * The app's models, one instance each.
 */
object ModelFactory {
    private val mdm by lazy { MdmModel() }
    private val app by lazy { AppModel() }
    private val control by lazy { ControlModel() }

    @JvmStatic
    fun getMdmModel(): MdmModel = mdm

    @JvmStatic
    fun getAppModel(): AppModel = app

    @JvmStatic
    fun getControlModel(): ControlModel = control
}
