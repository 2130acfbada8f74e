/*
 * A bottom sheet that lets a seated audience member turn their microphone on or off, or leave the
 * seat. The values passed to show() are read into roomId, seatNo and openMic in onCreate, and
 * initView draws the mic row from openMic. Each click starts a request on PartyModeViewModel and
 * shows the loading view, which also blocks the other buttons until a result arrives. LiveData
 * observers hide the loading view, show a toast, record the outcome and update openMic.
 * PartyAudienceManager.selfSeatData also keeps openMic in line with the seat.
 */
package com.dorbetia.live.party.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.film.utils.FilmSaUtils
import com.dorbetia.live.R
import com.dorbetia.live.base.ext.FragmentViewBindingDelegate
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.widget.dialog.BaseBottomDialogFragment
import com.dorbetia.live.databinding.DialogFilmAudienceSettingBinding
import com.dorbetia.live.extension.dp
import com.dorbetia.live.party.PartyAudienceManager
import com.dorbetia.live.party.PartyTrackUtils
import com.dorbetia.live.party.propertymap.LiveRoomPartySeat
import com.dorbetia.live.party.viewmodel.PartyModeViewModel

class FilmAudienceSettingDialog : BaseBottomDialogFragment() {
    override fun dialogHeight(): Int = 277.dp

    companion object {
        private const val TAG = "FilmAudienceSettingDialog"
        private const val KEY_ROOM_ID = "key_room_id"
        private const val KEY_SEAT_NO = "key_seat_no"
        private const val KEY_OPEN_MIC = "key_open_mic"
        /**
         * The values go into the fragment's arguments Bundle rather than into fields, so they
         * survive when the system recreates the fragment.
         */
        fun show(fm: FragmentManager, roomId: Int, seatNo: Int, openMic: Boolean) {
            FilmAudienceSettingDialog().apply {
                arguments = Bundle().apply {
                    putInt(KEY_ROOM_ID, roomId)
                    putInt(KEY_SEAT_NO, seatNo)
                    putBoolean(KEY_OPEN_MIC, openMic)
                }
            }.showAllowingStateLoss(fm, TAG)
        }
    }

    /**
     * These defaults apply when there are no arguments. openMic is the mic state the sheet
     * currently shows, and both the request result and seat updates rewrite it.
     */
    private var roomId: Int = 0
    private var seatNo: Int = 0
    private var openMic: Boolean = false

    private val binding: DialogFilmAudienceSettingBinding by FragmentViewBindingDelegate(this) {
        DialogFilmAudienceSettingBinding.inflate(layoutInflater)
    }

    private val partyViewModel: PartyModeViewModel by viewModels()

    /**
     * Held so that onDestroyView can dismiss the confirmation dialog together with this sheet's
     * view.
     */
    private var disconnectDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When arguments is null, the fields keep their defaults of 0, 0 and false.
        arguments?.let {
            roomId = it.getInt(KEY_ROOM_ID, 0)
            seatNo = it.getInt(KEY_SEAT_NO, 0)
            openMic = it.getBoolean(KEY_OPEN_MIC, false)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissing here keeps the confirmation dialog from outliving the view it was opened
        // from.
        disconnectDialog?.dismiss()
        disconnectDialog = null
    }

    override fun initView() {
        initMicView(openMic)
    }

    /**
     * The label names the action a tap will take: when openMic is true the icon shows the open
     * state and the text is the close-audio string.
     */
    private fun initMicView(openMic: Boolean) {
        if (openMic) {
            binding.ivAudio.setImageResource(R.drawable.live_party_open_audio)
            binding.tvAudio.text = getString(R.string.live2_party_close_audio)
        } else {
            binding.ivAudio.setImageResource(R.drawable.live_party_close_audio)
            binding.tvAudio.text = getString(R.string.live2_party_open_audio)
        }

    }

    override fun bindListener() {
        binding.run {
            layoutAudio.setOnClickListener {
                // A visible loading view means a request is still pending, so the tap is ignored
                // to avoid sending a second request.
                if (isLoading()) return@setOnClickListener
                onClickMic()
            }
            tvDisconnect.setOnClickListener {
                if (isLoading()) return@setOnClickListener
                onDisconnectLink()
            }
            ivClose.setOnClickListener {
                if (isLoading()) return@setOnClickListener
                dismissAllowingStateLoss()
            }
        }
    }

