/*
 * Holds the item_live_main_banner_child layout, whose root is itself an ImageView. bind does no id
 * lookup; it exposes that one view twice, through getRoot and as imageView.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.R;

public final class ItemLiveMainBannerChildBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imageView;

  private ItemLiveMainBannerChildBinding(@NonNull ImageView rootView,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveMainBannerChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveMainBannerChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_main_banner_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveMainBannerChildBinding bind(@NonNull View rootView) {
    // Without a child lookup there is no missing-id path. A null root is the one case checked, and
    // it throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // imageView is the root itself, so any root that is not an ImageView fails here with
    // ClassCastException.
    ImageView imageView = (ImageView) rootView;

    return new ItemLiveMainBannerChildBinding((ImageView) rootView, imageView);
  }
}
