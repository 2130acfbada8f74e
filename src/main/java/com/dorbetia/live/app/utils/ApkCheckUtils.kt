/*
 * Checks at startup that a hash of the app's own signature matches the fixed CODE and ends the
 * process when it does not. init runs signCheck, which turns each signature from getAppSignatures
 * into colon-separated hex and compares the first one with CODE. init then reports the outcome
 * through track before acting on it. track queries the package manager again in several ways and
 * records each signer list's hashes, or the error it met, in separate analytics fields. Every
 * package lookup goes through PrivacyProxyCall.Proxy.getPackageInfo, and failures become null,
 * empty lists or error strings.
 */
package com.dorbetia.live.app.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import android.content.pm.Signature
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.BaseUtils
import com.dorbetia.privacy_proxy.PrivacyProxyCall
import com.dorbetia.teledata.SaUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ConvertUtils
import java.security.MessageDigest

object ApkCheckUtils {
    private const val TAG = "ApkCheckUtils"
    /**
     * Expected hash, in the same colon-separated form that toHexString produces; it is compared
     * ignoring case.
     */
    private const val CODE = "E0:01:5F:CA:A5:52:4E:58:B9:92:1C:5E:31:23:C5:4F:B8:9E:90:4E:CF:5F:E2:63:2B:71:07:9D:6E:E5:3B:35"

    private val context: Context
        get() = BaseUtils.getContext()

    /**
     * The result is tracked before it is acted on, so a failed check is still recorded. exitApp is
     * called after killProcess.
     */
    fun init() {
        val result = signCheck()
        track(result, "ApkCheckUtils.init")
        if (result) {
            return
        }
        Process.killProcess(Process.myPid())
        AppUtils.exitApp()
    }

    private fun signCheck(code: String = CODE): Boolean {
        // Only the first hash is compared. With no signatures, ownCode is null and the check
        // fails.
        val ownCode = getAppSignaturesHash(algorithm = "SHA256").firstOrNull()
        L.d(TAG) { "signCheck: code=$code, ownCode=$ownCode" }
        return if (!code.equals(ownCode, true)) {
            if (DevConstants.DEBUG) {
                System.err.println("校验签名不正确: $ownCode")
            }
            false
        } else true
    }

    private fun getAppSignaturesHash(
        packageName: String = context.packageName,
        algorithm: String
    ): List<String> {
        val result = mutableListOf<String>()
        // A blank package name yields an empty list, which signCheck treats as a mismatch.
        if (packageName.trim().isEmpty()) return result
        getAppSignatures(packageName)?.apply {
            for (signature in this) {
                result.add(toHexString(signature, algorithm))
            }
        }
        return result
    }

    /**
     * 获取应用程序签名信息
     */
    @Suppress("DEPRECATION")
    private fun getAppSignatures(packageName: String = context.packageName): Array<Signature>? {
        if (packageName.trim().isEmpty()) return null
        try {
            // 获取包管理器
            val pkgMgr: PackageManager = context.packageManager

            // 根据Android API版本不同使用不同的方法获取签名
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val pi = PrivacyProxyCall.Proxy.getPackageInfo(
                    pkgMgr,
                    packageName,
                    PackageManager.GET_SIGNING_CERTIFICATES
                ) ?: return null
                val signingInfo = pi.signingInfo ?: return null

                // With multiple signers the current signer set is used; otherwise the method uses
                // the certificate history, which can hold several entries after key rotation.
                return if (signingInfo.hasMultipleSigners()) {
                    signingInfo.apkContentsSigners
                } else {
                    signingInfo.signingCertificateHistory
                }
            } else {
                // Below API 28 the method uses the deprecated GET_SIGNATURES flag.
                val pi = PrivacyProxyCall.Proxy.getPackageInfo(
                    pkgMgr,
                    packageName,
                    PackageManager.GET_SIGNATURES
                ) ?: return null
                return pi.signatures
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            return null
        }
    }

    /**
     * 哈希模板
     */
    private fun hashTemplate(data: ByteArray?, algorithm: String): ByteArray? {
        // Null or empty input gives null, and so does an algorithm name that MessageDigest
        // rejects.
        if (data == null || data.isEmpty()) return null
        return try {
            // 创建具有指定算法名称的MessageDigest对象
            val messageDigest = MessageDigest.getInstance(algorithm)
            // 使用指定的byte数组更新摘要
            messageDigest.update(data)
            // 通过执行诸如填充之类的最终操作完成哈希计算
            // 调用此方法后，摘要将重置
            messageDigest.digest()
        } catch (t: Throwable) {
            t.printStackTrace()
            null
        }
    }

