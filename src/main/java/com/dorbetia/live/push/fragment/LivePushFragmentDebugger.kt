/*
 * Developer helper bound to a CameraLivePushFragment and its layout binding that opens menus to
 * trigger the fragment's dialogs, change stream definition and fake chat-room traffic.
 * onViewCreated adds long-press menus to two cover views when DevConstants.DEBUG is set, and
 * debugCode opens a nested MaterialDialog menu whose items dispatch to fragment methods,
 * reflective calls, EventBus posts or the local helpers. Fake audience entries and comments get
 * random four-letter account ids, are registered in the room's AccountDAO, serialized to JSON and
 * handed straight to the fragment's own socket listener. They therefore take the same path as
 * server messages, but nothing is written to the socket. The accessors read fragment and
 * SocketManager state again on every call.
 */
package com.dorbetia.live.push.fragment

import android.app.Activity
import android.content.Context
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.live.base.event.StartPkEvent
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.base.utils.gson
import com.dorbetia.live.base.utils.socket.SocketManager
import com.dorbetia.live.bean.propertymap.FaceBeautifyItem
import com.dorbetia.live.bean.propertymap.PkPunishment
import com.dorbetia.live.bean.propertymap.PkSelectPunishment
import com.dorbetia.live.bean.socket.Comment
import com.dorbetia.live.bean.socket.Enter
import com.dorbetia.live.dao.AccountDAO
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.ktv.KTVChorusStatusManager
import com.dorbetia.live.push.base.DefinitionLevel
import com.dorbetia.live.push.databinding.LivePushLayoutBinding
import com.dorbetia.live.push.link.LivePlayDAO
import com.dorbetia.live.push.utils.FaceBundleDownloadUtils
import com.dorbetia.live.utils.definition.StreamerDefinitionUtil
import com.dorbetia.live.web.WebHelper
import com.dorbetia.socket.WebSocketResult
import com.blankj.utilcode.util.ReflectUtils
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.greenrobot.eventbus.EventBus
import kotlin.concurrent.thread

/**
 * Keeps only the fragment and its binding; everything else is reached through them each time it is
 * needed.
 */
class LivePushFragmentDebugger(val fragment :CameraLivePushFragment,private val pushLayoutBinding:LivePushLayoutBinding){
    private var isOriginAudio = false
    private var isMusicPausing = true
    private var musicVolume = 60
    private var voiceVolume = 100

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so every
     * dialog built through context must be shown while it is attached.
     */
    val activity: Activity
        get() = fragment.requireActivity()
    val context :Context
        get()=activity

    /**
     * The !! throws NullPointerException when the fragment has no socket listener yet, so
     * sendMessage fails before any message is delivered.
     */
    val webSockListener: WebSocketListener
        get() = fragment.socketListener!!

    /**
     * Used only as the source socket argument of onMessage, yet the !! still throws when
     * SocketManager holds no socket.
     */
    val webSocket: WebSocket
        get() = SocketManager.mWebSocket!!

    val roomId: Int
        get() = fragment.roomId
    /**
     * Looked up from the current roomId on every call, so fake accounts go into the DAO of the
     * room the fragment shows at that moment.
     */
    val accountDAO: AccountDAO
        get() = AccountDAO.getInstance(roomId)

    fun onViewCreated(): LivePushLayoutBinding {
        // Without the DEBUG flag no listeners are set and the binding is returned untouched.
        if (DevConstants.DEBUG) {
            val views = listOf<View>(
                pushLayoutBinding.roomCoverAddLayout, pushLayoutBinding.liveCover
            )
            for (view in views) {
                // Both views share one listener body, and each long press builds a fresh dialog.
                view.setOnLongClickListener(View.OnLongClickListener { v: View? ->
                    MaterialDialog.Builder(context)
                        .items("设置标题-popup", "设置封面-popup", "设置分类-popup")
                        .itemsCallback { dialog: MaterialDialog?, itemView: View?, position: Int, text: CharSequence ->
                            if (text == "设置标题-popup") {
                                // The method is found by name at runtime, so renaming
                                // showCategoryPopup or changing its parameter breaks this only
                                // when the item is tapped. The argument 1, 2 or 3 follows the menu
                                // position.
                                ReflectUtils.reflect(fragment)
                                    .method("showCategoryPopup", 1)
                            } else if (text == "设置封面-popup") {
                                ReflectUtils.reflect(fragment)
                                    .method("showCategoryPopup", 2)
                            } else if (text == "设置分类-popup") {
                                ReflectUtils.reflect(fragment)
                                    .method("showCategoryPopup", 3)
                            }
                        }
                        .show()
                    // Returning true consumes the long press, so no other long-click handling runs
                    // on these views.
                    true
                })
            }
        }
        // Returns the same binding instance so the caller can keep using it.
        return pushLayoutBinding
    }

