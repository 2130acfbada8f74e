/*
 * Carries the set of remote config keys changed by one update.
 */
package com.google.firebase.remoteconfig

data class ConfigUpdate(val updatedKeys: Set<String>)
