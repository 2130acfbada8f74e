/*
 * Item animator for a RecyclerView in which removals fade out quickly, additions have no
 * animation, and changes cross over vertically. The old holder rises by a tenth of its height
 * while fading. The new holder starts one full height lower and transparent, then moves to rest at
 * full opacity. The end hooks restore translation and alpha, so reused views are not left shifted
 * or invisible.
 */
package com.dorbetia.live.widget.anim

import android.view.ViewPropertyAnimator
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.base.widget.BaseItemAnimator

class FliterItemAnimator: BaseItemAnimator() {
    override fun setRemoveAnimation(holder: RecyclerView.ViewHolder?, animation: ViewPropertyAnimator?) {
        // The remove duration is set to 10 ms each time a removal is set up.
        removeDuration = 10
        animation?.alpha(0f)
    }
    override fun setAddAnimation(holder: RecyclerView.ViewHolder?, animation: ViewPropertyAnimator?) {
    }
    override fun setOldChangeAnimation(
        holder: RecyclerView.ViewHolder?,
        animation: ViewPropertyAnimator?
    ) {
        // For example, an item 200 px tall moves to -20 px while fading out.
        animation?.translationY(-(holder?.itemView?.height?.toFloat() ?: 0f) / 10f)
        animation?.alpha(0f)
    }
    override fun setNewChangeAnimation(
        holder: RecyclerView.ViewHolder?,
        animation: ViewPropertyAnimator?
    ) {
        // Targets its resting position at full opacity, starting from the offset and alpha set in
        // newChangeAnimationInit.
        animation?.translationY(0f)
        animation?.alpha(1f)
    }

    override fun newChangeAnimationEnd(holder: RecyclerView.ViewHolder?) {
        // Restores the rest state so a reused view does not keep the offset or alpha.
        ViewCompat.setTranslationY(holder?.itemView, 0f)
        ViewCompat.setAlpha(holder?.itemView, 1f)
    }

    override fun oldChangeAnimationEnd(holder: RecyclerView.ViewHolder?) {
        ViewCompat.setTranslationY(holder?.itemView, 0f)
        ViewCompat.setAlpha(holder?.itemView, 1f)
    }

    /**
     * Only alpha was animated on removal, so only alpha is restored.
     */
    override fun removeAnimationEnd(holder: RecyclerView.ViewHolder?) {
        ViewCompat.setAlpha(holder?.itemView, 1f)
    }

    override fun addAnimationInit(holder: RecyclerView.ViewHolder?) {
    }

    override fun addAnimationCancel(holder: RecyclerView.ViewHolder?) {
    }

    override fun newChangeAnimationInit(holder: RecyclerView.ViewHolder?) {
        // Starts a full item height below, e.g. +200 px for a 200 px item, and fully transparent.
        ViewCompat.setTranslationY(holder?.itemView, holder?.itemView?.height?.toFloat() ?: 0f)
        ViewCompat.setAlpha(holder?.itemView, 0f)
    }
}
