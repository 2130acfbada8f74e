/*
 * Binds the view_gift_wall_award_gift layout, a FrameLayout root with two required children, to
 * the ivGift and tvCount fields. inflate builds the tree and hands its root to bind. bind looks up
 * both ids and returns the binding, or throws naming whichever was missing first.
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
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.animview.BzAnimView;

public final class ViewGiftWallAwardGiftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BzAnimView ivGift;

  @NonNull
  public final FontTextView tvCount;

  private ViewGiftWallAwardGiftBinding(@NonNull FrameLayout rootView,
      @NonNull BzAnimView ivGift, @NonNull FontTextView tvCount) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftWallAwardGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGiftWallAwardGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the layout root, rather than the parent, as the view passed to
    // bind. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_gift_wall_award_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGiftWallAwardGiftBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // iv_gift is checked before tv_count, so if both are missing, the exception names iv_gift.
    missingId: {
      id = R.id.iv_gift;
      BzAnimView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.tv_count;
      FontTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // Both lookups succeeded here. The cast throws ClassCastException if the root is not a
      // FrameLayout.
      return new ViewGiftWallAwardGiftBinding((FrameLayout) rootView, ivGift, tvCount);
    }
    // getResourceName gives a message such as package:id/tv_count instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
