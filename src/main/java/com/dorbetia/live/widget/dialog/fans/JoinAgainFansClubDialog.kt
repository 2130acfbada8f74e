/*
 * Bottom-aligned dialog that offers to rejoin a fans club by buying the given ticket gift. It
 * shows the gift's icon at width 200 and a button labelled with the gift's price; a click posts
 * that gift to joinLiveData and closes the dialog.
 */
package com.dorbetia.live.widget.dialog.fans

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.base.widget.dialog.FullScreenDialog
import com.dorbetia.live.bean.gift.Gift
import com.dorbetia.live.databinding.DialogFansClubJoinAgainBinding
import com.dorbetia.resource.R

class JoinAgainFansClubDialog constructor(
    context: Context,
    val ticketGift: Gift,
) : FullScreenDialog(context) {

    val joinLiveData = RxLiveData<Gift>()
    /**
     * Inflating on first access also sets the root as the content view, so the first use in
     * onCreate is what installs the layout.
     */
    private val viewBinding by lazy {
        DialogFansClubJoinAgainBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setGravity(Gravity.BOTTOM)
        viewBinding.ivFansClubIcon.apply {
            loadImage(url = QiniuUtils.getVersionUrl(ticketGift.icon, QiniuUtils.WIDTH_200))
        }
        viewBinding.btnAction.apply {
            setOnClickListener {
                joinLiveData.postValue(ticketGift)
                dismiss()
            }
            text = String.format(
                getString(R.string.live_fans_club_dialog_join_club_again),
                ticketGift.price.toString()
            )
        }

    }
}
