/*
 * Demo screen that loads one MP4 address into the bzMp4View widget. It deletes the local file
 * derived from that address when a button is clicked and when the fragment is destroyed. The file
 * path is computed lazily by calling the widget's getFileName through reflection. Lifecycle
 * overrides forward events to FragmentTrackHelper.
 */
package com.dorbetia.baseui.demo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dorbetia.baseui.demo.databinding.FragmentBzmp4DemoBinding
import com.blankj.utilcode.util.ReflectUtils
import com.blankj.utilcode.util.Utils
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.io.File

class BzMp4ViewDemoFragment : Fragment() {

    private lateinit var binding: FragmentBzmp4DemoBinding

    private val mp4Url = "http://media.example/live_mp4_video_1618827524455.mp4"

    /**
     * The first access reads binding, so it needs onCreateView to have run first; the path is
     * cacheDir/bzmp4view/ followed by the returned name.
     */
    private val file: File by lazy {
        val name =
            ReflectUtils.reflect(binding.bzMp4View).method("getFileName", mp4Url)
        File("${Utils.getApp().cacheDir}/bzmp4view/$name")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return FragmentBzmp4DemoBinding.inflate(inflater, container, false).also {
            this.binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        bind()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun onDestroy() {
        // File.delete returns false without throwing when the file is absent, so deleting again
        // after a button click does not fail.
        file.delete()
        super.onDestroy()
    }

    private fun initViews(): FragmentBzmp4DemoBinding = binding.apply {
        // Uses the same mp4Url that names the file deleted on click and on destroy.
        bzMp4View.load(mp4Url)
    }

    private fun bind(): FragmentBzmp4DemoBinding = binding.apply {
        btnDeleteFile.setOnClickListener {
            // 删除缓存的视频文件
            file.delete()
            // The click is reported to the tracking helper after the delete.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
