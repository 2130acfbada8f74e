package com.dorbetia.android.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import java.lang.ref.WeakReference

object ZpActivityUtils {
    @JvmStatic
    fun getLauncherActivityName(packageName: String = ZpAppUtils.appContext.packageName): String? {
        val intent = Intent("android.intent.action.MAIN", null)
        intent.addCategory("android.intent.category.LAUNCHER")
        intent.setPackage(packageName)
        val pm = ZpAppUtils.appContext.packageManager
        val info = pm.queryIntentActivities(intent, 0)
        return info.firstOrNull()?.activityInfo?.name
    }

    /**
     * Return whether the activity is alive.
     *
     * @param activity The activity.
     * @return `true`: Activity 活着
     * `false`: Activity 已销毁
     */
    @JvmStatic
    fun isActivityAlive(activity: Activity): Boolean {
        // Either finishing or destroyed counts as dead, so an activity that is still visible but
        // finishing returns false.
        return !(activity.isFinishing || activity.isDestroyed)
    }

    /**
     * Return whether the activity is alive.
     *
     * @param context The context.
     * @return `true`: Activity 活着
     * `false`: Activity 已销毁
     */
    @JvmStatic
    fun isActivityAlive(context: Context): Boolean {
        // A context that does not resolve to an activity counts as not alive.
        val activity = getActivityByContext(context) ?: return false
        return isActivityAlive(activity)
    }

    /**
     * 判断给定的Activity 是否存在于栈中
     *
     * @param activity The activity.
     * @return Whether the activity exists in the stack.
     */
    @JvmStatic
    fun isActivityExistsInStack(activity: Activity): Boolean {
        return ZpUtilsBridge.activityList.contains(activity)
    }

    /**
     * 判断给定的Activity 是否存在于栈中
     *
     * @param clz The activity's class.
     * @return Whether the activity exists in the stack.
     */
    fun isActivityExistsInStack(clz: Class<out Activity>): Boolean {
        for (activity in ZpUtilsBridge.activityList) {
            if (activity.javaClass == clz) return true
        }
        return false
    }

    @JvmStatic
    fun getTopActivity(): Activity? = AppActivityLifecycleImpl.topActivity

    /**
     * Return the activity list.
     *
     * @return the activity list
     */
    @JvmStatic
    fun getActivityList(): List<Activity> = AppActivityLifecycleImpl.allActivities

    /**
     * Finish all activities.
     */
    @JvmStatic
    fun finishAllActivities() {
        getActivityList().forEach { it.finish() }
    }

    /**
     * Finish all activities except the newest activity.
     *
     */
    @JvmStatic
    fun finishAllActivitiesExceptNewest() {
        // Index 0 is the most recent activity, so drop(1) keeps it and finishes the rest; an empty
        // or single-entry list finishes nothing.
        getActivityList().drop(1).forEach { it.finish() }
    }

    /**
     * 移除全部Activity 除了最新
     * @param isLoadAnim 是否加载动画
     */
    fun finishAllActivitiesExceptNewest(isLoadAnim: Boolean) {
        // The size is read once before the loop, so activities added during the loop are not
        // visited.
        val mActivityList = ZpUtilsBridge.activityList
        val size = mActivityList.size
        var i = 1
        while (i < size) {
            finishActivity(mActivityList[i], isLoadAnim)
            i++
        }
    }

    /**
     * Finish the activity.
     *
     * @param activity The activity.
     */
    fun finishActivity(activity: Activity) {
        finishActivity(activity, false)
    }

    /**
     * Finish the activity.
     *
     * @param activity   The activity.
     * @param isLoadAnim True to use animation, false otherwise.
     */
    fun finishActivity(activity: Activity, isLoadAnim: Boolean) {
        activity.finish()
        if (!isLoadAnim) {
            // Passing 0, 0 right after finish disables the exit animation.
            activity.overridePendingTransition(0, 0)
        }
    }

    /**
     * 返回当前应用的启动Activity
     *
     * @return 当前应用的启动Activity
     */
    val launcherActivity: String
        get() {
            val pkg = ZpUtils.app.packageName
            return getLauncherActivity(pkg)
        }

