/*
 * Fetches a device identifier asynchronously, then reports an activation to the server at most
 * once per process and records every attempt as an analytics event. uploadActiveData passes the
 * identifier and tag from the callback to reportActiveData. That method encrypts the identifier
 * and increments a counter held in the companion object. Only on the first call does it set DAO
 * state, call the report API and track the outcome. The counter is shared by every instance and
 * starts again from zero only when the process restarts.
 */
package com.dorbetia.live.home.viewmodel

import android.util.Base64
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.app.utils.OaidUtils
import com.dorbetia.live.base.api.SysApi
import com.dorbetia.live.base.coroutine.AbsViewModel
import com.dorbetia.live.base.network.client.safeApiCall
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.home.dao.OppoDAO
import com.dorbetia.network.Network
import com.dorbetia.teledata.SaUtils
import com.blankj.utilcode.util.AppUtils
import io.reactivex.Observable
import java.util.concurrent.atomic.AtomicInteger
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

class OppoViewModel : AbsViewModel() {
    private val sysApi: SysApi by lazy { Network.proxy(SysApi::class.java) }
    private val dao by lazy { OppoDAO() }

    fun uploadActiveData() {
        OaidUtils.getOaid(object : OaidUtils.Callback {
            override fun callback(oaid: String, tag: String) {
                reportActiveData(oaid, tag)
            }
        })
    }

    /**
     * An empty identifier stops here with nothing tracked, unless OaidUtils.isSkipVersion() is
     * true, in which case the empty value goes on to be reported.
     */
    private fun reportActiveData(oaid: String, tag: String) {
        if (!OaidUtils.isSkipVersion() && oaid.isEmpty()) {
            return
        }
        val saData = SaData().apply {
            putString(SaCol.PARAM_0, oaid)
            putString(SaCol.MESSAGE, tag)
        }
        launchIO(
            block = {
                val encodeOAID = aesEncode(oaid)
                if (DevConstants.DEBUG) {
                    // 加密测试: XJMyaLt8fDlv4a9b8/0RNQ==
                    val testEncode = aesEncode("868123039927020")
                    L.d(OppoViewModel.TAG) { "加密测试: 868123039927020 --加密--> $testEncode, assertEquals: ${testEncode == "XJMyaLt8fDlv4a9b8/0RNQ=="}" }
                }
                L.d(OppoViewModel.TAG) { "uploadActiveData: encodeOAID=$encodeOAID" }
                // 每次均先进行数据上报约束埋点并记录次数，只有第一次真正上报
                val uploadCount = uploadCountRef.getAndIncrement()
                saData.putInt(SaCol.NUMBER, uploadCount)
                if (uploadCount > 0) {
                    // getAndIncrement gives the first caller 0, even under concurrent calls, so
                    // later calls (counts 1, 2, …) only record the pre-upload event with their
                    // count and never reach the API.
                    SaUtils.track(SaPage.BeforeUploadActiveDataV2, SaData(saData))
                    return@launchIO
                }
                dao.setActive(1)
                SaUtils.track(SaPage.BeforeUploadActiveDataV2, SaData(saData))
                val result = safeApiCall {
                    // The plain identifier is sent together with its encrypted form, which becomes
                    // an empty string when aesEncode returned null.
                    sysApi.oppoReport(
                        oaid,
                        encodeOAID ?: "",
                        AppUtils.getAppPackageName(),
                        1,
                        0,
                        1,
                        0,
                        1,
                        0,
                        0,
                        0
                    )
                }
                if (result.result == 0 || result.result == -2) {
                    // Codes 0 and -2 both set DAO state 2; the event records "success" for 0 and
                    // "repeated" with the server message for -2.
                    dao.setActive(2,)
                    if (result.result == 0) {
                        saData.putString(SaCol.RESULT, "success")
                    } else {
                        saData.putString(SaCol.RESULT, "repeated")
                        saData.putString(SaCol.ERROR_MESSAGE, result.message.toString())
                    }
                } else {
                    // Any other code sets state -1 and records both code and message, e.g. result
                    // 5 gives "ret=5, msg=…".
                    dao.setActive(-1,)
                    saData.putString(SaCol.RESULT, "error")
                    saData.putString(SaCol.ERROR_MESSAGE, "ret=${result.result}, msg=${result.message}")
                }
                SaUtils.track(SaPage.UploadActiveDataV2, saData)
                L.d(OppoViewModel.TAG) {
                    // This runs inside the lazy log message, so an Observable result throws only
                    // when debug output is built; any other result is logged as JSON.
                    if ((result as Any) is Observable<*>) {
                        throw RuntimeException("io.reactivex.Observable can not to json")
                    }
                    "uploadActiveData: 返回 ${disableHtmlGson.toJson(result)}"
                }
            },
            onError = {
                dao.setActive(-1)
                saData.putString(SaCol.RESULT, "error")
                saData.putString(SaCol.ERROR_MESSAGE, it.message.toString())
                SaUtils.track(SaPage.UploadActiveDataV2, saData)
            }
        )
    }

    /**
     * Encrypts the UTF-8 bytes of source with AES/ECB/PKCS5Padding under the Base64-decoded key
     * and returns single-line Base64. Any exception, such as a decoded key that is not 16, 24 or
     * 32 bytes long, is printed and produces null.
     */
    private fun aesEncode(source: String, key: String = BASE64_KEY): String? {
        return try {
            val toEncryptBytes = source.toByteArray()
            val secretKey = SecretKeySpec(Base64.decode(key, Base64.DEFAULT), "AES")
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, secretKey)
            val encryptedBytes = cipher.doFinal(toEncryptBytes)
            // 解决回车问题
            Base64.encodeToString(encryptedBytes, Base64.DEFAULT)
                .replace("\r", "")
                .replace("\n", "")
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            null
        }
    }

    companion object {
        const val BASE64_KEY = "XGAXicVG5GMBsx5bueOe4w=="
        const val TAG = "OppoViewModel"
        /**
         * The first reportActiveData call in the process reads 0 and is the only one that uploads.
         */
        private val uploadCountRef: AtomicInteger = AtomicInteger(0)
    }
}
