/*
 * Kotlin helpers for activities: replacing a fragment in a container, and setting a toolbar as the
 * action bar before configuring that bar.
 */
package com.zalnerex.launcher.data.util.ext

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

fun AppCompatActivity.replaceFragmentInActivity(containerId: Int, fragment: Fragment) {
    supportFragmentManager.transact { replace(containerId, fragment) }
}

fun AppCompatActivity.setupActionBar(toolbar: Toolbar, action: ActionBar.() -> Unit) {
    setSupportActionBar(toolbar)
    supportActionBar?.run(action)
}

/**
 * commit() runs the transaction asynchronously, and it throws when called after the activity's
 * state is saved.
 */
fun FragmentManager.transact(block: FragmentTransaction.() -> Unit) {
    beginTransaction().apply(block).commit()
}
