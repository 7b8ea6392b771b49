/*
 * Fetches the advert and the update description off the main thread and publishes each through its
 * own LiveData. AdvertCallBack then opens the advert's path when the dialog's action runs.
 */
package com.zalnerex.launcher.home

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalnerex.launcher.common.base.AbsAndroidViewModel
import com.zalnerex.launcher.common.model.AdvertEntity
import com.zalnerex.launcher.common.model.ModelFactory
import com.zalnerex.launcher.common.model.UpdateExplain
import com.zalnerex.launcher.router.ZRouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The advert and the description of the last platform update, shown once each on the home.
 */
class HomeAdvertViewModel(application: Application) : AbsAndroidViewModel(application) {
    val advertMessage = MutableLiveData<AdvertEntity?>()
    val updateExplain = MutableLiveData<UpdateExplain?>()

    fun loadAd() {
        viewModelScope.launch(Dispatchers.IO) {
            val model = ModelFactory.getMessageModel()
            // Each request is wrapped on its own, so a failed advert still lets the update
            // description load; a failure or a null result posts nothing and observers keep their
            // last value.
            runCatching { model.reqAdvert() }.getOrNull()?.let { advertMessage.postValue(it) }
            runCatching { model.reqUpdateExplain() }.getOrNull()?.let { updateExplain.postValue(it) }
        }
    }
}

/** The advert dialog's positive action: opens the advert's page. */
class AdvertCallBack(private val activity: HomeActivity, private val advertEntity: AdvertEntity) : (View) -> Unit {
    override fun invoke(view: View) {
        // An advert without a path does nothing.
        advertEntity.path?.let { ZRouter.build(it).navigate(activity) }
    }
}
