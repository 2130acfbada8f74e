/*
 * Static helpers shared across the app for process checks, URL and intent launching, resource and
 * bitmap work, network probes and value formatting. The only shared state is the process name,
 * which is cached lazily on first lookup. openBrowser routes a URL either to openSystemBrowser or
 * to the router's web helper, depending on the web config. Most helpers that start activities
 * catch exceptions and report failure by printing, toasting or returning false rather than
 * throwing.
 */
package com.dorbetia.live.base.utils

import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.util.Log

import com.lantarex.sdk.LantarexSdk
import com.lantarex.sdk.bean.H5GameConfig
import com.lantarex.sdk.bean.WebConfig
import com.dorbetia.live.base.R
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.router.RouterHolder
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.ShellUtils
import com.blankj.utilcode.util.UriUtils

import java.io.File
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlin.jvm.JvmStatic

import okhttp3.HttpUrl.Companion.toHttpUrl

object Utils {
    const val TAG = "Utils"

    /**
     * Cache for getProcessName; it stays null until the first lookup.
     */
    private var sProcessName: String? = null

    /**
     * A null process name becomes an empty string, so an unknown process counts as not main. The
     * comparison ignores case.
     */
    @JvmStatic
    fun isMainProcess(): Boolean = "com.dorbetia.live.kz".equals(getProcessName() ?: "", ignoreCase = true)

    @JvmStatic
    fun getProcessName(): String? {
        // The name is looked up again whenever the cache is null or empty, so an empty result is
        // retried on each call instead of being kept.
        if (sProcessName.isNullOrEmpty()) {
            sProcessName = BzProcessUtils.currentProcessName
        }
        return sProcessName
    }

    @JvmStatic
    fun parseColor(color: String): Int {
        // An unparsable string returns 0, which is fully transparent black, so callers cannot tell
        // it apart from a real "#00000000". For example, "#FF0000" gives 0xFFFF0000.
        return try {
            Color.parseColor(color)
        } catch (e: Exception) {
            Log.e("parseColor", e.message ?: "")
            e.printStackTrace()
            0
        }
    }

