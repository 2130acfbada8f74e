/*
 * Gives a developer menu for a multi-seat party live room that edits the room's party state held
 * on the device and injects made-up socket messages. A Builder takes the room's party socket
 * listener and reads the LiveRoomParty object out of RoomStatusDAO by reflection. Menu actions
 * change that object in place, and postParty() then republishes it through the DAO's LiveData so
 * observers redraw. Actions that produce a WebSocketResult pass it straight to the listener's
 * onMessage, as if the server had sent it. The select* helpers block the calling thread on a
 * dialog shown on the main thread and return the user's choice.
 */
package com.dorbetia.live.party.dialog

import android.content.Context
import android.text.InputType
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.base.utils.exclusionStrategyGson
import com.dorbetia.live.base.utils.prettyJson
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.base.utils.socket.SocketManager
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.bean.propertymap.RoomStatus
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.event.RpAuthStatusEvent
import com.dorbetia.live.party.bean.LiveRoomPartySeatInvite
import com.dorbetia.live.party.bean.socket.PartyApplyResponse
import com.dorbetia.live.party.bean.socket.PartySeatDisconnet
import com.dorbetia.live.party.bean.socket.PartySeatInviteBroadcast
import com.dorbetia.live.party.propertymap.LiveRoomParty
import com.dorbetia.live.party.propertymap.LiveRoomPartySeat
import com.dorbetia.live.socket.PartyRoomSocketListener
import com.dorbetia.live.socket.RoomSocketListener
import com.dorbetia.socket.WebSocketResult
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ReflectUtils
import com.blankj.utilcode.util.ThreadUtils
import io.reactivex.Observable
import kotlin.coroutines.resume
import kotlin.math.abs
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine

/**
 * Holds no instance state: shared helpers live in the companion, and per-dialog state lives in
 * Builder.
 */
class PartyDebugDialog {

    /**
     * Values for Builder.type: NONE builds the room-level menu and SEAT builds the menu for one
     * seat.
     */
    object Type {
        const val NONE = 0
        const val SEAT = 1
    }

    companion object {
        const val TAG = "PartyDebugDialog"
        /**
         * Process-wide mutable flag, shared by every Builder because it lives on the companion.
         */
        var debug = false

        /**
         * Pool that randomAccount() draws a uniformly random avatar URL from.
         */
        val avatars = listOf(
            "http://avatars.example/images/avatar/bird-512.png",
            "http://avatars.example/images/avatar/042_grizzly_bear_animal_nature_wild-512.png",
            "http://avatars.example/images/avatar/chicken-512.png",
            "http://avatars.example/images/avatar/dog-512.png",
            "http://avatars.example/images/avatar/dove-512.png",
            "http://avatars.example/images/avatar/fish-512.png",
            "http://avatars.example/images/avatar/Panther-512.png",
            "http://avatars.example/images/avatar/shark-512.png",
            "http://avatars.example/images/avatar/sheep-512.png",
            "http://avatars.example/images/avatar/penguin-512.png",
            "http://avatars.example/images/avatar/eagle-512.png",
        )
        /**
         * Pool for the random account's headdress, drawn uniformly from these six entries.
         */
        val headdresses = listOf(
            "http://assets.example/headdress_coverliveX1_1621941683625.png",
            "http://assets.example/headdress_coverX_1621942193357.svga",
            "http://assets.example/headdress_coverliveX5_1621942279401.png",
            "http://assets.example/live_activity_202106victor_head_2.png",
            "http://assets.example/headdress_coverliveX8_1621942420839.png",
            ""
        )
        /**
         * Makes a throwaway account whose nickname embeds its id; for example, nextInt() = -123
         * gives id "123" and nickname "用户123".
         */
        fun randomAccount(): AccountItem {
            val accountId = abs(Random.nextInt()).toString()
            return AccountItem(accountId, "用户$accountId", avatars.random()).apply {
                headdress = headdresses.random()
            }
        }

        /**
         * Takes the first RoomSocketListener registered in SocketManager and returns its party
         * listener, or null when no such listener is registered.
         */
        fun findListener(): PartyRoomSocketListener? = SocketManager.listeners
            .filterIsInstance<RoomSocketListener>()
            .firstOrNull()?.partyRoomSocketListener
    }

