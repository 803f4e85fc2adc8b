package com.caldano.gritty.repository.models

import logging.Logger

/**
 * True when the server's mandatory version is newer than the running one. Versions are compared
 * part by part as numbers ("1.30.0" is newer than "1.4.2"); a missing part counts as 0, and so
 * does a part that is not a number. No mandatory version gives false.
 */
fun shouldShowMandatoryAppVersion(mandatoryAppVersion: String?, currentAppVersion: String): Boolean {
    Logger.trace { "mandatoryAppVersion=$mandatoryAppVersion, currentAppVersion=$currentAppVersion" }
    if (mandatoryAppVersion.isNullOrBlank()) return false
    val mandatory = mandatoryAppVersion.trim().split('.').map { it.toIntOrNull() ?: 0 }
    val current = currentAppVersion.trim().split('.').map { it.toIntOrNull() ?: 0 }
    for (i in 0 until maxOf(mandatory.size, current.size)) {
        val m = mandatory.getOrElse(i) { 0 }
        val c = current.getOrElse(i) { 0 }
        if (m != c) return m > c
    }
    return false
}
