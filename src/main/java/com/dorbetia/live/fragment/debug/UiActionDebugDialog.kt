/*
 * Builds a debug menu for a live-room fragment as a MaterialDialog list, where each picked label
 * runs one test action against the fragment, its view binding or the room's account cache. Builder
 * reads the room id, the own id and the binding through the fragment each time they are used, so
 * the fragment must stay attached while an action runs. Many actions change the local user's
 * AccountItem taken from AccountDAO for the room, then ask the message adapter to redraw that
 * account. Others open nested debug dialogs, start a timed RxJava stream, or drive views and
 * RecyclerView state directly. The init block builds the list and its callback, and nothing
 * appears until show() is called.
 */
package com.dorbetia.live.fragment.debug

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.base.bean.AccountLevel
import com.dorbetia.live.base.bean.FansLevel
import com.dorbetia.live.base.bean.account.OfficialCertification
import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.live.base.bean.room.FortuneLevel
import com.dorbetia.live.base.bean.room.RoomIcon
import com.dorbetia.live.base.design.dialog.LiveBottomMenuDialog
import com.dorbetia.live.base.event.WebEvent
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.sawa.base.extension.getGlobalVisibleRect
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.bean.LiveAccountStatus
import com.dorbetia.live.bean.giftwall.GiftWallAwardItem
import com.dorbetia.live.dao.AccountDAO
import com.dorbetia.live.dao.GiftDAO
import com.dorbetia.live.dao.GiftDownloadUtils
import com.dorbetia.live.extension.dp
import com.dorbetia.live.extension.strictDp
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.fragment.LiveDetailPullFragment
import com.dorbetia.live.fragment.adapter.SocketMessageAdapterKt
import com.dorbetia.live.gift.effect.GiftEffect
import com.dorbetia.live.party.bean.socket.PartyInvite
import com.dorbetia.live.viewmodel.LiveFansViewModel
import com.dorbetia.live.widget.dialog.GiftWallAwardDialog
import com.dorbetia.live.widget.dialog.IconDebugDialog
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ReflectUtils
import com.blankj.utilcode.util.ToastUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Predicate
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

object UiActionDebugDialog {
    /**
     * Wraps a LiveDetailFragment; constructing it already builds the whole menu, so the fragment
     * must be attached when the Builder is created.
     */
    class Builder(val fragment: LiveDetailFragment) {
        /**
         * Custom getters are evaluated on every access, and requireContext and requireActivity
         * throw IllegalStateException when the fragment is not attached.
         */
        val context: Context get() = fragment.requireContext()
        val activity: FragmentActivity get() = fragment.requireActivity()
        /**
         * Property initializers run in textual order before the init block, so this builder exists
         * when init fills it; creating it calls requireContext through the getter above.
         */
        val builder = MaterialDialog.Builder(context)
        /**
         * These getters read through the fragment on each access, so an action sees the fragment's
         * current room detail, room id and binding rather than values captured at construction.
         */
        val roomDetail get() = fragment.roomDetail
        val roomId get() = fragment.roomId
        val myId get() = roomDetail.myId
        val binding get() = fragment.binding

        /**
         * Incremented each time the view-hiding action runs.
         */
        var index = 0

        /**
         * Returns true only while the fragment is not detached and ActivityUtils reports its
         * activity alive; the argument is the tick emitted by the stress-test interval.
         */
        private fun isStillAlive(time: Long): Boolean {
            return !fragment.isDetached && ActivityUtils.isActivityAlive(fragment.activity)
        }

        /**
         * Wraps the liveness check as an RxJava Predicate for takeWhile, which completes the
         * stream on the first false result, so ticks stop once the fragment or its activity is
         * gone.
         */
        private val takeWhile = Predicate<Long> {
            isStillAlive(it)
        }

