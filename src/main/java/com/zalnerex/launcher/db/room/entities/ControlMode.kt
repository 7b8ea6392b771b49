package com.zalnerex.launcher.db.room.entities

/**
 * The time-control mode a usage report was sent under.
 */
data class ControlMode(val mode: Int = 0, val lastSyncTime: Long = 0)
