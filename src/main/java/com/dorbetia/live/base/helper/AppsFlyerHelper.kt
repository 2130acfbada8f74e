/*
 * Forwards app lifecycle and user-action events to a Listener implementation chosen at runtime. On
 * the first onAppCreated call, initListener reads a class name from the app's manifest meta-data
 * and creates it by reflection. Every other method does nothing until that has produced a
 * listener. Only onAppCreated triggers the lookup, so it must run before the other event methods
 * can reach anything.
 */
package com.dorbetia.live.base.helper

import android.content.Context
import android.content.pm.PackageManager
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.base.bean.Flavor

object AppsFlyerHelper {
    /**
     * Stays null when the flavor check fails, when the meta-data key is missing or empty, or when
     * loading the class or casting it throws.
     */
    private var listener: Listener? = null

    fun onAppCreated(context: Context) {
        // While listener is still null, each onAppCreated call tries the lookup again.
        if (listener == null) {
            initListener(context)
        }
        listener?.onAppCreated(context)
    }

    fun onSplashCreated() {
        listener?.onSplashCreated()
    }

    fun onCompleteRegistration() {
        listener?.onCompleteRegistration()
    }

    fun onJoinRoom() {
        listener?.onJoinRoom()
    }

    fun onBroadcast() {
        listener?.onBroadcast()
    }

    fun onLike() {
        listener?.onLike()
    }

    fun onPurchase() {
        listener?.onPurchase()
    }

    fun onSendPresents() {
        listener?.onSendPresents()
    }

    fun onShare() {
        listener?.onShare()
    }

    private fun initListener(context: Context) {
        // Outside the QazLive flavor no listener is ever loaded, so all events are dropped.
        if (DevConstants.FLAVOR != Flavor.QazLive) return
        val packageName = context.packageName
        try {
            val packageManager = context.packageManager
            val applicationInfo =
                packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            val bundle = applicationInfo.metaData
            // The empty default lets a missing key skip the reflection step instead of calling
            // Class.forName.
            val className = bundle.getString("com.dorbetia.live.app.listener", "")
            if (className.isNotEmpty()) {
                // The class needs an accessible no-argument constructor; ClassNotFoundException,
                // instantiation errors and ClassCastException are all caught below and leave
                // listener null.
                val clazz = Class.forName(className)
                val action = clazz.newInstance()
                listener = action as Listener
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    interface Listener {
        fun onAppCreated(context: Context)

        fun onSplashCreated()

        fun onCompleteRegistration()

        fun onJoinRoom()

        fun onBroadcast()

        fun onLike()

        fun onPurchase()

        fun onSendPresents()

        fun onShare()
    }
}
