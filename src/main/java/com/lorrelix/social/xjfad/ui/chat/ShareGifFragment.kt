/*
 * Shows a five-column grid of online GIFs for one list kind (hot or new) and lets the user pick
 * several and add them to favorites through an emoji view model. onCreate reads the list kind and
 * user type from the arguments. onCreateView builds the grid, subscribes to the view model's live
 * data and requests the first batch. The picked URLs live in editGifs, which the adapter, the add
 * button and the success handler all share. The loading and hasMore flags decide whether loadMore
 * may send another request.
 */
package com.lorrelix.social.xjfad.ui.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.base.bean.UserType
import com.dorbetia.live.base.manager.UserTypeManager
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.weibo.widget.chat.emoji.EmojiItem
import com.bumptech.glide.Glide
import com.lorrelix.social.xjfad.base.BaseFragment
import com.lorrelix.social.xjfad.databinding.SocialFragmentShareGifBinding
import com.lorrelix.social.xjfad.databinding.SocialItemGifSelectableBinding
import com.lorrelix.social.xjfad.manager.SensorsManager
import com.lorrelix.social.xjfad.manager.emoji.BaseEmojiViewModel
import com.lorrelix.social.xjfad.manager.emoji.EmojiGifManager
import com.lorrelix.social.xjfad.utils.AppUtils
import com.lorrelix.social.xjfad.widgets.LoadingDialog
import org.json.JSONObject

class ShareGifFragment : BaseFragment() {

    private lateinit var type: Type
    private lateinit var userType: UserType
    private lateinit var binding: SocialFragmentShareGifBinding
    /**
     * Starts true so the first request can run; each result then overwrites it.
     */
    private var hasMore: Boolean = true
    /**
     * Set inside the launched coroutine and cleared by both the success and the error observer, so
     * only one fetch runs at a time.
     */
    private var loading: Boolean = false
    /**
     * Picked URLs in the order they were tapped; a GIF with a null url is stored as an empty
     * string.
     */
    private val editGifs = mutableListOf<String>()
    private var adapter: GifAdapter? = null
    /**
     * Lazy because userType is only assigned in onCreate; the first access is in observe(), which
     * runs after that.
     */
    private val emojiViewModel: BaseEmojiViewModel by lazy { EmojiGifManager.createEmojiViewModel(this, userType) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs the exact enum name that newInstance stores; a missing key gives "" and valueOf
        // then throws, and missing arguments fail on the !!.
        type = Type.valueOf(arguments?.getString(EXTRA_TYPE, "")!!)
        // Falls back to the manager's current type when the argument is absent or not a UserType.
        userType = arguments?.getSerializable(EXTRA_USER_TYPE) as? UserType ?: UserTypeManager.getType()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = SocialFragmentShareGifBinding.inflate(inflater, container, false)
        // The adapter must exist before the observers use it and before loadMore reads its item
        // count.
        configView()
        observe()
        loadMore()
        return binding.root
    }

    private fun observe() {
        emojiViewModel.addGifsLiveData.observe(viewLifecycleOwner, DefaultObserver { result ->
            LoadingDialog.dismissDialog(requireActivity())
            // The event is built before the clear, so it describes the submitted batch; for three
            // picks, count is 3 and links holds the three URLs joined by ", ".
            SensorsManager.get().reportEvent("add_gif", JSONObject().apply {
                put("count", editGifs.size)
                put("which_list", type.type)
                put("links", editGifs.joinToString())
            })
            editGifs.clear()
            updateAdd()
            adapter?.added(result.newUrls)
            Toasty.showLong(R.string.social_add_gif_success)
        })
        emojiViewModel.addGifsErrorLiveData.observe(viewLifecycleOwner, DefaultObserver {
            LoadingDialog.dismissDialog(requireActivity())
        })
        emojiViewModel.onlineGifsLiveData.observe(viewLifecycleOwner, DefaultObserver { result ->
            loading = false
            hasMore = result.hasMore
            val list = result.list
            if (list.isEmpty()) {
                // An empty first batch (offset 0) shows the empty message, while an empty later
                // batch hides the row; the no-op listener replaces any earlier retry handler.
                binding.state.visibility = if (result.offset > 0) View.GONE else View.VISIBLE
                binding.state.setText(R.string.social_empty_list)
                binding.state.setOnClickListener { }
            } else {
                binding.state.toGone()
                adapter?.setup(list)
            }
        })
        emojiViewModel.onlineGifsErrorLiveData.observe(viewLifecycleOwner, DefaultObserver { result ->
            loading = false
            // The second value of the pair is the offset of the failed request, and it follows the
            // same rule: the retry text is visible only when the first batch failed.
            val offset = result.second
            binding.state.setText(R.string.social_load_failed_click_retry)
            binding.state.visibility = if (offset > 0) View.GONE else View.VISIBLE
            binding.state.setOnClickListener { loadMore() }
        })
    }