    /**
     * Defaults resolve when the builder is created: the top activity and the party listener of the
     * first registered RoomSocketListener. findListener() returning null makes construction throw.
     * A negative seatNo gives Type.NONE, and seat 0 opens the seat menu like any other valid
     * seat.
     */
    class Builder(
        val context: Context = ActivityUtils.getTopActivity(),
        val seatNo: Int = -1,
        val accountId: String = "",
        val socketListener: PartyRoomSocketListener = findListener()!!,
        val type: Int = if (seatNo < 0) Type.NONE else Type.SEAT,
    ) {

        /**
         * Read through the listener on every access, never cached.
         */
        val roomId
            get() = socketListener.roomId

        val isAnchor: Boolean
            get() = socketListener.isAnchor

        /**
         * Resolved through the listener's fragment on each read, so it reflects that fragment's
         * current roomDetail.
         */
        val roomDetail: RoomDetail
            get() = socketListener.fragment.roomDetail

        /**
         * Captured once when the Builder is made. Methods that edit this field rely on postParty()
         * re-reading the DAO, so their edits reach observers only while the DAO still holds this
         * same instance.
         */
        val partyStatus: LiveRoomParty = partyStatus()

        /**
         * Built during construction, after partyStatus, so the item list follows isAnchor and type
         * as they were at that moment.
         */
        val builder = MaterialDialog.Builder(context).apply {
            // Items are assembled by inserting at index 0 and appending. An anchor on a seat gets
            // ["收礼值", "名字超长文案", "6.断开连线用户", "状态同步json"]. A non-anchor with no seat gets
            // ["状态同步json", "RpAuthStatusEvent"].
            val dataItems = if (isAnchor) {
                mutableListOf("6.断开连线用户")
            } else {
                mutableListOf<String>()
            }
            if (isAnchor) {
                when (type) {
                    Type.NONE -> {
                        dataItems.addAll(
                            0,
                            listOf(
                                "4.保存聚会房间设置", "5.设置座位设置",
                            )
                        )
                    }
                    Type.SEAT -> {
                        dataItems.addAll(0, emptyList())
                    }
                }
            } else {
                when (type) {
                    Type.NONE -> {
                    }
                    Type.SEAT -> {
                        dataItems.addAll(0, emptyList())
                    }
                }
            }
            when (type) {
                Type.NONE -> {
                }
                Type.SEAT -> {
                    dataItems.addAll(
                        0,
                        listOf(
                            "收礼值",
                            "名字超长文案"
                        )
                    )
                }
            }
            dataItems.add("状态同步json")
            if (!isAnchor) {
                dataItems.add("RpAuthStatusEvent")
            }

            // Dispatches on the tapped label's text, so each branch string must match an item
            // string exactly; text with no matching branch falls to else and yields null.
            items(dataItems).itemsCallback { dialog, _, _, text ->
                // the chosen action runs off the main thread; a resulting socket message is fed to the listener
                Thread {
                    // With no seat chosen, an empty placeholder seat numbered -1 stands in, so
                    // account is null for room-level actions.
                    val seat = if (seatNo >= 0) partyStatus.seats[seatNo] else LiveRoomPartySeat.empty(-1)
                    val account = seat.account
                    // Re-read from the DAO at tap time, unlike the partyStatus field, which was
                    // taken at construction.
                    val party = partyStatus()
                    // Only a WebSocketResult, or a collection holding some, is delivered below;
                    // Unit and null mean nothing is sent.
                    val result: Any? =
                        when (text) {
                            "状态同步json" -> {
                                // The click handler runs on a plain worker thread, so the JSON
                                // dialog has to be built and shown on the UI thread.
                                ThreadUtils.runOnUiThread {
                                    MaterialDialog.Builder(dialog.context).apply {
                                        // Refuses to serialize an Rx Observable; the exception is
                                        // thrown inside the UI-thread runnable, not on the worker.
                                        if (party is Observable<*>) {
                                            throw RuntimeException("io.reactivex.Observable can not to json")
                                        }
                                        val json = exclusionStrategyGson.toJson(party)
                                        content(json.prettyJson())
                                        positiveText("ok")
                                    }.show()
                                }
                                Unit
                            }
                            "4.保存聚会房间设置" -> {
                                saveSetting()
                                null
                            }
                            "5.设置座位设置" -> {
                                // A negative seat shows a toast, and return@Thread ends the worker
                                // before anything is delivered.
                                if (seatNo < 0) {
                                    toast("必须选一个座位")
                                    return@Thread
                                }
                                saveSeatSetting(seatNo)
                                null
                            }
                            "6.断开连线用户" -> {
                                disconnect(seatNo)
                                Unit
                            }
                            "6.1 被断开连线" -> {
                                if (seatNo < 0) {
                                    toast("必须选一个座位")
                                    return@Thread
                                }
                                // The account was read before this clear, so the branch below can
                                // still compare the former occupant with the current user.
                                party.clearSeat(seatNo)
                                postParty()
                                // A disconnect message (code 10205) is built only when the cleared
                                // seat belonged to the current user; otherwise nothing is
                                // delivered.
                                if (account?.accountId == roomDetail.myId) {
                                    val o: Any = PartySeatDisconnet(seatNo, 0, "", account)
                                    if (o is Observable<*>) {
                                        throw RuntimeException("io.reactivex.Observable can not to json")
                                    }
                                    WebSocketResult(10205, WebSocketResult.Body(disableHtmlGson.toJson(o)))
                                } else {
                                    null
                                }
                            }
                            "收礼值" -> {
                                // Opens a digits-only input prefilled with a random value from 0
                                // to 9998; empty input is not accepted, and confirming stores the
                                // number on the seat and republishes.
                                ThreadUtils.runOnUiThread {
                                    MaterialDialog.Builder(context).apply {
                                        inputType(InputType.TYPE_CLASS_NUMBER)
                                        input(
                                            "输入收礼值",
                                            "${Random.nextInt(9999)}",
                                            false,
                                        ) { _, input ->
                                            party.getSeatGiftValue(seatNo)
                                            party.setSeatGiftValue(seatNo,input.toString().toInt())
                                            postParty()
                                        }
                                    }.show()
                                }
                                Unit
                            }
                            "座上发起公屏邀请" -> {
                                // Shadows the seat's account with a fixed placeholder account for
                                // the broadcast payload.
                                val account = AccountItem("a", "用户A")
                                val o: Any = PartySeatInviteBroadcast(account)
                                if (o is Observable<*>) {
                                    throw RuntimeException("io.reactivex.Observable can not to json")
                                }
                                WebSocketResult(10220, WebSocketResult.Body(disableHtmlGson.toJson(o)))
                            }
                            "名字超长文案" -> {
                                // The safe call leaves an empty seat untouched, but postParty()
                                // still republishes.
                                party.seats[seatNo].account?.nickname =
                                    "超长文案超长文案超长文案超长文案超长文案超长文案"
                                postParty()
                                Unit
                            }
                            "RpAuthStatusEvent" -> {
                                // Posts on the default EventBus; this item is added only for
                                // non-anchors.
                                EventBus.getDefault().post(RpAuthStatusEvent())
                                Unit
                            }
                            else -> null
                        }
                    // onMessage runs here on the worker thread, not the main thread; results of
                    // any other type are dropped.
                    when (result) {
                        is WebSocketResult -> {
                            socketListener.onMessage(result)
                        }
                        is Collection<*> -> {
                            result.filterIsInstance<WebSocketResult>().forEach {
                                socketListener.onMessage(it)
                            }
                        }
                    }
                }.start()
            }
        }

        /**
         * Shows a two-item choice that sets the room-wide camera flag on the captured party
         * object, then republishes it.
         */
        private fun saveSetting() {
            ThreadUtils.runOnUiThread {
                MaterialDialog.Builder(context).apply {
                    items(
                        "摄像头-开启",
                        "摄像头-关闭",
                    )
                    itemsCallback { _, _, _, text ->
                        when (text) {
                            "摄像头-开启" -> {
                                partyStatus.globalOpenCamera = true
                            }
                            "摄像头-关闭" -> {
                                partyStatus.globalOpenCamera = false
                            }
                        }
                        postParty()
                    }
                }.show()
            }
        }

        /**
         * seatNo is used as a list index into seats, so it must lie in 0 until seats.size or the
         * chosen action throws.
         */
        private fun saveSeatSetting(seatNo: Int) {
            ThreadUtils.runOnUiThread {
                MaterialDialog.Builder(context).apply {
                    items(
                        "麦克风-开启",
                        "麦克风-关闭",
                        "摄像头-开启",
                        "摄像头-关闭",
                    )
                    itemsCallback { _, _, _, text ->
                        when (text) {
                            "麦克风-开启" -> {
                                partyStatus.seats[seatNo].seatOpenMic = true
                            }
                            "麦克风-关闭" -> {
                                partyStatus.seats[seatNo].seatOpenMic = false
                            }
                            "摄像头-开启" -> {
                                partyStatus.seats[seatNo].seatOpenCamera = true
                            }
                            "摄像头-关闭" -> {
                                partyStatus.seats[seatNo].seatOpenCamera = false
                            }
                        }
                        postParty()
                    }
                }.show()
            }
        }

        /**
         * Shows a window, so it has to be called on the main thread.
         */
        fun show(): MaterialDialog = builder.show()

        // reads the roomStatus field of the room's RoomStatusDAO by reflection
        fun roomStatus() =
            ReflectUtils.reflect(RoomStatusDAO.getInstance(roomId)).field("roomStatus")
                .get<RoomStatus>()

        /**
         * Fetches the DAO's current party object on every call, through the reflective
         * roomStatus() read.
         */
        fun partyStatus() = roomStatus().liveRoomParty
        /**
         * postValue may be called from any thread, and LiveData delivers on the main thread;
         * several posts made before delivery collapse into the last one.
         */
        fun postParty() {
            val status = partyStatus()
            RoomStatusDAO.getInstance(roomId).liveRoomPartyLiveData.postValue(status)
        }

        /**
         * Unlike randomAccount(), the id here can carry a minus sign.
         */
        internal fun randomAccountId() = "${Random.nextInt()}"

        /**
         * On accept, places the account in the first seat that is both empty and active, with
         * status 2. If no such seat exists, it shows a toast and sends no response. On refuse, no
         * seat changes but a 10218 response is still delivered.
         */
        fun applyResponse(
            roomId: Int,
            account: AccountItem,
            isAccept: Boolean,
        ) {
            val expireAt = System.currentTimeMillis() / 1000
            var success = true
            if (isAccept) {
                val emptySeat = partyStatus().seats.firstOrNull {
                    it.isEmpty() && it.isActive
                }
                if (emptySeat == null) {
                    toast("没有空座位or启用的座位")
                    success = false
                } else {
                    emptySeat.account = account
                    emptySeat.status = 2
                    success = true
                    postParty()
                }
            }
            if (success) {
                // Carries the roomId parameter, not the builder's own roomId.
                val o: Any = PartyApplyResponse(
                    roomId,
                    account.accountId,
                    isAccept,
                )
                if (o is Observable<*>) {
                    throw RuntimeException("io.reactivex.Observable can not to json")
                }
                socketListener.onMessage(
                    WebSocketResult(10218, WebSocketResult.Body(disableHtmlGson.toJson(o)))
                )
            }
        }

        /**
         * Puts an invite on the first empty, active seat with status 1 and returns true, or shows
         * a toast and returns false. Its window is given in seconds: now = 1000 and timeoutSeccond
         * = 30 give expireAt = 1030.
         */
        fun inviteMember(
            roomId: Int,
            account: AccountItem,
            timeoutSeccond: Int,
        ): Boolean {
            val now = System.currentTimeMillis() / 1000
            val expireAt = now + timeoutSeccond
            val invite = LiveRoomPartySeatInvite(
                account = account,
                applyAt = now,
                expireAt = expireAt,
            )
            // Uses the captured partyStatus field, whereas applyResponse searches a fresh
            // partyStatus().
            val emptySeat = partyStatus.seats
                .firstOrNull { it.isEmpty() && it.isActive }
            return if (emptySeat == null) {
                toast("没有空座位or启用的座位")
                false
            } else {
                emptySeat.account = account
                emptySeat.status = 1
                emptySeat.inviting = invite
                postParty()
                true
            }
        }

        /**
         * Canceling an invite, canceling an apply and refusing an apply all come down to
         * clearSeat; none of them sends a socket message.
         */
        fun cancelInvite(seatNo: Int) {
            clearSeat(seatNo)
        }

        fun cancelApply(seatNo: Int) {
            clearSeat(seatNo)
        }

        fun refuseApply(seatNo: Int) {
            clearSeat(seatNo)
        }

        fun acceptApply(
            roomId: Int,
            account: AccountItem,
        ) {
            applyResponse(roomId, account, true)
        }

        fun disconnect(seatNo: Int) {
            clearSeat(seatNo)
        }

        /**
         * Edits the captured party object and then republishes whatever the DAO currently holds.
         */
        fun clearSeat(seatNo: Int) {
            partyStatus.clearSeat(seatNo)
            postParty()
        }

        /**
         * Deactivating a seat also empties it, and a later activation leaves it empty. Inactive
         * seats are skipped by the seat search in applyResponse and inviteMember.
         */
        fun setSeatConfigActive(roomId: Int, seatNo: Int, isActive: Boolean) {
            partyStatus.seats[seatNo].isActive = isActive
            if (!isActive) {
                partyStatus.clearSeat(seatNo)
            }
            postParty()
        }

        /**
         * Marks the party started (status 1) in the state held here and republishes it.
         */
        fun startParty() {
            listOf(
                WebSocketResult(10201, WebSocketResult.Body()),
                WebSocketResult(10091, WebSocketResult.Body()),
            )
            partyStatus.status = 1
            postParty()
        }

        /**
         * Resets and republishes the state first, then delivers codes 10207 and 10091 to the
         * listener in that order.
         */
        fun stopParty() {
            partyStatus.reset()
            postParty()
            listOf(
                WebSocketResult(10207, WebSocketResult.Body()),
                WebSocketResult(10091, WebSocketResult.Body()),
            ).forEach {
                socketListener.onMessage(it)
            }
        }

        /**
         * Blocks the caller until a seat row is tapped and returns that row's seatNo. The dialog
         * cannot be cancelled, so only a tap ends the wait. Call it from a background thread: on
         * the main thread, runBlocking would hold the very thread the Main block needs.
         */
        fun selectSeat(title: String = ""): Int {
            return runBlocking {
                withContext(Dispatchers.Main) {
                    suspendCancellableCoroutine<Int> { continuation ->
                        val seats = partyStatus.seats
                        MaterialDialog.Builder(context)
                            .title(title)
                            .items(seats.map { it.seatNo.toString() })
                            .cancelable(false)
                            .itemsCallback { _, _, position, _ ->
                                continuation.resume(seats[position].seatNo)
                            }
                            .show()
                    }
                }
            }
        }

        /**
         * Shows no dialog; it only makes a random account on the main dispatcher while the caller
         * blocks.
         */
        fun selectAudienceRole(): AccountItem {
            return runBlocking {
                withContext(Dispatchers.Main) {
                    randomAccount()
                }
            }
        }

        /**
         * Blocks until one of the two buttons is pressed: positive gives true, negative gives
         * false. It has the same background-thread requirement as selectSeat.
         */
        fun selectIsAccept(): Boolean {
            return runBlocking {
                withContext(Dispatchers.Main) {
                    suspendCancellableCoroutine<Boolean> { continuation ->
                        MaterialDialog.Builder(context)
                            .positiveText("同意")
                            .negativeText("拒绝")
                            .cancelable(false)
                            .onPositive { _, _ -> continuation.resume(true) }
                            .onNegative { _, _ -> continuation.resume(false) }
                            .show()
                    }
                }
            }
        }

        /**
         * Works like selectIsAccept, with open and close labels: positive gives true.
         */
        fun selectOpen(): Boolean {
            return runBlocking {
                withContext(Dispatchers.Main) {
                    suspendCancellableCoroutine<Boolean> { continuation ->
                        MaterialDialog.Builder(context)
                            .positiveText("开启")
                            .negativeText("关闭")
                            .cancelable(false)
                            .onPositive { _, _ -> continuation.resume(true) }
                            .onNegative { _, _ -> continuation.resume(false) }
                            .show()
                    }
                }
            }
        }
    }
}

/** Blocks the calling thread until [block] resumes the continuation it is given. */
fun <T> runBlock(block: (Continuation<T>) -> Unit): T = runBlocking {
    // If block never resumes the continuation, the caller stays blocked; resuming it twice throws
    // IllegalStateException.
    suspendCoroutine(block)
}

/** Like [runBlock], but [block] is started on the UI thread. */
fun <T> runBlockOnMain(block: (Continuation<T>) -> Unit): T = runBlocking {
    // The caller's thread waits while block runs on the UI thread, so calling this from the main
    // thread never returns.
    suspendCoroutine { con ->
        ThreadUtils.runOnUiThread { block(con) }
    }
}
