/*
 * Holds the views of the item_live_home_medal_banner layout: a FrameLayout root and the BzAnimView
 * child. inflate builds the layout and hands the root to bind, which finds the child by id and
 * returns the holder. If the child is absent, bind throws a NullPointerException naming the id.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.animview.BzAnimView;

public final class ItemLiveHomeMedalBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BzAnimView ivAnimView;

  private ItemLiveHomeMedalBannerBinding(@NonNull FrameLayout rootView,
      @NonNull BzAnimView ivAnimView) {
    this.rootView = rootView;
    this.ivAnimView = ivAnimView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveHomeMedalBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveHomeMedalBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_home_medal_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveHomeMedalBannerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_anim_view;
      BzAnimView ivAnimView = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimView == null) {
        break missingId;
      }

      // The root is cast rather than checked, so a layout whose top element is not a FrameLayout
      // fails here with ClassCastException.
      return new ItemLiveHomeMedalBannerBinding((FrameLayout) rootView, ivAnimView);
    }
    // getResourceName turns the int id into its package:type/entry form, ending in id/iv_anim_view
    // here, which is what the message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
