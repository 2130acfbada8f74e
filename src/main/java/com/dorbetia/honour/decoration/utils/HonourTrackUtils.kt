/*
 * Sends analytics events for the decoration center and decoration mall screens. Each function
 * builds a fresh SaData and fills only the columns its event needs. It then passes the data to
 * SaUtils.track with its own SaPage event constant and writes a debug log under the shared tag.
 * The functions keep no state and can be called in any order. Click events carry the goods id,
 * center clicks add a status string, pay clicks add a result string, and page-show events send the
 * from value, except the enter effects center page, which sends no columns.
 */
package com.dorbetia.honour.decoration.utils

import com.dorbetia.library.log.L
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.teledata.SaUtils

object HonourTrackUtils {

    /**
     * Tag for every debug log in this object. It is a plain public val, so code outside the object
     * can read it.
     */
    val TAG = "HonourTrack"

    /**
     * 装饰中心-头像框页面展示 上报
     */
    fun trackAvatarPageShow(from: String) {
        // A new SaData per call keeps columns from earlier events out of this one.
        val data = SaData()
        data.putString(SaCol.FROM, from)
        SaUtils.track(SaPage.decorationCenterAvatarPageShow, data)
        // Logging follows tracking, so no log line is written if the track call throws.
        L.d(TAG) { "装饰中心-头像框页面展示 上报  from = $from" }
    }

    /**
     * 装饰中心-头像框点击 上报
     */
    fun trackAvatarClick(status: String, goodsId: Int) {
        val data = SaData()
        data.putString(SaCol.STATUS_STRING, status)
        data.putInt(SaCol.GOODS_ID, goodsId)
        SaUtils.track(SaPage.decorationCenterAvatarClick, data)
        L.d(TAG) { "装饰中心-头像框点击 上报  status = $status , goodsId = $goodsId" }
    }

    /**
     * 头像框信息卡片按钮点击 上报
     */
    fun trackAvatarInfoBtnClick(status: String, goodsId: Int) {
        val data = SaData()
        data.putString(SaCol.STATUS_STRING, status)
        data.putInt(SaCol.GOODS_ID, goodsId)
        SaUtils.track(SaPage.decorationCenterAvatarInfoBtnClick, data)
        L.d(TAG) { "头像框信息卡片按钮点击 上报  status = $status , goodsId = $goodsId" }
    }

    /**
     * 装饰中心-座驾页面展示 上报
     */
    fun trackEnterEffectsPageShow() {
        val data = SaData()
        // An empty SaData is still passed, so track always receives a payload object.
        SaUtils.track(SaPage.decorationCenterEnterEffectsPageShow, data)
        L.d(TAG) { "装饰中心-座驾页面展示 上报 " }
    }

    /**
     * 装饰中心-座驾点击 上报
     */
    fun trackEnterEffectsClick(status: String, goodsId: Int) {
        val data = SaData()
        data.putString(SaCol.STATUS_STRING, status)
        data.putInt(SaCol.GOODS_ID, goodsId)
        SaUtils.track(SaPage.decorationCenterEnterEffectsClick, data)
        L.d(TAG) { "装饰中心-座驾点击 上报  status = $status , goodsId = $goodsId" }
    }

    /**
     * 座驾信息卡片按钮点击 上报
     */
    fun trackEnterEffectsInfoBtnClick(status: String, goodsId: Int) {
        val data = SaData()
        // The columns are the same as in the click event above. Only the event constant differs,
        // and it alone tells the two events apart.
        data.putString(SaCol.STATUS_STRING, status)
        data.putInt(SaCol.GOODS_ID, goodsId)
        SaUtils.track(SaPage.decorationCenterEnterEffectsInfoBtnClick, data)
        L.d(TAG) { "座驾信息卡片按钮点击 上报  status = $status , goodsId = $goodsId" }
    }

    /**
     * 装饰商城-头像框页面展示 上报
     */
    fun trackDecorationMallAvatarPageShow(from: String) {
        val data = SaData()
        data.putString(SaCol.FROM, from)
        SaUtils.track(SaPage.decorationMallAvatarPageShow, data)
        L.d(TAG) { "装饰商城-头像框页面展示 上报  from = $from" }
    }