    /**
     *  调试菜单
     */
    fun debugCode(){
        // Items are dispatched by their exact label text in the when below, so a label edited in
        // one place and not the other stops matching.
        MaterialDialog.Builder(context)
            .items("布局相关","惩罚、变脸pk","showOfflineTipDialog", "showFansClubDialog", "showMatching","显示pk礼物截图","模拟网页调起pk设置","清晰度","清晰度-zego","公屏","音乐最后10S","直播介绍","调试分享")
            .itemsCallback { dialog: MaterialDialog?, itemView: View?, position: Int, text: CharSequence ->
                when (text) {
                    "音乐最后10S" -> {
                        // 10 * 1000L gives 10,000 as a Long.
                        KTVChorusStatusManager.debugSeedToRemainMs(10 * 1000L)
                    }
                    "惩罚、变脸pk" -> {
                        // The lambda parameters shadow the outer dialog and text, so the inner
                        // when sees only this submenu's labels.
                        MaterialDialog.Builder(context).items("punish1", "showPunishDialog", "showBeautifyDialog","删除bundle文件夹")
                            .itemsCallback { dialog: MaterialDialog?, itemView: View?, pun: Int, text: CharSequence ->
                                when (text) {
                                    "showPunishDialog" -> {
                                        val selectPunishment = PkSelectPunishment()
                                        val punishList = ArrayList<PkPunishment>()
                                        // 0..12 is inclusive, so 13 entries with ids 0 to 12 are
                                        // built, named pun0 to pun12 in both languages and sharing
                                        // one icon.
                                        for (i in 0..12){
                                            val punishment = PkPunishment()
                                            punishment.id = i
                                            punishment.icon = "http://assets.live-app.example/live_face_bucket_hat_1614688711139.png"
                                            punishment.nameZh = "pun$i"
                                            punishment.nameUg = "pun$i"
                                            punishList.add(punishment)

                                        }
                                        // Passes a default PkSelectPunishment, the 13 entries, 15
                                        // and false.
                                        fragment.showPkPunishmentSelectDialog(
                                            selectPunishment,
                                            punishList,
                                            15,
                                            false
                                        )
                                    }
                                    "showBeautifyDialog" -> {
                                        showBeautifyDialog()
                                    }
                                    "删除bundle文件夹"->{
                                        FaceBundleDownloadUtils.remove()
                                    }
                                }


                            }
                            .show()
                    }
                    "showOfflineTipDialog" -> {
                        (fragment as AbsLivePushFragment).showOfflineTipDialog("LivePushFragmentDebugger")
                    }
                    "showFansClubDialog" -> {
                        (fragment as LiveDetailFragment).showFansClubDialog()
                    }
                    "showMatching" -> {
                        // Calls straight into the fragment's matchingCallView, which must already
                        // be initialized.
                        fragment.matchingCallView.showMatching()
                    }

                    "清除聚会入口抖三下" -> {
                        LivePlayDAO.setFirstShowPartyMode(true)
                    }

                    "显示pk礼物截图"->{
                        // Flips the flag in place, and the toast reports the new state: true shows
                        // the first message, false the second.
                        fragment.showPkScreenShotDialog = !fragment.showPkScreenShotDialog
                        if (fragment.showPkScreenShotDialog) {
                            Toasty.showShort("已开启pk活动截图预览")
                        }else {
                            Toasty.showShort("已关闭pk活动截图预览")
                        }
                    }

                    "模拟网页调起pk设置"->{
                        // Posted on the default bus, so it reaches every subscriber registered for
                        // StartPkEvent at that moment.
                        EventBus.getDefault().post(StartPkEvent())
                    }

                    "清晰度"->{
                        definition()
                    }
                    "清晰度-zego"->{
                        // The class is loaded by name, built with the fragment as its constructor
                        // argument, and then show is called. A missing class or constructor
                        // surfaces only at runtime as a reflection exception.
                        ReflectUtils.reflect("com.dorbetia.push.widget.ZegoPushDebugDialog")
                            .newInstance(fragment)
                            .method("show")
                    }

                    "公屏"->{
                        // The nested menus build on the context of the dialog that was tapped
                        // rather than on the activity getter.
                        MaterialDialog.Builder(dialog!!.context)
                            .items("进入直播间", "评论")
                            .itemsCallback { dialog: MaterialDialog?, itemView: View?, position: Int, text: CharSequence ->
                                when (text) {
                                    "进入直播间" -> MaterialDialog.Builder(dialog!!.context)
                                        .items("1个观众", "多个观众", "循环")
                                        .itemsCallback { dialog: MaterialDialog?, itemView: View?, position: Int, text: CharSequence ->
                                            thread {
                                                // The thread block runs these loops on a new
                                                // background thread, so the sleeps don't block the
                                                // UI, and the listener gets the fake messages off
                                                // the main thread.
                                                if (text == "1个观众") {
                                                    enterRoom()
                                                } else if (text == "多个观众") {
                                                    // Three entries go out one second apart; because a
                                                    // sleep follows each one, the thread ends about
                                                    // three seconds after it starts.
                                                    for (i in 0..2) {
                                                        enterRoom()
                                                        Thread.sleep(1000)
                                                    }
                                                } else if (text == "循环") {
                                                    // Each round waits 1000 ms, then sends 10 entries
                                                    // 1 ms apart, about 10 per second. The thread runs
                                                    // until the fragment is no longer added.
                                                    while (fragment.isAdded) {
                                                        Thread.sleep(1000)
                                                        for (i in 0..9) {
                                                            Thread.sleep(1)
                                                            // Checked inside the burst too, so at most one more
                                                            // entry is sent after the fragment leaves.
                                                            if (!fragment.isAdded) break
                                                            enterRoom()
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        .show()
                                    "评论" -> MaterialDialog.Builder(dialog!!.context)
                                        .items("1个发言", "多个发言", "循环")
                                        .itemsCallback { dialog: MaterialDialog?, itemView: View?, position: Int, text: CharSequence ->
                                            thread {
                                                if (text == "1个发言") {
                                                    comment()
                                                } else if (text == "多个发言") {
                                                    // Same pattern as the audience case: three comments,
                                                    // each followed by a one-second sleep.
                                                    for (i in 0..2) {
                                                        comment()
                                                        Thread.sleep(1000)
                                                    }
                                                } else if (text == "循环") {
                                                    // This runs until the fragment is no longer added,
                                                    // with one comment every 400 ms, about 2.5 per second.
                                                    while (fragment.isAdded) {
                                                        comment()
                                                        Thread.sleep(400)
                                                    }
                                                }
                                            }
                                        }
                                        .show()
                                }
                            }
                            .show()
                    }
                    "崩溃"->{
                        val crash = 1/0
                    }

                    "调试分享"->{
                        WebHelper.openWebActivity(activity,"https://release.live-app.example/h5/live-referral-test/live/index.html")
                    }
                }
            }
            .show()
    }


    //随机大写字母
    private val randomLetter: Char
        get() = ('A'..'Z').random()
    //模拟观众进入直播间
    internal fun enterRoom() {

        val length = 4
        // Four picks from A to Z, giving ids like KQRD. There are 26^4 = 456,976 possible ids, so
        // long loops can produce repeats.
        val accountId = (0 until length)
            .map { randomLetter }
            .joinToString("")

        val enter = Enter(accountId)
        // The display name equals the random id.
        enter.name = enter.accountId
        // The tip is a template holding a {nickname} placeholder; tipStyle and isHideNickName are
        // set to fixed values.
        enter.tip = "{nickname}从***进入直播间"
        enter.tipStyle = 1
        enter.isHideNickName = true
        // The account is stored before dispatch, so it is already in the room's DAO when the
        // listener handles the message.
        accountDAO.put(AccountItem(enter.accountId,enter.accountId))
        // Wrapped with type code 10006 and the Enter payload, then delivered locally through
        // sendMessage.
        sendMessage(WebSocketResult(10006, enter))
    }

    /**
     * Builds a comment the same way enterRoom builds an entry, using one random four-letter id for
     * both constructor arguments.
     */
    internal fun comment(){
        val length = 4
        val accountId = (0 until length)
            .map { randomLetter }
            .joinToString("")
        val comment = Comment(accountId,accountId)
        accountDAO.put(AccountItem(comment.accountId,comment.accountId))

        // Wrapped with type code 10002 instead of the one enterRoom uses.
        sendMessage(WebSocketResult(10002, comment))
    }

    private fun definition(){
        // Each of the first three labels maps to one DefinitionLevel: Normal, High and VeryHigh in
        // that order. changeToWithTip receives the activity context.
        MaterialDialog.Builder(context).items("流畅", "高清", "超清","测试流畅","测试高清","测试超清")
            .itemsCallback { _, _, _, text ->
                when (text) {
                    "流畅" -> {
                        StreamerDefinitionUtil.changeToWithTip(context,DefinitionLevel.Normal)
                    }
                    "高清" -> {
                        StreamerDefinitionUtil.changeToWithTip(context,DefinitionLevel.High)
                    }
                    "超清" -> {
                        StreamerDefinitionUtil.changeToWithTip(context,DefinitionLevel.VeryHigh)
                    }
                }
            }
            .show()
    }

    //变脸弹窗调试
    private fun showBeautifyDialog() {
        // The anonymous subclass keeps the generic list type at runtime so Gson can build
        // FaceBeautifyItem elements instead of plain maps.
        val typeToken = object : TypeToken<List<FaceBeautifyItem?>?>() {}
        val json =
            "[{\"icon\":\"http://assets.live-app.example/live_face_Xicon_1618287305111.png\",\"id\":44,\"name_ug\":\"چۈمبەل1\",\"name_zh\":\"面纱1\"},\n" +
                    " {\"icon\":\"http://assets.live-app.example/live_face_Lark20210407X190836_1617798376125.png\",\"id\":43,\"name_ug\":\"مودا2\",\"name_zh\":\"美2\"},\n" +
                    " {\"icon\":\"http://assets.live-app.example/live_face_Lark20210331X185558_1617188172989.png\",\"id\":38,\"name_ug\":\"ئاخسا3\",\"name_zh\":\"酷3\"},\n" +
                    " {\"icon\":\"http://assets.live-app.example/live_face_X_1617798342484.png\",\"id\":42,\"name_ug\":\"4ئاسلان\",\"name_zh\":\"荧光猫咪4\"},\n" +
                    " {\"icon\":\"http://assets.live-app.example/live_face_Lark20210331X185433_1617188129741.png\",\"id\":37,\"name_ug\":\"5خانتاج\",\"name_zh\":\"皇冠5\"},\n" +
                    " {\"icon\":\"http://assets.live-app.example/live_face_Lark20210331X185414_1617188102807.png\",\"id\":36,\"name_ug\":\"ئوماقچاق6\",\"name_zh\":\"小可爱6\"},\n" +
                    " {\"icon\":\"http://assets.live-app.example/live_face_X_1614688737216.png\",\"id\":35,\"name_ug\":\"7كۈل رەڭ مۈشۈك\",\"name_zh\":\"小灰猫7\"},\n" +
                    " {\"icon\":\"http://assets.live-app.example/live_face_touhua_ztt_fu_1614688466463.png\",\"id\":27,\"name_ug\":\" 8گۈل چەمبىرەك\",\"name_zh\":\"花环猫8\"},\n" +
                    " {\"icon\":\"http://assets.live-app.example/live_face_windmill_1614687935883.png\",\"id\":26,\"name_ug\":\"9قار مەلىكە\",\"name_zh\":\"白雪公主9\"},\n" +
                    " {\"icon\":\"http://assets.live-app.example/live_face_freestyle_ztt_fu_1614688646439.png\",\"id\":32,\"name_ug\":\"مودا كۆزەينەك10\",\"name_zh\":\"时尚墨镜10\"},\n" +
                    " {\"icon\":\"http://assets.live-app.example/live_face_yingtaomao_ztt_fu_1614687909101.png\",\"id\":25,\"name_ug\":\"hello kity11\",\"name_zh\":\"hello kity11\"},\n" +
                    " {\"icon\":\"http://assets.live-app.example/live_face_multi_zhangzui_crt_fu_1614688612266.png\",\"id\":31,\"name_ug\":\"12مۆتىۋەرلەر قالپىقى\",\"name_zh\":\"绅士帽12\"},\n" +
                    " {\"icon\":\"http://assets.live-app.example/live_face_bucket_hat_1614688711139.png\",\"id\":34,\"name_ug\":\"13خىپ خوپ شەپكە\",\"name_zh\":\"嘻哈帽13\"},\n" +
                    " {\"icon\":\"http://assets.live-app.example/live_face_qbaimao_zh_fu1229_1614688506439.png\",\"id\":28,\"name_ug\":\" ئاسلانچاق14\",\"name_zh\":\"头顶小猫14\"},\n" +
                    " {\"icon\":\"http://assets.live-app.example/live_face_X_1614688537972.png\",\"id\":29,\"name_ug\":\"ئاقار يۇلتۇز 15\",\"name_zh\":\"流星雨15\"},\n" +
                    " {\"icon\":\"http://assets.live-app.example/live_face_Xicon_1614688680066.png\",\"id\":33,\"name_ug\":\"رومانتىك  يۈرەكچىلەر 16 \",\"name_zh\":\"唯美爱心16\"},\n" +
                    " {\"icon\":\"http://assets.live-app.example/live_face_X_1614688574586.png\",\"id\":30,\"name_ug\":\"17ئوماق توشقان\",\"name_zh\":\"萌兔兔17\"},\n" +
                    " {\"icon\":\"http://assets.live-app.example/live_face_Lark20210511X103656_1620700940743.png\",\"id\":46,\"name_ug\":\"眼镜维语18\",\"name_zh\":\"眼镜18\"}]"

        // Parses the 18 objects in array order; Gson maps the snake_case keys by whatever naming
        // FaceBeautifyItem declares.
        val faceBeautifyItems: List<FaceBeautifyItem> = gson.fromJson(json, typeToken.type)

        // Index 3 is the fourth object, the one with id 42. It is given a description and marked
        // not enabled so the dialog has a disabled entry to show; trimming the JSON below four
        // items would make this throw IndexOutOfBoundsException.
        faceBeautifyItems[3].desc = "不可用"
        faceBeautifyItems[3].enable = false
        // Hands the list and 15 to the fragment's dialog.
        fragment.showPkBeautifyDialog(faceBeautifyItems, 15)
    }

    /**
     * Serializes the result with disableHtmlGson and passes the JSON to the string overload. The
     * else branch throws a RuntimeException with a fixed message.
     */
    fun sendMessage(ret:WebSocketResult) {
        if (ret !is Observable<*>) {
            val message = disableHtmlGson.toJson(ret)
            sendMessage(message)
        } else {
            throw RuntimeException("io.reactivex.Observable can not to json")
        }
    }

    /**
     * A null message is dropped silently. Otherwise the fragment's listener receives the string as
     * if it had arrived on the current socket, so the fragment's normal message handling runs on
     * the calling thread.
     */
    fun sendMessage(msg: String?) {
        if (msg != null) {
            val listener = webSockListener
            listener?.onMessage(webSocket, msg)
        }
    }



    companion object {
        /**
         * A constant holding the class name.
         */
        const val TAG = "LivePushFragmentDebugger"
    }

}
