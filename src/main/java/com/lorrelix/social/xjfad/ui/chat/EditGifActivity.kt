/*
 * Shows the user's favorite GIFs in a five-column grid and lets the user add, select, delete or
 * move them to the front. onSafeCreate reads the user type, builds the views, registers LiveData
 * observers and then asks the view model for every GIF; the FAVORITE package then fills the
 * adapter. The editing flag and the editGifs selection list are shared by the activity and the
 * adapter's view holders, and updateEditState derives the bottom bar, mask and button handlers
 * from them. Gallery picks return through onActivityResult, are size-checked and uploaded, and the
 * uploaded local file is removed once the add succeeds or fails.
 */
package com.lorrelix.social.xjfad.ui.chat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.base.bean.UserType
import com.dorbetia.resource.R
import com.dorbetia.weibo.widget.chat.emoji.EmojiItem
import com.dorbetia.weibo.widget.chat.emoji.EmojiPackageType
import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.lorrelix.social.xjfad.base.BasePopupWindow
import com.lorrelix.social.xjfad.databinding.SocialActivityEditGifBinding
import com.lorrelix.social.xjfad.databinding.SocialItemGifAddBinding
import com.lorrelix.social.xjfad.databinding.SocialItemGifSelectableBinding
import com.lorrelix.social.xjfad.databinding.SocialWindowEditGifAddBinding
import com.lorrelix.social.xjfad.manager.SensorsManager
import com.lorrelix.social.xjfad.manager.emoji.BaseEmojiViewModel
import com.lorrelix.social.xjfad.manager.emoji.EmojiGifManager
import com.lorrelix.social.xjfad.utils.AppUtils
import com.lorrelix.social.xjfad.utils.StatusBarUtils
import com.lorrelix.social.xjfad.utils.Utils
import com.lorrelix.social.xjfad.widgets.LoadingDialog
import java.io.File
import kotlin.collections.removeAll

class EditGifActivity : BaseEmojiActivity() {


    private lateinit var binding: SocialActivityEditGifBinding
    private lateinit var adapter: GifAdapter
    /**
     * Read by updateEditState and by each GifViewHolder at bind time, so the adapter must be
     * refreshed whenever this changes.
     */
    private var editing = false
    private lateinit var userType: UserType
    /**
     * Current selection; cleared when edit mode toggles and after the view model reports a delete
     * or sort.
     */
    private var editGifs:MutableList<EmojiItem> = mutableListOf()
    /**
     * Lazy because it needs userType, which is assigned in onSafeCreate; the first access must
     * come after that assignment.
     */
    private val emojiViewModel: BaseEmojiViewModel by lazy {
        EmojiGifManager.createEmojiViewModel(this, userType)
    }

