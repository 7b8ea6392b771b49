/*
 * Singleton supplier that returns the message model's LiveData of the message to show, asking
 * ModelFactory again on each call.
 */
package com.zalnerex.launcher.home

import androidx.lifecycle.LiveData
import com.zalnerex.launcher.common.data.entity.MessageEntity
import com.zalnerex.launcher.common.model.ModelFactory

/**
 * desc   : 消息展示
 */
object MessageShowSource : () -> LiveData<MessageEntity> {
    override fun invoke(): LiveData<MessageEntity> {
        return ModelFactory.getMessageModel().getShowMessage()
    }
}
