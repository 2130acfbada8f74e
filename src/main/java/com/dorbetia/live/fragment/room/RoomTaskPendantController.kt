/*
 * Keeps a pager of pendant cards for the live room and positions the task layout that holds it.
 * The mutable pendantList is the shared state. Room-status observers (wish list, fans tasks,
 * widgets), joining the room and the PK-rank calls each add or remove entries, then pass the list
 * to refreshPendant, which sorts a copy and pushes it into the adapter. Orientation changes and
 * film mode move layoutTask by rewriting its ConstraintLayout params. The adapter exists only
 * between onViewCreated and onDestroyView, and refreshPendant returns early outside that window.
 */
package com.dorbetia.live.fragment.room

import android.content.res.Configuration
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.android.utils.dp
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.bean.pendant.Widget
import com.dorbetia.live.bean.propertymap.FansTaskProperty
import com.dorbetia.live.bean.propertymap.FansTasksStart
import com.dorbetia.live.bean.propertymap.ScratchTicket
import com.dorbetia.live.bean.propertymap.valid
import com.dorbetia.live.bean.wishlist.StatusWishListField
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.room.pendant.PendantAdapter
import com.dorbetia.live.status.bean.film.FilmOrientationEnum
import com.dorbetia.live.web.WebHelper
import com.dorbetia.sawa.base.bean.Orientation
import com.dorbetia.sawa.base.extension.getOrientation
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toVisible
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

open class RoomTaskPendantController(fragment: LiveDetailFragment) : AbsRoomController(fragment) {
    companion object {
        private const val TAG = "RoomTaskPendantController"
    }

    /**
     * Entries may be in any order here, because refreshPendant sorts a copy by sort before showing
     * them.
     */
    protected val pendantList = mutableListOf<PendantAdapter.Pendant>()
    protected var pendantAdapter: PendantAdapter? = null
    /**
     * Kept as one lambda instance so fragment.remove can cancel the refresh posted earlier; a new
     * lambda each time would not match the pending one.
     */
    private val fansTasksRefresh = { refreshFansTasksPendant() }

    override fun onViewCreated() {
        // INVISIBLE keeps the layout's space in the constraint chain until onJoinRoom makes it
        // visible.
        binding.layoutTask.visibility = View.INVISIBLE
        pendantAdapter = PendantAdapter(activity, binding.vpPendant)
        binding.vpPendant.adapter = pendantAdapter
    }

    override fun bind() {
        // Nothing is wired when the adapter has not been created or has already been released.
        val pendantAdapter = pendantAdapter ?: return
        pendantAdapter.onBannerEnterClick = { url ->
            fragment.setScreenPortraitIfNeed {}
            WebHelper.openWebActivity(
                context, url, entrance = "operation", roomId = roomId, isAnchor = isAnchor
            )
        }
    }