    override fun onSafeCreate(savedInstanceState: Bundle?) {
        super.onSafeCreate(savedInstanceState)
        // launch always puts this extra; without it the non-null cast throws.
        userType = intent.getSerializableExtra(EXTRA_USER_TYPE) as UserType
        binding = SocialActivityEditGifBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setRootViewFitsSystemWindows(this, true)
        StatusBarUtils.setStatusBarDarkTheme(this, true)
        configView()
        observe()
        // Observers are registered first; the GIF list comes back through emojiPackagesLiveData.
        emojiViewModel.getAllGif()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK){
            when(requestCode) {
                // Matches the forResult(188) request made in pickGif.
                188 -> {
                    onPickGif(data)
                }
            }
        }
    }

    override fun observe() {
        super.observe()
        emojiViewModel.emojiPackagesLiveData.observe(this, DefaultObserver {
            // Only the FAVORITE package is shown; if it is absent, the title and grid stay as they
            // were.
            it.find { `package` -> `package`.type == EmojiPackageType.FAVORITE }?.let {
                binding.title.text =
                    getString(R.string.social_favorites_title_count, it.items.size)
                adapter.setup(it.items)
            }
        })
        // Delete and sort both end the same way: the selection is emptied while edit mode stays
        // on.
        emojiViewModel.deleteEmojisLiveData.observe(this, DefaultObserver {
            editGifs.clear()
            updateEditState()
        })
        emojiViewModel.addGifsLiveData.observe(this, DefaultObserver {
            // The observer receives the added item, and the local file at its path is removed; a
            // null path skips the removal.
            Utils.safeDeleteFile(File(it.path ?: return@DefaultObserver))
        })
        emojiViewModel.addGifsErrorLiveData.observe(this, DefaultObserver {
            // The second value of the error pair is used as the local path to remove.
            Utils.safeDeleteFile(File(it.second ?: return@DefaultObserver))
        })
        emojiViewModel.sortEmojisLiveData.observe(this, DefaultObserver {
            editGifs.clear()
            updateEditState()
        })
    }

    private fun configView() {
        binding.backIcon.setOnClickListener { finish() }
        adapter = GifAdapter(layoutInflater)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = GridLayoutManager(this, 5)
        binding.recyclerView.adapter = adapter
        updateEditState()
    }

    /**
     * Re-registers the click listeners on every call, so each handler sees the current editing
     * value. The mask shows only while editing with nothing selected, and the delete label carries
     * the count, e.g. three selected formats the string with 3.
     */
    private fun updateEditState() {
        binding.bottomAction.isVisible = editing
        binding.mask.isVisible = editing && editGifs.isEmpty()
        binding.delete.text = getString(R.string.social_delete_gif, editGifs.size)
        binding.delete.setOnClickListener {
            if (editGifs.isNotEmpty()) {
                deleteSelected()
            }
        }
        binding.move.setOnClickListener {
            if (editGifs.isNotEmpty()) {
                moveSelect()
            }
        }
        // Both branches flip the mode, empty the selection and refresh the whole grid, so every
        // cell redraws its selector visibility.
        if (editing) {
            binding.edit.setText(R.string.social_finish_edit)
            binding.edit.isSelected = true
            binding.edit.setOnClickListener {
                editing = false
                editGifs.clear()
                adapter.notifyDataSetChanged()
                updateEditState()
            }
        } else {
            binding.edit.setText(R.string.social_edit_gif)
            binding.edit.isSelected = false
            binding.edit.setOnClickListener {
                editing = true
                editGifs.clear()
                adapter.notifyDataSetChanged()
                updateEditState()
            }
        }
    }

    /**
     * Reloads through the view model, so the result reaches the grid via the same favorites
     * observer.
     */
    override fun getAllGif() {
        emojiViewModel.getAllGif()
    }

    /**
     * Opens a bottom popup offering two sources: the gallery, whose result comes back through
     * onActivityResult, or ShareGifActivity.
     */
    private fun pickGif() {
        SensorsManager.get().reportEvent("click_add_new_gif", null)
        val popup = BasePopupWindow(this)
        popup.enableDarkTheme(true)
        popup.isOutsideTouchable = true
        popup.width = ViewGroup.LayoutParams.MATCH_PARENT
        popup.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popup.setBackgroundDrawable(ColorDrawable(0))
        val windowBinding = SocialWindowEditGifAddBinding.inflate(LayoutInflater.from(this))
        popup.contentView = windowBinding.root
        windowBinding.album.setOnClickListener {
            lifecycleScope.launchWhenCreated {
                // Result is delivered to onActivityResult with request code 188
                PictureSelector.create(this@EditGifActivity)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.SINGLE)
                    .isGif(true)
                    .forResult(188)
                popup.dismiss()
            }
        }
        windowBinding.gif.setOnClickListener {
            SensorsManager.get().reportEvent("add_gif_from_share", null)
            ShareGifActivity.launch(this, userType)
            popup.dismiss()
        }
        popup.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
    }

    /**
     * Only the first picked item is used. A null or empty path, or a file over 500 * 1024 * 1024 =
     * 524,288,000 bytes, gets a toast and stops here; a 600 MB file, for example, is rejected.
     */
    private fun onPickGif(data: Intent?) {
        PictureSelector.obtainMultipleResult(data)?.getOrNull(0)?.let { media ->
            val path = Utils.getPath(media)
            if (path.isNullOrEmpty()) {
                Toasty.showLong(R.string.social_not_support_this_picture)
                return
            }
            val file = File(path)
            if (file.length() > 500 * 1024 * 1024) {
                Toasty.showLong(R.string.social_gif_size_limit)
                return
            }
            // Shows a loading dialog and then starts the upload; the outcome arrives through
            // addGifsLiveData or addGifsErrorLiveData.
            lifecycleScope.launchWhenCreated {
                LoadingDialog.showDialog(this@EditGifActivity)
                emojiViewModel.uploadEmoji(path)
            }
        }
    }

    /**
     * Toggles selection: membership is tested with equality, but removal matches by url, so every
     * selected entry with that url is dropped.
     */
    private fun selectGif(gif: EmojiItem) {
        if (gif in editGifs) {
            editGifs.removeAll { it.url == gif.url }
        } else {
            editGifs.add(gif)
        }
        updateEditState()
    }

    /**
     * Sends the whole selection; deleteEmojisLiveData then clears it.
     */
    private fun deleteSelected() {
        LoadingDialog.showDialog(this)
        emojiViewModel.delete(editGifs)
    }

    /**
     * Moves the selection to the front; sortEmojisLiveData then clears it.
     */
    private fun moveSelect() {
        emojiViewModel.sortToFront(editGifs)
    }

    companion object {

        const val TAG = "EditGifActivity"
        const val EXTRA_USER_TYPE = "UserType"

        /**
         * Callers must use this so the user type extra that onSafeCreate casts is present.
         */
        fun launch(context: Context, userType: UserType) {
            val intent = Intent(context, EditGifActivity::class.java)
            intent.putExtra(EXTRA_USER_TYPE, userType)
            context.startActivity(intent)
        }
    }

    /**
     * Position 0 is the add tile and positions 1..n are GIFs, so with 4 GIFs there are 5 items and
     * position 3 shows gifs[2].
     */
    inner class GifAdapter(val inflater: LayoutInflater) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var gifs: List<EmojiItem>? = null
        private val itemTypeNormal = 1
        private val itemTypeAdd = 2

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                itemTypeNormal -> {
                    GifViewHolder(SocialItemGifSelectableBinding.inflate(inflater, parent, false))
                }
                itemTypeAdd -> {
                    AddViewHolder(SocialItemGifAddBinding.inflate(inflater, parent, false))
                }
                else -> throw IllegalStateException("can't support type $viewType")
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is GifViewHolder -> {
                    // Position 0 is the add button, so gifs are shifted by one
                    holder.setup(gifs!![position - 1])
                }
            }
        }

        override fun getItemCount(): Int {
            // With no data yet this returns 1, so the add tile is visible before the first load.
            return (gifs?.size ?: 0) + 1
        }

        override fun getItemViewType(position: Int): Int {
            return if (position == 0) itemTypeAdd else itemTypeNormal
        }

        /**
         * Replaces the list reference and redraws every cell.
         */
        fun setup(list: List<EmojiItem>) {
            this.gifs = list
            notifyDataSetChanged()
        }

        inner class AddViewHolder(val binding: SocialItemGifAddBinding) : RecyclerView.ViewHolder(binding.root) {
            init {
                binding.root.setOnClickListener {
                    pickGif()
                }
            }
        }

        inner class GifViewHolder(val binding: SocialItemGifSelectableBinding) : RecyclerView.ViewHolder(binding.root) {
            /**
             * Reads editing and editGifs at bind time. A tap in edit mode toggles the selection
             * and re-binds only this cell to update its selector. A long press opens a preview
             * only outside edit mode, and returning true always consumes it.
             */
            fun setup(gif: EmojiItem) {
                Glide.with(binding.root.context).asBitmap().load(gif.url).into(binding.icon)
                binding.selector.isVisible = editing
                binding.selector.isSelected = gif in editGifs
                binding.icon.setOnClickListener {
                    if (editing) {
                        selectGif(gif)
                        setup(gif)
                    }
                }
                binding.icon.setOnLongClickListener {
                    if (!editing) {
                        val preview = GifPreviewWindow(this@EditGifActivity, gif, false, userType)
                        AppUtils.showAsVertical(preview, binding.root)
                    }
                    true
                }
            }
        }
    }
}
