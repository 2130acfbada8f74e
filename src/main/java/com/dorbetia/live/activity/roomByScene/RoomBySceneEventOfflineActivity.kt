/*
 * Screen with no layout of its own that turns a scene into a live room. onCreate reads the from,
 * scene and start_from_detail extras and packs all extras into a JSON string. It then registers
 * observers and asks LiveViewModel for the room. A reply with a room opens it through LiveBridge,
 * and a reply with no room, or an error, falls back to the home page. Every outcome finishes this
 * activity.
 */
package com.dorbetia.live.activity.roomByScene

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.base.utils.LiveBaseHook
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.bean.live_room.RoomBySceneMsgRsp
import com.dorbetia.live.viewmodel.LiveViewModel
import com.dorbetia.router.RouterHolder
import io.reactivex.Observable
import org.json.JSONObject

/**
 * id2房间带事件跳转-没有UI执行跳转
 */
open class RoomBySceneEventOfflineActivity: FragmentActivity() {
    companion object {
        const val TAG = "RoomBySceneEventOfflineActivity"
    }
    private val liveViewModel: LiveViewModel by lazy {
        ViewModelProvider(this).get(LiveViewModel::class.java)
    }
    private var from = ""
    private var startFromDetail = ""
    private var scene = ""
    /**
     * Stays "{}" when the intent has no extras.
     */
    private var params = "{}"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val startFrom = intent.getStringExtra("start_from") ?: ""
        from = intent.getStringExtra("from") ?: ""
        // start_from wins over from when it is non-empty. For example, from=push with
        // start_from=banner gives banner.
        if (startFrom.isNotEmpty()) {
            from = startFrom
        }
        scene = intent.getStringExtra("scene") ?: ""
        startFromDetail = intent.getStringExtra("start_from_detail") ?: ""
        intent.extras?.let {
            val paramJson: Any = it.convertToJson()
            if (paramJson is Observable<*>) {
                throw RuntimeException("io.reactivex.Observable can not to json")
            }
            params = disableHtmlGson.toJson(paramJson)
        }
        observe()
        // The same scene and params strings are passed on to LiveBridge when a room comes back.
        liveViewModel.getRoomByScene(scene, params)
    }

    fun observe() {
        liveViewModel.sceneRoomLiveData.observe(this, DefaultObserver<RoomBySceneMsgRsp> {
            if (it.room != null) {
                LiveBridge.toLiveRoom(
                    it.room!!.id,
                    from,
                    startFromDetail = startFromDetail,
                    fromScence = scene,
                    params = params,
                    activity = it.activity ?: ""
                )
            } else {
                toHomePage()
            }
            // This is reached in both branches, so the activity never stays open after a reply.
            finish()
        })

        // Errors reach the user only as the home-page fallback, and the activity still finishes.
        liveViewModel.sceneRoomLiveData.errorLiveData.observe(this, DefaultObserver<Throwable> {
            toHomePage()
            finish()
        })
    }

    private fun toHomePage() {
        // 当前已经有home就不跳转
        if (!LiveBaseHook.homeExist()) {
            // The same from and startFromDetail values are passed on, so the home page sees where
            // the jump began.
            val map = mapOf<String, Any>("from" to from, "key_start_from_detail" to startFromDetail)
            RouterHolder.routeToPage("LiveHome", map)
        }
    }

    private fun sceneName(scene: String): String {
        return when (scene) {
            "OfficialShow" -> "官方频道"
            else -> scene
        }
    }

    /**
     * Flattens a Bundle into JSON. Nested Bundles become nested objects through recursion, and
     * every other non-null value is stored as its toString(). For example, an Int 5 becomes the
     * string "5", and an array becomes its object description rather than its elements.
     */
    private fun Bundle.convertToJson(): JSONObject {
        val json = JSONObject()
        keySet().forEach { key ->
            val value = get(key)
            // Keys whose value is null are left out of the JSON entirely.
            if (value != null) {
                if ("android.os.Bundle" == value.javaClass.name) {
                    json.put(key, (value as Bundle).convertToJson())
                } else {
                    json.put(key, value.toString())
                }
            }
        }
        return json
    }
}
