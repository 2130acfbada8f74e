/*
 * A composite avatar widget inflates its own layout with a name, a round avatar image, a red dot,
 * a tag icon over a background and a gradient ring. Callers fill it through the setters and toggle
 * highlighted styling with setAsCurrent. Each method looks its child view up by id on every call
 * rather than caching it. The mutable defaultAvatar is read when setAvatar or setDefaultAvatar
 * runs.
 */
package com.lorrelix.social.xjfad.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.widget.FontTextView
import com.lorrelix.social.base.ext.isEnvQazlive
import com.lorrelix.social.base.ext.showHide
import com.lorrelix.social.xjfad.R
import com.lorrelix.social.xjfad.bean.TabIcon
import com.lorrelix.social.xjfad.widgets.GradientStrokeRingView

class SocialLiveAvatar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    init {
        // Inflating with this as root attaches the layout's children here, which is what lets the
        // later findViewById calls find them.
        LayoutInflater.from(context).inflate(R.layout.social_widget_tab_avatar, this)
        findViewById<FontTextView>(R.id.tv_name)?.typeface = TypeFaceHelper.currentBoldTypeface
    }

    /**
     * This is read only at call time, so reassigning it does not change an avatar already on
     * screen.
     */
    var defaultAvatar = R.drawable.social_default_avatar

    fun setName(name: String) {
        findViewById<FontTextView>(R.id.tv_name)?.text = name
    }

    fun showRedDot(show: Boolean) {
        findViewById<View?>(R.id.view_dot)?.showHide(show)
    }

    fun setAvatar(avatar: String) {
        // Only strings beginning with "http" (https included) are loaded as a circle; an empty or
        // relative string falls back to defaultAvatar.
        if (avatar.isNotEmpty() && avatar.startsWith("http")) {
            findViewById<ImageView?>(R.id.iv_avatar)?.loadImageCircle(avatar, defaultAvatar)
        } else {
            setDefaultAvatar()
        }
    }

    fun setTag(icon: TabIcon?) {
        // If the icon is null, or has neither an http URL nor a positive res, the previous tag
        // image stays.
        if (icon == null) return
        if (icon.icon.startsWith("http")) {
            findViewById<ImageView?>(R.id.iv_tag)?.loadImage(icon.icon)
        } else if (icon.res > 0) {
            findViewById<ImageView?>(R.id.iv_tag)?.loadImage(icon.res)
        }
    }

    fun setDefaultAvatar() {
        findViewById<ImageView?>(R.id.iv_avatar)?.setImageResource(defaultAvatar)
    }

    fun setAvatarRes(@DrawableRes resId: Int) {
        findViewById<ImageView?>(R.id.iv_avatar)?.setImageResource(resId)
    }

    fun setAsCurrent(isCurrent: Boolean) {
        findViewById<FontTextView>(R.id.tv_name)?.typeface = TypeFaceHelper.currentBoldTypeface
        if (isCurrent) {
            findViewById<FontTextView>(R.id.tv_name)?.setTextColor(Color.parseColor("#25252F"))
            findViewById<ImageView?>(R.id.iv_tag_bg)?.loadImage(R.drawable.social_live_avatar_tat_bg_current)
            findViewById<ImageView>(R.id.iv_tag)?.alpha = 1F
        } else {
            findViewById<FontTextView>(R.id.tv_name)?.setTextColor(Color.parseColor("#B4B7C0"))
            findViewById<ImageView?>(R.id.iv_tag_bg)?.loadImage(R.drawable.social_live_avatar_tag_bg)
            findViewById<ImageView>(R.id.iv_tag)?.alpha = 0.7F
        }

        // The ring is visible only for the current item, but its color pair is still set in both
        // cases, chosen by the environment check.
        findViewById<GradientStrokeRingView?>(R.id.view_bg)?.showHide(isCurrent)
        if (isEnvQazlive()) {
            findViewById<GradientStrokeRingView>(R.id.view_bg)
                .setColor(Color.parseColor("#00D3F0"), Color.parseColor("#00DBE9"))
        } else {
            findViewById<GradientStrokeRingView>(R.id.view_bg)
                .setColor(Color.parseColor("#734EFF"), Color.parseColor("#933FFF"))
        }
    }
}
