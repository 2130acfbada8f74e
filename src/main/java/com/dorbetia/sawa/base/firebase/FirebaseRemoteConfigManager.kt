/*
 * Fetches a remote JSON config once in the background, saves it through Firebase remote config,
 * and tells two sets of listeners about it. Adding any listener calls init, which launches
 * fetchAndActive on the IO scope only when isInit is still false. A successful fetch sets
 * isComplete and sends a true result to each complete listener. It then sends a ConfigUpdate
 * holding the changed keys to each update listener, but only when at least one key changed. A
 * failed fetch resets isInit and sends the exception to the complete listeners, so the next
 * listener that is added starts a new fetch.
 */
package com.dorbetia.sawa.base.firebase

import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.sawa.base.api.QiniuConfigApi
import com.dorbetia.sawa.base.extension.keySet
import com.dorbetia.sawa.base.network.ZPDomainConfig
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.Firebase
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 通过[addOnCompleteListener]和[addOnConfigUpdateListener]获取相应的回调
 */
object FirebaseRemoteConfigManager {
    private const val TAG = "FirebaseRemoteConfig"

    private val onCompleteListenerList: CopyOnWriteArrayList<OnCompleteListener<Boolean>> =
        CopyOnWriteArrayList()
    fun addOnCompleteListener(listener: OnCompleteListener<Boolean>) {
        init()
        if (!onCompleteListenerList.contains(listener)) {
            onCompleteListenerList.add(listener)
        }
        // A listener added after a successful fetch is answered at once, because that fetch's
        // dispatch loop has already run.
        if (isComplete.get()) {
            listener.onComplete(Tasks.forResult(true))
        }
    }
    fun removeOnCompleteListener(listener: OnCompleteListener<Boolean>) {
        onCompleteListenerList.remove(listener)
    }

    private val configUpdateListenerList: CopyOnWriteArrayList<ConfigUpdateListener> =
        CopyOnWriteArrayList()
    fun addOnConfigUpdateListener(listener: ConfigUpdateListener) {
        init()
        if (!configUpdateListenerList.contains(listener)) {
            configUpdateListenerList.add(listener)
        }
    }
    fun removeOnConfigUpdateListener(listener: ConfigUpdateListener) {
        configUpdateListenerList.remove(listener)
    }

    private val isInit = AtomicBoolean(false)
    private val isComplete = AtomicBoolean(false)
    /**
     * compareAndSet lets only the first caller launch the fetch. A failed fetch resets isInit, so
     * the next caller runs it again.
     */
    private fun init() {
        if (!isInit.compareAndSet(false, true)) {
            return
        }
        AppScope.launchIO {
            fetchAndActive()
        }
    }

    private val qiniuApi by lazy {
        QiniuConfigApi
    }

    internal fun fetchAndActive() {
        try {
            val config = qiniuApi.fetchConfig(isDevHost = ZPDomainConfig.isDevHost) ?: JSONObject()
            // The cache is read before save, so the diff below compares the new values against the
            // previously stored ones.
            val cache = Firebase.remoteConfig.cache
            Firebase.remoteConfig.save(config)
            // diff
            val updatedConfigs = JSONObject()
            config.keys().forEach { key ->
                val value = config.opt(key)
                val cacheValue = cache.opt(key)
                // Values are compared by their string form, so 1 and "1" count as equal. Example:
                // cache {a:1, b:"x"} and config {a:"1", b:"y", c:2} give updated keys b and c. Key
                // c differs because a missing cache key yields null. Keys present only in the
                // cache are not reported.
                if (cacheValue?.toString() != value?.toString()) {
                    updatedConfigs.put(key, value)
                }
            }
            isComplete.set(true)
            onCompleteListenerList.forEach {
                // Each listener call is wrapped on its own, so one throwing listener does not stop
                // the rest from being notified.
                try {
                    it.onComplete(Tasks.forResult(true))
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
            }

            if (updatedConfigs.length() > 0) {
                val configUpdate = ConfigUpdate(updatedConfigs.keySet())
                configUpdateListenerList.forEach {
                    try {
                        it.onUpdate(configUpdate)
                    } catch (throwable: Throwable) {
                        throwable.printStackTrace()
                    }
                }
            }

        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            // Failure is reported only before completion, and nothing in this object sets
            // isComplete back to false.
            if (!isComplete.get()) {
                isInit.set(false)
                onCompleteListenerList.forEach {
                    try {
                        it.onComplete(Tasks.forException(Exception(throwable)))
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                }
            }
        }
    }

    fun fixKeyName(key: String): String {
        return key
    }
}
