/*
 * Base ContentProvider that serves no data and exists to hook into app start-up. On creation it
 * registers an inner event holder with EventBus. That holder calls onAppCreated or onDestory
 * depending on the state of each ApplicationEvent. Subclasses override these hooks, and the helper
 * methods start an activity or post a home-screen event.
 */
package com.dorbetia.live.base.provider

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import com.dorbetia.live.base.event.ApplicationEvent
import com.dorbetia.live.base.event.StartHomeEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class SimpleProvider : ContentProvider() {
    /**
     * Uses the runtime class, so each subclass logs under its own name.
     */
    protected val TAG = javaClass.simpleName

    override fun onCreate(): Boolean {
        EventBus.getDefault().register(eventHolder)
        return true
    }

    /**
     * Unregisters only the holder, so a subclass that registers itself must also unregister itself
     * when it overrides this.
     */
    open fun onDestory() {
        EventBus.getDefault().unregister(eventHolder)
    }

    protected open fun onAppCreated() {
    }

    /**
     * Returns false when the context is null or startActivity throws. It returns true once the
     * intent, carrying all args as extras, has been started.
     */
    protected fun startActivity(context: Context?, clazz: Class<out Activity>, args: Bundle): Boolean {
        context?.apply {
            val intent = Intent(this, clazz).apply {
                putExtras(args)
            }
            try {
                startActivity(intent)
                return true
            } catch (e: Exception) {
                return false
            }
        }
        return false
    }

    /**
     * Posts StartHomeEvent with only tab and from and always returns true.
     */
    open fun startLiveHomeActivity(context: Context?, tab: String = "", from: String = "", startFromDetail: String = ""): Boolean {
        EventBus.getDefault().post(StartHomeEvent(tab, from))
        return true
    }

    val eventHolder by lazy { EventHolder() }
    inner class EventHolder {
        /**
         * Holds the last state received. A state of 1 runs onAppCreated, 2 runs onDestory, and any
         * other value is stored with no further action.
         */
        var state: Int = 0

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onApplicationEvent(event: ApplicationEvent) {
            state = event.state
            when (state) {
                1 -> {
                    onAppCreated()
                }
                2 -> {
                    onDestory()
                }
            }
        }
    }

    /**
     * The data methods return fixed values. Query and insert return null, and delete and update
     * report zero rows.
     */
    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return ""
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }
}
