/*
 * Gates Android runtime permission requests behind refusal records kept per permission and scene
 * in an MMKVUtils store, and reports each outcome as an OnPermissionResult through an RxJava
 * Observable. requirePermission maps an app-level constant to platform permissions with
 * getPermission. It then asks requirePolicy whether to request directly, show the settings dialog
 * or refuse outright, and drives a headless ResultFragment found or added under TAG. The fragment
 * receives onRequestPermissionsResult or onActivityResult, updates the refusal count, last refusal
 * time and per-permission deny flag, and emits to the emitter it was handed. The companion holds
 * the store, the current PermissionDescDialog and the scene map, so every instance shares them.
 */
package com.dorbetia.live.base.utils.rx

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.dorbetia.android.utils.Toasty
import com.dorbetia.library.log.L
import com.dorbetia.live.base.config.utils.PermissionConfigUtil
import com.dorbetia.live.base.config.utils.SysConfigUtil
import com.dorbetia.live.base.sa.SaLog
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.live.base.utils.PermissionUtil
import com.dorbetia.live.base.utils.permission.PermSceneEnum
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.base.widget.dialog.PermissionDescDialog
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.Utils
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 *  权限申请：按权限和场景记录被拒绝次数与时间，在拒绝间隔内限制再次申请，并弹窗说明权限用途
 */
class CompliancePermission {
    /**
     * Hosts the headless ResultFragment, the dialogs and the self-permission checks; set by either
     * constructor.
     */
    private lateinit var mActivity: FragmentActivity

    /**
     * Requires the context to resolve to a FragmentActivity through ActivityUtils; any other
     * result makes the cast throw.
     */
    constructor(context: Context) {
        mActivity = ActivityUtils.getActivityByContext(context) as FragmentActivity
    }

    constructor(activity: FragmentActivity) {
        mActivity = activity
    }

    /**
     * Same as the String overload, passing the enum's value as the scene and keeping the default
     * from.
     */
    fun requirePermission(
        permissionConstant: String,
        sceneEnum: PermSceneEnum,
        requestCode: Int,
        forceRequire: Boolean = false,
        forceDirect: Boolean = false,
        showDialog: Boolean = true,
        showRefuseToast: Boolean = true
    ): Observable<OnPermissionResult> {
        return requirePermission(
            permissionConstant,
            sceneEnum.value,
            requestCode,
            forceRequire,
            forceDirect,
            showDialog,
            showRefuseToast
        )
    }

