/*
 * Carries an AuditTypeResult from the caller to subclasses through the fragment arguments. setData
 * serializes it as JSON under "auditType" and stores the listener, and onCreate parses it back
 * into auditType. setData must be called before the fragment is created, or auditType stays
 * uninitialized and reading it throws.
 */
package com.dorbetia.live.cancel_account.ui.fragment

import android.os.Bundle
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.base.utils.gson
import com.dorbetia.live.cancel_account.bean.AuditTypeResult
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable

open class BaseCancelAccountSecurityCheckFragment : BaseFragment() {

    protected lateinit var auditType: AuditTypeResult
    /**
     * This is a plain field that is not kept in arguments, so it is null after the system
     * recreates the fragment from saved state.
     */
    var listener: Listener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getString("auditType")?.let { json ->
            val type = object : TypeToken<AuditTypeResult>() {}.type
            auditType = gson.fromJson(json, type)
        }
    }

    fun setData(auditType: AuditTypeResult, listener: Listener) {
        if ((auditType as Any) is Observable<*>) {
            throw RuntimeException("io.reactivex.Observable can not to json")
        }
        arguments = Bundle().apply {
            putString("auditType", disableHtmlGson.toJson(auditType))
        }
        this.listener = listener
    }

    interface Listener {
        fun onConfitmClick()
        fun onSuccess(cancelAccountKey: String)
        fun onError(it: Throwable)
    }
}