    /**
     * Each field is filled on its own so that one failed query does not hide the others. Inner
     * catches write the error text into their own field. A failure in the outer block skips the
     * MESSAGE hash list and fills ERROR_MESSAGE instead.
     */
    private fun track(result: Boolean, from: String) {
        val data = SaData()
        data.putString(SaCol.FROM, from)
        data.putString(SaCol.RESULT, result.toString())
        var throwable: Throwable? = null
        try {
            val pkgMgr: PackageManager = context.packageManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // If this lookup returns null, the method returns without sending any event.
                val pi = PrivacyProxyCall.Proxy.getPackageInfo(
                    pkgMgr,
                    context.packageName,
                    PackageManager.GET_SIGNING_CERTIFICATES
                ) ?: return
                val signingInfo = pi.signingInfo
                // Records null when signingInfo is missing.
                data.putString(SaCol.STATUS_STRING_1, "hasMultipleSigners=${signingInfo?.hasMultipleSigners()}")
                if (signingInfo != null) {
                    try {
                        signingInfo.apkContentsSigners?.apply {
                            val sha256 = this.joinToString { it.toSHA256() }
                            data.putString(SaCol.PARAM_0, "apkContentsSigners=[${sha256}]")
                        }
                    } catch (t: Throwable) {
                        data.putString(SaCol.PARAM_0, t.message ?: t.javaClass.name)
                    }
                    try {
                        signingInfo.signingCertificateHistory?.apply {
                            val sha256 = this.joinToString { it.toSHA256() }
                            data.putString(SaCol.PARAM_1, "signingCertificateHistory=[${sha256}]")
                        }
                    } catch (t: Throwable) {
                        data.putString(SaCol.PARAM_1, t.message ?: t.javaClass.name)
                    }
                }
            }
            // This runs on every API level, so on API 28 and above both the signing-certificate
            // view and the legacy signatures view are reported.
            try {
                @Suppress("DEPRECATION")
                val pi = PrivacyProxyCall.Proxy.getPackageInfo(
                    pkgMgr,
                    context.packageName,
                    PackageManager.GET_SIGNATURES
                )
                pi.signatures?.apply {
                    val sha256 = this.joinToString { it.toSHA256() }
                    data.putString(SaCol.PARAM_2, "signatures=[${sha256}]")
                }
            } catch (t: Throwable) {
                data.putString(SaCol.PARAM_2, t.message ?: t.javaClass.name)
            }
        } catch (t: Throwable) {
            throwable = t
        }
        if (throwable == null) {
            try {
                val sha256sList = getAppSignaturesHash(algorithm = "SHA256")
                data.putString(SaCol.MESSAGE, "${sha256sList}")
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
        throwable?.apply {
            printStackTrace()
            data.putString(SaCol.ERROR_MESSAGE, this.message ?: this.javaClass.name)
        }
        SaUtils.track(SaPage.ApkSignatureCheck, data)
    }

    private fun getSignature(context: Context): Int {
        val pkgMgr = context.packageManager
        var sb = StringBuilder()
        var sign: Array<Signature> = arrayOf()
        try {
            @Suppress("DEPRECATION")
            val pi = PrivacyProxyCall.Proxy.getPackageInfo(
                pkgMgr,
                context.packageName,
                PackageManager.GET_SIGNATURES
            )
            sign = pi.signatures ?: sign;
            for (signature in sign) {
                sb.append(signature.toCharsString())
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }

        val signindex = sb.toString().hashCode() //签名摘要
        return signindex
    }

    private fun Signature.toSHA256(): String = toHexString(this, "SHA256")

    /**
     * ConvertUtils turns the digest into hex, and the regex inserts a colon before every byte pair
     * that follows another pair; for example, AB12CD becomes AB:12:CD.
     */
    private fun toHexString(signature: Signature, algorithm: String): String {
        return ConvertUtils.bytes2HexString(
            hashTemplate(signature.toByteArray(), algorithm)
        ).replace("(?<=[0-9A-F]{2})[0-9A-F]{2}".toRegex(), ":$0")
    }
}