    /**
     * 权限申请
     * @param permissionConstant 权限常量
     * @param sceneConstant 权限场景常量
     * @param requestCode 请求码
     * @param forceRequire 强制触发权限，即使权限被拒绝达到3次也触发
     * @param forceDirect 强制直接申请，否则会在申请前弹窗给出提示
     * @param showDialog 是否显示引导
     * @param showRefuseToast 权限触发限制时，是否显示 toast
     * @param from 入口，默认 Live
     */
    fun requirePermission(
        permissionConstant: String,
        sceneConstant: String,
        requestCode: Int,
        forceRequire: Boolean = false,
        forceDirect: Boolean = false,
        showDialog: Boolean = true,
        showRefuseToast: Boolean = true,
        from: String = "Live",
    ): Observable<OnPermissionResult> {
        L.d(TAG) { "requirePermission permissionConstant $permissionConstant" }
        // Accepts an app constant or a raw platform permission; the same array is later handed to
        // the fragment for the system request.
        val requestingPermissions = getPermission(permissionConstant)
        // Nothing below runs until subscription, and it then runs on the subscribing thread;
        // observeOn only moves downstream delivery to the main thread.
        return Observable.create<OnPermissionResult> { emitter ->
            val missingPermission = mutableListOf<String>()
            // Collects only the platform permissions not yet granted; this list, not the full set,
            // is what the dialog refusal paths report.
            requestingPermissions.forEach {
                if (ActivityCompat.checkSelfPermission(
                        mActivity,
                        it
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    missingPermission.add(it)
                }

            }
            if (missingPermission.isNotEmpty()) {
                // Called only when something is missing, because requirePolicy also resets the
                // count once the refusal interval has passed. Example with the default 48 hours: a
                // refusal 10 hours ago with count 3 gives REFUSE_REQUIRE, with count 1 gives
                // GO_SETTING.
                val requirePolicy = requirePolicy(permissionConstant, sceneConstant)
                // Limited case: the emitted result carries an empty missing list, no fragment is
                // created and nothing is recorded in the store.
                if (requestingPermissions.isEmpty() || (requirePolicy == REFUSE_REQUIRE && !forceRequire)) {
                    //被限制了，无法触发权限
                    emitter.onNext(OnPermissionResult(requestCode, false, arrayListOf()))
                    if (showRefuseToast) Toasty.showShort(R.string.no_permission_tip)//普通申请被拒绝，需要提示
                    return@create
                }

                // The fragment is attached and given the emitter before any request, so whichever
                // callback fires later can emit.
                val fragment =
                    getRxAdapterFragment(
                        requestingPermissions,
                        permissionConstant,
                        sceneConstant,
                        from
                    ).emitter(emitter)
                // forceDirect overrides GO_SETTING and, together with forceRequire,
                // REFUSE_REQUIRE, sending both down the direct branch.
                if (requirePolicy == DIRECT_REQUIRE || forceDirect) {
                    // A stored deny flag plus no permission showing rationale is taken as a denial
                    // the system will not prompt for again, so the flow goes through the settings
                    // dialog or the PermissionUtil intent instead.
                    if (mmkv.getBoolean(hasDenyPermissionKey(permissionConstant), false) && !shouldShowPermissionRationale(
                            requestingPermissions,
                            fragment
                        )
                    ) {
                        if (showDialog) {
                            showPermissionDescDialog1(
                                mActivity, permissionConstant, sceneConstant,
                                fragment, requestCode, emitter, missingPermission,
                                from = from
                            )
                        } else {
                            // Without the dialog, goes straight to the PermissionUtil intent; the
                            // outcome comes back through the fragment's onActivityResult.
                            fragment.startActivityForResult(
                                PermissionUtil.getGotoPermissionIntent(mActivity),
                                requestCode
                            )
                        }
                    } else {
                        //直接申请
                        showPermissionDescDialog2(
                            permissionConstant,
                            sceneConstant,
                            from = from
                        )
                        // The description dialog is shown first and stays up over the system
                        // request; onRequestPermissionsResult dismisses it once results arrive.
                        fragment.requestPermissions(requestingPermissions, requestCode)
                    }
                } else {
                    //需要弹窗提示
                    if (showDialog) {
                        // GO_SETTING, or a forced REFUSE_REQUIRE without forceDirect: no system
                        // request is made here, only the settings dialog or the intent.
                        showPermissionDescDialog1(
                            mActivity, permissionConstant, sceneConstant,
                            fragment, requestCode, emitter, missingPermission,
                            from = from
                        )
                    } else {
                        fragment.startActivityForResult(
                            PermissionUtil.getGotoPermissionIntent(mActivity),
                            requestCode
                        )
                    }
                }
            } else {
                // Everything already granted: emits true at once, with no fragment, dialog or
                // store change.
                emitter.onNext(OnPermissionResult(requestCode, true, arrayListOf()))
            }
        }.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Keeps at most one description dialog in the shared companion field by dismissing the
     * previous one before creating the next.
     */
    private fun showPermissionDescDialog2(
        permissionConstant: String,
        sceneConstant: String,
        from: String
    ) {
        permissionDescDialog?.dismissAllowingStateLoss()
        permissionDescDialog = PermissionDescDialog.create(
            PermissionConfigUtil.getTitle2(permissionConstant, from),
            PermissionConfigUtil.getDesc2(
                permissionConstant,
                sceneConstant,
                from
            )
        )
        permissionDescDialog!!.show(mActivity.supportFragmentManager, "PermissionDescDialog")
    }

    /**
     * Reuses the fragment already tagged TAG, so one headless fragment serves every request made
     * on the activity.
     */
    protected fun getRxAdapterFragment(
        requestingPermissions: Array<out String>,
        permissionConstant: String,
        sceneConstant: String,
        from: String
    ): ResultFragment {
        var fragment = mActivity.supportFragmentManager.findFragmentByTag(TAG)
        if (fragment is ResultFragment) {
            fragment.requestingPermissions = requestingPermissions
            fragment.permissionConstant = permissionConstant
            fragment.sceneConstant = sceneConstant
            // State and pauseTime are reset so leftovers from a previous request can neither block
            // the dismiss handling in showPermissionDescDialog1 nor trip the 450 ms check in
            // onRequestPermissionsResult.
            fragment.state = ResultFragment.INIT
            fragment.pauseTime = 0L
            fragment.from = from
        } else {
            // If the tag holds some other fragment type, a new ResultFragment is added under the
            // same tag.
            fragment = onCreateFragment(
                requestingPermissions,
                permissionConstant,
                sceneConstant,
                from
            )
            val fragmentManager = mActivity.supportFragmentManager
            fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss()
            // Runs the add now so the fragment is attached before requestPermissions or
            // startActivityForResult is called on it.
            fragmentManager.executePendingTransactions()
        }
        return fragment
    }


    /**
     * Fills only the request fields; state, pauseTime and emitter keep their defaults until the
     * caller sets them.
     */
    protected fun onCreateFragment(
        requestingPermissions: Array<out String>,
        permissionConstant: String,
        sceneConstant: String,
        from: String
    ): ResultFragment {
        val fragment = ResultFragment()
        fragment.permissionConstant = permissionConstant
        fragment.sceneConstant = sceneConstant
        fragment.requestingPermissions = requestingPermissions
        fragment.from = from
        return fragment
    }

    /**
     * Trace: allNoGranted turns false when any permission is not granted, and allNew turns false
     * when any permission shows no rationale. With allNew false the result is true only if
     * something is ungranted and the stored deny flag is set; with allNew true, including an empty
     * permission array, it is true.
     */
    fun isDeniedPermission(permissionConstant: String): Boolean {
        val requestingPermissions = getPermission(permissionConstant)
        var fragment = mActivity.supportFragmentManager.findFragmentByTag(TAG)
        // A fragment is needed to ask for rationale; if attaching it throws, the method answers
        // false.
        if (fragment == null) {
            fragment = ResultFragment()
            val fragmentManager = mActivity.supportFragmentManager
            fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss()
            try {
                fragmentManager.executePendingTransactions()
            } catch (e: Throwable) {
                e.printStackTrace()
                return false
            }
        }
        var allNew = true
        var allNoGranted = true
        requestingPermissions.forEach {
            if (ContextCompat.checkSelfPermission(
                    mActivity,
                    it
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                allNoGranted = false
            }
            // Uses whatever fragment holds the tag, not only a ResultFragment.
            if (!fragment.shouldShowRequestPermissionRationale(it)) {
                allNew = false
            }
        }
        return if (!allNew) {
            !allNoGranted && mmkv.getBoolean(hasDenyPermissionKey(permissionConstant), false)
        } else {
            true
        }
    }

    /**
     * Wipes every key in the shared store: all counts, refusal times and deny flags for all
     * permissions and scenes.
     */
    fun clear() {
        mmkv.clearAll()
    }

    /**
     * 权限申请结果回调
     * @param requestCode 请求标识
     * @param allGranted 是否全部获得权限
     * @param missingPermission 未获得权限
     */
    data class OnPermissionResult(
        var requestCode: Int,
        var allGranted: Boolean,
        var missingPermission: List<String>
    ) {
        /**
         * missingPermission is empty on the already-granted and limited paths, so check this flag
         * rather than the list.
         */
        fun isAllGranted(): Boolean {
            return allGranted
        }
    }

    /**
     * Headless fragment owning the system request and the settings result for one request at a
     * time; its fields are overwritten on reuse.
     */
    class ResultFragment : Fragment() {
        /**
         * Set through emitter(); every result of the current request is emitted here.
         */
        protected var mEmitter: ObservableEmitter<OnPermissionResult>? = null
        /**
         * Time of the last onPause in epoch milliseconds; while it is 0 the 450 ms check cannot
         * pass.
         */
        var pauseTime: Long = 0
        /**
         * Moves from INIT to GO_TO_SETTING or CANCEL through the dialog, or to END after a result
         * is emitted; only INIT lets a dialog dismissal count as a refusal.
         */
        var state: Int = INIT

        companion object {
            const val INIT = 0
            const val GO_TO_SETTING = 1
            const val CANCEL = 2
            const val END = 3
        }

        var requestingPermissions: Array<out String> = arrayOf()
        var permissionConstant: String = ""
        var sceneConstant: String = ""
        var from: String = ""


        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Keeps this instance and its request fields across configuration changes instead of
            // recreating it.
            retainInstance = true
        }

        override fun onPause() {
            super.onPause()
            pauseTime = System.currentTimeMillis()
            L.d(TAG) { "onPause" }
        }

        override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
        ) {
            L.d(TAG) { "onRequestPermissionsResult refreshRefuseInfo $permissionConstant" }
            try {
                // Results with no permissions or with mismatched array lengths are ignored, so
                // nothing is emitted for them.
                if (permissions.isNotEmpty() && grantResults.size == permissions.size) {
                    val missingPermission = mutableListOf<String>()
                    grantResults.forEachIndexed { index, i ->
                        if (i != PackageManager.PERMISSION_GRANTED) {
                            missingPermission.add(permissions[index])
                        }
                        L.d(TAG) { "${permissions[index]} shouldShowRequestPermissionRationale: ${shouldShowRequestPermissionRationale(permissions[index])}" }
                    }

                    // True only if every result is granted; the guard above keeps the array
                    // non-empty here.
                    val granted = grantResults.all { it == PackageManager.PERMISSION_GRANTED }

                    // Taken only on a first recorded denial (deny flag unset), with no permission
                    // showing rationale, and with the result arriving under 450 ms after the last
                    // onPause. Example: a pause at t and a result at t+200 gives 200 < 450, so the
                    // settings dialog is shown instead of emitting.
                    if (!granted && !mmkv.getBoolean(hasDenyPermissionKey(permissionConstant), false)
                        && !shouldShowPermissionRationale(requestingPermissions, this)
                        && System.currentTimeMillis() - pauseTime < 450
                    ) {
                        activity?.let {
                            showPermissionDescDialog1(
                                it, permissionConstant, sceneConstant,
                                this, requestCode, mEmitter!!, missingPermission,
                                from = from
                            )
                        }
                        // The dialog emits later and counts the refusal if declined, so only the
                        // deny flag is set here; count=false keeps that refusal from being counted
                        // twice.
                        refreshRefuseInfo(granted, count = false)
                    } else {
                        // Normal path: records the outcome, emits it with the denied permissions
                        // and marks END.
                        refreshRefuseInfo(granted)
                        mEmitter!!.onNext(
                            OnPermissionResult(
                                requestCode,
                                granted,
                                missingPermission
                            )
                        )
                        state = END
                    }
                    // Dismisses the shared description dialog shown before the system request.
                    permissionDescDialog?.dismissAllowingStateLoss()
                }
            } catch (e: Exception) {
                // Any exception from the handling is passed to the emitter, if one is set, and
                // logged through SaLog.
                mEmitter?.onError(e)
                SaLog.e("onRequestPermissionsResult", "Exception", e.message.toString(), TAG)
            }
        }

        /**
         * resultCode and data are ignored; each requested permission is checked again directly.
         */
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            L.d(TAG) { "onActivityResult refreshRefuseInfo $permissionConstant" }
            // With no requested permissions, nothing is recorded or emitted.
            if (requestingPermissions.isNotEmpty()) {
                var allGranted = true
                val missingPermission = mutableListOf<String>()
                requestingPermissions.forEach {
                    if (!PermissionUtils.isGranted(it)) {
                        missingPermission.add(it)
                        allGranted = false
                    }
                    L.d(TAG) { "$it shouldShowRequestPermissionRationale: ${shouldShowRequestPermissionRationale(it)}" }
                }
                refreshRefuseInfo(allGranted)
                mEmitter!!.onNext(OnPermissionResult(requestCode, allGranted, missingPermission))
                state = END
            }
        }

        /**
         * On refusal, count=true adds one to the scene count and stamps the refusal time, and the
         * deny flag is set either way. On grant, the current scene and, through clearRefuseCount,
         * each listed scene of the permission are zeroed and the flag is cleared. Example: count 2
         * plus a refusal gives 3, which requirePolicy turns into REFUSE_REQUIRE until the interval
         * passes.
         */
        private fun refreshRefuseInfo(granted: Boolean, count: Boolean = true) {
            val countKey = requireCountkey(permissionConstant, sceneConstant)
            val refuseKey = refuseTimeKey(permissionConstant, sceneConstant)
            if (!granted) {
                val refuseTimes = mmkv.getInt(countKey)
                if (count) {
                    mmkv.put(countKey, refuseTimes + 1)
                    mmkv.put(refuseKey, System.currentTimeMillis())
                }
                mmkv.put(hasDenyPermissionKey(permissionConstant), true)
                L.d(TAG) { "refreshRefuseInfo deny $permissionConstant" }
            } else {
                mmkv.put(countKey, 0)
                mmkv.put(refuseKey, 0)
                mmkv.put(hasDenyPermissionKey(permissionConstant), false)
                L.d(TAG) { "refreshRefuseInfo grant $permissionConstant" }
                clearRefuseCount(permissionConstant)
            }
        }

        /**
         * Builder-style setter, so the fragment can be wired in the same expression that obtains
         * it.
         */
        fun emitter(emitter: ObservableEmitter<OnPermissionResult>): ResultFragment {
            mEmitter = emitter
            return this
        }
    }

