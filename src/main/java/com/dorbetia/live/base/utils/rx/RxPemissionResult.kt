/*
 * Turns a runtime permission request into an RxJava Observable of OnPermissionResult, delivered on
 * the Android main thread. start first checks each permission. If all are already granted it emits
 * at once. Otherwise it hands its emitter to a headless ResultFragment, found or added by tag on
 * the activity, and asks that fragment to request the permissions. The fragment's
 * onRequestPermissionsResult builds the outcome and pushes it into that emitter.
 */
package com.dorbetia.live.base.utils.rx

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.ArrayList

/**
 * 用于requestPermission执行结果
 */
class RxPemissionResult(private var mActivity: FragmentActivity) {
    private val tag = "RxPemissionResult"

    /**
     * The context must belong to a FragmentActivity; the cast throws otherwise.
     */
    constructor(context: Context) : this(ActivityUtils.getActivityByContext(context) as FragmentActivity) {

    }

    /**
     * missingPermission lists the denied permissions and is empty when allGrant is true.
     */
    class OnPermissionResult(reqCode: Int, grant: Boolean, miss: ArrayList<String>) {
        var requestCode = reqCode
        var allGrant = grant
        var missingPermission = miss
    }

    fun start(requestCode: Int, requiredPermissions: Array<String>): Observable<OnPermissionResult> {
        return Observable.create { emitter ->
            run {
                val requestPerm = ArrayList<String>()
                requiredPermissions.forEach {
                    if (ActivityCompat.checkSelfPermission(
                            mActivity,
                            it
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        requestPerm.add(it)
                    }
                }
                if (!requestPerm.isEmpty()) {
                    // If even one permission is missing, the whole requiredPermissions array is
                    // requested, not only the missing ones.
                    getRxAdapterFragment()
                        .emitter(emitter)
                        .requestPermissions(requiredPermissions, requestCode)
                } else {
                    // Nothing needs asking, so the result is emitted at once with allGrant true
                    // and an empty list; onComplete is not called.
                    emitter.onNext(
                        OnPermissionResult(
                            requestCode, true,
                            requestPerm
                        )
                    )
                }
            }
        }.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Reusing the tagged fragment keeps one per activity. Each start replaces its emitter, so only
     * the latest subscriber receives the next result.
     */
    protected fun getRxAdapterFragment(): ResultFragment {
        var rxFragment: ResultFragment? = mActivity.supportFragmentManager
            .findFragmentByTag(tag) as? ResultFragment
        if (rxFragment == null) {
            rxFragment = onCreateFragment()
            val sfm = mActivity.supportFragmentManager
            sfm.beginTransaction().add(rxFragment, tag).commitAllowingStateLoss()
            // Runs the add immediately, because start calls requestPermissions on this fragment
            // right after it is returned.
            sfm.executePendingTransactions()
        }
        return rxFragment
    }

    protected fun onCreateFragment(): ResultFragment {
        return ResultFragment()
    }

    class ResultFragment : Fragment() {
        protected var mEmitter: ObservableEmitter<OnPermissionResult>? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Retaining the instance keeps mEmitter across configuration changes such as rotation,
            // so the result still reaches the subscriber.
            retainInstance = true
        }

        override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
        ) {
            // Callbacks with no permissions, or with arrays of different lengths, are ignored and
            // emit nothing.
            if (permissions.isNotEmpty() && grantResults.size == permissions.size)
                try {
                    var mGrantResult = true
                    var missingPermission = ArrayList<String>()
                    // Example: permissions CAMERA and RECORD_AUDIO with results GRANTED and DENIED
                    // give allGrant false and missingPermission containing RECORD_AUDIO.
                    for (i in grantResults.indices) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            mGrantResult = false
                            missingPermission.add(permissions[i])
                        }
                    }
                    // If no emitter was attached, the !! throws and the safe call in the catch
                    // does nothing, so the result is dropped.
                    mEmitter!!.onNext(OnPermissionResult(requestCode, mGrantResult, missingPermission))
                } catch (e: Exception) {
                    mEmitter?.onError(e)
                }
        }

        fun emitter(emitter: ObservableEmitter<OnPermissionResult>): ResultFragment {
            mEmitter = emitter
            return this
        }
    }
}
