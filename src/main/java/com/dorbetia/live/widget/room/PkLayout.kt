/*
 * Shows the two-sided PK ranking overlay of a live room and drives its countdowns from the room's
 * pk record. Callers push each new RoomDetail through setData. setData compares the pk status with
 * a JSON-copied snapshot of the previous one and skips repeated states. Otherwise it starts either
 * a closing countdown or a punishment timer, and both report through Listener. setScore, setRanks
 * and updateMvpView share the pk object and the two top-contributor scores to decide the MVP
 * badges, while one disposable field holds whichever timer runs. cancel, also run on detach, stops
 * that timer, drops the rank dialog and resets both RoomDetail fields.
 */
package com.dorbetia.live.widget.room

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.dorbetia.live.R
import com.dorbetia.live.base.utils.clear
import com.dorbetia.live.base.utils.gson
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.base.utils.toJson
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.bean.call.LivePkRecordItem
import com.dorbetia.live.bean.call.PkRankResult
import com.dorbetia.live.bean.rank.LiveRankingListItem
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.link.pk.PkStatusManager
import com.dorbetia.live.databinding.ViewLiveRoomPkRankBinding
import com.dorbetia.live.widget.dialog.PkRankDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class PkLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated without a parent on first access; init attaches the root itself, so every binding
     * access before init's addView still works.
     */
    private val binding: ViewLiveRoomPkRankBinding by lazy {
        ViewLiveRoomPkRankBinding.inflate(LayoutInflater.from(context))
    }

    var listener: Listener? = null

    /**
     * Holds the caller's own RoomDetail, not a copy, so setScore writes scores straight into the
     * caller's pk object.
     */
    var roomDetail: RoomDetail = RoomDetail()
    val pk: LivePkRecordItem? get() = roomDetail.pk
    /**
     * Deep copy of the previous setData input, used only to detect repeated pk statuses.
     */
    var lastRoomDetail: RoomDetail = RoomDetail()

    private var disposable: Disposable? = null
    private var pkProgressBar: PkProgressbar? = null
    private var rankDialog: PkRankDialog? = null
    /**
     * Score of the first entry in the latest rank list for each side; updateMvpView shows a badge
     * only when the leading side's value is at least 99.
     */
    private var thisTopScope = 0
    private var thatTopScope = 0

    private fun getIvLeftAvatars() = listOf(
        binding.ivLeftAvatarRankFirst,
        binding.ivLeftAvatarRankSecond,
        binding.ivLeftAvatarRankThird
    )

    private fun getIvLeftMiniAvatars() = listOf(
        binding.ivLeftRankMiniFirst,
        binding.ivLeftRankMiniSecond,
        binding.ivLeftRankMiniThird
    )

    private fun getIvRightAvatars() = listOf(
        binding.ivRightAvatarRankFirst,
        binding.ivRightAvatarRankSecond,
        binding.ivRightAvatarRankThird
    )

    private fun getIvRightMiniAvatars() = listOf(
        binding.ivRightRankMiniFirst,
        binding.ivRightRankMiniSecond,
        binding.ivRightRankMiniThird
    )

    var onPkPropClick: OnClickListener? = null

    init {
        // Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT.
        addView(binding.root, FrameLayout.LayoutParams(-1, -2))
        // The index becomes the dialog's starting tab: 0 for layoutOutParkRank, 1 for
        // layoutOppositeRank.
        listOf(binding.layoutOutParkRank, binding.layoutOppositeRank).forEachIndexed { index, layout ->
            layout.setOnClickListener {
                // Created once with the roomDetail current at the first click; later clicks reuse
                // it until cancel sets it back to null.
                if (rankDialog == null) {
                    rankDialog = PkRankDialog(it.context, roomDetail.room.id, roomDetail, false)
                }
                rankDialog?.apply {
                    show()
                    setCurrent(index)
                }
            }
        }

        binding.pkPropEntry.setOnClickListener {
            onPkPropClick?.onClick(it)
        }

        listOf(
            binding.tvLeft1, binding.tvLeft2, binding.tvLeft3,
            binding.tvRight1, binding.tvRight2, binding.tvRight3
        ).forEach {
            it.visibility = View.GONE
        }
    }

    private fun loadCircleImageOnClick(iv: ImageView, view: View): Boolean {
        iv.visibility = VISIBLE
        iv.loadImageCircle(
            QiniuUtils.getVersionUrl(
                "http://assets.cdn.example/live_division_X168_1621596497158.png",
                QiniuUtils.WIDTH_100
            )
        )
        return true
    }

    override fun onDetachedFromWindow() {
        // Stopping the timer here keeps its callbacks from reaching a detached view; after
        // reattaching, the layout stays empty until setData runs again.
        cancel()
        super.onDetachedFromWindow()
    }

    fun setData(roomDetail: RoomDetail, pkProgressBar: PkProgressbar?) {
        val lastPk = lastRoomDetail.pk
        this.roomDetail = roomDetail
        this.pkProgressBar = pkProgressBar
        LogManager.d(TAG, "setData: lastPk.status:${lastPk?.status}, pk.status:${pk?.status}, roomDetail.hash=${roomDetail.hashCode()}")
        // A null pk leaves the layout untouched, but the snapshot below is still refreshed.
        roomDetail.pk?.let {
            // Repeated pushes of the same state are ignored, e.g. two status 8 updates in a row
            // must not restart the punishment timer or call onPkPunish twice. This return leaves
            // setData entirely, so lastRoomDetail keeps the older snapshot.
            if (lastPk != null && (lastPk.status == 6 && it.status == 6
                        || lastPk.status == 8 && it.status == 8
                        || lastPk.status == 8 && it.status == 6)
            ) {
                LogManager.d(TAG, "it.status == ${lastPk.status} && lastPk.status == ${lastPk.status}")
                return
            }
            val onError: (Throwable) -> Unit = { throwable ->
                throwable.printStackTrace()
            }
            when (it.status) {
                5 -> {
                    binding.ivLeftMvp.visibility = View.INVISIBLE
                    binding.ivRightMvp.visibility = View.INVISIBLE
                    disposable?.dispose()
                    val currentPk = it
                    // One second is taken off the server value, e.g. statusExpire 31 gives 30,
                    // reported at once through onPkCountDown(30).
                    val statusExpire = it.statusExpire - 1
                    LogManager.d(
                        TAG,
                        "CONNECTING, statusExpire=$statusExpire, pk.hash=${it.hashCode()}, pk=${it.toJson()}"
                    )
                    setScore(it.thisScore, it.thatScore)
                    listener?.onPkCountDown(statusExpire)
                    // With 30, take(31) emits ticks 0..30 and doOnNext reports 30 down to 0 on the
                    // main thread. skip(20) passes only ticks 20..30, so the subscriber sees
                    // countdowns 10..0 and calls onPkEnd on the last one. doOnSubscribe stores the
                    // handle so a later call can dispose this timer.
                    Observable.interval(1, TimeUnit.SECONDS).doOnSubscribe {
                        disposable = it
                    }.take(statusExpire + 1).observeOn(AndroidSchedulers.mainThread()).doOnNext {
                        listener?.onPkCountDown(statusExpire - it)
                    }.skip(statusExpire - 10).subscribe({
                        val countDown = statusExpire - it
                        LogManager.d(TAG, "pk countDown=$countDown, it=$it, statusExpire=$statusExpire")
                        if (countDown <= 0) {
                            LogManager.d(TAG, "countDown==0")
                            val detail =
                                gson.fromJson(gson.toJson(roomDetail), RoomDetail::class.java)
                            detail.pk!!.status = 6
                            detail.pk!!.statusExpire = currentPk.punishDuration
                            listener?.onPkEnd()
                        }
                    }, onError)
                }
                8 -> {
                    LogManager.d(TAG, "PK_PUNISH_EXECUTE")
                    // The remaining punishment is shortened by one second in the same way as the
                    // closing countdown.
                    val punishDuration = it.statusExpire - 1
                    setScore(it.thisScore, it.thatScore)
                    listener?.onPkEnd()
                    // onPkPunish fires only when a punishment id exists and isFailed reports this
                    // side lost.
                    if (it.punishmentId > 0 && it.isFailed()) {
                        listener?.onPkPunish(it.punishmentId)
                    }
                    startPunishCountDown(punishDuration, onError)
                    //更新MVP显示
                    updateMvpView(it)
                }
                10 -> {
                    LogManager.d(TAG, "PK_PUNISH_CANCEL")
                    listener?.onPkPunishCancel()
                    // When an earlier pk was seen and a timer handle was ever stored, no new
                    // countdown starts; return@let only leaves this block, so the snapshot below
                    // is still taken.
                    if (lastPk != null && disposable != null) {
                        return@let
                    }
                    val punishDuration = it.statusExpire - 1
                    if (punishDuration > 0) {
                        startPunishCountDown(punishDuration, onError)
                    }
                }
                7 -> {
                    LogManager.d(TAG, "PK_PUNISH_SELECT")
                    listener?.onPkEnd()
                }
            }
        }
        // The Gson round trip makes an independent copy, so later in-place changes such as
        // setScore do not alter what the next call compares against.
        lastRoomDetail = gson.fromJson(gson.toJson(roomDetail), RoomDetail::class.java)
    }

    /**
     * Equal scores hide both badges. Otherwise only the leading side's badge can appear, and only
     * if its top contributor reached 99; below that, the current visibility is left as it was.
     */
    private fun updateMvpView(pk: LivePkRecordItem){
        LogManager.d(TAG, "updateMvpView pk.thisScore = ${pk.thisScore} , pk.thatScore = ${pk.thatScore}")
        if (pk.thisScore == pk.thatScore){
            binding.ivLeftMvp.visibility = View.INVISIBLE
            binding.ivRightMvp.visibility = View.INVISIBLE
        } else if (pk.thisScore>pk.thatScore){
            if (thisTopScope>=99){
                binding.ivLeftMvp.visibility = View.VISIBLE
                binding.ivRightMvp.visibility = View.INVISIBLE
            }

        } else{
            if (thatTopScope>=99){
                binding.ivLeftMvp.visibility = View.INVISIBLE
                binding.ivRightMvp.visibility = View.VISIBLE
            }
        }
    }

    /**
     * A non-positive duration ends the punishment at once without a timer. Any running timer is
     * disposed first, because both countdowns share one disposable field.
     */
    private fun startPunishCountDown(punishDuration: Long, throwable: (Throwable) -> Unit) {
        if (punishDuration <= 0) {
            listener?.punishEnd()
            return
        }
        disposable?.dispose()
        // For punishDuration 60, take(61) emits ticks 0..60 and doOnNext reports 60 down to 0.
        // skip(60) lets only tick 60 through, where countDown is 0 and punishEnd fires about 61
        // seconds after the start.
        Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                disposable = it
            }.take(punishDuration + 1)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                listener?.onPunishTimeRemain(punishDuration - it)
            }.skip(punishDuration).subscribe({
                val countDown = punishDuration - it
                LogManager.d(TAG, "惩罚 countDown=$countDown")
                if (countDown <= 0) {
                    LogManager.d(TAG, "惩罚 countDown==0")
                    listener?.punishEnd()
                }
            }, throwable)
    }

    fun setScore(thisScore: Int, thatScore: Int) {
        LogManager.d(TAG, "setScore($thisScore, $thatScore)")
        // The progress bar is redrawn even when pk is null; the stored scores change only when a
        // pk exists.
        pkProgressBar?.setScore(thisScore, thatScore)
        roomDetail.pk?.let {
            it.thisScore = thisScore
            it.thatScore = thatScore
            // MVP badges are recomputed live only while status is 8, the branch that first calls
            // updateMvpView.
            if (it.status == 8){
                updateMvpView(it)
            }
            LogManager.d(TAG, "score thisScore=${it.thisScore}, thatScore=${it.thatScore}")
        }
    }

    fun setScoreVisibility(visibility: Int) {
        pkProgressBar?.visibility = visibility
    }


    fun setRanks(pkRank: PkRankResult) {
        loadAvatar(pkRank.thisItems, getIvLeftAvatars(), getIvLeftMiniAvatars(),true)
        loadAvatar(pkRank.thatItems, getIvRightAvatars(), getIvRightMiniAvatars(),false)
    }

    private fun loadAvatar(
            accounts: List<LiveRankingListItem>,
            ivAvatars: List<ImageView>,
            ivMiniAvatars:List<ImageView>,
            thisPart:Boolean
    ) {
        // The top score kept below comes from accounts[0] as given; when the list is empty, the
        // previous top score stays.
        val rewardlist = accounts.sortedByDescending {
            it.score
        }
        if (accounts.isNotEmpty()){
            if (thisPart){
                thisTopScope = accounts[0].score
            }else{
                thatTopScope = accounts[0].score
            }
        }
        // Avatar and mini-avatar lists are indexed together, so both must hold at least as many
        // views as ivAvatars. A slot with an account gets its icon at width 200. Its mini view
        // shows the noble icon when one exists and otherwise turns invisible, keeping its space.
        // Slots past the list's end get the side's placeholder and a cleared, invisible mini view.
        ivAvatars.forEachIndexed { index, imageView ->
            if (index < accounts.size) {
                val account = accounts[index]
                imageView.loadImageCircle(QiniuUtils.getVersionUrl(account.icon, QiniuUtils.WIDTH_200))
                account.noble?.icon?.let{
                    ivMiniAvatars[index].isVisible = true
                    ivMiniAvatars[index].loadImageCircle(QiniuUtils.getVersionUrl(it, QiniuUtils.WIDTH_100))
                } ?: run {
                    ivMiniAvatars[index].isInvisible = true
                }
            } else {
                imageView.loadImage(if (thisPart)  R.drawable.ic_live_room_pk_rank_blue_avatar else R.drawable.ic_live_room_pk_rank_red_avatar)
                ivMiniAvatars[index].clear()
                ivMiniAvatars[index].isInvisible = true
            }
        }
    }

    /**
     * Does nothing until a rank tab has been clicked and the dialog exists.
     */
    fun updateRankDialog(rank: PkRankResult) {
        rankDialog?.updatePkRank(rank)
    }

    private fun clearAvatar() {
        (getIvLeftAvatars() + getIvRightAvatars()).filterNotNull().forEach {
            it.loadImage(R.drawable.ic_live_room_pk_rank_blue_avatar)
        }
        (getIvLeftMiniAvatars() + getIvRightMiniAvatars()).filterNotNull().forEach {
            it.clear()
        }
    }

    fun showEntryIcon(url: String) {
        binding.pkEntryIcon.loadImage(url)
    }

    fun setDefaultPropEntryIcon() {
        binding.pkEntryIcon.setImageResource(R.drawable.pk_entry_icon)
    }

    fun showSubTitle(subTitle: String) {
        binding.propSubTitle.text = subTitle
        binding.propSubTitle.visibility = VISIBLE
    }

    fun hideSubTitle() {
        binding.propSubTitle.visibility = GONE
    }

    fun isPkCountingDown(): Boolean{
        // This returns true while the current timer has not been disposed. It returns false after
        // it has been disposed or when none exists.
        return disposable?.isDisposed == false
    }

    fun hidePropEntry(){
        binding.pkPropEntry.visibility = GONE
    }

    /**
     * Both RoomDetail fields go back to new empty objects, so the next setData compares against a
     * fresh RoomDetail rather than the last pk. The disposed handle stays in the field, so the
     * status 10 branch can still see it as non-null.
     */
    fun cancel() {
        LogManager.d(TAG, "cancel")
        disposable?.dispose()
        clearAvatar()
        rankDialog?.cancel()
        rankDialog = null
        roomDetail = RoomDetail()
        lastRoomDetail = RoomDetail()
        setDefaultPropEntryIcon()
        hideSubTitle()
    }

    override fun setVisibility(visibility: Int) {
        //如果VISIBLE， 检查VISIBLE的状态并显示PK Score Bar
        super.setVisibility(visibility)
        // The progress bar follows the layout only when the layout becomes visible and either the
        // room is not smoking or the first value of getSmokeTime is true; every other case hides
        // it.
        if (visibility == VISIBLE && (!PkStatusManager.isSmoking(roomDetail.room.id) || PkStatusManager.getSmokeTime(roomDetail.room.id).first)){
            pkProgressBar?.show()
        } else{
            pkProgressBar?.hide()
        }
    }

    /**
     * Timer-driven callbacks (onPkCountDown, onPunishTimeRemain, the final onPkEnd and punishEnd)
     * arrive on the main thread through observeOn; the other callbacks run on the thread that
     * called setData.
     */
    interface Listener {
        fun onPkCountDown(countDownSecond: Long)
        fun onPkEnd()
        fun onPkPunish(punishId: Int)
        fun onPkPunishCancel()
        fun onPkPunishCancelable()
        fun onPunishTimeRemain(second: Long)
        fun punishEnd()
    }

    companion object {
        const val TAG = "PkLayout"
    }
}
