/*
 * Binds the social_item_gif layout, which is one ImageView used both as the root and as the icon
 * field. inflate builds the view and passes it to bind, which checks for null, casts, and stores
 * the single reference twice.
 */
package com.dorbetia.weibo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.weibo.R;

public final class SocialItemGifBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Same reference as rootView; there is no separate child view.
   */
  @NonNull
  public final ImageView icon;

  private SocialItemGifBinding(@NonNull ImageView rootView, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialItemGifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialItemGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true, the root is added to parent
    // afterwards, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.social_item_gif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialItemGifBinding bind(@NonNull View rootView) {
    // Null is rejected up front with the message rootView, since there is no id lookup that could
    // catch it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView icon = (ImageView) rootView;

    return new SocialItemGifBinding((ImageView) rootView, icon);
  }
}