        init {
            // These labels appear for every fragment type. The callback matches the exact label
            // text, so renaming an entry here also needs the matching when branch renamed.
            val list = arrayListOf("我是管理员", "粉丝牌子", "用户等级", "官方标识", "挂件", "重新请求",
                "礼物墙奖励弹窗", "世界横幅", "弹幕", "礼物动画截屏", "公屏宽度核对",
                "pushPullRootLayout", "LiveBaseFragment", "模拟isComputingLayout")
            // The party-invite and bottom-menu entries are listed only when the fragment is a
            // LiveDetailPullFragment.
            if (fragment is LiveDetailPullFragment) {
                list.add("聚会邀请弹窗")
                list.add("底部菜单弹窗")
            }
            // The callback receives the tapped label as item and dispatches on its text. A label
            // with no matching branch does nothing.
            builder.items(list)
                .itemsCallback { dialog, _, _, item ->
                    when (item) {
                        "关注气泡" -> {
                            // Invokes showFollowGuidePop on the fragment by name through
                            // ReflectUtils, so renaming that method makes this throw at runtime
                            // instead of failing to compile.
                            ReflectUtils.reflect(fragment).method("showFollowGuidePop")
                        }
                        "updateFansGifts" -> {
                            fragment.updateFansGifts()
                        }
                        "隐藏部分View" -> {
                            // Hides every direct child of itemView, then turns btnDebug and
                            // gestureView visible again even if they were among the hidden
                            // children.
                            val itemView = binding.itemView
                            LogManager.d("隐藏部分View", "itemView.childCount=${itemView.childCount}")
                            for (i in 0 until itemView.childCount) {
                                itemView.getChildAt(i).isVisible = false
                            }
                            binding.btnDebug.isVisible = true
                            binding.gestureView.isVisible = true
                            index++
                        }
                        "kill掉直播间" -> {
                            LiveBridge.killLiveRoom()
                        }
                        "rvRoomPathHeight" -> fragment.rvRoomPathHeight()
                        "我是管理员" -> {
                            // Opens a second list on the activity. The picked label maps to a role
                            // number: room manager gives 1, platform manager gives 8, anchor gives
                            // 2, and anything else, including the first entry, gives 0.
                            MaterialDialog.Builder(activity)
                                .items(listOf("普通观众", "主播", "直播间管理员", "平台管理员"))
                                .itemsCallback { _, _, _, text ->
                                    val role = when (text) {
                                        "直播间管理员" -> {
                                            // Only the two manager choices touch the fragment's
                                            // isManager object; picking anchor or the first entry
                                            // leaves it as it was.
                                            fragment.isManager?.let {
                                                it.role = 1
                                            }
                                            1
                                        }
                                        "平台管理员" -> {
                                            fragment.isManager?.let {
                                                it.role = 8
                                            }
                                            8
                                        }
                                        "主播" -> {
                                            2
                                        }
                                        else -> 0
                                    }
                                    // Writes the role onto the cached own account and rebinds
                                    // every message row. When the DAO has no entry for myId,
                                    // neither the role nor the list changes.
                                    AccountDAO.getInstance(roomId)[myId]?.let {
                                        it.role = role
                                        fragment.messageAdapter?.notifyDataSetChanged()
                                    }
                                }
                                .show()
                        }
                        "粉丝牌子" -> {
                            // Sets a fans level of 5 on the cached own account. updateAccount sits
                            // outside the let, so it runs even when no account was found.
                            AccountDAO.getInstance(roomId)[myId]?.let {
                                it.fansLevel = FansLevel(5, "阿兰俱乐部")
                            }
                            fragment.messageAdapter?.updateAccount(myId)
                        }
                        "用户等级" -> {
                            // Replaces both the fortune level (icon plus background) and the
                            // account level (18) in one step, then redraws that account.
                            AccountDAO.getInstance(roomId)[myId]?.let {
                                it.fortuneLevel = FortuneLevel().apply {
                                    icon = "http://assets.media.example/live_division_X3_1589962518552.png"
                                    background = "http://assets.media.example/live_division_bg_X_1589965938494.png"
                                }
                                it.accountLevel = AccountLevel().apply {
                                    level = 18
                                }
                                fragment.messageAdapter?.updateAccount(myId)
                            }
                        }
                        "官方标识" -> {
                            AccountDAO.getInstance(roomId)[myId]?.let {
                                // Toggles the certification: a first pick attaches one with icon,
                                // toast text and guild name, and a second pick clears it.
                                if (it.officialCertification == null) {
                                    it.officialCertification = OfficialCertification().apply {
                                        icon = "http://assets.media.example/official_certification_icon_cert_no_frame_40_1604568798355.png"
                                        toastText = "test_官方认证工会弹窗文案"
                                        guildName = "test_官方认证工会名称"
                                    }
                                } else {
                                    it.officialCertification = null
                                }
                                fragment.messageAdapter?.updateAccount(myId)
                            }
                        }
                        "挂件" -> {
                            // Opens the pendant debug dialog for this room and fragment.
                            PendantDebugDialog.Builder(context, roomId, fragment).show()
                        }
                        "活动勋章+" -> {
                            // Appends to the existing icons list in place, so each repeated pick
                            // adds one more identical medal.
                            AccountDAO.getInstance(roomId)[myId]?.let {
                                val icons = it.icons
                                icons.add(
                                    RoomIcon().apply {
                                        url = "http://assets-raw.media.example/cert/ic_activity_medal.png"
                                    }
                                )
                                fragment.messageAdapter?.updateAccount(myId)
                            }
                        }
                        "活动勋章clear" -> {
                            // Empties the same icons list in place, so later appends go to the
                            // same list object.
                            AccountDAO.getInstance(roomId)[myId]?.let {
                                it.icons.clear()
                                fragment.messageAdapter?.updateAccount(myId)
                            }
                        }
                        "清除所有标签" -> {
                            // Resets every tag field and the role to 0, giving icons a fresh list
                            // rather than clearing the old one.
                            AccountDAO.getInstance(roomId)[myId]?.let {
                                it.icons = ArrayList()
                                it.fortuneLevel = null
                                it.accountLevel = null
                                it.fansLevel = null
                                it.officialCertification = null
                                it.role = 0
                            }
                            fragment.messageAdapter?.updateAccount(myId)
                        }
                        "请求排行前3 audience信息" -> {
                            // Uses the rank list's current LiveData value. When no rank list has
                            // been loaded yet, no audience request is made; otherwise all its item
                            // ids are sent.
                            fragment.liveViewModel.rankListLiveDate.value?.let {
                                fragment.liveViewModel.audiences(roomId, it.items.map { it.id })
                            }
                        }
                        "粉团信息" -> {
                            // Runs only after construction has finished, by which time
                            // fansViewModel, declared after init, has been assigned.
                            fansViewModel.getClub(roomId)
                        }
                        "首充完成" -> {
                            //首充完成推送
                            LiveAccountStatus().apply {
                                isFirstCharge = true
                            }
                            // Posts a WebEvent named "first-buy" on the default EventBus, so
                            // whatever is subscribed to that event reacts as if the first purchase
                            // had finished.
                            EventBus.getDefault().post(WebEvent("first-buy"))
                        }
                        "audienceAdapter压测" -> {
                            // Emits tick 0 after 1 ms and then one tick every 500 ms. take(100)
                            // caps it at ticks 0 to 99, about 50 seconds. takeWhile ends it early
                            // once the fragment is gone. observeOn moves each tick to the main
                            // thread before the adapter is touched.
                            Observable.interval(1, 500, TimeUnit.MILLISECONDS)
                                .take(100)
                                .takeWhile(takeWhile)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe {
                                    addTestAudience(it)
                                }
                        }
                        "crash" -> {
                            // Integer division by zero throws ArithmeticException on the main
                            // thread inside the click callback.
                            1 / 0
                        }
                        "余额不足" -> fragment.onDiamonNoEnough()
                        "重新请求" -> {
                            // Calls the fragment's joinRoom again to repeat the join request.
                            fragment.joinRoom()
                        }
                        "礼物墙奖励弹窗" -> {
                            showGiftWallAwardDialog()
                        }
                        "世界横幅" -> {
                            // Both this entry and the next open IconDebugDialog with a callback
                            // that only logs the value the dialog hands back.
                            IconDebugDialog.Builder(context).show(worldBannerCallback())
                        }
                        "弹幕" -> {
                            IconDebugDialog.Builder(context).show(danmakuCallback())
                        }
                        "聚会邀请弹窗" -> {
                            // Feeds the party manager an invite whose inviter is the local user.
                            // startTime is the timestamp divided by 1000 with integer division, so
                            // 1234567 becomes 1234, and inviteTime is 30.
                            fragment.partyManager.onInvite(
                                PartyInvite(
                                    inviter = AccountItem(roomDetail.myId),
                                    mode = 0,
                                    startTime = TimestampUtils.getTimestamp()/1000,
                                    inviteTime = 30,
                                    myPosition = 0
                                )
                            )
                        }
                        "底部菜单弹窗" -> {
                            // Shows a two-entry bottom menu in the child fragment manager; tapping
                            // an entry shows its text in a short toast.
                            LiveBottomMenuDialog.show(
                                fragment.childFragmentManager,
                                items = ArrayList<LiveBottomMenuDialog.Item>().apply {
                                    add(LiveBottomMenuDialog.Item("更换到此座位"))
                                    add(LiveBottomMenuDialog.Item("发出邀请"))
                                },
                                listener = object : LiveBottomMenuDialog.OnItemClickListener {
                                    /**
                                     * 点击列表项
                                     */
                                    override fun onItemClick(
                                        dialog: LiveBottomMenuDialog,
                                        index: Int,
                                        item: LiveBottomMenuDialog.Item
                                    ) {
                                        ToastUtils.showShort(item.text)
                                    }

                                }
                            )
                        }
                        "红包动画" -> {
                            fragment.startRedPacketEnterAnim()
                        }
                        "公屏宽度核对" -> {
                            // Offers five ways to compute the message list width and overlays the
                            // result for a visual check. On a 1080 px screen the first option
                            // gives 1080 / 360 * 264 = 792 px and the second gives 1080 / 360 *
                            // 267 = 801 px, while the last three use the dp and strictDp
                            // extensions on 267 or 264.
                            MaterialDialog.Builder(dialog.context)
                                .items(
                                    "聚会",
                                    "正常",
                                    "(256+11)dp",
                                    "严格(256+11)dp",
                                    "严格(253+11)dp"
                                )
                                .itemsCallback { _, _, _, text ->
                                    var rvMessageWidth = 0
                                    // rvMessageWidth stays 0 when no branch matches, and the check
                                    // below then skips the overlay.
                                    when (text) {
                                        "聚会" -> {
                                            val designWidthDp = 264
                                            val w = (getScreenWidth() / 360f * designWidthDp).toInt()
                                            rvMessageWidth = w
                                            LogManager.d("LiveDetailFragmentDebugger") {
                                                "公屏宽度核对: $text, getScreenWidth=${getScreenWidth()}, designWidthDp=${designWidthDp}dp, width=$w"
                                            }
                                        }
                                        "正常" -> {
                                            val isAnchor = { AccountDAO.getInstance(roomId)[myId]?.role == 2 }
                                            val designWidthDp = 267
                                            val w = (getScreenWidth() / 360f * designWidthDp).toInt()
                                            rvMessageWidth = w
                                            LogManager.d("LiveDetailFragmentDebugger") {
                                                "公屏宽度核对: $text, getScreenWidth=${getScreenWidth()}, designWidthDp=${designWidthDp}dp, rvMessageWidth=$w"
                                            }
                                        }
                                        "(256+11)dp" -> {
                                            val designWidthDp = 267
                                            LogManager.d("LiveDetailFragmentDebugger") {
                                                "公屏宽度核对: $text, $designWidthDp.dp=${designWidthDp.dp}"
                                            }
                                            rvMessageWidth = designWidthDp.dp
                                        }
                                        "严格(256+11)dp" -> {
                                            val designWidthDp = 267
                                            LogManager.d("LiveDetailFragmentDebugger") {
                                                "公屏宽度核对: $text, $designWidthDp.strictDp=${designWidthDp.strictDp}"
                                            }
                                            rvMessageWidth = designWidthDp.strictDp
                                        }
                                        "严格(253+11)dp" -> {
                                            val designWidthDp = 264
                                            LogManager.d("LiveDetailFragmentDebugger") {
                                                "公屏宽度核对: $text, $designWidthDp.strictDp=${designWidthDp.strictDp}"
                                            }
                                            rvMessageWidth = designWidthDp.strictDp
                                        }
                                    }
                                    // Shows the width overlay aligned to the top of rvMessage's
                                    // global visible rect, in a translucent color with START
                                    // gravity. The tag is a random int, so repeated checks do not
                                    // share a tag.
                                    if (rvMessageWidth > 0) {
                                        DebugCheckWidthDialog().apply {
                                            setArgument(rvMessageWidth, fragment.binding.rvMessage.getGlobalVisibleRect().top,
                                                Color.parseColor("#8019CAAD"), Gravity.START)
                                        }.show(fragment.childFragmentManager, Random.Default.nextInt().toString())
                                    }
                                }
                                .show()
                        }
                        "pushPullRootLayout" -> {
                            // Logs the root layout's global visible rect together with its left
                            // and right padding.
                            val rootLayout = fragment.binding.pushPullRootLayout
                            val children = rootLayout.children.toList()
                            val globalVisibleRect = rootLayout.getGlobalVisibleRect()
                            LogManager.d("LiveDetailFragmentDebugger") {
                                "uiActionDialog: pushPullRootLayout=${globalVisibleRect}, pushPullRootLayout.paddingLeft|paddingRight=${rootLayout.paddingLeft}|${rootLayout.paddingRight}"
                            }
                            println()
                        }
                        "LiveBaseFragment" -> {
                            // Opens the debug dialog for the fragment's base-class state.
                            LiveBaseFragmentDebugDialog.Builder(fragment).show()
                        }
                        "礼物动画截屏" -> {
                            // A new GiftDAO instance is created for each pick.
                            val giftDao = GiftDAO()
                            // 优先用 id 为 26 的礼物，否则随机挑一个有 mp4 的礼物
                            val gift26 = giftDao[26, roomId]
                                ?.takeIf { it.mp4Url.isNotEmpty() }
                            // Falls back to a random gift that has an mp4. When no gift in the
                            // DAO has a non-empty mp4Url, the callback returns and no effect is
                            // shown.
                            val gift = gift26 ?: giftDao.getAll().filter {
                                it.mp4Url.isNotEmpty()
                            }.takeIf { it.isNotEmpty() }?.random() ?: return@itemsCallback

                            // Also stops when the chosen gift has no local mp4 file, since
                            // getGiftMp4File returned null.
                            val file = GiftDownloadUtils.getGiftMp4File(gift) ?: return@itemsCallback
                            // Asks the effect to take screenshots with an interval of 1000 and a
                            // random business id, so separate runs are told apart.
                            val screenShotGift = GiftEffect.ScreenShotGift(
                                shotInterval = 1000,
                                shotBizId = Random.Default.nextInt()
                            )
                            // Plays the gift's mp4 through the effects view, passing its price and
                            // animation type along with the screenshot settings.
                            binding.giftEffectsView.showEffect(
                                GiftEffect(
                                    mp4File = file,
                                    gift.price,
                                    gift.animType,
                                    screenShotGift = screenShotGift
                                )
                            )
                        }
                        "模拟isComputingLayout" -> {
                            // Calls RecyclerView's onEnterLayoutOrScroll by reflection, which
                            // raises its internal layout-or-scroll counter so isComputingLayout
                            // reports true.
                            ReflectUtils.reflect(binding.rvMessage)
                                .method("onEnterLayoutOrScroll")
                            // The coroutine only registers a scroll listener on the lifecycle
                            // scope, so the registration runs on the main thread.
                            fragment.lifecycleScope.launch {
                                var count = 0L;
                                val rvMessage = binding.rvMessage
                                rvMessage.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                                        // Counting and logging happen only while
                                        // SocketMessageAdapterKt.DEBUG is true; when it is false,
                                        // count never grows and the listener stays attached.
                                        if (SocketMessageAdapterKt.DEBUG) {
                                            count++;
                                            // Labels each scroll by whether rows would be rebound,
                                            // based on whether the RecyclerView is currently
                                            // computing a layout.
                                            val behavior = if (rvMessage.isComputingLayout.not()) {
                                                "重刷Item"
                                            } else {
                                                "不刷Item"
                                            }
                                            LogManager.i(SocketMessageAdapterKt.DEBUG_TAG) {
                                                "rvMessage.onScrolled: behavior=$behavior, isComputingLayout=${rvMessage.isComputingLayout}, newState=count=$count"
                                            }
                                            // The listener removes itself after its 500th counted
                                            // scroll, so logging ends there.
                                            if (count >= 500) {
                                                rvMessage.removeOnScrollListener(this)
                                            }
                                        }
                                    }
                                })
                            }
                        }
                    }
                }
        }

        /**
         * Kotlin assigns properties in textual order, so this is still null while init runs and is
         * set before any menu callback can use it. It is a plain instance, not obtained from a
         * ViewModelProvider.
         */
        private val fansViewModel = LiveFansViewModel()

        /**
         * Uses the tick as both AccountItem arguments, so ticks 0 to 99 put accounts "0" to "99"
         * at the top of the audience list, newest first.
         */
        private fun addTestAudience(l: Long) {
            val item = AccountItem(l.toString(), l.toString())
            fragment.audienceAdapter.addFirstAudience(item)
        }

        /**
         * Returns a lambda that logs whatever value IconDebugDialog passes back for the world
         * banner.
         */
        private fun worldBannerCallback(): (Any?) -> Unit = {
            LogManager.d("LiveDetailFragmentDebugger") {
                "worldBanner: $it"
            }
        }

        /**
         * Returns a lambda that logs whatever value IconDebugDialog passes back for the danmaku.
         */
        private fun danmakuCallback(): (Any?) -> Unit = {
            LogManager.d("LiveDetailFragmentDebugger") {
                "danmaku: $it"
            }
        }

        /**
         * Builds "#" followed by six characters from a to f, for example "#cafebe". Since digits
         * never appear, each color channel ranges from 0xaa to 0xff, so results are always light
         * colors.
         */
        internal fun randomColor(): String {
            return buildString {
                append("#")
                repeat(6) {
                    append(('a'..'f').random())
                }
            }
        }

        /**
         * Builds three award items for the gift wall dialog; the first has a very long unbroken
         * description, and the second and third are identical.
         */
        private fun showGiftWallAwardDialog() {
            val list = ArrayList<GiftWallAwardItem>().apply {
                add(
                    GiftWallAwardItem(
                        icon = "http://assets.media.example/gift_wall_X1(1)_1618194318321.png",
                        desc = "fjioshfiehgjfihfiesrhgosehgoieshgjishjgosehgjosehgoeshgoeshjgpioeshg0shjgoeshjgioesrghosehgoisehjosegshjosegosehgsoighosdghos" +
                                "efjioshfiehgjfihfiesrhgosehgoieshgjishjgosehgjosehgoeshgoeshjgpioeshg0shjgoeshjgioesrghosehgoisehjosegshjosegosehgsoighosdghos" +
                                "efjihjgioesrghosehgoisehjosegshjosegosehgsoighosdghos" +
                                "efjioshfie",
                        0, 0, 0
                    )
                )
                add(
                    GiftWallAwardItem(
                        icon = "http://upload.qianlong.com/2016/0629/1467198659127.jpg",
                        desc = "123",
                        0, 0, 0
                    )
                )
                add(
                    GiftWallAwardItem(
                        icon = "http://upload.qianlong.com/2016/0629/1467198659127.jpg",
                        desc = "123",
                        0, 0, 0
                    )
                )
            }

            // Hands the three items to GiftWallAwardDialog and shows it in the fragment's child
            // fragment manager.
            GiftWallAwardDialog()
                .show(fragment.childFragmentManager, list)
        }

        /**
         * Builds and shows a dialog from the prepared builder; each call shows a new dialog with
         * the same items and callback.
         */
        fun show() = builder.show()
    }
}
