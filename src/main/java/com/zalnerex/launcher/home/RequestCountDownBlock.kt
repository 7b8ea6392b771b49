/*
 * Sets up a countdown request so that success posts the fetched list to the model's countDown, and
 * any error posts the countdowns held by CountDownConfig instead.
 */
package com.zalnerex.launcher.home

import com.zalnerex.launcher.data.CountDown
import com.zalnerex.launcher.data.CountDownConfig
import com.zalnerex.launcher.ext.FlowRequestBuilder

internal class RequestCountDownBlock(private val model: HomeViewModel) : (FlowRequestBuilder<List<CountDown>>) -> Unit {
    override fun invoke(doRequest: FlowRequestBuilder<List<CountDown>>) {
        doRequest.onSuccess { model.countDown.postValue(it) }
        doRequest.onError { _, _ -> model.countDown.postValue(CountDownConfig.getInstance().countDowns) }
    }
}