    private fun configView() {
        adapter = GifAdapter(layoutInflater)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 5)
        binding.recyclerView.adapter = adapter
        updateAdd()
    }

    private fun loadMore() {
        // Skips the call while a request is in flight or after the server reported no more items.
        if (loading || !hasMore) return
        lifecycleScope.launchWhenCreated {
            loading = true
            // The offset is the number of items already shown; with 100 shown, the next request
            // asks from offset 100.
            val offset = adapter?.itemCount ?: 0
            binding.state.setText(R.string.social_loading)
            binding.state.setOnClickListener { }
            binding.state.visibility = if (offset > 0) View.GONE else View.VISIBLE
            emojiViewModel.getOnline(type.type, offset, PAGE_SIZE)
        }
    }

    private fun selectGif(gif: EmojiItem) {
        // Taps toggle the URL, and removeAll drops every copy of it.
        if (editGifs.contains(gif.url)) {
            // 已经选中了，去掉
            editGifs.removeAll { url -> url == gif.url }
        } else {
            // 没选中，加上
            editGifs.add(gif.url ?: "")
        }
        updateAdd()
    }

    private fun updateAdd() {
        binding.add.text = getString(R.string.social_add_count, editGifs.size)
        // The mask is visible exactly while nothing is picked.
        binding.mask.visibility = if (editGifs.isEmpty()) View.VISIBLE else View.GONE
        // The listener is reset on every update and ignores taps while the selection is empty.
        binding.add.setOnClickListener {
            if (editGifs.isNotEmpty()) {
                addToFav()
            }
        }
    }

    private fun addToFav() {
        lifecycleScope.launchWhenCreated {
            LoadingDialog.showDialog(requireActivity())
            // toList passes a copy, so later taps do not change the list being submitted.
            emojiViewModel.addGif(editGifs.toList())
        }
    }

    inner class GifAdapter(val inflater: LayoutInflater) :
        RecyclerView.Adapter<GifAdapter.GifViewHolder>() {

        private var gifs = emptyList<EmojiItem>()

        inner class GifViewHolder(val binding: SocialItemGifSelectableBinding) : RecyclerView.ViewHolder(binding.root) {
            fun setup(gif: EmojiItem) {
                Glide.with(binding.root.context)
                    .asBitmap()
                    .load(gif.url)
                    .into(binding.icon)
                // GIFs already in favorites cannot be picked; tapping one only shows a toast.
                if (gif.isHas) {
                    // 已经添加到收藏，不可选中
                    binding.selector.setBackgroundResource(com.lorrelix.social.xjfad.R.drawable.social_svg_item_selected_disable)
                    binding.root.setOnClickListener { Toasty.showShort(R.string.social_already_added) }
                } else {
                    // 未收藏，可以选择
                    binding.selector.setBackgroundResource(com.lorrelix.social.xjfad.R.drawable.social_item_selector)
                    // The selected state is read from editGifs on every bind, so rebinding shows
                    // the current picks.
                    binding.selector.isSelected = editGifs.contains(gif.url)
                    binding.root.setOnClickListener {
                        selectGif(gif)
                        // Re-running setup redraws the selector after the toggle and also reloads
                        // the image.
                        setup(gif)
                    }
                }
                // A long press on any item, favorited or not, opens a preview, and returning true
                // consumes the event.
                binding.root.setOnLongClickListener {
                    AppUtils.showAsVertical(
                        GifPreviewWindow(requireActivity(), gif, false, userType),
                        binding.root
                    )
                    true
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GifViewHolder {
            return GifViewHolder(SocialItemGifSelectableBinding.inflate(inflater, parent, false))
        }

        override fun onBindViewHolder(holder: GifViewHolder, position: Int) {
            holder.setup(gifs[position])
        }

        override fun getItemCount() = gifs.size

        fun setup(list: List<EmojiItem>) {
            gifs = list
            // The whole list is replaced, not appended to.
            notifyDataSetChanged()
        }

        fun added(urls: List<String>) {
            // Each GIF whose URL was just added is copied with isHas set, so on the next bind it
            // shows the disabled look and can no longer be picked.
            gifs = gifs.map { gif ->
                if (urls.contains(gif.url)) gif.copy(isHas = true) else gif
            }
            notifyDataSetChanged()
        }
    }

    /**
     * The int value is sent as the list kind to getOnline and to the analytics event.
     */
    enum class Type(val type: Int) {
        HOT(1), NEW(2)
    }

    companion object {
        private const val EXTRA_TYPE = "type"
        private const val EXTRA_USER_TYPE = "userType"
        /**
         * At most this many items are asked for per request.
         */
        private const val PAGE_SIZE = 100
        /**
         * The enum is stored by name and the user type as Serializable, so onCreate can read both
         * back.
         */
        fun newInstance(type: Type, userType: UserType): ShareGifFragment =
            ShareGifFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_TYPE, type.name)
                    putSerializable(EXTRA_USER_TYPE, userType)
                }
            }
    }
}