    /**
     * 打开内嵌浏览窗口
     */
    @JvmStatic
    @JvmOverloads
    fun openLantarexBrowser(context: Context, url: String, title: String = "  ") {
        // An empty URL opens nothing.
        if (url.isEmpty()) {
            return
        }
        val activity = ActivityUtils.getActivityByContext(context)
        // Any failure while building the configs or starting the H5 page is printed and swallowed,
        // so callers get no signal.
        try {
            val webConfig = WebConfig.Builder(context, url)
                .setLoadingTitle(title)
                .setHasJsClose(false)
                .setEnablePullRefresh(false)
                .setPlaceHolder(R.drawable.policy)
                .build()
            val h5GameConfig = H5GameConfig.Builder(webConfig)
                .setGoBack(true) //是否点击返回按钮返回游戏
                .setTitle(title) //设置标题
                .setPortraitScreen(true) //设置竖屏
                .build()
            val h5Manager = LantarexSdk.getH5Manager(context)
            h5Manager.startupH5Page(activity, 1001, h5GameConfig, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 打开系统浏览器
     */
    @JvmStatic
    fun openSystemBrowser(url: String) {
        if (url.isEmpty()) {
            return
        }
        if (url.startsWith("zvod://") ||
            url.startsWith("zvodpush://") ||
            url.startsWith("http://") ||
            url.startsWith("https://") ||
            url.startsWith("file:///")
        ) {
            try {
                val intent = Intent()
                val uri = Uri.parse(url)
                intent.action = "android.intent.action.VIEW"
                intent.data = uri
                ActivityUtils.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @JvmStatic
    fun openBrowser(url: String) {
        // If the router has no web helper, the safe call does nothing and the URL is not opened.
        if (SysProperties.webConfig.isOpenSystemBroser(url)) {
            openSystemBrowser(url)
        } else {
            RouterHolder.webHelper
                ?.openWebActivity(BaseUtils.getContext(), url)
        }
    }

    /**
     * Only ActivityNotFoundException is caught, so any other exception from startActivity reaches
     * the caller. The method returns true as soon as the launch call returns.
     */
    fun goToMarket(packageName: String): Boolean {
        return try {
            val uri = Uri.parse("market://details?id=$packageName")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            ActivityUtils.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            toast("您的手机没有安装Android应用市场")
            false
        }
    }

    fun gotoGoolgePlay(appPkg: String = AppUtils.getAppPackageName()): Boolean {
        if (appPkg.isEmpty()) {
            return false
        }
        return try {
            val uri = Uri.parse("market://details?id=$appPkg")
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            // Pinning the package means that only that store app can handle the intent.
            // FLAG_ACTIVITY_NEW_TASK is required because the launch uses the application context
            // rather than an Activity.
            goToMarket.setPackage("com.android.vending")
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            BaseUtils.getContext().startActivity(goToMarket)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    @JvmStatic
    fun uri2File(uri: Uri): File? {
        return UriUtils.uri2File(uri)
    }

    fun readAssets2String(assetsFilePath: String): String {
        return ResourceUtils.readAssets2String(assetsFilePath)
    }

    fun joinQQGroup(key: String): Boolean {
        // When QQ is missing or the launch throws, control falls through to the toast and false is
        // returned.
        if (AppUtils.isAppInstalled("com.tencent.mobileqq")) {
            try {
                val intent = Intent()
                intent.data =
                    Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D$key")
                ActivityUtils.startActivity(intent)
                return true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        toast(R.string.live_base_need_install_qq)
        return false
    }

    /**
     * 获取图片uri
     *
     * @param drawableId 图片的资源id
     */
    fun getUriByDrawable(drawableId: Int): Uri {
        val resources = BaseUtils.getContext().resources
        return Uri.parse(
            "${ContentResolver.SCHEME_ANDROID_RESOURCE}://" +
                    resources.getResourcePackageName(drawableId) + "/" +
                    resources.getResourceTypeName(drawableId) + "/" +
                    resources.getResourceEntryName(drawableId)
        )
    }

    /**
     * 将角度转换为渐变方向
     *
     * @param angle 逆时针旋转的角度
     */
    fun angleToDrawableOrientation(angle: Int): GradientDrawable.Orientation {
        // Negative angles are brought into range first. For example, -90 becomes 270, which gives
        // TOP_BOTTOM. -360 becomes 360, which matches no case and falls to the default LEFT_RIGHT,
        // as do angles that are not multiples of 45, such as 30.
        return when (val n = if (angle < 0) 360 + angle % 360 else angle % 360) {
            0 -> GradientDrawable.Orientation.LEFT_RIGHT
            45 -> GradientDrawable.Orientation.BL_TR
            90 -> GradientDrawable.Orientation.BOTTOM_TOP
            135 -> GradientDrawable.Orientation.BR_TL
            180 -> GradientDrawable.Orientation.RIGHT_LEFT
            225 -> GradientDrawable.Orientation.TL_BR
            270 -> GradientDrawable.Orientation.TOP_BOTTOM
            315 -> GradientDrawable.Orientation.TR_BL
            else -> {
                GradientDrawable.Orientation.LEFT_RIGHT
            }
        }
    }

    fun ping(host: String): ShellUtils.CommandResult {
        val domain = try {
            if (host.startsWith("http://") ||
                host.startsWith("https://")
            ) host.toHttpUrl().host else "http://$host".toHttpUrl().host
        } catch (e: Exception) {
            e.printStackTrace()
            return ShellUtils.CommandResult(-1, "", e.message)
        }
        // Sends one ping without root and blocks until the command exits.
        return ShellUtils.execCmd(String.format("ping -c 1 %s", domain), false)
    }

    fun isPortValid(host: String, port: Int): Boolean {
        // Connects with a 2000 ms timeout, and any IOException, including a timeout or an unknown
        // host, yields false. The socket is closed in finally on both paths. A port outside
        // 0..65535 makes InetSocketAddress throw IllegalArgumentException, which is not caught.
        val client = Socket()
        return try {
            client.connect(InetSocketAddress(host, port), 2000)
            true
        } catch (e: IOException) {
            false
        } finally {
            try {
                client.close()
            } catch (ignored: IOException) {

            }
        }
    }

    fun resize(bmp: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        val width = bmp.width
        val height = bmp.height
        // The scales are target size divided by source size. For example, resizing 200x100 to
        // 100x100 gives scaleWidth 0.5 and scaleHeight 1.0. The last createBitmap argument turns
        // on filtering while scaling.
        val scaleWidth = newWidth / width.toFloat()
        val scaleHeight = newHeight / height.toFloat()
        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight)
        return Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, true)
    }

    // yyyy-MM-dd
    fun bornToAge(born: String?): String {
        // The result stays an empty string when parsing throws. A null born becomes "", which
        // fails parsing and so also returns "".
        var age = ""
        try {
            val birthCalendar = Calendar.getInstance()
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            val date = sdf.parse(born ?: "")
            // When the input is parsable, parse returns a date or throws, so the 0 fallback is
            // rarely reached.
            birthCalendar.timeInMillis = date?.time ?: 0

            val cnow = Calendar.getInstance()
            val cbirth = birthCalendar

            // Calendar years are subtracted, less one year until this year's birthday has passed.
            var years = cnow[Calendar.YEAR] - cbirth[Calendar.YEAR]
            if (cnow[Calendar.MONTH] < cbirth[Calendar.MONTH] ||
                (cnow[Calendar.MONTH] == cbirth[Calendar.MONTH] &&
                        cnow[Calendar.DAY_OF_MONTH] < cbirth[Calendar.DAY_OF_MONTH])
            ) {
                // For example, a birthday in month 6 on day 15, checked in month 6 on day 14,
                // still subtracts one from the year difference.
                years--
            }
            age = years.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return age
    }

    fun amountFormat(amount: Float): String {
        // The amount is divided by 100 and shown with two decimals, so 12345f becomes "123.45".
        // Locale.ENGLISH keeps '.' as the decimal separator whatever the device locale is.
        return String.format(Locale.ENGLISH, "%.2f", amount/100)
    }

    fun isInstalled(packageName: String): Boolean {
        // A package counts as installed only when the package manager returns info for it.
        return getPackageInfo(packageName) != null
    }

    private fun getPackageInfo(packageName: String): PackageInfo? {
        val manager = BaseUtils.getContext().packageManager
        return try {
            // Any lookup failure, such as an unknown package name, maps to null, which means not
            // installed.
            manager.getPackageInfo(packageName, 0)
        } catch (e: Exception) {
            null
        }
    }

    fun isMale(sex: Int): Boolean {
        // Only the value 1 counts as male, and every other value returns false.
        return sex == 1
    }

}
