/*
 * Builds the favorite page's view binding by reflectively calling the binding class's
 * inflate(LayoutInflater), then sets its root as the activity content.
 */
package com.dorbetia.music.favorite

import android.app.Activity
import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

import com.dorbetia.music.impl.databinding.ActivityFavorateMusicBinding

/**
 * 反射调用 inflate 创建 binding，并设置为页面内容
 */
class FavoriteMusicActivitySpecialInlinedViewBindingClosure(
    private val activity: Activity,
) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        // The null receiver suits a static inflate, and getMethod throws if that signature is
        // absent.
        return ActivityFavorateMusicBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java,
        ).invoke(null, activity.layoutInflater).let { it as ActivityFavorateMusicBinding }
            .also { activity.setContentView(it.root) }
    }
}
