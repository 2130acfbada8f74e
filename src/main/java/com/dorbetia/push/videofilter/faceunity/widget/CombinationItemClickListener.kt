/*
 * Handles a tap on a makeup combination: mutates the bean, moves the selection from the old index
 * to the tapped position, applies the bean through the data factory and shows its seek bar.
 */
package com.dorbetia.push.videofilter.faceunity.widget

import com.dorbetia.live.faceunity.ui.entity.MakeupCombinationBean
import com.dorbetia.live.push.utils.FaceJsonDownloadUtils

/**
 * 美妆组合item点击监听
 */
internal class CombinationItemClickListener(
    private val data: MakeupCombinationBean,
    private val view: FaceUnityControlView,
    private val position: Int
) : (String) -> Unit {
    override fun invoke(local: String) {
        data.local = local
        // Only a positive id with an "http" path is looked up; once the path is rewritten to a
        // local file, later taps on the same bean skip this branch.
        if (data.id > 0 && data.jsonPath.startsWith("http")) {
            val json = FaceJsonDownloadUtils.getJsonFile(data.id, data.jsonPath)
            if (json != null && json.exists()) {
                data.jsonPath = json.absolutePath
            }
        }
        val makeupDataFactory = view.mMakeupDataFactory
        view.changeAdapterSelected(
            view.mCombinationAdapter,
            makeupDataFactory.currentCombinationIndex,
            position
        )
        val currentCombinationIndex = makeupDataFactory.currentCombinationIndex
        makeupDataFactory.currentCombinationIndex = position
        makeupDataFactory.onMakeupCombinationSelected(data)

        view.mCombinationAdapter.notifyItemChanged(position)
        view.mCombinationAdapter.notifyItemChanged(currentCombinationIndex)
        view.showCombinationSeekBar(data)
    }
}
