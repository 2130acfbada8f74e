/*
 * Sends tracking events for the decoration center and decoration mall pages (avatar frames, enter
 * effects and the noble page) through SaUtils.track. Each method builds a new SaData, puts its
 * arguments under SaCol keys (from, status, goods id or result), sends it under one SaPage event
 * and then writes a debug log line with the same values under TAG. The methods share no state and
 * can be called in any order.
 */
package com.dorbetia.live.utils.track

import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.teledata.SaUtils
import com.dorbetia.live.base.utils.LogManager

/**
 * 装饰中心/装饰商城埋点上报工具类
 */
object HonourTrackUtils {
    /**
     * A plain val rather than a const, used as the log tag by every method below.
     */
    val TAG = "HonourTrack"

    /**
     * 装饰中心-头像框页面展示 上报
     * @param from 来源
     */
    fun trackAvatarPageShow(from: String) {
        // from is stored exactly as passed; nothing here checks it for empty.
        val data = SaData()
        data.putString(SaCol.FROM, from)
        // The log line runs only after track returns, so an exception in track skips it.
        SaUtils.track(SaPage.decorationCenterAvatarPageShow, data)
        LogManager.d(TAG, "装饰中心-头像框页面展示 上报  from = $from")
    }

    /**
     * 装饰中心-头像框点击 上报
     * @param status 按钮状态
     * @param goodsId 点击物品id
     */
    fun trackAvatarClick(status: String, goodsId: Int) {
        // status goes in as a string and goodsId as an int; the four center click methods all send
        // this same pair.
        val data = SaData()
        data.putString(SaCol.STATUS_STRING, status)
        data.putInt(SaCol.GOODS_ID, goodsId)
        SaUtils.track(SaPage.decorationCenterAvatarClick, data)
        LogManager.d(TAG, "装饰中心-头像框点击 上报  status = $status , goodsId = $goodsId")
    }

    /**
     * 头像框信息卡片按钮点击 上报
     * @param status 按钮状态
     * @param goodsId 点击物品id
     */
    fun trackAvatarInfoBtnClick(status: String, goodsId: Int) {
        // Sends the same fields as trackAvatarClick; only the SaPage event differs.
        val data = SaData()
        data.putString(SaCol.STATUS_STRING, status)
        data.putInt(SaCol.GOODS_ID, goodsId)
        SaUtils.track(SaPage.decorationCenterAvatarInfoBtnClick, data)
        LogManager.d(TAG, "头像框信息卡片按钮点击 上报  status = $status , goodsId = $goodsId")
    }

    /**
     * 装饰中心-座驾页面展示 上报
     */
    fun trackEnterEffectsPageShow() {
        // Sends an empty SaData, so this event carries no from, unlike the other page-show
        // methods.
        val data = SaData()
        SaUtils.track(SaPage.decorationCenterEnterEffectsPageShow, data)
        LogManager.d(TAG, "装饰中心-座驾页面展示 上报 ")
    }

    /**
     * 装饰中心-座驾点击 上报
     * @param status 按钮状态
     * @param goodsId 点击物品id
     */
    fun trackEnterEffectsClick(status: String, goodsId: Int) {
        // Same fields as the avatar click, sent under the enter-effects click event.
        val data = SaData()
        data.putString(SaCol.STATUS_STRING, status)
        data.putInt(SaCol.GOODS_ID, goodsId)
        SaUtils.track(SaPage.decorationCenterEnterEffectsClick, data)
        LogManager.d(TAG, "装饰中心-座驾点击 上报  status = $status , goodsId = $goodsId")
    }

    /**
     * 座驾信息卡片按钮点击 上报
     * @param status 按钮状态
     * @param goodsId 点击物品id
     */
    fun trackEnterEffectsInfoBtnClick(status: String, goodsId: Int) {
        // Same status and goodsId pair as trackEnterEffectsClick, sent under the info-card button
        // event.
        val data = SaData()
        data.putString(SaCol.STATUS_STRING, status)
        data.putInt(SaCol.GOODS_ID, goodsId)
        SaUtils.track(SaPage.decorationCenterEnterEffectsInfoBtnClick, data)
        LogManager.d(TAG, "座驾信息卡片按钮点击 上报  status = $status , goodsId = $goodsId")
    }

    /**
     * 装饰商城-头像框页面展示 上报
     */
    fun trackDecorationMallAvatarPageShow(from: String) {
        // The mall avatar page show carries FROM, like the center avatar page show.
        val data = SaData()
        data.putString(SaCol.FROM, from)
        SaUtils.track(SaPage.decorationMallAvatarPageShow, data)
        LogManager.d(TAG, "装饰商城-头像框页面展示 上报  from = $from")
    }

