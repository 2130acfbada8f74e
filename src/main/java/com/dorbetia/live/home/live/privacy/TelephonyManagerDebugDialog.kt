/*
 * Builds a list dialog whose six items each run a one-off probe of telephony identifiers on a
 * background thread and write the results to the debug log. Most reads go through TelephonyProxy
 * or PrivacyProxyCall.Proxy rather than calling TelephonyManager directly, so the log shows what
 * those wrappers return. A few plain TelephonyManager properties are read directly. Create a
 * Builder and then call show(). The dialog keeps no result state, and each tap is handled on its
 * own.
 */
package com.dorbetia.live.home.live.privacy

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager

import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.privacy_proxy.PrivacyProxyCall
import com.dorbetia.privacy_proxy.PrivacyTelephonyProxy.TelephonyProxy
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ReflectUtils

import kotlin.concurrent.thread

class TelephonyManagerDebugDialog {
    companion object {
        private const val TAG = "TelephonyManagerDebugDialog"
    }

    /**
     * The default context is whichever activity is on top when the Builder is created, so building
     * it with no argument needs a foreground activity. The MaterialDialog.Builder is made from
     * that same context.
     */
    class Builder(val context: Context = ActivityUtils.getTopActivity()) {
        val builder: MaterialDialog.Builder = MaterialDialog.Builder(context)

        init {
            // The callback chooses its branch by exact item text, so these labels must stay
            // identical to the when branches below. A label with no matching branch does nothing.
            builder.items("getImei", "imsi/subscriberId", "simSerialNumber", "Serial", "line1Number", "getSimOperator")
                .itemsCallback { _, _, _, item ->
                    thread {
                        // A new thread starts on every tap, so the lookups run off the UI thread,
                        // and several quick taps may log in any order.
                        val phone = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        when (item) {
                            "getImei" -> {
                                // On API levels below 26 (O), this branch returns at once and logs
                                // nothing.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                                    return@thread
                                }
                                // Slot index is read by reflection, falling back to 0 on failure
                                val slotIndex = try {
                                    // getSlotIndex is called by reflection on the TelephonyManager
                                    // instance. Any Throwable is printed and slot 0 is used
                                    // instead, so the per-slot calls below still run.
                                    ReflectUtils.reflect(phone).method("getSlotIndex").get<Int>()
                                } catch (e: Throwable) {
                                    e.printStackTrace()
                                    0
                                }
                                val imei = TelephonyProxy.getImei(phone)
                                val imeiSlot = TelephonyProxy.getImei(phone, slotIndex)
                                LogManager.d(TAG) { "imei=$imei, getImei($slotIndex)=$imeiSlot" }
                                // The MEID lookups have their own try block, so a failure there
                                // leaves the IMEI line above already logged.
                                try {
                                    val meid = TelephonyProxy.getMeid(phone)
                                    val meidSlot = TelephonyProxy.getMeid(phone, slotIndex)
                                    LogManager.d(TAG) { "meid=$meid, getMeid($slotIndex)=$meidSlot" }
                                } catch (e: Throwable) {
                                    e.printStackTrace()
                                }
                            }

                            "imsi/subscriberId" -> {
                                val subscriberId = TelephonyProxy.getSubscriberId(phone)
                                LogManager.d(TAG) { "subscriberId=$subscriberId" }
                            }

                            "simSerialNumber" -> {
                                val simSerialNumber = TelephonyProxy.getSimSerialNumber(phone)
                                LogManager.d(TAG) { "simSerialNumber=$simSerialNumber" }
                            }

                            "Serial" -> {
                                // Each serial read has its own try block, so a failure reading
                                // Build.SERIAL still lets the getSerial() call run, and the
                                // reverse.
                                try {
                                    LogManager.d(TAG) { "android.os.Build.SERIAL=${android.os.Build.SERIAL}" }
                                } catch (e: Throwable) {
                                    e.printStackTrace()
                                }
                                try {
                                    LogManager.d(TAG) { "android.os.Build.getSerial()=${PrivacyProxyCall.Proxy.getSerial()}" }
                                } catch (e: Throwable) {
                                    e.printStackTrace()
                                }
                            }
                            "line1Number" -> {
                                LogManager.d(TAG) { "line1Number: ${TelephonyProxy.getLine1Number(phone)}" }
                            }
                            "getSimOperator" -> {
                                // These three values are read straight from TelephonyManager, not
                                // through TelephonyProxy.
                                LogManager.d(TAG) { "simOperator: ${phone.simOperator}" }
                                LogManager.d(TAG) { "networkOperator: ${phone.networkOperator}" }
                                LogManager.d(TAG) { "simState: ${phone.simState}" }
                            }
                        }
                    }
                }
        }

        fun show(): MaterialDialog = builder.show()
    }
}
