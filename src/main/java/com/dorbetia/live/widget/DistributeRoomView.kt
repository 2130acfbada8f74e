/*
 * Shows a horizontal strip of up to ten recommended live rooms under a title and icon, and reports
 * display, slide and click analytics for it. Callers pass rooms to init, which turns each Room
 * into a DistributeRoom with a score matched by index, builds the scene-dependent join source and
 * title colour, and hands the list to the inner adapter. The adapter creates RoomDistributeVH
 * holders. Each holder binds the cover, title, hot count and either distance or score, and on a
 * cover tap it opens the room, tracks a click and forwards itself to the listener given to
 * setItemOnClick. A companion map shared by every instance lets the display event fire once per
 * scene until removeSaDataMap clears that scene.
 */
package com.dorbetia.live.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.collection.ArrayMap
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.utils.dp
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.bean.room.JoinRoomClientSource
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.base.bean.room.RoomJoinSource
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.DivideDecoration
import com.dorbetia.live.base.utils.ImageUtils
import com.dorbetia.live.base.utils.MathUtils
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.findAllCompleteVisibleViewHolders
import com.dorbetia.live.base.utils.findAllViewHolders
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.databinding.ItemRoomDistributeBinding
import com.dorbetia.live.databinding.ViewRoomDistributeBinding
import com.dorbetia.live.sa.widget.IAlgorithmVH
import com.dorbetia.network.api.LiveRoomCategoryItem
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.dorbetia.sawa.base.extension.getGlobalVisibleRect
import com.dorbetia.sawa.base.extension.getLayoutInflater
import com.dorbetia.sawa.base.extension.debugLongClick
import com.dorbetia.teledata.SaUtils
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class DistributeRoomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * pageName is sent as the POSITION column of every analytics event. NotLiving also greys the
     * titles and marks the join status as offline.
     */
    enum class Scene(val pageName: String) {
        Home("homepage"),
        Search("searchpage"),
        Follow("followpage"),
        NotLiving("liveroom")
    }

    companion object {
        private const val TAG = "DistributeRoomView"
        val grayColor = Color.parseColor("#D9D9D9")

        // Scenes whose display event has already been reported
        private val saDataMap = ArrayMap<Scene, Boolean>()

        /**
         * Maps "A" to "1", "B" to "2" and "C" to "3". Any other name, including an empty one,
         * gives "4", so an unknown typeName is still reported.
         */
        fun getType(typeName: String): String {
            return when (typeName) {
                "A" ->  "1"
                "B" ->  "2"
                "C" ->  "3"
                else -> "4"
            }
        }

        /**
         * After removal, the next init for that scene tracks the display event again.
         */
        fun removeSaDataMap(key: Scene) {
            saDataMap.remove(key)
        }
    }

    /**
     * A snapshot of one item. It carries scene and typeName so a holder can build its click event
     * without reading the outer view's fields.
     */
    class  DistributeRoom (
        val scene: Scene,
        val typeName: String,
        val roomId: Int,
        val title: String,
        val cover: String,
        val hot: Int,
        val distance: String,
        val score: Int,
        val source: RoomJoinSource?,
        var categories: List<LiveRoomCategoryItem>
    )

    /**
     * scene and typeName are overwritten by each init. The scroll listener reads them when the
     * event fires, so a slide is reported under the latest init.
     */
    private var scene: Scene = Scene.Home
    /**
     * Must be set by init before the adapter creates any holder, because onCreateViewHolder reads
     * it. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var joinRoomClientSource: JoinRoomClientSource
    private var typeName: String = ""

    private val adapter = RoomDistributeAdapter()

    /**
     * Inflation attaches the layout to this FrameLayout. It first happens in the init block
     * through initViews.
     */
    private val binding by lazy {
        ViewRoomDistributeBinding.inflate(getLayoutInflater(), this, true)
    }

    init {
        binding.initViews()
        debugLongClick(this) {}
    }

    /**
     * Inside run, this is the Context, which the LinearLayoutManager needs. The QazLive flavor
     * shows spaceQaz in place of ivIcon, and every other flavor does the reverse.
     */
    private fun ViewRoomDistributeBinding.initViews() = context?.run {
        if (DevConstants.FLAVOR == Flavor.QazLive) {
            spaceQaz.isVisible = true
            ivIcon.isVisible = false
        } else {
            spaceQaz.isVisible = false
            ivIcon.isVisible = true
        }
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter
        // Adds 3dp gaps between the horizontal items, with ignoreTop turned off.
        recyclerView.addItemDecoration(DivideDecoration(3.dp, ignoreTop = false, orientation = RecyclerView.HORIZONTAL))
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // point and state belong to this one listener. They are not shared with listeners
            // added through setDistributeOnScrollListener.
            private val point = Point()
            private var state = 0
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                state = newState
                if (state == RecyclerView.SCROLL_STATE_IDLE) {
                    // point holds the delta from the last onScrolled call since the previous idle,
                    // and is cleared on each idle. The slide event is sent
                    // on idle only if that last delta moved horizontally, so a tap-and-release
                    // with no scroll is not reported.
                    if (point.x != 0) {
                        val data = SaData().apply {
                            putString(SaCol.TYPE, getType(typeName))
                            putString(SaCol.POSITION, scene.pageName)
                        }
                        SaUtils.track(SaPage.RecommendColumnSlide, data)
                    }
                    point.set(0, 0)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                point.x = dx
                point.y = dy
            }
        })
    }

    fun init(
        scene: Scene, rooms: List<Room>?, scores: List<Int>?, typeName: String,
        title: String, icon: String
    ) {
        // Copies the input into a new list, so a null rooms argument becomes an empty strip rather
        // than an error.
        val newRooms = arrayListOf<Room>().also { rooms?.let { list -> it.addAll(list) } }
        this.scene = scene
        this.typeName = typeName
        // Set before setItems below, because holders created by that update read this value.
        this.joinRoomClientSource = JoinRoomClientSource(
            page = when (scene) {
                Scene.Home -> JoinRoomClientSource.Page.HomeRecommend
                Scene.Search -> JoinRoomClientSource.Page.Search
                Scene.Follow -> JoinRoomClientSource.Page.FollowTab
                Scene.NotLiving -> JoinRoomClientSource.Page.Room
            },
            source = JoinRoomClientSource.Source.GuessLike,
            status = when (scene) {
                Scene.NotLiving -> JoinRoomClientSource.Status.Offline
                else -> null
            }
        )
        binding.tvTitle.text = title
        if (DevConstants.FLAVOR == Flavor.QazLive) {
            binding.tvTitle.bold()
        }
        binding.ivIcon.loadImage(icon)
        if (scene == Scene.NotLiving) {
            binding.tvTitle.setTextColor(grayColor)
        } else {
            binding.tvTitle.setTextColor(Color.parseColor("#333333"))
        }
        // Keeps only the first ten rooms and pairs each with the score at the same index, or 0
        // when scores is null or shorter. For example, three rooms with scores [5] get 5, 0 and 0.
        adapter.setItems(newRooms.take(10).mapIndexed { index, room -> change(scene, room, if(scores !=null &&  index < scores.size) scores[index] else 0, typeName) })
        // The map lives in the companion object, so a second view or a second init for the same
        // scene does not repeat the display event. A missing or false entry counts as not yet
        // reported.
        saDataMap[scene].let {
            if (it == null || !it) {
                val data = SaData().apply {
                    putString(SaCol.TYPE, getType(typeName))
                    putString(SaCol.POSITION, scene.pageName)
                }
                SaUtils.track(SaPage.RecommendColumnDisplay, data)
                saDataMap[scene] = true
            }
        }
    }

    /**
     * Adds to the internal listener rather than replacing it, so slide tracking keeps working.
     */
    fun setDistributeOnScrollListener(onScrollListener: RecyclerView.OnScrollListener) {
        binding.recyclerView.addOnScrollListener(onScrollListener)
    }

    /**
     * Holders read adapter.clickListener at tap time, so a listener set after holders exist still
     * applies.
     */
    fun setItemOnClick(clickListener: (item: IAlgorithmVH) -> Unit) {
        adapter.clickListener = clickListener
    }

    /**
     * 获取所有viewholders
     */
    fun findAllViewHolders(): List<RecyclerView.ViewHolder> {
        return binding.recyclerView.findAllViewHolders()
    }

    /**
     * 获取所有可见的viewholders
     */
    fun findAllCompleteVisibleViewHolders(): List<RecyclerView.ViewHolder> {
        return binding.recyclerView.findAllCompleteVisibleViewHolders()
    }

    /**
     * 判断子view是否在竖向RecyclerView中可见
     */
    fun isRecyclerViewVerticalCompleteVisible(parent: ViewGroup): Boolean {
        // Both rects are in screen coordinates. The strict comparisons mean touching an edge
        // counts as not visible: with the parent spanning 100 to 900, a strip with its top at 100
        // returns false.
        val itemRect = binding.recyclerView.getGlobalVisibleRect()
        val parentRect = parent.getGlobalVisibleRect()
        return itemRect.top > parentRect.top && itemRect.bottom < parentRect.bottom
    }

    private fun change(
        scene: Scene,
        room: Room,
        score: Int,
        typeName: String
    ) = DistributeRoom(
        scene = scene,
        typeName = typeName,
        roomId = room.id,
        title = room.title,
        cover = room.cover.ifEmpty { room.streamer.icon },
        hot = room.hot,
        distance = room.distance,
        score = score,
        source = room.source,
        categories = room.categories ?: emptyList()
    )

    internal inner class RoomDistributeAdapter :
        RecyclerView.Adapter<RoomDistributeVH>() {

        private val items = arrayListOf<DistributeRoom>()
        var clickListener: ((IAlgorithmVH) -> Unit)? = null

        // Replaces the whole list and refreshes every row with no diffing.
        fun setItems(items: List<DistributeRoom>){
            this.items.clear()
            this.items.addAll(items)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ) = RoomDistributeVH(
            binding = ItemRoomDistributeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            joinRoomClientSource = this@DistributeRoomView.joinRoomClientSource,
            onItemClick = {
                clickListener?.invoke(it)
            }
        )

        override fun onBindViewHolder(holder: RoomDistributeVH, position: Int) {
            holder.bind(items[position])
        }

        override fun getItemCount(): Int = items.size
    }

    internal class RoomDistributeVH(
        val binding: ItemRoomDistributeBinding,
        val joinRoomClientSource: JoinRoomClientSource,
        var onItemClick: (IAlgorithmVH) -> Unit
    ) : RecyclerView.ViewHolder(binding.root), IAlgorithmVH {

        /**
         * Stays null until the first bind, so a tap before binding does nothing.
         */
        private var room: DistributeRoom? = null

        /**
         * The views are looked up once per holder on first access and reused across binds.
         */
        private val coverLayout by lazy { binding.layoutCover }
        private val ivCover by lazy { binding.ivCover }
        private val tvHot by lazy { binding.tvHot }
        private val locationLayout by lazy { binding.layoutLocation }
        private val tvDistance by lazy { binding.tvDistance }
        private val tvTitle by lazy { binding.tvRoomTitle }
        private val scoreLayout by lazy { binding.layoutScore }
        private val tvScore by lazy { binding.tvScore }

        init {
            coverLayout.setOnClickListener {
                // Opens the room first, with RoomJoinSource(3) used when the item has no source.
                // It then tracks the click and finally notifies onItemClick.
                room?.apply {
                    LiveBridge.toLiveRoom(
                        roomId = roomId,
                        from = "DistributeRoomView",
                        source = this.source ?: RoomJoinSource(3),
                        joinRoomSource = joinRoomClientSource
                    )
                    val type = getType(typeName)
                    // layoutPosition can be negative while the adapter is updating. In that case
                    // the click event is skipped, but the room still opens and onItemClick still
                    // runs.
                    layoutPosition.takeIf { it >= 0 }?.let {
                        val data = SaData().apply {
                            putString(SaCol.TYPE, type)
                            putString(SaCol.POSITION, scene.pageName)
                            putInt(SaCol.POSITION_TYPE, it)
                        }
                        SaUtils.track(SaPage.RecommendColumnClick, data)
                    }
                    onItemClick(this@RoomDistributeVH)
                }
            }
            coverLayout.debugLongClick(this) { room }
        }

        fun bind(room: DistributeRoom) {
            this.room = room
            // An empty cover shows the default drawable directly. Otherwise the 200-wide version
            // URL is loaded, centre-cropped with 8dp rounded corners.
            if (room.cover.isNotEmpty()) {
                ImageUtils.loadImage(
                    ivCover,
                    QiniuUtils.getVersionUrl(room.cover, QiniuUtils.WIDTH_200),
                    listOf<BitmapTransformation>(CenterCrop(), RoundedCorners(8f.dp)),
                    R.drawable.live_room_default_cover
                )
            } else {
                ivCover.setImageResource(R.drawable.live_room_default_cover)
            }
            tvTitle.text = room.title
            if (room.scene == Scene.NotLiving) {
                tvTitle.setTextColor(grayColor)
            } else {
                tvTitle.setTextColor(getColorGlobal(com.dorbetia.base.library.R.color.black_tran_080))
            }
            tvHot.text = room.hot.toString()
            // Both badges are hidden first because holders are recycled, so one room's badge
            // cannot show on another. Distance takes precedence: a score is shown only when
            // distance is empty and the score is positive, so an empty distance with a score of 0
            // shows neither.
            locationLayout.isVisible = false
            scoreLayout.isVisible = false
            room.distance.let {
                if (it.isNotEmpty()) {
                    binding.layoutLocation.isVisible = true
                    tvDistance.text = it
                } else {
                    room.score.let { score ->
                        if (score > 0) {
                            // Scores below 10000 are shown as they are, so 9999 shows "9999". From
                            // 10000 up the value is divided by 10000 and passed to MathUtils with
                            // scale 2, then "w" is appended; for example, 12345 passes 1.2345.
                            tvScore.text =
                                if (score < 10000) score.toString()
                                else "${MathUtils.getScaleRoundDown(
                                    2,
                                    score.toDouble() / 10000
                                )}w"
                            scoreLayout.isVisible = true
                        }
                    }
                }
            }
        }

        /**
         * Built anew on each read from the currently bound room. An unbound holder reports roomId
         * -1 and category id -30, and the first category is used when there are several.
         */
        override val algoData: IAlgorithmVH.Data
            get() {
                val categoryId = room?.categories?.firstOrNull()?.id ?: -30
                return IAlgorithmVH.Data(
                    roomId = room?.roomId ?: -1,
                    coverCatergoryId = categoryId,
                    position = IAlgorithmVH.Data.position(this),
                    status = 0
                )
            }
    }
}
