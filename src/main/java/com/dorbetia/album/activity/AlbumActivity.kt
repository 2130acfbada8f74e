/*
 * Runs a media picker screen that loads albums off the main thread and shows the first album's
 * media in a four-column grid. The user switches albums through an animated drop-down list.
 * Selection state lives in SelectImageManager, and the activity watches its flows to refresh the
 * grid and the next-step button. It ends through AlbumManager.onFinish when the user taps next or
 * close, or after a successful camera capture. Preview data reaches ImagePreviewActivity through
 * companion fields, not the intent, and a capture first inserts a MediaStore row whose Uri the
 * camera writes into.
 */
package com.dorbetia.album.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorbetia.album.Chain
import com.dorbetia.album.R
import com.dorbetia.album.adapter.AlbumAdapter
import com.dorbetia.album.adapter.AlbumImageAdapter
import com.dorbetia.album.bean.Album
import com.dorbetia.album.bean.ImageInfo
import com.dorbetia.album.bean.Media
import com.dorbetia.album.databinding.AlbumActivityAlbumBinding
import com.dorbetia.album.ext.dp
import com.dorbetia.album.ext.toImageInfo
import com.dorbetia.album.language.ILanguage
import com.dorbetia.album.manager.AlbumManager
import com.dorbetia.album.manager.SelectImageManager
import com.dorbetia.album.utils.BarUtils
import com.dorbetia.album.utils.DrawableUtils
import com.dorbetia.album.utils.GridItemDecoration
import com.dorbetia.album.utils.ScreenUtils
import com.dorbetia.android.utils.Toasty
import com.dorbetia.privacy_proxy.EnvironmentProxy
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AlbumActivity : AppCompatActivity(),
    AlbumAdapter.Listener,
    AlbumImageAdapter.Listener {
    private lateinit var binding: AlbumActivityAlbumBinding
    private lateinit var nextStepDisableBg: Drawable
    private lateinit var nextStepEnableBg: Drawable

    internal val imageAdapter = AlbumImageAdapter(this)
    private val albumAdapter = AlbumAdapter(this)
    /**
     * Guards both drop-down animations, so a tap during the 250 ms run is ignored; it is cleared
     * only in onAnimationEnd.
     */
    private var doingAnim = false
    /**
     * Position in albumList of the album being shown; each album load resets it to 0.
     */
    private var curIndex = 0
    private val albumList = arrayListOf<Album>()
    /**
     * MediaStore row created before the camera opens; it is saved in onSaveInstanceState so it
     * survives recreation while the camera app is in front.
     */
    private var takePictureUri: Uri? = null
    /**
     * Held so a newer album load can cancel the previous one.
     */
    private var mediaJob: Job? = null
    /**
     * Registered as a property initializer, so the contract exists before the activity starts, as
     * the Activity Result API requires; on failure the pre-inserted row is deleted so no empty
     * image entry is left behind.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            if (success) {
                handleTakePictureSuccess()
            } else {
                takePictureUri?.let { contentResolver.delete(it, null, null) }
            }
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        takePictureUri = savedInstanceState?.getParcelable("takePictureUri")
        binding = AlbumActivityAlbumBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        //配置内部statusbar配色
        BarUtils.setStatusColor(window, Color.parseColor("#e5262632"))
        BarUtils.setStatusBarLightMode(window, false)
        // initViews must run before observe, because updateNextStep reads the lateinit drawables
        // that initViews creates.
        initViews()
        bind()
        observe()
        loadAlbums()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("takePictureUri", takePictureUri)
    }

    private fun initViews() {
        val globalConfig = AlbumManager.globalConfig
        globalConfig.typeface?.let {
            binding.tvNext.typeface = globalConfig.typeface
            binding.tvAlbum.typeface = globalConfig.typeface
        }
        nextStepEnableBg = DrawableUtils.getRoundCornerDrawable(
            color = globalConfig.mainColor,
            cornerRadius = 15.dp
        )
        nextStepDisableBg = DrawableUtils.getRoundCornerDrawable(
            color = Color.parseColor("#c7c9d0"),
            cornerRadius = 15.dp
        )
        // Starts the button disabled until SelectImageManager reports a count.
        updateNextStep(0)
        val spacingLR = 2.dp.toInt()
        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(context, 4)
            adapter = imageAdapter
            // Passed to the decoration so the left and right spacing follows the layout direction.
            val rtl = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
            addItemDecoration(GridItemDecoration(spacingLR, spacingLR, rtl))
        }
        binding.albumRecyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = albumAdapter
        }
        // A single enabled state is enough to tint the spinner with the configured main color.
        binding.loading.indeterminateTintList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_enabled)
            ),
            intArrayOf(globalConfig.mainColor)
        )

        // The bottom bar is 70 dp on full-screen displays and 50 dp otherwise.
        if (ScreenUtils.isFullscreen()) {
            //全面屏特别适配
            binding.layoutNext.updateLayoutParams {
                height = 70.dp.toInt()
            }
        } else {
            binding.layoutNext.updateLayoutParams {
                height = 50.dp.toInt()
            }
        }
    }

    private fun bind() {
        binding.ivClose.setOnClickListener {
            onClose()
        }
        binding.tvNext.setOnClickListener {
            // The manager is notified of the click before onNextStep reports completion and
            // finishes.
            AlbumManager.onClickNext()
            onNextStep()
        }
        binding.layoutAlbum.setOnClickListener {
            if (binding.layoutAlbumList.isVisible) {
                closeAlbumList()
            } else {
                openAlbumList()
            }
        }
        binding.layoutAlbumList.setOnClickListener {
            closeAlbumList()
        }
    }

    internal fun onNextStep() {
        AlbumManager.onFinish(isCancel = false)
        finish()
    }

    private fun openAlbumList() {
        if (doingAnim) return
        // Scrolls before animating, so the selected album is in view when the list appears.
        binding.albumRecyclerView.scrollToPosition(curIndex)
        doingAnim = true
        val alphaAnim = ObjectAnimator.ofFloat(binding.layoutAlbumList, "alpha", 0f, 1f)
        val translation = ObjectAnimator.ofFloat(
            binding.albumRecyclerView,
            "translationY",
            -binding.albumRecyclerView.height.toFloat(), 0f
        )
        val rotate = ObjectAnimator.ofFloat(binding.ivArrow, "rotation", 0f, 180f)
        AnimatorSet().apply {
            duration = 250
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    // Made visible at animation start so the fade from alpha 0 is seen.
                    binding.layoutAlbumList.isVisible = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    doingAnim = false
                }
            })
            playTogether(alphaAnim, translation, rotate)
            start()
        }
    }

    private fun closeAlbumList() {
        if (doingAnim) return
        doingAnim = true
        val alphaAnim = ObjectAnimator.ofFloat(binding.layoutAlbumList, "alpha", 1f, 0f)
        val translation = ObjectAnimator.ofFloat(
            binding.albumRecyclerView,
            "translationY",
            0f,
            -binding.albumRecyclerView.height.toFloat()
        )
        // Turns on from 180 to 360 rather than back to 0, so the arrow keeps spinning the same
        // way; 360 looks like 0, and the next open starts from 0 again.
        val rotate = ObjectAnimator.ofFloat(binding.ivArrow, "rotation", 180f, 360f)
        AnimatorSet().apply {
            duration = 250
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Hidden only after the fade ends; bind's isVisible check then treats the list
                    // as closed.
                    binding.layoutAlbumList.isInvisible = true
                    doingAnim = false
                }
            })
            playTogether(alphaAnim, translation, rotate)
            start()
        }
    }

    private fun observe() {
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Any change to the selection redraws the whole grid.
                SelectImageManager.itemsChangedStateFlow.collect {
                    imageAdapter.notifyDataSetChanged()
                }
            }
        }
        // Null emissions are ignored, so the button keeps its last state.
        SelectImageManager.sizeChangedLiveData.observe(this) { sizeChanged ->
            sizeChanged?.let {
                updateNextStep(it)
            }
        }
        lifecycleScope.launchWhenCreated {
            // A next tap inside ImagePreviewActivity also completes and finishes this picker.
            ImagePreviewActivity.clickNextShareFlow.collectLatest {
                onNextStep()
            }
        }
    }

    private fun updateNextStep(size: Int) {
        if (size > 0) {
            val language = AlbumManager.getLanguage(ILanguage.ID.NEXT_STEP_WITH_NUM)
            val maxNum = AlbumManager.maxNum()
            // The localized string gets size, then maxNum, as format arguments, so with 3 of 9
            // selected both numbers land in its placeholders in that order.
            binding.tvNext.text = String.format(language, size, maxNum)
            binding.tvNext.isEnabled = true
            ViewCompat.setBackground(binding.tvNext, nextStepEnableBg)
        } else {
            binding.tvNext.text = AlbumManager.getLanguage(ILanguage.ID.NEXT_STEP)
            binding.tvNext.isEnabled = false
            ViewCompat.setBackground(binding.tvNext, nextStepDisableBg)
        }
    }

    private fun loadAlbums() {
        binding.loading.isVisible = true
        // Albums are queried on Dispatchers.Default, and only the view update is switched back to
        // Main.
        lifecycleScope.launch(Dispatchers.Default) {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                val albums = AlbumManager.loadAlbums(this@AlbumActivity)
                withContext(Dispatchers.Main) {
                    onLoadAlbumList(albums)
                }
            }
        }
    }

    /**
     * albumList mirrors what the adapter was given, so curIndex and onItemClick refer to the same
     * items; with no albums, no media load starts.
     */
    internal fun onLoadAlbumList(albums: List<Album>) {
        curIndex = 0
        albumList.clear()
        albumAdapter.setItems(albums)
        if (albums.isNotEmpty()) {
            albumList.addAll(albums)
            updateAlbum(albums[curIndex])
        }
    }

    private fun loadAlbumMedia(album: Album) {
        if (binding.loading.visibility != View.VISIBLE) {
            binding.loading.visibility = View.VISIBLE
        }
        // Cancelling first means a slow load for an earlier album cannot replace the grid after
        // the user has switched.
        mediaJob?.cancel()
        mediaJob = lifecycleScope.launch(Dispatchers.Default) {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                val mediaList = AlbumManager.loadAlbumMedia(this@AlbumActivity, album)
                withContext(Dispatchers.Main) {
                    updateMediaList(mediaList)
                }
            }
        }
    }

    private fun updateAlbum(album: Album) {
        if (binding.layoutAlbum.visibility != View.VISIBLE) {
            binding.layoutAlbum.visibility = View.VISIBLE
        }
        binding.tvAlbum.text = album.displayName
        loadAlbumMedia(album)
    }

    internal fun updateMediaList(mediaList: List<Media>) {
        // Hides the spinner shown by loadAlbums or loadAlbumMedia once media arrives.
        binding.loading.visibility = View.GONE
        imageAdapter.setItems(mediaList.map { it.toImageInfo() })
    }

    override fun onBackPressed() {
        // Back closes the drop-down first and leaves the screen only when it is already hidden.
        if (binding.layoutAlbumList.isVisible) {
            closeAlbumList()
            return
        }
        onClose()
    }

    private fun onClose() {
        // Calls the superclass directly, skipping this class's drop-down check, then reports the
        // picker as cancelled.
        super.onBackPressed()
        AlbumManager.onFinish(true)
    }

    override fun onItemClick(album: Album) {
        closeAlbumList()
        // Re-selecting the shown album only closes the list; any other album updates curIndex via
        // equality lookup and reloads media.
        if (album != albumList[curIndex]) {
            curIndex = albumList.indexOf(album)
            updateAlbum(album)
        }
    }

    /**
     * Static state read by ImagePreviewActivity: the list to page through and the starting
     * position.
     */
    companion object {
        internal var imageIndex: Int = 0
        internal val imageInfoList = arrayListOf<ImageInfo>()
    }

    /**
     * position is the grid position of the tapped item.
     */
    override fun openPreview(info: ImageInfo, position: Int) {
        imageIndex = position
        imageAdapter.copyItems(imageInfoList)
        //如果点击图片预览就不保留拍照，所以预览列表要删除拍照图标
        imageInfoList.firstOrNull { it.id == -1L }?.let {
            imageInfoList.remove(it)
            imageIndex -= 1
        }
        startActivity(Intent(this@AlbumActivity, ImagePreviewActivity::class.java))
        overridePendingTransition(R.anim.album_anim_fade_in, R.anim.album_anim_fade_out)
    }

    override fun openCamera() {
        AlbumManager.onClickTakePicture()
        // With permission already granted, the camera opens at once.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            gotoCamera()
        } else {
            // With no hook configured, only a toast is shown and nothing is requested.
            val hook = AlbumManager.requestCameraPermission()
            if (hook == null) {
                Toasty.showShort("需要申请摄像头的权限")
            } else {
                hook(this, object: Chain {
                    override fun process() {
                        // Permission is checked again when the hook continues the chain, since the
                        // hook may call process without the permission having been granted.
                        if (ContextCompat.checkSelfPermission(this@AlbumActivity, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            gotoCamera()
                        }
                    }
                })
            }
        }
    }

    private fun gotoCamera() {
        // If the MediaStore insert returns null, the camera is not launched and takePictureUri
        // keeps its old value.
        createImageUri()?.let { uri ->
            takePictureUri = uri
            launcher.launch(uri)
        }
    }

    @SuppressLint("InlinedApi")
    private fun createImageUri(): Uri? {
        val values = ContentValues()
        // The file name is the current time in milliseconds plus .jpg, e.g. 1700000000000.jpg.
        val name = "${System.currentTimeMillis()}.jpg"
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name)
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/JPEG")
        // On Android Q and later, MediaStore places the file from RELATIVE_PATH; earlier versions
        // need an absolute DATA path, so the DCIM folder is created first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(
                MediaStore.MediaColumns.RELATIVE_PATH,
                Environment.DIRECTORY_DCIM
            )
        } else {
            val dir = File(
                EnvironmentProxy.Proxy.getExternalStorageDirectory().absolutePath,
                Environment.DIRECTORY_DCIM
            )
            if (!dir.exists()) {
                dir.mkdirs()
            }
            values.put(MediaStore.Images.Media.DATA, File(dir, name).absolutePath)
        }
        return contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    }

    /**
     * The MediaStore id is the trailing number of the content Uri, for example 42 for a Uri ending
     * in /42.
     */
    private fun handleTakePictureSuccess() {
        takePictureUri?.let { uri ->
            val id = ContentUris.parseId(uri)
            ImageInfo(id, uri).let { info ->
                if (AlbumManager.isCancelSelectAfterCamera()) {
                    SelectImageManager.clear()
                }
                SelectImageManager.select(info)
                onNextStep()
            }
        }
    }
}
