/*
 * Inflates an activity's ActivityRelateWeiboListBinding on each invoke and can make its root the
 * content view.
 */
package com.dorbetia.weibo

import androidx.viewbinding.ViewBinding

public class RelateWeiboListActivityViewBinding(private val thisViewBinding: android.app.Activity, private val setContentView: Boolean) : Function0<androidx.viewbinding.ViewBinding> {
  public override operator fun invoke(): ViewBinding {
    // The static inflate(LayoutInflater) method is found by reflection, so it is invoked with a
    // null receiver.
    val binding: com.dorbetia.weibo.databinding.ActivityRelateWeiboListBinding = com.dorbetia.weibo.databinding.ActivityRelateWeiboListBinding::class.java.getMethod("inflate",
     android.view.LayoutInflater::class.java).invoke(null, thisViewBinding.layoutInflater) as
    com.dorbetia.weibo.databinding.ActivityRelateWeiboListBinding
    // When the flag is false, the caller must attach the view.
    if (setContentView) thisViewBinding.setContentView(binding.getRoot())
    return binding
  }
}