    /**
     * 装饰商城头像框-点击 上报
     */
    fun trackDecorationMallAvatarClick(goodsId: Int) {
        val data = SaData()
        data.putInt(SaCol.GOODS_ID, goodsId)
        SaUtils.track(SaPage.decorationMallAvatarClick, data)
        L.d(TAG) { "装饰商城头像框点击 上报  goodsId = $goodsId" }
    }

    /**
     * 装饰商城头像框购买按钮-点击 上报
     */
    fun trackDecorationMallAvatarBuyBtnClick(goodsId: Int) {
        val data = SaData()
        data.putInt(SaCol.GOODS_ID, goodsId)
        SaUtils.track(SaPage.decorationMallAvatarBuyBtnClick, data)
        L.d(TAG) { "装饰商城头像框购买按钮点击 上报  goodsId = $goodsId" }
    }

    /**
     * 装饰商城-头像框确认支付按钮点击 上报
     */
    fun trackDecorationMallAvatarPayBtnClick(goodsId: Int, result: String) {
        val data = SaData()
        data.putInt(SaCol.GOODS_ID, goodsId)
        // The result string is sent as given; this function does not check or map it.
        data.putString(SaCol.RESULT, result)
        SaUtils.track(SaPage.decorationMallAvatarPayBtnClick, data)
        L.d(TAG) { "装饰商城头像框确认支付按钮点击 上报  goodsId = $goodsId , result = $result" }

    }

    /**
     * 装饰商城-座驾页面展示 上报
     */
    fun trackDecorationMallEnterEffectsPageShow(from: String) {
        val data = SaData()
        data.putString(SaCol.FROM, from)
        SaUtils.track(SaPage.decorationMallEnterEffectsPageShow, data)
        L.d(TAG) { "装饰商城-座驾页面展示 上报  from = $from" }
    }

    /**
     * 装饰商城-座驾点击 上报
     */
    fun trackDecorationMallEnterEffectsClick(goodsId: Int) {
        val data = SaData()
        data.putInt(SaCol.GOODS_ID, goodsId)
        // The goods id is sent as an Int column with no range check, so zero or negative ids go
        // out unchanged.
        SaUtils.track(SaPage.decorationMallEnterEffectsClick, data)
        L.d(TAG) { "装饰商城座驾点击 上报  goodsId = $goodsId" }
    }

    /**
     * 装饰商城-座驾购买按钮点击 上报
     */
    fun trackDecorationMallEnterEffectsBuyBtnClick(goodsId: Int) {
        val data = SaData()
        data.putInt(SaCol.GOODS_ID, goodsId)
        // Each event name comes from its own SaPage constant, so renaming or reusing a constant
        // changes which event is reported.
        SaUtils.track(SaPage.decorationMallEnterEffectsBuyBtnClick, data)
        L.d(TAG) { "装饰商城座驾购买按钮点击 上报  goodsId = $goodsId" }
    }

    /**
     * 装饰商城-座驾确认支付按钮点击 上报
     */
    fun trackDecorationMallEnterEffectsPayBtnClick(goodsId: Int, result: String) {
        val data = SaData()
        data.putInt(SaCol.GOODS_ID, goodsId)
        data.putString(SaCol.RESULT, result)
        SaUtils.track(SaPage.decorationMallEnterEffectsPayBtnClick, data)
        L.d(TAG) { "装饰商城座驾确认支付按钮点击 上报  goodsId = $goodsId , result = $result" }
    }

    /**
     * 装饰商城-贵族页面展示 上报
     */
    fun trackDecorationMallNoblePageShow(from: String) {
        val data = SaData()
        // The from value is sent as given, with no check for an empty string.
        data.putString(SaCol.FROM, from)
        SaUtils.track(SaPage.decorationMallNoblePageShow, data)
        L.d(TAG) { "装饰商城-贵族页面展示 上报  from = $from " }
    }
}