    companion object {
        /**
         * App-level permission constants accepted by getPermission and getSceneListByPermission.
         */
        const val PERMISSION_LOCATION = "location"
        const val PERMISSION_PHONE = "phone"
        const val PERMISSION_STORAGE = "file"
        const val PERMISSION_CAMERA = "camera"
        const val PERMISSION_AUDIO = "microphone"
        const val PERMISSION_FINE_LOCATION = "PERMISSION_FINE_LOCATION"
        const val PERMISSION_WRITE_STORAGE = "PERMISSION_WRITE_STORAGE"
        const val PERMISSION_NOTIFICATION = "notification"

        /**
         * Suffixes of the store keys built by requireCountkey, refuseTimeKey and
         * hasDenyPermissionKey.
         */
        const val REQUIRE_TIMES_SUFFIX = "_REQUIRE_TIMES"
        const val LAST_REFUSE_TIME_SUFFIX = "_LAST_REFUSE_TIME"
        const val HAS_DENY_PERMISSION_SUFFIX = "HAS_DENY_PERMISSION"
        /**
         * Config key whose value is the refusal interval in hours, read by requirePolicy with a
         * default of 48.
         */
        const val REFUSE_INTERVAL_KEY = "permission_refuse_interval"

        /**
         * Results of requirePolicy: request directly, show the settings dialog, or refuse without
         * asking.
         */
        const val DIRECT_REQUIRE = 1
        const val GO_SETTING = 2
        const val REFUSE_REQUIRE = 3
        private const val TAG = "CompliancePermission"
        const val SA_SOURCE = "CompliancePermission"

        const val FROM_SIRDEX = "FROM_SIRDEX"


        /**
         * Created on first use and shared by all instances, so counts and flags written from one
         * screen affect requests from any other.
         */
        private val mmkv: MMKVUtils by lazy {
            MMKVUtils.getInstance(TAG)
        }

        /**
         * Single description dialog slot shared by all instances; showPermissionDescDialog2
         * replaces it and onRequestPermissionsResult dismisses it.
         */
        private var permissionDescDialog: PermissionDescDialog? = null

        /**
         * Scene lists per permission, used by clearRefuseCount to zero each listed scene of a
         * permission on grant.
         */
        val LOCATION_SCENE_LIST = PermSceneEnum.getLocationPermissionSceneList()
        val PHONE_SCENE_LIST = PermSceneEnum.getPhonePermissionSceneList()
        val STORAGE_SCENE_LIST = PermSceneEnum.getStoragePermissionSceneList()
        val CAMERA_SCENE_LIST = PermSceneEnum.getCameraPermissionSceneList()
        val AUDIO_SCENE_LIST = PermSceneEnum.getAudioPermissionSceneList()
        val NOTIFICATION_SCENE_LIST = PermSceneEnum.getNotificationPermissionSceneList()


        /**
         * 权限检查
         * @param permissionConstant Live权限常量，或者实际权限
         */
        fun checkPermissionByConst(permissionConstant: String): Boolean {
            // getPermission passes platform permission strings through, so either form works here.
            val permission = getPermission(permissionConstant)
            return checkPermission(permission)
        }

        fun checkPermission(permissions: Array<String>): Boolean {
            return PermissionUtils.isGranted(*permissions)
        }

        /**
         * 判断权限使用场景是否满足第一次原则
         * @param permissionConstant
         * @param sceneCEnum
         */
        fun isNewCircle(permissionConstant: String, sceneCEnum: PermSceneEnum): Boolean {
            // Goes through requirePolicy, so a true answer also resets the stored count for that
            // scene.
            return requirePolicy(permissionConstant, sceneCEnum.value) == DIRECT_REQUIRE
        }

        /**
         * Both storage constants share one list, as do both location constants; unknown constants
         * give an empty list.
         */
        private fun getSceneListByPermission(permissionConstant: String): List<PermSceneEnum> {
            return when (permissionConstant) {
                PERMISSION_CAMERA -> CAMERA_SCENE_LIST
                PERMISSION_STORAGE -> STORAGE_SCENE_LIST
                PERMISSION_PHONE -> PHONE_SCENE_LIST
                PERMISSION_NOTIFICATION -> NOTIFICATION_SCENE_LIST
                PERMISSION_FINE_LOCATION -> LOCATION_SCENE_LIST
                PERMISSION_WRITE_STORAGE -> STORAGE_SCENE_LIST
                PERMISSION_AUDIO -> AUDIO_SCENE_LIST
                PERMISSION_LOCATION -> LOCATION_SCENE_LIST
                else -> mutableListOf()
            }
        }

        /**
         * 获取权限检查场景key
         */
        private fun requireCountkey(permissionConstant: String, sceneConstant: String): String {
            // Example: permission camera and scene chat give camera_chat_REQUIRE_TIMES.
            return "${permissionConstant}_$sceneConstant$REQUIRE_TIMES_SUFFIX"
        }

        /**
         * 获取权限检查-最近被拒绝时间key
         */
        private fun refuseTimeKey(permissionConstant: String, sceneConstant: String): String {
            // Example: permission camera and scene chat give camera_chat_LAST_REFUSE_TIME.
            return "${permissionConstant}_$sceneConstant$LAST_REFUSE_TIME_SUFFIX"
        }

        private fun hasDenyPermissionKey(permissionConstant: String): String {
            // Keyed per permission only, not per scene, and with no separator: camera gives
            // cameraHAS_DENY_PERMISSION.
            return "$permissionConstant$HAS_DENY_PERMISSION_SUFFIX"
        }

        /**
         * Zeroes count and refusal time for each scene from the enum list plus each scene in
         * sirdaxScenePermissionMap mapped to this permission; scenes found in neither are left as
         * they are.
         */
        private fun clearRefuseCount(permissionConstant: String) {
            val list = mutableListOf<String>()
            val sceneList = getSceneListByPermission(permissionConstant)
            list.addAll(sceneList.map {
                it.value
            })
            val sceneList2 =
                sirdaxScenePermissionMap.filter { it.value == permissionConstant }.map { it.key }
            list.addAll(sceneList2)
            list.forEach {
                mmkv.put(requireCountkey(permissionConstant, it), 0)
                mmkv.put(refuseTimeKey(permissionConstant, it), 0)
            }
        }

        /**
         * 获取权限检查行为类型
         * 距离上一次拒绝时间大于间隔时间:DIRECT_REQUIRE,申请时重置被拒绝次数
         * 如果拒绝次数达到3次:REFUSE_REQUIRE
         * 其他:GO_SETTING
         */
        private fun requirePolicy(permissionConstant: String, sceneConstant: String): Int {
            val countkey = requireCountkey(permissionConstant, sceneConstant)
            val refuseKey = refuseTimeKey(permissionConstant, sceneConstant)
            val lastRefuseTime =
                mmkv.getLong(refuseKey)
            // Config hours converted to milliseconds: the default 48 gives 48 * 3600 * 1000 =
            // 172,800,000.
            val refuseInterval =
                SysConfigUtil.getLong(REFUSE_INTERVAL_KEY, 48L) * 3600 * 1000
            // After a grant the stored time is 0, so the elapsed time is the whole epoch and this
            // is true.
            val notPermissionPreTime =
                (System.currentTimeMillis() - lastRefuseTime) > refuseInterval
            return if (notPermissionPreTime) {
                // Side effect: an expired interval starts the count over, so three refusals block
                // requests only within one interval.
                mmkv.put(countkey, 0)
                DIRECT_REQUIRE
            } else if (mmkv.getInt(countkey) >= 3) {
                // Three or more refusals inside the interval block requests unless the caller
                // passes forceRequire.
                REFUSE_REQUIRE
            } else {
                GO_SETTING
            }
        }

        /**
         * 刷新被拒绝后的信息
         *
         * @param permissionConstant
         */
        internal fun refreshRefuseInfo(
            permissionConstant: String,
            sceneConstant: String
        ) {
            // Companion variant used by the settings dialog's decline and dismiss paths: it counts
            // and stamps the time but leaves the deny flag unchanged.
            val countkey =
                requireCountkey(permissionConstant, sceneConstant)
            val refuseKey = refuseTimeKey(permissionConstant, sceneConstant)
            val times = mmkv.getInt(countkey)
            mmkv.put(countkey, times + 1)
            mmkv.put(refuseKey, System.currentTimeMillis())
        }


        /**
         * True only when every permission shows rationale; an empty array gives true. The
         * checkSelfPermission value is only logged.
         */
        private fun shouldShowPermissionRationale(
            permissions: Array<out String>,
            fragment: Fragment
        ): Boolean {
            var shouldShowPermissionRationale = true
            permissions.forEach {
                if (!fragment.shouldShowRequestPermissionRationale(it)) {
                    shouldShowPermissionRationale = false
                    L.d(TAG) { "shouldShowRequestPermissionRationale: $it false" }
                } else {
                    L.d(TAG) { "shouldShowRequestPermissionRationale: $it true" }
                }
                L.d(TAG) { "ActivityCompat.checkSelfPermission $it: ${ActivityCompat.checkSelfPermission(Utils.getApp(), it)}" }
            }
            return shouldShowPermissionRationale
        }


        /**
         * The positive button marks GO_TO_SETTING and starts the PermissionUtil intent, with the
         * outcome arriving in onActivityResult. The negative button counts a refusal, emits false
         * with the missing list and marks CANCEL.
         */
        private fun showPermissionDescDialog1(
            mActivity: FragmentActivity,
            permissionConstant: String,
            sceneConstant: String,
            fragment: ResultFragment,
            requestCode: Int,
            emitter: ObservableEmitter<OnPermissionResult>,
            missingPermission: MutableList<String>,
            from: String
        ) {
            val builder = DorbetiaDialog.Builder(
                mActivity,
                title = PermissionConfigUtil.getTitle1(
                    permissionConstant,
                    from
                ),
                content = PermissionConfigUtil.getDesc1(
                    permissionConstant,
                    from
                ),
                negativeText = getStringGlobal(R.string.live_base_cancel),
                positiveText = getStringGlobal(R.string.go_permission_setting),
                onPositive2 = { _, _ ->
                    fragment.state = ResultFragment.GO_TO_SETTING
                    fragment.startActivityForResult(
                        PermissionUtil.getGotoPermissionIntent(
                            mActivity
                        ), requestCode
                    )
                },
                onNegative2 = { _, _ ->
                    refreshRefuseInfo(permissionConstant, sceneConstant)
                    emitter.onNext(
                        OnPermissionResult(
                            requestCode,
                            false,
                            missingPermission
                        )
                    )
                    fragment.state = ResultFragment.CANCEL
                }
            )
            val pDialog = builder.show()
            // Closing the dialog without either button leaves state INIT, so the close is counted
            // and emitted as a refusal too; setting CANCEL stops a repeat.
            pDialog.setOnDismissListener {
                if (fragment.state == ResultFragment.INIT) {
                    refreshRefuseInfo(permissionConstant, sceneConstant)
                    emitter.onNext(
                        OnPermissionResult(
                            requestCode,
                            false,
                            missingPermission
                        )
                    )
                    fragment.state = ResultFragment.CANCEL
                }
            }
        }


        /**
         * Extra entries mapping a scene to a permission constant, consulted only by
         * clearRefuseCount.
         */
        private val sirdaxScenePermissionMap = hashMapOf<String, String>()

        /**
         * Merges entries; a scene already present takes the new permission constant.
         */
        fun putSirdaxScenePermissions(scenePermissions: Map<String, String>) {
            sirdaxScenePermissionMap.putAll(scenePermissions)
        }

        fun getPermission(permissionConstant: String): Array<String> {
            // Platform permission strings pass through as a single-element array without further
            // checks.
            if (permissionConstant.startsWith("android.permission")) {
                return arrayOf(permissionConstant)
            }
            return when (permissionConstant) {
                PERMISSION_CAMERA, Manifest.permission.CAMERA -> {
                    arrayOf(
                        Manifest.permission.CAMERA,
                    )
                }
                PERMISSION_STORAGE -> {
                    // From API 33 (TIRAMISU) storage maps to the media read permissions for video
                    // and images; earlier versions use the read and write external storage pair.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        arrayOf(
                            Manifest.permission.READ_MEDIA_VIDEO,
                            Manifest.permission.READ_MEDIA_IMAGES
                        )
                    } else {
                        arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        )
                    }
                }
                PERMISSION_PHONE -> {
                    arrayOf(
                        Manifest.permission.READ_PHONE_STATE,
                    )
                }
                PERMISSION_NOTIFICATION -> {
                    arrayOf(
                        Manifest.permission.POST_NOTIFICATIONS,
                    )
                }
                PERMISSION_FINE_LOCATION -> {
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                    )
                }
                PERMISSION_WRITE_STORAGE -> {
                    // Gets the same media pair from API 33, but only the write permission before
                    // it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        arrayOf(
                            Manifest.permission.READ_MEDIA_VIDEO,
                            Manifest.permission.READ_MEDIA_IMAGES
                        )
                    } else {
                        arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        )
                    }
                }
                PERMISSION_AUDIO, Manifest.permission.RECORD_AUDIO -> {
                    arrayOf(
                        Manifest.permission.RECORD_AUDIO,
                    )
                }
                // Coarse and fine location are requested together, so both must be granted for
                // allGranted.
                PERMISSION_LOCATION -> {
                    arrayOf(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                    )
                }
                else -> {
                    // Unknown constants yield no permissions, so requirePermission finds nothing
                    // missing and reports them as granted.
                    arrayOf()
                }
            }
        }
    }
}