    override fun observe() {
        // collectLatest cancels handling of an older compact status when a newer one arrives; null
        // emissions are skipped.
        lifecycleScope.launch {
            roomStatusAny.roomStatusCompactStateFlow.collectLatest {
                it?.let {
                    observeRoomStatusCompact(it)
                }
            }
        }

        roomStatusDAO.wishListLiveData.observe(viewLifecycleOwner, DefaultObserver<StatusWishListField?> {
            onWishListChanged(it!!)
        })
        roomStatusDAO.fansTasksStartLiveData.observe(viewLifecycleOwner, DefaultObserver<FansTasksStart> {
            refreshFansTasksPendant()
        })
        roomStatusDAO.fansTaskPropertiesLiveData.observe(viewLifecycleOwner, DefaultObserver<List<FansTaskProperty>> {
            refreshFansTasksPendant()
        })
        roomStatusDAO.widgetsLiveData.observe(viewLifecycleOwner, DefaultObserver<List<Widget>> { widgets ->
            // drop the widget pendants added before
            pendantList.removeAll {
                it.sort == 4
            }
            // A widget is kept when endTime is zero or negative (no end) or not yet passed,
            // compared against the timestamp divided by 1000; e.g. endTime 1000 is kept at 999 and
            // dropped at 1001.
            pendantList.addAll(
                widgets!!.filter { widget ->
                    widget.endTime <= 0 || widget.endTime >= TimestampUtils.getTimestamp() / 1000
                }.map {
                    PendantAdapter.Pendant(
                        it.id,
                        PendantAdapter.Pendant.NewType.COMMON
                    )
                }
            )
            L.d("pendantListLiveData") {"observe: ${pendantList.map {
                it.type
            }}" }

            refreshPendant(pendantList, "widgetsLiveData.observe")

        })
        roomStatusDAO.scratchTicketLiveData.observe(viewLifecycleOwner, DefaultObserver<ScratchTicket> {
            // The scratch ticket goes straight to the adapter; pendantList and the pager are not
            // refreshed here.
            pendantAdapter?.scratchTicket = it
        })
    }

    override fun onJoinRoom(isFirst: Boolean, detail: RoomDetail, tag: String) {
        super.onJoinRoom(isFirst, detail, tag)
        L.d(TAG, "onJoinRoom: detail=$detail, tag=$tag")
        // The task layout becomes visible on join, and the scratch-ticket pendant is added if
        // enabled and not already present.
        binding.layoutTask.visibility = View.VISIBLE
        addScratchTicketPendant()
    }

    override fun onConfigurationChanged(orientation: Int, lastOrientation: Int) {
        // Layout is rewritten only when the orientation actually changed; values other than
        // portrait or landscape are ignored.
        when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                if (lastOrientation != Configuration.ORIENTATION_PORTRAIT) {
                    showPortrait()
                }
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                if (lastOrientation != Configuration.ORIENTATION_LANDSCAPE) {
                    showLand()
                }
            }
        }
    }

    override fun onDestroyView() {
        // Runs before the adapter is cleared so that this removal can still reach the adapter
        // through refreshPendant.
        removePkRankPendant()
        pendantAdapter = null
    }

    private fun onWishListChanged(wishListStatus: StatusWishListField) {
        // Snapshot used to refresh the pager only when the list content really changed.
        val old = ArrayList(pendantList)
        // The open wish list always adds the pendant; when closed, the anchor keeps it and viewers
        // lose it. Adding checks equality with WISH_LIST, while removal matches by newType.
        if (wishListStatus.isOpen) {
            if (!pendantList.contains(PendantAdapter.Pendants.WISH_LIST)) {
                pendantList.add(PendantAdapter.Pendants.WISH_LIST)
            }
        } else {
            if (isAnchor) {
                if (!pendantList.contains(PendantAdapter.Pendants.WISH_LIST)) {
                    pendantList.add(PendantAdapter.Pendants.WISH_LIST)
                }
            } else {
                pendantList.removeAll {
                    it.newType == PendantAdapter.Pendant.NewType.WISH_LIST
                }
            }
        }
        if (old != pendantList) {
            val oo = old.map { it.type }
            val nn = pendantList.map { it.type }
            L.d(TAG, "onWishListChanged: $oo -> $nn")
            L.d(TAG, "onWishListChanged: $wishListStatus")
            refreshPendant(pendantList, "onWishListChanged")
            if (pendantList.contains(PendantAdapter.Pendants.WISH_LIST)) {
                binding.vpPendant.toVisible()
            }
        }
    }

    fun refreshFansTasksPendant() {
        // Needs both LiveData values; until both have been set, nothing changes and no timer is
        // posted.
        val fansTasksStart = roomStatusDAO.fansTasksStartLiveData.value
        val fansTaskProperties = roomStatusDAO.fansTaskPropertiesLiveData.value
        if (fansTasksStart == null || fansTaskProperties == null) {
            return
        }
        // Fans name must be non-empty, and viewers also need start status 2, while the anchor only
        // needs the name.
        val fansNameVisible = roomDetail.room.fansName.isNotEmpty() && (isAnchor || fansTasksStart.status == 2)
        // Only the last two properties are checked: with [a, b, c], the pendant shows if b or c is
        // valid, and an empty list also allows it.
        val shouldShow = (DevConstants.FLAVOR == Flavor.Live || SysProperties.showFansTaskEntryProperty.get()) &&
            fansNameVisible && (fansTaskProperties.takeLast(2).firstOrNull { it.valid() } != null || fansTaskProperties.isEmpty())
        // The list is changed only when the wanted state differs from the current one, so TASKS is
        // never added twice and unchanged data causes no refresh.
        if (shouldShow != pendantList.contains(PendantAdapter.Pendants.TASKS)) {
            if (shouldShow) {
                binding.vpPendant.toVisible()
                pendantList.add(PendantAdapter.Pendants.TASKS)
            } else {
                pendantList.remove(PendantAdapter.Pendants.TASKS)
            }
            refreshPendant(pendantList, "refreshFansTasksPendant")
        }
        // Picks the valid property with status other than 1 that disappears last, then reschedules
        // this method for that moment: disappearTime 1000 and current seconds 990 give overdue 10,
        // posted after 10000 ms.
        val taskProperty = fansTaskProperties.filter {
            it.valid() && it.status != 1
        }.maxByOrNull { it.disappearTime }
        if (taskProperty != null) {
            val overdue = taskProperty.disappearTime - (TimestampUtils.getTimestamp() / 1000)
            if (overdue != 0L) {
                // The previous pending refresh is cancelled first, so at most one is queued.
                fragment.remove(fansTasksRefresh)
                fragment.postDelayed(fansTasksRefresh, overdue * 1000)
            }
        }
    }

    fun refreshPendant(pendantList: List<PendantAdapter.Pendant>, tag: String) {
        // A sorted copy is passed on, so the caller's list keeps its order.
        val sorted = ArrayList(pendantList.sortedBy { it.sort })

        val adapter = pendantAdapter ?: return
        adapter.setData(sorted, roomId, isAnchor)
        val count = adapter.count
        // The page limit matches the page count so every page stays attached, and the pager jumps
        // to the last page without animation before the carousel starts.
        binding.vpPendant.offscreenPageLimit = count
        binding.vpPendant.setCurrentItem(count - 1, false)
        adapter.carousel()
        // Visibility follows the adapter's items after setData, not the list passed in.
        binding.vpPendant.visibility = if (adapter.items.isNotEmpty()) View.VISIBLE else View.GONE
    }

    fun addPkRankPendant() {
        // Disabled entirely by the system property; a duplicate PK_RANK is never added.
        if (!SysProperties.showPkRankInfoProperty.get()) return
        if (!pendantList.contains(PendantAdapter.Pendants.PK_RANK)) {
            binding.vpPendant.toVisible()
            pendantList.add(PendantAdapter.Pendants.PK_RANK)
            refreshPendant(pendantList, "addPkRankPendant")
        }
    }

    fun removePkRankPendant() {
        if (pendantList.contains(PendantAdapter.Pendants.PK_RANK)) {
            pendantList.remove(PendantAdapter.Pendants.PK_RANK)
            refreshPendant(pendantList, "removePkRankPendant")
        }
    }

    /**
     * Acts only in film mode. Portrait film moves the layout below the header include for the
     * anchor only. Landscape film applies showLand or showPortrait from the fragment's current
     * orientation.
     */
    internal fun changeFilmLayoutConstraint(tag: String) {
        if (roomStatusCompact.isFilm) {
            if (roomStatus.film.orientation == FilmOrientationEnum.PORTRAIT) {
                L.d(
                    TAG, "changeFilmLayoutConstraint: [$tag] RoomMode.FILM, " +
                        "PORTRAIT（竖屏剧）" +
                        ", roomStatusDAO.roomId=${roomStatusDAO.roomId}, " +
                        "roomDetail.room.room_id=${roomDetail.room.id}, "
                )
                if (isAnchor) {
                    // 主播端
                    binding.layoutTask.apply {
                        // topToTop is unset so that topToBottom takes effect, and the params are
                        // assigned back so the view picks up the change.
                        val layoutParams = layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET
                        layoutParams.topMargin = 8.dp
                        layoutParams.endToEnd = binding.guideLineVerticalEnd.id
                        layoutParams.topToBottom = binding.layoutBelowHeaderInclude.root.id
                        this.layoutParams = layoutParams
                    }
                }
            } else {
                L.d(
                    TAG, "changeFilmLayoutConstraint: [$tag] RoomMode.FILM, " +
                        "LANDSPACE（横屏剧）" +
                        ", roomStatusDAO.roomId=${roomStatusDAO.roomId}, " +
                        "roomDetail.room.room_id=${roomDetail.room.id}, " +
                        "requestedOrientation=${activity.requestedOrientation}"
                )
                if (fragment.getOrientation() == Orientation.LANDSCAPE) {
                    showLand()
                } else {
                    showPortrait()
                }
            }
        }
    }

    private fun showLand() {
        L.d(TAG, "showLand: ")
        binding.layoutTask.apply {
            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET
            // In landscape the anchor's layout sits below the push-duration container and a
            // viewer's below the watermark, with an 8 dp top margin.
            layoutParams.topToBottom = if (isAnchor) {
                binding.pushDurationContainer.id
            } else {
                binding.layoutWatermark.id
            }
            layoutParams.endToEnd = binding.guideLineVerticalEnd.id
            layoutParams.topMargin = 8.dp
            this.layoutParams = layoutParams
        }
    }

    private fun showPortrait() {
        L.d(TAG, "showPortrait: ")
        binding.layoutTask.apply {
            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET
            // In portrait the layout sits directly below dynamicLineLeft with no top margin.
            layoutParams.topToBottom = binding.dynamicLineLeft.id
            layoutParams.endToEnd = binding.guideLineVerticalEnd.id
            layoutParams.topMargin = 0
            this.layoutParams = layoutParams
        }
    }

    fun hideLivePendant() {
        // Clears every pendant type; later observer emissions or add calls can put entries back.
        pendantList.clear()
        refreshPendant(pendantList, "hideLivePendant")
        binding.vpPendant.toGone()
        L.d(TAG, "hideLivePendant: binding.vpPendant.toGone()")
    }

    private fun addScratchTicketPendant() {
        // Gated by the system property and skipped when the scratch pendant is already listed.
        if (!SysProperties.openScratchTicket.get()) return
        if (pendantList.contains(PendantAdapter.Pendants.SCRATCH_LOTTERY)) {
            return
        }
        binding.vpPendant.toVisible()
        pendantList.add(PendantAdapter.Pendants.SCRATCH_LOTTERY)
        refreshPendant(pendantList, "addScratchTicketPendant")
    }

    /**
     * Shifts the layout vertically without touching its constraints; onEndOfficialRoom resets the
     * offset to zero.
     */
    fun onBecomeOfficialRoom(moveY: Float) {
        binding.layoutTask.translationY = moveY
    }

    fun onEndOfficialRoom() {
        binding.layoutTask.translationY = 0f
    }
}
