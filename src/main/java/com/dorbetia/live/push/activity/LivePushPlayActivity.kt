/*
 * Hosts the anchor's live push screen. The companion launchers do nothing when this screen is
 * already on top, and the camera launch paths first confirm room creation on the IO dispatcher.
 * onCreate adds a camera or film push fragment depending on the room id extra. endLivePush later
 * stacks an end fragment over it in the same container. Back presses are routed by back-stack
 * depth and by the active push fragment's type, and create and destroy events carry this
 * instance's hash code.
 */
package com.dorbetia.live.push.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.res.Configuration
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.film.FilmManager
import com.dorbetia.live.base.LivePushPage
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.bean.room.JoinRoomClientSource
import com.dorbetia.live.base.event.UpdateGemstoneEvent
import com.dorbetia.live.base.sa.LiveEventUtils
import com.dorbetia.live.base.sa.SaLog
import com.dorbetia.live.base.utils.StatusbarColorUtils
import com.dorbetia.live.base.utils.device.BzRomUtils
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.event.room.PushCreateEvent
import com.dorbetia.live.event.room.PushDestroyEvent
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.push.R
import com.dorbetia.live.push.databinding.ActivityLivePushBinding
import com.dorbetia.live.push.fragment.AbsLivePushFragment
import com.dorbetia.live.push.fragment.CameraLivePushFragment
import com.dorbetia.live.push.fragment.FilmLivePushFragment
import com.dorbetia.live.push.fragment.LiveEndFragment
import com.dorbetia.live.push.activity.manager.PreCreateRoomCase
import com.dorbetia.live.utils.definition.DefinitionUtils
import com.dorbetia.music.IMusicConflictPage
import com.dorbetia.sawa.base.bean.Orientation
import com.dorbetia.sawa.base.extension.getOrientation
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * 直播推流界面
 */
