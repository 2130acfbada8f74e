/*
 * Shows a bottom-anchored picker of face-beautify props for a PK session in a room, with an
 * optional countdown that closes it. A caller builds it with newInstance(roomId) and then calls
 * show with the prop list and a duration in seconds. show fills in each item from PkBundleDAO,
 * puts a "none" entry with id 0 first, splits the list into pages of eight and opens the dialog.
 * initView starts the timer, sets up the page indicator and binds the adapter. Tapping an enabled
 * prop sends it through PkBeautifyViewModel, and observe reports the id to selectBeautifyListener
 * on success and closes the dialog on success or error.
 */
package com.dorbetia.live.push.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.dp
import com.dorbetia.live.base.ext.FragmentViewBindingDelegate
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.widget.decoration.GridSpacingItemDecoration
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment
import com.dorbetia.live.bean.propertymap.FaceBeautifyItem
import com.dorbetia.live.push.dao.PkBundleDAO
import com.dorbetia.live.push.databinding.DialogPkBeautyLayoutBinding
import com.dorbetia.live.push.databinding.FaceBeautifyItemLayoutBinding
import com.dorbetia.live.viewmodel.PkBeautifyViewModel
import com.dorbetia.resource.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class PkBeautySelectDialog : FullScreenDialogFragment(), View.OnClickListener {
    private var roomId = 0
    private val beautifyGroups = ArrayList<BeautifyGroup>()
    private val viewCache = HashSet<View>()
    /**
     * The adapter is built on first access and takes whatever beautifyList holds then, so show
     * must set the list before initView touches the adapter.
     */
    private val adapter by lazy {
        BeautifyAdapter(beautifyList ?: arrayListOf())
    }

    private val pkBeautifyViewModel by lazy { PkBeautifyViewModel() }
    private val pkBundleDAO by lazy { PkBundleDAO() }

    //选中的美颜道具
    private var selectBeautifyId = 0
    /**
     * Set by show with the id-0 "none" entry at index 0; while still null, the adapter gets an
     * empty list.
     */
    private var beautifyList: List<FaceBeautifyItem>? = null

    /**
     * Called only after the view model confirms a choice, and never with id 0.
     */
    var selectBeautifyListener : ((Int) -> Unit)? = null

    private var countDownTimer: CountDownTimer? = null
    /**
     * In seconds; zero or less means no countdown runs.
     */
    private var duration: Long = 0L //美颜面板持续时间
    private var showing: Boolean = false


    private val viewBinding by FragmentViewBindingDelegate(this) { DialogPkBeautyLayoutBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            roomId = getInt(KEY_ROOM_ID, 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return viewBinding.root
    }

    override fun bindListener() {
    }

    override fun initView() {
        // A duration of 30 gives a 30000 ms timer that ticks every 500 ms. The label shows whole
        // seconds by integer division, so 2999 ms left reads as 2. Any earlier timer is cancelled
        // so two never run together.
        if (duration > 0) {
            countDownTimer?.cancel()
            countDownTimer = object : CountDownTimer(duration * 1000, 500) {
                override fun onTick(millisUntilFinished: Long) {
                    viewBinding.beautifySelectRemainTime.text = getString(
                        R.string.live_pk_select_punish_tv,
                        millisUntilFinished / 1000
                    )
                }

                override fun onFinish() {
                    dismissAllowingStateLoss()
                }
            }.apply { start() }
        }

        // A single page needs no indicator; with two or more, its count equals the page count and
        // it follows the pager position.
        if (beautifyGroups.size > 1) {
            viewBinding.indicator.visibility = View.VISIBLE
            viewBinding.indicator.indicatorMargin = 8.dp
            viewBinding.indicator.normalColor = Color.parseColor("#FFFFFF")
            viewBinding.indicator.selectColor = Color.parseColor("#A880DB")
            viewBinding.indicator.count = beautifyGroups.size

            viewBinding.beautifyViewpager.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    viewBinding.indicator.index = position
                }
            })
        } else {
            viewBinding.indicator.visibility = View.GONE
        }
        viewBinding.beautifyViewpager.adapter = adapter
        viewBinding.beautifyViewpager.addGridItemDecoration(
            GridSpacingItemDecoration(4, 6.dp, false, false)
        )
        adapter.notifyDataSetChanged()

        setGravity(Gravity.BOTTOM)
    }

    private inner class BeautifyAdapter(val beautifyList: List<FaceBeautifyItem> = arrayListOf()) :
        RecyclerView.Adapter<BeautifyAdapter.BeautifyHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BeautifyHolder {
            return BeautifyHolder(
                FaceBeautifyItemLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun getItemCount(): Int {
            return beautifyList.size
        }

        override fun onBindViewHolder(holder: BeautifyHolder, position: Int) {
            holder.bind(beautifyList[position])
        }

        inner class BeautifyHolder(
            val binding: FaceBeautifyItemLayoutBinding
        ) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(faceBeautifyItem: FaceBeautifyItem) {
                // Holders are reused, so the badge is cleared first; an item with an empty
                // cornerMark would otherwise keep the last item's badge.
                binding.cornerMarkIcon.setImageDrawable(null)
                // Id 0 is the "none" entry that show inserts; it uses a local drawable and string
                // instead of remote images.
                if (faceBeautifyItem.id == 0) {
                    binding.mask.visibility = View.GONE
                    binding.icon.setImageResource(com.dorbetia.live.push.R.drawable.none_beautify)
                    binding.propName.text = getString(R.string.live_pk_none_beautify)
                } else {
                    binding.mask.visibility = View.VISIBLE
                    binding.icon.loadImageCircle(faceBeautifyItem.icon)
                    binding.propName.text = faceBeautifyItem.name
                    if (faceBeautifyItem.cornerMark.isNotEmpty()) {
                        binding.cornerMarkIcon.loadImage(faceBeautifyItem.cornerMark)
                    }
                }

                // A disabled item selects nothing; it puts its desc into unableDesc and shows a
                // tip toast.
                itemView.setOnClickListener { view ->
                    if (faceBeautifyItem.enable) {
                        selectBeautify(faceBeautifyItem.id)
                    } else {
                        viewBinding.unableDesc.text = faceBeautifyItem.desc
                        Toasty.showShort(R.string.live_push_facewrap_unable_tip)
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }

                // The "none" cell is never highlighted, even when selectBeautifyId is 0, its
                // starting value, so at first no cell looks selected.
                val isSelect = selectBeautifyId == faceBeautifyItem.id && faceBeautifyItem.id != 0
                binding.propLayout.isSelected = isSelect
                binding.iconSelectBg.visibility = if (isSelect) View.VISIBLE else View.GONE

                // Both branches set padding and alpha because recycled holders may still carry the
                // selected look.
                if (isSelect) {
                    binding.icon.setPadding(2.dp, 2.dp, 2.dp, 2.dp)
                    binding.icon.alpha = 0.9f
                    binding.mask.setPadding(2.dp, 2.dp, 2.dp, 2.dp)
                } else {
                    binding.icon.setPadding(0, 0, 0, 0)
                    binding.icon.alpha = 1f
                    binding.mask.setPadding(0, 0, 0, 0)
                }

                binding.check.visibility = if (isSelect) View.VISIBLE else View.GONE
                binding.disableMask.visibility =
                    if (faceBeautifyItem.enable) View.GONE else View.VISIBLE
            }

        }

        /**
         * The id is stored and every cell is redrawn first, so the highlight shows while the
         * request is pending. Choosing 0 closes the dialog with no request and no listener call;
         * any other id is sent with roomId.
         */
        private fun selectBeautify(id: Int) {
            selectBeautifyId = id
            adapter.notifyDataSetChanged()
            if (selectBeautifyId == 0) {
                dismissAllowingStateLoss()
            } else {
                pkBeautifyViewModel.selectBeautify(roomId, id)
            }
        }
    }

    override fun observe() {
        // The listener gets the current selectBeautifyId, not the emitted value, and the dialog
        // closes either way.
        pkBeautifyViewModel.selectBeautifyLiveData.observe(viewLifecycleOwner, DefaultObserver<Int> {
            if (selectBeautifyId != 0){
                selectBeautifyListener?.invoke(selectBeautifyId)
            }
            dismissAllowingStateLoss()
        })

        // Only a ServerException shows its code and message; any other error closes the dialog
        // silently.
        pkBeautifyViewModel.selectBeautifyLiveData.errorLiveData.observe(viewLifecycleOwner, DefaultObserver<Throwable> {
            if (it is ServerException) {
                Toasty.showShort("error:" + it.code + " msg:" + it.msg)
            }

            dismissAllowingStateLoss()
        })
    }

    override fun onClick(v: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * 选项中数量超过8个时，需要分页
     */
    private class BeautifyGroup {
        /**
         * show fills these with at most eight items each; the last page holds the remainder.
         */
        var beautifyList = ArrayList<FaceBeautifyItem>()
    }

    override fun dismiss() {
        super.dismiss()
        showing = false
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Cancelling here stops a pending onFinish from dismissing a dialog that is already gone.
        countDownTimer?.cancel()
        showing = false
    }

    fun showing(): Boolean {
        return showing
    }

    fun show(manager: FragmentManager?, beautifyList: List<FaceBeautifyItem>, duration: Long) {
        // The new list keeps the added entry out of the caller's list, but the items are shared,
        // so cornerMark and desc are written onto the caller's objects.
        val beautifyListLocal: MutableList<FaceBeautifyItem> = beautifyList.toMutableList()
        beautifyListLocal.forEach {
            // Items with no stored bundle entry get empty strings, which bind treats as having no
            // badge.
            val entity = pkBundleDAO.getBundleEntity(it.id)
            it.cornerMark = entity?.cornerMark ?: ""
            it.desc = entity?.desc ?: ""
        }
        beautifyListLocal.add(0, FaceBeautifyItem())
        this.beautifyList = beautifyListLocal
        this.duration = duration
        showing = true


        // With 10 items, groupCount is 10 / 8 + 1 = 2 and the last page gets 10 % 8 = 2, so the
        // pages hold 8 and 2. With 16 items, the remainder 0 becomes 8, giving two full pages. The
        // "none" entry makes itemCount at least 1.
        val itemCount = beautifyListLocal.size
        if (itemCount > 0) {
            var itemIndex = 0
            val groupCount = itemCount / 8 + if (itemCount % 8 == 0) 0 else 1
            var itemLeftCount = itemCount % 8
            itemLeftCount = if (itemLeftCount == 0) 8 else itemLeftCount
            for (i in 0 until groupCount) {
                val beautifyGroup = BeautifyGroup()
                val groupItemCount = if (i == groupCount - 1) itemLeftCount else 8
                for (j in 0 until groupItemCount) {
                    val beautifyItem = beautifyListLocal[itemIndex++]
                    beautifyGroup.beautifyList.add(beautifyItem)
                }
                beautifyGroups.add(beautifyGroup)
            }
        }

        // Every field that initView reads is set before the dialog is shown.
        showAllowingStateLoss(manager, TAG)


    }

    companion object {
        private const val KEY_ROOM_ID = "key_room_id"
        private const val TAG = "PkBeautySelectDialog"
        /**
         * Only the room id goes into arguments; the list and duration are fields that show sets,
         * so show must follow.
         */
        fun newInstance(roomId: Int): PkBeautySelectDialog {
            val dialog = PkBeautySelectDialog()
            dialog.setCanceledOnTouchOutside(false)
            val bundle = Bundle()
            bundle.putInt(KEY_ROOM_ID, roomId)
            dialog.arguments = bundle
            return dialog
        }
    }
}
