/*
 * Shows one fans-club benefit as an icon, a name and a lock badge, and opens a dialog with the
 * benefit's level details when tapped. The layout is inflated once and its child views are looked
 * up in init. bind fills those views and keeps the benefit for the click handler.
 */
package com.dorbetia.live.fansclub.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dorbetia.live.R
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.databinding.ItemFansClubBenefitBinding
import com.dorbetia.live.fansclub.bean.FansClubBenefit
import com.dorbetia.live.fansclub.dialog.FansClubBenefitDialog
import com.dorbetia.sawa.base.extension.layoutInflater
import com.blankj.utilcode.util.ActivityUtils

class FansClubBenefitItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var benefit: FansClubBenefit? = null
    private val binding by lazy {
        ItemFansClubBenefitBinding.inflate(layoutInflater, this, false)
    }
    private lateinit var ivIcon: ImageView
    private lateinit var ivLock: ImageView
    private lateinit var tvName: TextView

    init {
        // Must come before initViews, since findViewById only searches this view's children.
        addView(binding.root)
        initViews()
    }

    private fun initViews() {
        ivIcon = findViewById(R.id.iv_icon)
        ivLock = findViewById(R.id.iv_lock)
        tvName = findViewById(R.id.tv_name)
        // Does nothing until bind has stored a benefit, or when the top activity is not a
        // FragmentActivity.
        setOnClickListener {
            benefit?.let {
                (ActivityUtils.getTopActivity() as? FragmentActivity)
                    ?.supportFragmentManager
                    ?.apply {
                        FansClubBenefitDialog.show(this, it.levelBenefit)
                    }
            }
        }
    }

    fun bind(benefit: FansClubBenefit) {
        this.benefit = benefit
        tvName.text = benefit.name
        ivIcon.loadImage(QiniuUtils.getVersionUrl(benefit.icon, QiniuUtils.SQUARE_200))
        // INVISIBLE keeps the badge's space, so locked and unlocked items have the same layout.
        if (benefit.isLock) {
            ivLock.visibility = View.VISIBLE
        } else {
            ivLock.visibility = View.INVISIBLE
        }
    }

    fun recycle() {

    }
}