    /**
     * 得到启动Activity
     *
     * @param pkg 包名
     * @return 启动Activity
     */
    fun getLauncherActivity(pkg: String): String {
        // Blank package names return an empty string instead of querying.
        if (ZpUtilsBridge.isSpace(pkg)) return ""
        val intent = Intent(Intent.ACTION_MAIN, null)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.setPackage(pkg)
        val pm = ZpUtils.app.packageManager
        val info = pm.queryIntentActivities(intent, 0)
        return if (info.size == 0) {
            ""
        } else info[0].activityInfo.name
    }

    /**
     * 返回值为null的情况
     * 1. 传递进来的context不是Activity的子类
     * 2. Activity已销毁
     */
    fun getActivityByContext(context: Context): Activity? {
        // Unwrapped activities that are finishing or destroyed are reported as null, like
        // non-activity contexts.
        val activity = getActivityByContextInner(context) ?: return null
        return if (!isActivityAlive(activity)) null else activity
    }

    private fun getActivityByContextInner(cxt: Context?): Activity? {
        val list: MutableList<Context> = ArrayList()
        var context = cxt
        // Unwraps ContextWrapper layers until an Activity is found or a base context repeats,
        // which stops cycles in the wrapper chain.
        while (context is ContextWrapper) {
            //先判断当前context是否是Activity
            if (context is Activity) {
                return context
            }
            //如果不是,尝试从DecorContext中获取
            val activity: Activity? = getActivityFromDecorContext(context)
            if (activity != null) {
                return activity
            }
            //通过ContextWrapper的getBaseContext()方法,再进行循环
            list.add(context)
            // A null base context ends the search with null.
            context = context.baseContext ?: return null
            if (list.contains(context)) {
                break
            }
        }
        return null
    }

    /*
       从DecorContext的mActivityContext中获取Activity
    */
    private fun getActivityFromDecorContext(context: Context): Activity? {
        // Only this class name is inspected; the weak reference may already be cleared, which
        // yields null.
        if (context.javaClass.name != "com.android.internal.policy.DecorContext") {
            return null
        }
        try {
            val field = context.javaClass.getDeclaredField("mActivityContext")
            field.isAccessible = true
            return (field[context] as WeakReference<*>).get() as Activity?
        } catch (ignore: Exception) {
        }
        return null
    }

    /**
     * 启动桌面,回到到桌面
     */
    fun startHomeActivity() {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        // The home intent must run in its own task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * Launch an activity.
     *
     * @param intent The description of the activity to start.
     * @return `true`: 该 intent 已处理<br></br>`false`: 该 intent 没有处理
     */
    fun startActivity(intent: Intent): Boolean =
        startActivity(intent, ZpUtilsBridge.topActivityOrApp, null)

    /**
     * Launch an activity.
     *
     * @param intent  The description of the activity to start.
     * @param options Additional options for how the Activity should be started.
     * @return `true`: 该 intent 已处理<br></br>`false`: 该 intent 没有处理
     */
    fun startActivity(intent: Intent, options: Bundle?): Boolean =
        startActivity(intent, ZpUtilsBridge.topActivityOrApp, options)

    /**
     * Launch an activity.
     *
     * @param intent  The description of the activity to start.
     * @param context The context.
     * @return `true`: 该 intent 已处理<br></br>`false`: 该 intent 没有处理
     */
    private fun startActivity(
        intent: Intent,
        context: Context,
        options: Bundle?
    ): Boolean {
        // Unresolvable intents return false instead of throwing ActivityNotFoundException.
        if (!isIntentAvailable(intent)) {
            Log.e("ActivityUtils", "intent is unavailable")
            return false
        }
        // Starting from a non-activity context requires FLAG_ACTIVITY_NEW_TASK; this mutates the
        // caller's intent.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        if (options != null) {
            context.startActivity(intent, options)
        } else {
            context.startActivity(intent)
        }
        return true
    }

    private fun isIntentAvailable(intent: Intent): Boolean {
        // MATCH_DEFAULT_ONLY checks only activities that accept CATEGORY_DEFAULT, which is what an
        // implicit start resolves to.
        return ZpUtils.app.packageManager
            .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size > 0
    }
}
