package com.zalnerex.service

/**
 * Stands in for the box service's status type (the service runs in another app): whether the
 * update service is reachable.
 */
data class ServiceStatus(val connected: Boolean)