    /**
     * 装饰商城头像框点击 上报
     * @param goodsId 点击物品id
     */
    fun trackDecorationMallAvatarClick(goodsId: Int) {
        // Mall item clicks send only the goods id, with no status field.
        val data = SaData()
        data.putInt(SaCol.GOODS_ID, goodsId)
        SaUtils.track(SaPage.decorationMallAvatarClick, data)
        LogManager.d(TAG, "装饰商城头像框点击 上报  goodsId = $goodsId")
    }

    /**
     * 装饰商城头像框购买按钮点击 上报
     * @param goodsId 购买的物品id
     */
    fun trackDecorationMallAvatarBuyBtnClick(goodsId: Int) {
        // The buy click sends only the goods id; the payment outcome is sent separately by
        // trackDecorationMallAvatarPayBtnClick.
        val data = SaData()
        data.putInt(SaCol.GOODS_ID, goodsId)
        SaUtils.track(SaPage.decorationMallAvatarBuyBtnClick, data)
        LogManager.d(TAG, "装饰商城头像框购买按钮点击 上报  goodsId = $goodsId")
    }

    /**
     * 装饰商城头像框确认支付按钮点击 上报
     * @param goodsId 购买的物品id
     * @param result 购买结果
     */
    fun trackDecorationMallAvatarPayBtnClick(goodsId: Int, result: String) {
        // The pay event adds the result string under SaCol.RESULT next to the goods id.
        val data = SaData()
        data.putInt(SaCol.GOODS_ID, goodsId)
        data.putString(SaCol.RESULT, result)
        SaUtils.track(SaPage.decorationMallAvatarPayBtnClick, data)
        LogManager.d(TAG, "装饰商城头像框确认支付按钮点击 上报  goodsId = $goodsId , result = $result")
    }

    /**
     * 装饰商城-座驾页面展示 上报
     */
    fun trackDecorationMallEnterEffectsPageShow(from: String) {
        // Same from-only payload as the mall avatar page show, under the enter-effects page event.
        val data = SaData()
        data.putString(SaCol.FROM, from)
        SaUtils.track(SaPage.decorationMallEnterEffectsPageShow, data)
        LogManager.d(TAG, "装饰商城-座驾页面展示 上报  from = $from")
    }

    /**
     * 装饰商城座驾点击 上报
     * @param goodsId 点击物品id
     */
    fun trackDecorationMallEnterEffectsClick(goodsId: Int) {
        // Goods id only, as in trackDecorationMallAvatarClick.
        val data = SaData()
        data.putInt(SaCol.GOODS_ID, goodsId)
        SaUtils.track(SaPage.decorationMallEnterEffectsClick, data)
        LogManager.d(TAG, "装饰商城座驾点击 上报  goodsId = $goodsId")
    }

    /**
     * 装饰商城座驾购买按钮点击 上报
     * @param goodsId 购买的物品id
     */
    fun trackDecorationMallEnterEffectsBuyBtnClick(goodsId: Int) {
        // Goods id only; the result comes later through
        // trackDecorationMallEnterEffectsPayBtnClick.
        val data = SaData()
        data.putInt(SaCol.GOODS_ID, goodsId)
        SaUtils.track(SaPage.decorationMallEnterEffectsBuyBtnClick, data)
        LogManager.d(TAG, "装饰商城座驾购买按钮点击 上报  goodsId = $goodsId")
    }

    /**
     * 装饰商城座驾确认支付按钮点击 上报
     * @param goodsId 购买的物品id
     * @param result 购买结果
     */
    fun trackDecorationMallEnterEffectsPayBtnClick(goodsId: Int, result: String) {
        // Goods id plus result, the same shape as the avatar pay event.
        val data = SaData()
        data.putInt(SaCol.GOODS_ID, goodsId)
        data.putString(SaCol.RESULT, result)
        SaUtils.track(SaPage.decorationMallEnterEffectsPayBtnClick, data)
        LogManager.d(TAG, "装饰商城座驾确认支付按钮点击 上报  goodsId = $goodsId , result = $result")
    }

    /**
     * 装饰商城-贵族页面展示 上报
     * @param from 来源
     */
    fun trackDecorationMallNoblePageShow(from: String) {
        // The noble page has only this page-show event here, with from as its only field.
        val data = SaData()
        data.putString(SaCol.FROM, from)
        SaUtils.track(SaPage.decorationMallNoblePageShow, data)
        LogManager.d(TAG, "装饰商城-贵族页面展示 上报  from = $from ")
    }
}
