/*
 * Implements a search-results screen that shows either one list or a state layout with an empty
 * message. The list comes from a subclass-supplied BaseSearchAdapter, wrapped in
 * LoadMoreAdapterWrapper. The adapter holds a mixed list of Any and maps each element's runtime
 * class (String, SearchAccountItem, Rooms, EmptyItem, DistributeRoom) to a view type and a
 * matching view holder; each Rooms row nests a grid driven by RoomsAdapter. Follow taps go through
 * FollowViewModel, whose result is shown as a toast, while FollowChangeEvent from EventBus
 * rewrites the matching account row. Clicks open the user page or live room and send analytics
 * built from saFrom, saTab and the keyword held in searchUsersLiveData or searchRoomsLiveData.
 */
package com.dorbetia.live.fragment.search

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.dp
import com.dorbetia.filmMusic.api.databinding.ItemDefaultSearchTitleBinding
import com.dorbetia.library.log.L
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.base.bean.account.OfficialCertification
import com.dorbetia.live.base.bean.follow.FollowAccountResult
import com.dorbetia.live.base.bean.room.JoinRoomClientSource
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.base.event.FollowChangeEvent
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.ImageUtils
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.clear
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.base.utils.gson
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.viewmodel.FollowViewModel
import com.dorbetia.live.base.widget.decoration.GridHorizontalItemDecoration
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.base.widget.load.LoadMoreAdapterWrapper
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.live.bean.DistributeRoomResult
import com.dorbetia.live.bean.search.SearchAccountItem
import com.dorbetia.live.bean.search.SearchAccountsResult
import com.dorbetia.live.bean.search.SearchRoomsResult
import com.dorbetia.live.databinding.ItemDefaultSearchRoomBinding
import com.dorbetia.live.databinding.ItemDefaultSearchRoomsBinding
import com.dorbetia.live.databinding.ItemHotLiveRoomDistributeBinding
import com.dorbetia.live.databinding.ItemLiveSearchEmptyBinding
import com.dorbetia.live.databinding.ItemLiveSearchUserBinding
import com.dorbetia.live.databinding.LinearlayoutLoadmoreRecyclerviewBinding
import com.dorbetia.live.helper.FollowHelper
import com.dorbetia.live.widget.DistributeRoomView
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.debugLongClick
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.dorbetia.sawa.base.extension.parentView
import com.dorbetia.sawa.base.extension.setTopMargin
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toVisible
import com.dorbetia.teledata.SaUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseSearchFragment : BaseFragment() {
    /**
     * View-type codes returned by BaseSearchAdapter.getItemViewType. MORE is not returned by the
     * base mapping, but TitleVH checks the row above a title for it to choose its top margin.
     */
    companion object {
        const val TITLE = 11
        const val USER = 12
        const val MORE = 13
        const val ROOMS = 14
        const val EMPTY = 15
        const val DISTRIBUTE = 16
    }

    /**
     * Assigned in onCreateView, so it may only be touched between onCreateView and onDestroyView.
     */
    protected lateinit var binding: LinearlayoutLoadmoreRecyclerviewBinding

    /**
     * In this class only the keyword and keywordType of the current value are read, when a user
     * row is clicked; with no value set, those two analytics fields are left out.
     */
    val searchUsersLiveData by lazy { MutableLiveData<SearchAccountsResult>() }
    val searchRoomsLiveData by lazy { MutableLiveData<SearchRoomsResult>() }
    /**
     * Scoped to this fragment by ViewModelProvider(this), so every row's follow call and
     * innerObserve share one instance and one followAccountLiveData.
     */
    val followViewModel: FollowViewModel by lazy { ViewModelProvider(this).get(FollowViewModel::class.java) }
    /**
     * Initialized in onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var loadMoreAdapter: LoadMoreAdapterWrapper
    /**
     * Subclasses override this. onViewCreated casts the result without a null check, so it must be
     * non-null by then; every other caller uses ?. and silently does nothing on null.
     */
    protected open fun getAdapter(): BaseSearchAdapter? = null
    var title: String = ""
    /**
     * saTab and saFrom are copied into the TAB_TYPE and FROM analytics fields when a user or room
     * row is clicked.
     */
    var saTab = ""
    var saFrom = ""

    /**
     * Copied into the wrapper once, in onViewCreated, so changing it later does not affect the
     * current list.
     */
    var disableFooter = true
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LinearlayoutLoadmoreRecyclerviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The unchecked cast is needed because BaseSearchAdapter is typed on VH<Any>, while the
        // wrapper takes a plain ViewHolder adapter.
        loadMoreAdapter = LoadMoreAdapterWrapper(getAdapter() as RecyclerView.Adapter<RecyclerView.ViewHolder>).apply {
            disableFooter = this@BaseSearchFragment.disableFooter
        }
        binding.rvLoadmore.adapter = loadMoreAdapter
        binding.rvLoadmore.layoutManager = LinearLayoutManager(context)
        // innerObserve and observe run after the adapter is attached, so observers that fill the
        // list find it in place; both rely on viewLifecycleOwner, which exists only once the view
        // is created.
        innerObserve()
        observe()
        // Paired with the unregister in onDestroyView, so events arrive only while binding and the
        // adapter rows exist. EventBus rejects a second register of the same subscriber, which
        // this pairing avoids across view re-creations.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Hides the state layout and shows the list; the binding is returned so callers can chain
     * further view work.
     */
    fun showContent(): LinearlayoutLoadmoreRecyclerviewBinding {
        binding.layoutState.toGone()
        binding.rvLoadmore.toVisible()
        return binding
    }

    /**
     * The state layout is given NoContentState with true here, whereas an in-list EmptyVH row
     * passes false.
     */
    fun showEmpty(text: String): LinearlayoutLoadmoreRecyclerviewBinding {
        binding.layoutState.toVisible()
        binding.layoutState.setState(CommonStateLayout.State.NoContentState(true, text))
        binding.rvLoadmore.toGone()
        return binding
    }

    private fun innerObserve() {
        // A success shows one of two toasts depending on isInBlack; a failure shows the fail
        // toast; a result that is neither shows nothing.
        followViewModel.followAccountLiveData.observe(viewLifecycleOwner, DefaultObserver<FollowAccountResult> {
            if (it.isSuccess) {
                if (it.isInBlack) {
                    Toasty.showShort(R.string.live_remove_black_list_tips_2)
                } else {
                    Toasty.showShort(R.string.live_follow_success)
                }
            } else if (it.isFailed) {
                Toasty.showShort(R.string.live_follow_fail)
            }
        })
    }

    abstract fun observe()

    /**
     * Delivered on the main thread, which the notifyItemChanged call needs. Only the first
     * SearchAccountItem with the event's accountId is updated, and nothing happens when there is
     * no adapter or no match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowChangeEvent(event: FollowChangeEvent) {
        val mList = getAdapter()?.mList ?: return
        val item =
            mList.find { it is SearchAccountItem && it.id == event.accountId } as SearchAccountItem?
                ?: return
        // This is where a row's follow state changes; follow() itself never flips isFollowed, so
        // the button updates only when such an event arrives.
        item.isFollowed = event.isFollowed()
        getAdapter()?.notifyItemChanged(mList.indexOf(item))
    }

    /**
     * Delegates to the subclass adapter; it is a no-op when getAdapter returns null.
     */
    fun cleaSearhResult() {
        getAdapter()?.cleaSearhResult()
    }

    /**
     * An inner class so that rows can reach followViewModel, saFrom, saTab and the fragment's
     * LiveData. The unchecked cast in onCreateViewHolder stays correct only while getItemViewType
     * maps each element class to the holder whose onBindView accepts that class.
     */
    @Suppress("UNCHECKED_CAST")
    abstract inner class BaseSearchAdapter :
        RecyclerView.Adapter<BaseSearchAdapter.VH<Any>>() {
        /**
         * Replaced wholesale by setList; positions used by holders and by onFollowChangeEvent
         * index into this list.
         */
        var mList = ArrayList<Any>()

        abstract fun cleaSearhResult()

        override fun getItemViewType(position: Int): Int {
            // For example, a String element yields TITLE, so onCreateViewHolder builds a TitleVH
            // and onBindView receives that String. Any other class yields 0.
            return when (getItem(position)) {
                is String -> TITLE
                is SearchAccountItem -> USER
                is Rooms -> ROOMS
                is EmptyItem -> EMPTY
                is DistributeRoom -> DISTRIBUTE
                else -> 0
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH<Any> {

            return when (viewType) {
                TITLE -> TitleVH(
                    ItemDefaultSearchTitleBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )

                USER -> UserVH(
                    ItemLiveSearchUserBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )

                ROOMS -> RoomsVH(
                    ItemDefaultSearchRoomsBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )

                EMPTY -> EmptyVH(
                    ItemLiveSearchEmptyBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )

                DISTRIBUTE -> DistributeRoomVH(
                    ItemHotLiveRoomDistributeBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    )
                )

                else -> null
            } as VH<Any>
        }

        /**
         * The holder is typed VH<Any>, so a mismatch between an element and its holder shows up as
         * a ClassCastException when the overridden onBindView is called.
         */
        override fun onBindViewHolder(vh: VH<Any>, position: Int) {
            vh.onBindView(getItem(position))
        }

        override fun getItemCount(): Int {
            return mList.size
        }

        fun getItem(position: Int): Any {
            return mList[position]
        }

        /**
         * Copies the list so later changes to the caller's list do not reach the adapter, then
         * redraws every row.
         */
        open fun setList(list: List<Any>) {
            mList = ArrayList(list)
            notifyDataSetChanged()
        }

        /**
         * The current isFollowed picks the direction: true means unfollow. A login check tagged
         * with the matching source label comes first, and it aborts the action if the user is not
         * logged in.
         */
        private fun follow(v: View, item: SearchAccountItem) {
            val isUnFollow = item.isFollowed
            if (!LiveCheckLoginUtils.checkLogin(v.context, if (isUnFollow) "搜索界面#取消关注" else "搜索界面#关注")) {
                return
            }
            if (isUnFollow) {
                // An unfollow needs confirmation; followAccount with isCancel = true runs only
                // from the dialog's positive button.
                DorbetiaDialog.Builder(
                    context = v.context,
                    title = getString(R.string.live_tips_un_follow_title),
                    content = getString(R.string.live_tips_un_follow_content),
                    onPositive = DorbetiaDialog.SingleButtonCallback { _, _ ->
                        followViewModel.followAccount(item.id, isCancel = true)
                    },
                    positiveText = getString(R.string.live_tips_un_follow_positive),
                    negativeText = getString(R.string.live_tips_un_follow_negative),
                ).show()
            } else {
                // Only the follow path is tracked here, with FROM set to search_result; the
                // unfollow path sends no analytics event.
                SaUtils.track(
                    SaPage.FollowBtnClick,
                    SaData()
                        .putString(SaCol.FROM, "search_result")
                        .putString(SaCol.RESULT, "follow")
                )
                FollowHelper.follow(item.id, "搜索列表", followViewModel)
            }
        }

        /**
         * Each row holder supplies onBindView for its own element type; itemView must be a
         * ViewGroup.
         */
        abstract inner class VH<T>(itemView: ViewGroup) : RecyclerView.ViewHolder(itemView) {
            abstract fun onBindView(item: T)
        }

        /**DistributeRooms*/
        inner class DistributeRoomVH(val binding: ItemHotLiveRoomDistributeBinding) :
            VH<DistributeRoom>(binding.root) {
            /**
             * Lazy, so the view is looked up once per holder and reused on every rebind.
             */
            private val distributeRoomView: DistributeRoomView by lazy {
                binding.distributeRoomView
            }

            override fun onBindView(item: DistributeRoom) {
                // All content comes from the wrapped DistributeRoomResult; the Search scene is
                // fixed for rows built by this adapter.
                distributeRoomView.init(DistributeRoomView.Scene.Search,
                    item.roomResult.items,
                    item.roomResult.scores,
                    item.roomResult.typeName,
                    item.roomResult.title,
                    item.roomResult.icon,
                )
            }
        }

        /**EMPTY*/
        inner class EmptyVH(val binding: ItemLiveSearchEmptyBinding) :
            VH<EmptyItem>(binding.root) {
            override fun onBindView(item: EmptyItem) {
                binding.layoutState.setState(CommonStateLayout.State.NoContentState(false, item.text))
            }
        }

        /**TITLE*/
        inner class TitleVH(val binding: ItemDefaultSearchTitleBinding) :
            VH<String>(binding.root) {
            init {
                // In debug builds, a long press exposes the title text currently shown.
                binding.root.debugLongClick(this) { binding.tvTitle.text }
            }

            override fun onBindView(item: String) {
                binding.tvTitle.text = item
                // The top margin depends on the row above. After a MORE row it is 16dp; otherwise,
                // and for the very first row, it is 8dp. For example, a list of Rooms then "Users"
                // gives the title at position 1 an 8dp margin, because the row above is ROOMS.
                binding.root.setTopMargin(
                    when {
                        // The >= 1 check keeps layoutPosition - 1 from becoming -1 and indexing
                        // outside the list.
                        layoutPosition >= 1 -> {
                            when (getAdapter()!!.getItemViewType(layoutPosition - 1)) {
                                MORE -> 16.dp
                                else -> 8.dp
                            }
                        }
                        else -> 8.dp
                    }
                )
            }
        }

        /**ROOMS*/
        inner class RoomsVH(binding: ItemDefaultSearchRoomsBinding) : VH<Rooms>(binding.root) {
            private val roomsAdapter = RoomsAdapter()

            init {
                binding.root.apply {
                    addItemDecoration(
                        GridHorizontalItemDecoration(
                            4,
                            8.dp,
                            start = false,
                            end = true,
                            showStartInLine = false
                        )
                    )
                    // With 328 spans and 82 per item, six rooms lay out as one row of four and a
                    // second row of two, leaving half of that row empty.
                    layoutManager =
                        GridLayoutManager(binding.root.context, 328, GridLayoutManager.VERTICAL, false)
                            .apply {
                                // Auto-measure lets the nested grid size its height to its rows
                                // inside the outer list.
                                isAutoMeasureEnabled = true
                                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                                    // four rooms share one row of 328 spans
                                    override fun getSpanSize(position: Int): Int = 82
                                }
                            }
                    adapter = roomsAdapter
                    // Sums the grid's start and end margins as they are at holder creation; later
                    // margin changes are not picked up.
                    roomsAdapter.marginHor = binding.root.marginStart + binding.root.marginEnd
                }
            }

            /**
             * Each bind swaps the whole room list into this holder's own RoomsAdapter. Only a row
             * at position 0 gets the 24dp top margin.
             */
            override fun onBindView(item: Rooms) {
                roomsAdapter.setList(item.rooms)
                if (layoutPosition == 0) {
                    itemView.setTopMargin(24.dp)
                }
            }
        }

        /**
         * Shows one account row and handles its follow button and row click.
         */
        inner class UserVH(val binding: ItemLiveSearchUserBinding) :
            VH<SearchAccountItem>(binding.root) {
            /**
             * Holds the last bound account for the debug long-press handler; clicks re-read the
             * item from the adapter instead.
             */
            var item: SearchAccountItem? = null

            init {
                binding.layoutFollowStatus.setOnClickListener {
                    // layoutPosition is -1 while the holder is not laid out, and the type check
                    // guards against the list having changed under it, so a stale tap is ignored.
                    if (layoutPosition >= 0 && getItem(layoutPosition) is SearchAccountItem) {
                        val item = getItem(layoutPosition) as SearchAccountItem
                        follow(it, item)
                    }
                }
                binding.root.setOnClickListener {
                    if (layoutPosition >= 0) {
                        onItemClick(it, layoutPosition)
                    }
                }
                // The debug neutral action edits the bound item in place: it sets the nickname to
                // three copies joined by "|" and attaches a certification icon, then redraws. The
                // change persists in mList until setList replaces it.
                itemView.debugLongClick(this@UserVH,
                    getItem = { item },
                    onNeutral = {
                        val item = this@UserVH.item ?: return@debugLongClick // item==null
                        item.nickname = item.nickname + "|" + item.nickname + "|" + item.nickname
                        val officialCertification = OfficialCertification().apply {
                            icon =
                                "http://assets.cdn.example/official_certification_icon_X40_1604647311758.png"
                        }
                        item.officialCertification = officialCertification
                        notifyItemChanged(layoutPosition)
                    }
                )
            }

            override fun onBindView(item: SearchAccountItem) {
                this.item = item
                binding.viewAvatar.load(item.icon, item.headCardIcon, item.headdress)
                binding.ivLiving.visibility = if (item.isLiving) View.VISIBLE else View.GONE
                // The avatar mask uses the same visibility as ivLiving, so the dimming color
                // applies only when the living badge is shown.
                binding.viewAvatar.setAvatarMaskColor(
                    getColorGlobal(com.dorbetia.base.library.R.color.black_tran_030),
                    binding.ivLiving.visibility
                )
                // Goes through fromHtml, so any markup in the nickname is turned into highlight
                // color rather than its own styling.
                binding.tvName.text = fromHtml(item.nickname)
                binding.tvBuid.setText(
                    fromHtml(
                        getString(
                            R.string.live_search_user_item_buid,
                            item.buid
                        )
                    )
                )
                binding.tvFansCount.text = item.followerCount.toString()
                // tvBuid is never hidden or shown in bind; only showBuid makes it visible. With it
                // hidden, the fans row gets a 5dp top margin; with it visible, 0.
                binding.layoutFansCount.setTopMargin(if (binding.tvBuid.visibility == View.VISIBLE) 0 else 5.dp)
                val officialCertification = item.officialCertification
                if (officialCertification != null) {
                    binding.ivCert.visibility = View.VISIBLE
                    binding.ivCert.loadImage(
                        QiniuUtils.getVersionUrl(officialCertification.icon, QiniuUtils.WIDTH_100_NO_WEBP)
                    )
                } else {
                    // Clearing the image keeps a recycled holder from showing the previous
                    // account's badge.
                    binding.ivCert.visibility = View.GONE
                    binding.ivCert.clear()
                }
                binding.layoutFollowStatus.setStatus(item.isFollowed, item.isMyFans)
            }

            fun showBuid() {
                binding.tvBuid.visibility = View.VISIBLE
            }

            /**
             * Each span produced by Html.fromHtml is replaced, over the same range, by a
             * ForegroundColorSpan in the main color; the original styling such as bold is dropped.
             * For example, "a<b>bc</b>" becomes "abc" with "bc" colored.
             */
            private fun fromHtml(nickname: String): Spannable {
                return SpannableString(
                    Html.fromHtml(nickname)
                ).apply {
                    // The spans are copied into a list before the loop, because the loop removes
                    // and adds spans on the same text.
                    getSpans(0, length, Any::class.java).toList().forEach {
                        val start: Int = getSpanStart(it)
                        val end: Int = getSpanEnd(it)
                        removeSpan(it)
                        setSpan(
                            ForegroundColorSpan(getColorGlobal(com.dorbetia.base.library.R.color.live_main_color)),
                            start,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                        )
                    }
                }
            }

            /**
             * Navigation happens before tracking. The event always carries type, from, tab and the
             * selected buid; keyword fields are added only when searchUsersLiveData has a value.
             */
            private fun onItemClick(v: View, position: Int) {
                val item = getItem(position) as SearchAccountItem
                LiveBridge.toUserInfo(item.id, "搜索结果", invisibilityType = item.invisibilityType)

                val data = SaData().putString(SaCol.TYPE, "用户").putString(SaCol.FROM, saFrom).putString(
                            SaCol.TAB_TYPE, saTab
                        ).putString(SaCol.SELECT_USER_ID, item.buid)
                searchUsersLiveData.value?.let {
                    data.putString(SaCol.KEYWORD, it.keyword)
                    data.putString(SaCol.KEYWORD_TYPE, it.keywordType)
                }
                SaUtils.track(SaPage.SearchResultClick, data)
            }
        }
    }

    /**
     * An inner class of the fragment rather than of BaseSearchAdapter; it still reads saFrom,
     * saTab and searchRoomsLiveData through the fragment.
     */
    inner class RoomsAdapter : RecyclerView.Adapter<RoomsAdapter.RoomVH>() {
        private var mList = ArrayList<SearchRoom>()
        /**
         * Set by RoomsVH to the grid's horizontal margin sum.
         */
        var marginHor: Int = 0

        inner class RoomVH(val binding: ItemDefaultSearchRoomBinding) :
            RecyclerView.ViewHolder(binding.root) {
            var room: SearchRoom? = null
            /**
             * Prefixes log lines with the owning fragment's TAG, so holders from different search
             * fragments can be told apart.
             */
            internal val TAG = "${this@BaseSearchFragment.TAG}-RoomVH"
            private val colors: List<Int> = listOf(Color.parseColor("#D6D5B7"), Color.parseColor("#BEE7E9"))

            init {
                binding.root.setOnClickListener {
                    if (layoutPosition >= 0) {
                        onItemClick(it, layoutPosition)
                    }
                }
                // In debug builds, a long press logs the row's and cover's widths together with
                // screen and margin values, to check the grid sizing.
                binding.root.debugLongClick(this, { room }, neutralText = "log") {
                    val layoutPosition = this.layoutPosition
                    val marginHorParent = binding.root.parentView.marginStart +
                            binding.root.parentView.marginEnd
                    val msg = "[$layoutPosition] " +
                            "width=${binding.root.width}, " +
                            "fl_cover.widht=${binding.flCover.width}, " +
                            "screenWidth=${getScreenWidth()}, " +
                            "parent.marginHor=$marginHorParent, " +
                            "layoutParams.width=${itemView.layoutParams.width}, " +
                            "marginEnd=${binding.root.marginEnd}, " +
                            "8dp=${8.dp}, " +
                            "16dp=${16.dp}"

                    L.d(TAG) { msg }
                }
            }

            /**
             * Expression body via apply, so it returns the binding. The cover image falls back
             * from the room cover to the streamer icon; when both are empty, the image is cleared
             * so a recycled holder keeps no old picture.
             */
            fun onBindView(item: SearchRoom) = binding.apply {
                room = item
                if (item.cover.isNotEmpty()) {
                    ImageUtils.loadImage(
                        ivCover,
                        QiniuUtils.getVersionUrl(item.cover, QiniuUtils.HALF_SCREEN),
                        listOf(CenterCrop(), RoundedCorners(8f.dp))
                    )
                } else {
                    val icon = item.streamer.icon
                    if (icon.isNotEmpty()) {
                        ImageUtils.loadImage(
                            ivCover,
                            QiniuUtils.getVersionUrl(icon, QiniuUtils.HALF_SCREEN),
                            listOf(CenterCrop(), RoundedCorners(8f.dp))
                        )
                    } else {
                        ivCover.setImageBitmap(null)
                    }
                }
                tvTitle.text = fromHtml(item.title)
                tvFansCount.text = "${item.hot}"
                // A callStatus of 2 shows ivPk and 1 shows ivLink; any other value hides both.
                ivPk.visibility = if (item.callStatus == 2) View.VISIBLE else View.GONE
                ivLink.visibility = if (item.callStatus == 1) View.VISIBLE else View.GONE
                val officialCertification = item.streamer.officialCertification
                if (officialCertification != null) {
                    binding.ivCert.visibility = View.VISIBLE
                    binding.ivCert.loadImage(
                        QiniuUtils.getVersionUrl(officialCertification.icon, QiniuUtils.WIDTH_100_NO_WEBP)
                    )
                } else {
                    // Clearing the image keeps a recycled room cell from showing the previous
                    // streamer's badge.
                    binding.ivCert.visibility = View.GONE
                    binding.ivCert.clear()
                }
            }

            private fun onItemClick(v: View, position: Int) {
                // room is null until the first bind, so a click before then does nothing.
                room ?: return
                // The room's type, stamped by Rooms, picks the source label. ALL, USER and ROOM
                // are tracked and pass live_search_result; GUEST_YOU_LIKE passes search_you_like
                // without tracking; anything else, such as the default -1, passes an empty string.
                val saShowFrom = when (room!!.type) {
                    SearchRoom.ALL,
                    SearchRoom.USER,
                    SearchRoom.ROOM -> {
                        val data = SaData().putString(SaCol.TYPE, "直播间").putString(
                            SaCol.FROM, saFrom
                        ).putString(SaCol.TAB_TYPE, saTab)
                            .putString(SaCol.SELECT_USER_ID, room!!.streamer.buid)
                            .putInt(SaCol.ROOM_ID, room!!.id)

                        // Keyword fields come from searchRoomsLiveData here, not from the users
                        // LiveData, and are skipped when it holds no value.
                        searchRoomsLiveData.value?.let {
                            data.putString(SaCol.KEYWORD, it.keyword)
                            data.putString(SaCol.KEYWORD_TYPE, it.keywordType)
                        }
                        SaUtils.track(SaPage.SearchResultClick, data)

                        "live_search_result"
                    }
                    SearchRoom.GUEST_YOU_LIKE -> {
                        "search_you_like"
                    }
                    else -> ""
                }
                LiveBridge.toLiveRoom(
                    room!!.id, saShowFrom,
                    joinRoomSource = JoinRoomClientSource(
                        page = JoinRoomClientSource.Page.Search,
                        source = JoinRoomClientSource.Source.Cover,
                    ),
                )
            }

            /**
             * Same span-recoloring as UserVH.fromHtml, applied to room titles.
             */
            private fun fromHtml(nickname: String): Spannable {
                return SpannableString(
                    Html.fromHtml(nickname)
                ).apply {
                    getSpans(0, length, Any::class.java).toList().forEach {
                        val start: Int = getSpanStart(it)
                        val end: Int = getSpanEnd(it)
                        removeSpan(it)
                        setSpan(
                            ForegroundColorSpan(getColorGlobal(com.dorbetia.base.library.R.color.live_main_color)),
                            start,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                        )
                    }
                }
            }
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomVH {
            return RoomVH(
                ItemDefaultSearchRoomBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun getItemCount(): Int {
            return mList.size
        }

        override fun onBindViewHolder(vh: RoomVH, position: Int) {
            vh.onBindView(getItem(position))
        }

        /**
         * Copies the list and redraws all cells; RoomsVH calls it on every bind of a Rooms row.
         */
        fun setList(list: List<SearchRoom>) {
            mList = ArrayList(list)
            notifyDataSetChanged()
        }

        fun getItem(position: Int): SearchRoom {
            return mList[position]
        }
    }

    /**
     * A Room tagged with the section it was listed under; type stays -1 unless it was built
     * through Rooms.
     */
    class SearchRoom : Room() {
        companion object {
            const val ALL = 0 //全部
            const val USER = 1 //用户
            const val ROOM = 2 //直播间
            const val GUEST_YOU_LIKE = 4
        }

        var type = -1
    }

    /**
     * Turns plain Room objects into SearchRoom copies by a JSON round trip. The list is serialized
     * with disableHtmlGson and parsed back as List<SearchRoom> with gson, then every copy is
     * tagged with the given type. Only fields that survive that JSON round trip are carried over,
     * and the copies are new objects, not the source instances.
     */
    class Rooms(val source: List<Room>, val type: Int) {
        val rooms: List<SearchRoom>

        init {
            // The explicit check throws before serialization when source is an RxJava Observable.
            if (source is Observable<*>) {
                throw RuntimeException("io.reactivex.Observable can not to json")
            }

            val json = disableHtmlGson.toJson(source)
            rooms = gson.fromJson<List<SearchRoom>>(json, object : TypeToken<List<SearchRoom>>() {}.type)
            rooms.forEach {
                it.type = type
            }
        }
    }

    /**
     * The text is shown by EmptyVH inside the list, unlike showEmpty, which replaces the whole
     * list.
     */
    class EmptyItem(val text: String)

    /**
     * Wraps a DistributeRoomResult so getItemViewType can map it to DISTRIBUTE.
     */
    class DistributeRoom(
        val roomResult: DistributeRoomResult
    )
}