class LivePushPlayActivity : RTLSupportActivity(), LiveDetailFragment.Listener,
    LiveEndFragment.Listener, AbsLivePushFragment.LivePushContainer,
    LivePushPage, IMusicConflictPage {

    companion object {
        private const val TAG_FRAGMENT = "tag_fragment"
        private const val KEY_ROOM_ID = "key_room_id"
        const val SA_SOURCE = "LivePushPlayActivity"

        /**
         * Returns at once if this screen is on top; otherwise makeSureCreateRoom runs on the IO
         * dispatcher inside AppScope, and the activity starts only when it returns true, so a
         * false result drops the launch without notice.
         */
        fun startPushLiving(context: Context){
            if (ActivityUtils.getTopActivity() is LivePushPlayActivity) {
                return
            }
            AppScope.launch {
                val result = withContext(Dispatchers.IO) {
                    PreCreateRoomCase.makeSureCreateRoom()
                }
                if (result) {
                    val intent = Intent(context, LivePushPlayActivity::class.java)
                    ActivityUtils.startActivity(intent)
                }
            }
        }

        /**
         * Skips the room pre-creation step and passes the room id in the extra that
         * createRoomFragment reads; a roomId of 0 looks the same as a missing extra and selects
         * the camera fragment.
         */
        fun startFilmLiving(context: Context, roomId: Int){
            if (ActivityUtils.getTopActivity() is LivePushPlayActivity) {
                return
            }
            val intent = Intent(context, LivePushPlayActivity::class.java)
            intent.putExtra(KEY_ROOM_ID, roomId)
            ActivityUtils.startActivity(intent)
        }

        /**
         * Same flow as startPushLiving, but started for a result, so the caller gets requestCode
         * back in its own onActivityResult.
         */
        fun startPushLivingForResult(activity: Activity, requestCode: Int) {
            if (ActivityUtils.getTopActivity() is LivePushPlayActivity) {
                return
            }
            AppScope.launch {
                /**
                 * 优先检查是否在点映中，如果在点映则不执行startActivity
                 */
                if(FilmManager.checkLiving()) return@launch
                val result = withContext(Dispatchers.IO) {
                    PreCreateRoomCase.makeSureCreateRoom()
                }
                if (result) {
                    val intent = Intent(activity, LivePushPlayActivity::class.java)
                    ActivityUtils.startActivityForResult(activity, intent, requestCode)
                }
            }
        }
    }

    /**
     * Active push fragment, null until createRoomFragment runs; its concrete type decides the end
     * screen's room type and whether back presses finish the activity.
     */
    private var fragment: AbsLivePushFragment? = null
    private var endFragment: LiveEndFragment? = null
    private val binding by lazy {
        ActivityLivePushBinding.inflate(layoutInflater)
    }
    /**
     * Defaults to 0 when the extra is absent, which selects the camera push fragment.
     */
    private val roomId by lazy {
        intent.getIntExtra(KEY_ROOM_ID, 0)
    }

    private var lastPressBackTime:Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before the bundle is cleared below; it is used only for the onCreate log line.
        val recreate = savedInstanceState != null
        // 清空保存的状态，页面总是重新创建
        savedInstanceState?.clear()
        super.onCreate(savedInstanceState)
        SaLog.d("onCreate", if (recreate) "savedInstanceState != null" else "", "activity=${hashCode()}", SA_SOURCE)
        setContentView(binding.root)
        DefinitionUtils.isStreamer = true
        BarUtils.setNavBarColor(this, Color.BLACK)
        createRoomFragment()
        if (BzRomUtils.isMeizu()) {
            StatusbarColorUtils.setStatusBarDarkIcon(this, Color.WHITE)
        }
        LiveEventUtils.checkDisposed()
        // The hash code lets subscribers pair this event with the PushDestroyEvent that the same
        // instance posts in onDestroy.
        EventBus.getDefault().post(PushCreateEvent(hashCode()))
    }

    override fun onResume() {
        super.onResume()
        SaLog.d("onResume", msg = "activity=${hashCode()}", source = SA_SOURCE)
    }

    override fun onPause() {
        SaLog.d("onPause", msg = "activity=${hashCode()}", source = SA_SOURCE)
        super.onPause()
    }

    override fun onDestroy() {
        SaLog.d("onDestroy", msg = "activity=${hashCode()}", source = SA_SOURCE)
        // 置空设置成观众角色
        LiveDAO.instance.setIsAnchor(false)
        EventBus.getDefault().post(PushDestroyEvent(hashCode()))
        super.onDestroy()
    }

    /**
     * Removes any earlier push fragment and adds a new one. With no extra, roomId is 0 and a
     * CameraLivePushFragment gets only the client source argument. With roomId 5, a
     * FilmLivePushFragment also gets "roomId" = 5.
     */
    private fun createRoomFragment() {
        fragment?.let {
            supportFragmentManager.beginTransaction()
                .remove(it)
                .commitAllowingStateLoss()
        }

        val transaction = supportFragmentManager.beginTransaction()
        if(roomId == 0){
            fragment = CameraLivePushFragment().apply {
                val bundle = Bundle()
                bundle.putParcelable(
                    "key_client_source",
                    JoinRoomClientSource(JoinRoomClientSource.Page.Publish)
                )
                arguments = bundle
            }
        }else{
            fragment = FilmLivePushFragment().apply {
                val bundle = Bundle()
                bundle.putInt("roomId", this@LivePushPlayActivity.roomId)
                bundle.putParcelable("key_client_source", JoinRoomClientSource(JoinRoomClientSource.Page.Publish))
                arguments = bundle
            }
        }
        fragment?.let {
            // With this entry the back-stack count is 1, so onBackPressed treats the push fragment
            // as the base level; only the end fragment added later raises the count above 1.
            transaction.addToBackStack(null)
                .add(R.id.fragmentContainer, it, TAG_FRAGMENT)
                .commitAllowingStateLoss()
            // The commit is queued rather than run at once, so these fields are set before the
            // fragment attaches and its callbacks run.
            it.listener = this
            it.livePushContainer = this
        }
    }

    /**
     * Landscape hides the status bar with the fullscreen flag, and portrait restores it.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == ORIENTATION_LANDSCAPE) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else if (newConfig.orientation == ORIENTATION_PORTRAIT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    override fun nextFragment(roomId: Int, nextRoomId: Int) {
    }

    override fun prevFragment(roomId: Int, prevRoomId: Int) {
    }

    override fun onClose() {
        finish()
    }

    /**
     * Closing the end screen takes the same path as a back press over a stacked entry; any
     * exception is printed instead of propagated.
     */
    override fun onEndClose() {
        try {
            callSuperOnBackPressed()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Drops any end screen, whether found by its tag or held in endFragment, then adds a new one
     * on top of the push fragment. ROOM_TYPE gets the camera label for a CameraLivePushFragment,
     * the film label for a FilmLivePushFragment, and an empty string otherwise.
     */
    override fun endLivePush(roomId: Int, myId: String?) {
        supportFragmentManager.findFragmentByTag(LiveEndFragment::class.java.name)?.let {
            supportFragmentManager.beginTransaction()
                .remove(it)
                .commitAllowingStateLoss()
        }

        endFragment?.let {
            supportFragmentManager.beginTransaction()
                .remove(it)
                .commitAllowingStateLoss()
        }

        val transaction = supportFragmentManager.beginTransaction()
        endFragment = LiveEndFragment()
        val bundle = Bundle()
        bundle.putInt("ROOM_ID_KEY", roomId)
        bundle.putString("MY_ID_KEY", myId)
        bundle.putString(
            "ROOM_TYPE",
            when (fragment) {
                is CameraLivePushFragment -> "开播"
                is FilmLivePushFragment -> "点映"
                else -> ""
            }
        )
        endFragment?.arguments = bundle
        endFragment?.let {
            transaction.addToBackStack(null)
                .add(R.id.fragmentContainer, it, LiveEndFragment::class.java.name)
                .commitAllowingStateLoss()
            it.listener = this
        }
        EventBus.getDefault().post(UpdateGemstoneEvent(-1))
    }

    /**
     * When the end screen is stacked the count is 2, so the press goes to callSuperOnBackPressed.
     * With only the push fragment, a press in landscape first requests portrait, and a later press
     * asks the fragment to close. With no push fragment, the activity finishes.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 1) {
            callSuperOnBackPressed()
        }
        else if(this.fragment != null){
            if(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE){
                requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
            }else {
                fragment!!.onClose()
            }
        }
        else{
            finish()
        }
    }

    /**
     * A film push finishes the whole activity; otherwise the default handling pops the top
     * back-stack entry.
     */
    private fun callSuperOnBackPressed() {
        if(fragment is FilmLivePushFragment){
            finish()
        }
        else{
            super.onBackPressed()
        }
    }

    override fun isAutoSize(): Boolean {
        return true
    }
}
