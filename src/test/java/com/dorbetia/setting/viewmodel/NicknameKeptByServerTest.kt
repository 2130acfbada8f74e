package com.dorbetia.setting.viewmodel

import android.os.Looper
import android.widget.TextView
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.bean.account.AccountModify
import com.dorbetia.live.base.bean.account.ModifyArea
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.login.LoginBridge
import com.dorbetia.resource.R
import com.dorbetia.setting.activity.personal.PersonalInfoActivityNew
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.dorbetia.live.base.viewmodel.AccountViewModel as CardViewModel

/**
 * J22 against the server stand-in: a nickname another user has is refused; a free one is kept by the server, and the
 * open profile editor's Area row keeps the area that was set before it.
 */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class NicknameKeptByServerTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    @Test
    fun aTakenNicknameIsRefusedAndAFreeOneComesBackFromTheServer() {
        val session = server.server.session(1003)
        LoginBridge.updateToken(session["open_id"] as String, session["token"] as String, 1)
        waitFor { DataJavaModule.isLogin() }
        val area = Robolectric.buildActivity(PersonalInfoActivityNew::class.java).setup().get().findViewById<TextView>(R.id.tv_area)!!
        AccountViewModel().modifyInfo(area = ModifyArea("北京市", "海淀区"), type = AccountModify.Type.ADDRESS)
        waitFor { area.text.startsWith("北京市") }
        val shownArea = area.text.toString()
        val model = AccountViewModel()

        model.modifyInfo(nickname = "u1", type = AccountModify.Type.NICKNAME)
        waitFor { model.modifyLiveData.value != null }
        assertEquals(AccountModify.AccountModifyEnum.NICKNAME_DUPLICATED, model.modifyLiveData.value!!.result)

        model.modifyInfo(nickname = "Aruzhan", type = AccountModify.Type.NICKNAME)
        waitFor { model.modifyLiveData.value!!.result == AccountModify.AccountModifyEnum.OK }
        assertEquals("Aruzhan", DataJavaModule.getUserInfo().nickname)
        assertEquals(shownArea, area.text.toString())
        // what the profile tab asks for when it opens again
        val profile = CardViewModel()
        profile.getAccountCard("1003", null, "5")
        waitFor { profile.accountCardLiveData.value != null }
        assertEquals("Aruzhan", profile.accountCardLiveData.value!!.nickname)
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.nanoTime() + 20_000_000_000L
        while (!done() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
