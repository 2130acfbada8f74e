/*
 * Exposes one shared FirebaseRemoteConfig instance, created when this object initializes.
 */
package com.google.firebase.remoteconfig

object Firebase {
    val remoteConfig = FirebaseRemoteConfig()
}
