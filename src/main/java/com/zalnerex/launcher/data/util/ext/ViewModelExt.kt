/*
 * Obtains view models through an AndroidViewModelFactory, either lazily from an activity or
 * fragment or at once by class. When the view model implements ScreenEvents and the host activity
 * is an AbsActivity, the activity's observeEvents is wired to it. The owner passed is the
 * activity, or the fragment itself for a fragment's myViewModels. Each lazy is created with
 * LazyThreadSafetyMode.NONE, so it must first be read on one thread only.
 */
package com.zalnerex.launcher.data.util.ext

import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.zalnerex.launcher.common.base.AbsActivity
import com.zalnerex.launcher.common.base.ScreenEvents
import kotlin.reflect.KClass

/**
 * Builds view models with either an (Application) or a no-arg constructor, and hands each one to
 * its screen so the screen shows the view model's progress, messages and pages.
 */
fun ComponentActivity.obtainViewModelFactory(): ViewModelProvider.Factory =
    ViewModelProvider.AndroidViewModelFactory(application)

fun Fragment.obtainViewModelFactory(): ViewModelProvider.Factory = requireActivity().obtainViewModelFactory()

fun <VM : ViewModel> createMyViewModelLazy(
    activityProducer: () -> ComponentActivity?,
    viewModelClass: KClass<VM>,
    storeProducer: () -> ViewModelStore,
    factoryProducer: () -> ViewModelProvider.Factory,
    ownerProducer: () -> LifecycleOwner? = activityProducer
): Lazy<VM> = lazy(LazyThreadSafetyMode.NONE) {
    // The store may already hold this view model. observeEvents still runs each time a new lazy is
    // first read, so every lazy adds its own subscription.
    ViewModelProvider(storeProducer(), factoryProducer()).get(viewModelClass.java).also { viewModel ->
        val activity = activityProducer() as? AbsActivity
        val owner = ownerProducer()
        if (activity != null && owner != null && viewModel is ScreenEvents) activity.observeEvents(owner, viewModel)
    }
}

inline fun <reified VM : ViewModel> ComponentActivity.myViewModels(): Lazy<VM> =
    createMyViewModelLazy({ this }, VM::class, { viewModelStore }, { obtainViewModelFactory() })

inline fun <reified VM : ViewModel> Fragment.myViewModels(): Lazy<VM> =
    createMyViewModelLazy({ activity }, VM::class, { viewModelStore }, { obtainViewModelFactory() }, { this })

/**
 * Uses the activity's store and the activity as owner, so fragments of one activity share the
 * model and it outlives this fragment.
 */
inline fun <reified VM : ViewModel> Fragment.myActivityViewModels(): Lazy<VM> =
    createMyViewModelLazy({ activity }, VM::class, { requireActivity().viewModelStore }, { obtainViewModelFactory() })

fun <T : ViewModel> AppCompatActivity.obtainViewModel(clazz: Class<T>): T =
    ViewModelProvider(this, obtainViewModelFactory()).get(clazz).also {
        // The activity is both the host and the owner here.
        if (this is AbsActivity && it is ScreenEvents) observeEvents(this, it)
    }
