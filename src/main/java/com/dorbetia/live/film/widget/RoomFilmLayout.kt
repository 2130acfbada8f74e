/*
 * Inflates the film room player layout on demand and routes orientation and action-bar calls to
 * the player's current playing stream view. Until init runs, binding is null, so every accessor,
 * orientation call and cancelMainPlayer does nothing. init needs a lifecycle owner and is meant to
 * be called once, because later calls return early.
 */
package com.dorbetia.live.film.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.dorbetia.live.databinding.IncludeMovieFilmActionBinding
import com.dorbetia.live.databinding.LayoutFilmRoomBinding
import com.dorbetia.live.fragment.room.RoomGuestureController
import com.dorbetia.live.status.bean.film.FilmOrientationEnum
import com.dorbetia.live.widget.player.AbstractRoomPlayStreamView
import com.dorbetia.live.widget.player.RoomPlayerView
import com.dorbetia.live.widget.room.BaseMovieFilmLayout
import com.dorbetia.sawa.base.extension.layoutInflater

class RoomFilmLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseMovieFilmLayout(context, attrs, defStyleAttr) {

    private var binding: LayoutFilmRoomBinding? = null

    override fun showLand() {
        super.showLand()
        getPlayingStreamView()?.showLand()
    }

    override fun showPotrait() {
        super.showPotrait()
        getPlayingStreamView()?.showPotrait()
    }

    override fun getActionBinding(): IncludeMovieFilmActionBinding? {
        return getPlayingStreamView()?.actionBinding
    }

    fun isInit(): Boolean {
        return binding != null
    }

    fun getFilmRoomPlayView(): RoomPlayerView? {
        return binding?.filmRoomPlayView
    }

    fun getPlayingStreamView(): AbstractRoomPlayStreamView? {
        return getFilmRoomPlayView()?.playingStreamView
    }

    fun init(
        owner: LifecycleOwner,
        guestureController: RoomGuestureController,
        filmOrientation: FilmOrientationEnum,
        callback: Callback
    ) {
        // Repeat calls return here, so observers and click views are registered only once.
        if (isInit()) return
        LayoutFilmRoomBinding.inflate(layoutInflater, this).apply {
            guestureController.apply {
                appendClickViews(root)
                appendRoomPathClickViews(root)
            }
            filmRoomPlayView.playingStreamView.joinRoomLiveData.observe(owner) {
                // Passes each join value to the callback, and the observer is tied to the
                // lifecycle of owner.
                callback.joinRoom(it!!)
            }
            // This must be set before the orientation check, because getActionBinding reads
            // through binding and returns null until then.
            binding = this

            // Portrait films hide both orientation toggle buttons.
            if (filmOrientation == FilmOrientationEnum.PORTRAIT && getActionBinding() != null) {
                getActionBinding()?.apply {
                    btnLand.visibility = View.GONE
                    btnPotrait.visibility = View.GONE
                }
            }
            super.init(guestureController, callback)
        }
    }

    override fun cancelMainPlayer() {
        // Hides the inflated layout but keeps binding, so isInit still returns true.
        binding?.root?.visibility = View.GONE
    }
}