    override fun observe() {
        partyViewModel.setMemberMicLiveData.observe(
            viewLifecycleOwner,
            DefaultObserver { open ->
                binding.loading.isVisible = false
                if (open) {
                    R.string.live2_party_open_audio_tips.toast()
                } else {
                    R.string.live2_party_close_audio_tips.toast()
                }
                // Repaint only on a real change, because the selfSeatData observer may already
                // have applied the same state.
                if (openMic != open) {
                    openMic = open
                    initMicView(openMic)
                }
                // The success event records the state just reached, using openMic after it has
                // been updated.
                PartyTrackUtils.trackMicrophoneBtnClick(
                    if (openMic) "on" else "off",
                    "audience",
                    "success"
                )
            }
        )
        partyViewModel.setMemberMicLiveData.errorLiveData.observe(
            viewLifecycleOwner,
            DefaultObserver {
                binding.loading.isVisible = false
                if (it is ServerException) {
                    // Code 6075 shows the same toast as the local seat-mute check and keeps the
                    // sheet open. Any other server error closes the sheet, and a non-server error
                    // only hides the loading view.
                    if (it.code == 6075) {
                        R.string.live2_party_open_audio_error.toast()
                    } else {
                        dismissAllowingStateLoss()
                    }
                }
                // openMic is not changed on failure, so the attempted state is its opposite. For
                // example, if openMic is false, the tap asked to open and the event reports "on".
                PartyTrackUtils.trackMicrophoneBtnClick(
                    if (!openMic) "on" else "off",
                    "audience",
                    "failed"
                )
            }
        )

        partyViewModel.leaveSeatLiveData.observe(
            viewLifecycleOwner,
            DefaultObserver {
                binding.loading.isVisible = false
                // The success event is recorded for every emission, but the sheet closes only when
                // the value is true.
                FilmSaUtils.trackFilmModeApplyBtnClick("disconnect", "success", "")
                if (it) {
                    dismissAllowingStateLoss()
                }
            }
        )
        partyViewModel.leaveSeatLiveData.errorLiveData.observe(
            viewLifecycleOwner,
            DefaultObserver {
                binding.loading.isVisible = false
                // The recorded state is the server error code as text, or "other" for any other
                // error. Only server errors also close the sheet.
                val state = when(it) {
                    is ServerException -> {
                        dismissAllowingStateLoss()
                        it.code.toString()
                    }
                    else -> "other"
                }
                FilmSaUtils.trackFilmModeApplyBtnClick("disconnect", state, "")
            }
        )
        PartyAudienceManager.selfSeatData.observe(
            viewLifecycleOwner,
            DefaultObserver {
                // The mic counts as open only when both flags are true. For example, member true
                // and seat false gives false.
                val openMic = it.isMemberOpenMic && it.isSeatOpenMic
                if (openMic != this.openMic) {
                    this.openMic = openMic
                    initMicView(openMic)
                }
            },
        )
    }

    private fun onClickMic() {
        // An open request is refused locally unless the seat allows the mic. Writing `true !=`
        // also treats missing seat data (null) as not allowed. Close requests always go through.
        if (!openMic && true != getSeatInfo()?.isSeatOpenMic) {
            // 座位禁麦
            R.string.live2_party_open_audio_error.toast()
            return
        }
        binding.loading.isVisible = true
        // Asks for the opposite of the current state. openMic itself changes only when the success
        // observer runs.
        partyViewModel.setMemberMic(roomId, seatNo, !openMic)
    }

    private fun getSeatInfo(): LiveRoomPartySeat? {
        return PartyAudienceManager.selfSeatData.value
    }

    /**
     * The callback shows the loading view, which locks the buttons. The leaveSeatLiveData
     * observers on this same partyViewModel hide it again.
     */
    private fun onDisconnectLink() {
        val dialog = PartyAudienceSettingDialog.showDisconnectDialog(
            requireContext(), roomId, partyViewModel
        ) {
            binding.loading.isVisible = true
        }
        disconnectDialog = dialog
    }

    /**
     * The loading view's visibility is the only in-flight flag. It is set before each request and
     * cleared by every result and error observer.
     */
    private fun isLoading(): Boolean {
        return binding.loading.isVisible
    }
}
