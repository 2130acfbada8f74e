// Stand-in for Firebase Remote Config's update listener and its exception (com.google.firebase.remoteconfig);
// no registry serves them.
package com.google.firebase.remoteconfig

interface ConfigUpdateListener {
    fun onUpdate(configUpdate: ConfigUpdate)

    /** A listener that leaves this out keeps the config it has when an update fails. */
    fun onError(error: FirebaseRemoteConfigException) {
        // Nothing to undo: the config in use stays as it was.
    }
}

class FirebaseRemoteConfigException(message: String, cause: Throwable? = null) : Exception(message, cause)
