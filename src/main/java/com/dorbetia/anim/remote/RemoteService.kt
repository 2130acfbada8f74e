/*
 * Runs animations for client views. Each start command carries a client Messenger and a
 * RemoteConfig. The service replies with its own Messenger, then starts a RemoteAnimRender for
 * that config, keyed by config.code. A new config with the same code first stops the render
 * already held for it. Clients stop and forget one render by sending CODE_STOP_ANIM with the code
 * in arg1 through the replied Messenger. On destroy every render is stopped and the hosting
 * process is killed.
 */
package com.dorbetia.anim.remote

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.Process
import android.util.SparseArray
import com.opensource.svgaplayer.SVGAParser
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

class RemoteService : Service() {

    companion object {
        const val KEY_MESSENGER = "key_messenger"
        const val KEY_CONFIG = "key_config"
        const val CODE_STOP_ANIM = 49

        const val CODE_START_COMMAND_REPLY = 18
        const val CODE_ANIM_START = 33
        const val CODE_ANIM_FINISH = 34
    }
    /**
     * Active renders keyed by RemoteConfig.code, with at most one per code because put replaces
     * the earlier entry.
     */
    private val sparseArray = SparseArray<RemoteAnimRender>()

    /**
     * True only until the first onStartCommand of this service instance; that first-ness goes to
     * the client in arg1 of the reply.
     */
    private var isFirstStartCommand = true

    override fun onCreate() {
        super.onCreate()
        RemoteLog.info("RemoteAnim", "RemoteService, onCreate")
        SVGAParser.shareParser().init(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId)
        RemoteLog.info("RemoteAnim", "RemoteService, onStartCommand")
        val isFirst = isFirstStartCommand
        isFirstStartCommand = false
        val messenger = intent?.getParcelableExtra<Messenger>(KEY_MESSENGER)
        val config = intent?.getParcelableExtra<RemoteConfig>(KEY_CONFIG)
        if (messenger != null && config != null) {
            onReceiveConfig(config, messenger, isFirst)
        }
        // START_NOT_STICKY stops the system from recreating the service with a null intent after
        // killing it.
        return START_NOT_STICKY
    }

    /**
     * This handler uses the main looper, so stop requests run on the same thread as onStartCommand
     * and onReceiveConfig and need no locking around sparseArray.
     */
    private val serviceMessenger = Messenger(object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                CODE_STOP_ANIM -> {
                    RemoteLog.info("RemoteAnim", "RemoteService, handleMessage: CODE_STOP_ANIM")
                    val code = msg.arg1
                    sparseArray.get(code)?.stop()
                    sparseArray.remove(code)
                }
            }
        }
    })

    private fun onReceiveConfig(config: RemoteConfig, clientMessenger: Messenger, isFirst: Boolean) {
        RemoteLog.info("RemoteAnim", "RemoteService, onReceiveConfig: $config")
        val startCommandReply = Message.obtain().also {
            it.what = CODE_START_COMMAND_REPLY
            // arg1 is 1 for the first command and 0 otherwise; arg2 carries the config code, and
            // replyTo gives the client the Messenger for later stop requests.
            it.arg1 = if (isFirst) 1 else 0
            it.arg2 = config.code
            it.replyTo = serviceMessenger
        }
        clientMessenger.send(startCommandReply)
        // Stops any render already registered under this code before it is replaced.
        sparseArray.get(config.code)?.stop()
        val render = RemoteAnimRender(config, clientMessenger)
        render.start()
        sparseArray.put(config.code, render)
    }

    override fun onDestroy() {
        super.onDestroy()
        RemoteLog.info("RemoteAnim", "RemoteService, onDestroy")
        // valueAt walks every stored render by index; clear afterwards leaves the array empty
        // before the process is killed.
        for (i in 0 until sparseArray.size()) {
            sparseArray.valueAt(i).stop()
        }
        sparseArray.clear()
        // Kill the remote render process
        Process.killProcess(Process.myPid())
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
