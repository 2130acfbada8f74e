package com.dorbetia.live.room.redpaper.controller

import android.app.Application
import com.dorbetia.live.base.bean.UserInfo
import com.dorbetia.live.base.bean.redpacket.LiveRedpacketConditionItem
import com.dorbetia.live.base.config.utils.SysConfigUtil
import com.dorbetia.live.base.dao.DataJavaModule
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J12: the send-red-packet dialog's conditions and delay come from sys config. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RedpacketConditionConfigTest {
    @After
    fun tearDown() {
        SysConfigUtil.initConfig(JSONObject())
        DataJavaModule.setUserInfo(UserInfo())
    }

    @Test
    fun commentConditionCarriesTheNicknameAndDelayFallsBackToFive() {
        DataJavaModule.setUserInfo(UserInfo().apply { nickname = "Mia" })
        SysConfigUtil.initConfig(JSONObject(
            """{"delayRedpacketTime":3,"redpacketConditionList":[
               {"type":1,"comment_content":"%s"},
               {"type":3,"comment_content":"I am %s, grab it!"}]}"""
        ))
        val conditions = RedpacketConditionConfigUtil.getConditionConfigs()
        assertEquals(2, conditions.size)
        assertEquals(LiveRedpacketConditionItem.TYPE_FOLLOW_STREAMER, conditions[0].typeValue)
        assertEquals("%s", conditions[0].content)
        assertEquals("I am Mia, grab it!", conditions[1].content)
        assertEquals(3, RedpacketConditionConfigUtil.delayTime)
        assertTrue(RedpacketConditionConfigUtil.redPacketListConfig.isEmpty())

        SysConfigUtil.initConfig(JSONObject("""{"redpacketConditionList":"not json"}"""))
        assertTrue(RedpacketConditionConfigUtil.getConditionConfigs().isEmpty())
        assertEquals(5, RedpacketConditionConfigUtil.delayTime)
    }
}
