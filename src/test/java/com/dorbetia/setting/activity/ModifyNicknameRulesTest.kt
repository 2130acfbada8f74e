package com.dorbetia.setting.activity

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.blankj.utilcode.util.Utils
import com.dorbetia.android.AndroidCommInit
import com.dorbetia.android.drawable.ZpGradientDrawable
import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.dev.DevState
import com.dorbetia.live.base.bean.account.AccountModify
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.network.Network
import com.dorbetia.setting.R
import com.dorbetia.setting.bean.account.AccountModifyHistory
import io.reactivex.Observable
import java.io.IOException
import java.lang.reflect.Proxy
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J22: the nickname page caps the given name at 20 characters, sends nothing while the name is unchanged,
 * and on the server's success returns the new name to the caller and closes; when the server says no
 * changes are left (17) the old name is put back and the page stays.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ModifyNicknameRulesTest {
    private val sent = mutableListOf<Any?>()

    private fun open(modifyResult: Int): ModifyNameActivity {
        val app = RuntimeEnvironment.getApplication()
        DevConstants.attachBaseContext(DevState.PUBLISH, "sahna", "", "", "com.dorbetia.live.kz")
        Utils.init(app)
        MMKVUtils.init(app)
        AndroidCommInit.init(app, false)
        // as the app's start does for its toasts
        ZpGradientDrawable.pressColorRes = com.dorbetia.live.base.R.color.base_press
        Toasty.bgColorRes = com.dorbetia.live.base.R.color.base_bg_toast
        Network.init(object : Network.ApiCreator {
            @Suppress("UNCHECKED_CAST")
            override fun <T> create(clazz: Class<T>, ktSerializer: Boolean): T =
                Proxy.newProxyInstance(clazz.classLoader, arrayOf(clazz)) { _, method, args ->
                    when (method.name) {
                        "queryModifyHistory" -> Observable.just(AccountModifyHistory().apply { nameChance = 2 })
                        "modifyInfo" -> { sent.add(args[1]); Observable.just(AccountModify().apply { result = modifyResult }) }
                        else -> Observable.error<Any>(IOException("offline"))
                    }
                } as T
        })
        val intent = Intent(app, ModifyNameActivity::class.java)
            .putExtra(ModifyNameActivity.KEY_NICKNAME, "abcdefghijklmnopqrstuvwxy")
        return Robolectric.buildActivity(ModifyNameActivity::class.java, intent).create().start().get()
    }

    @Test
    fun anUnchangedNameIsNotSentAndAnAcceptedOneIsReturned() {
        val activity = open(1)
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        val input = activity.findViewById<EditText>(R.id.et_input)!!
        val save = activity.findViewById<View>(R.id.container_end)!!
        assertEquals("abcdefghijklmnopqrst", input.text.toString())

        save.performClick()
        looper.idleFor(Duration.ofSeconds(1))
        assertTrue(sent.isEmpty())
        assertFalse(activity.isFinishing)

        input.setText("NewName")
        Thread.sleep(600) // past the bar's anti-shake window
        save.performClick()
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(listOf("NewName"), sent)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("NewName", shadowOf(activity).resultIntent.getStringExtra(ModifyNameActivity.KEY_NICKNAME))
    }

    @Test
    fun noChancesLeftPutsTheOldNameBackAndKeepsThePageOpen() {
        val activity = open(17)
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        val input = activity.findViewById<EditText>(R.id.et_input)!!
        input.setText("Other")
        activity.findViewById<View>(R.id.container_end)!!.performClick()
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(listOf("Other"), sent)
        assertEquals("abcdefghijklmnopqrst", input.text.toString())
        assertFalse(activity.isFinishing)
    }
}
