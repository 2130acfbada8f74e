/*
 * Binds the view_gift_item layout, a FrameLayout root with fifteen required descendants, to typed
 * public fields. The inflate overloads build the view tree and pass its root to bind. bind looks
 * up each id in a fixed order and either returns a binding with every field set or throws, naming
 * the first id it could not find. Callers read the views straight from the fields, which stay
 * fixed for the binding's lifetime, and get the container through getRoot.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.album.view.SquareFrameLayout;
import com.dorbetia.live.gift.view.TouchImageView;
import com.dorbetia.live.widget.anim.AnimImageView;

public final class ViewGiftItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AnimImageView animView;

  @NonNull
  public final ImageView ivAnim;

  @NonNull
  public final TouchImageView ivDecrease;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final TouchImageView ivIncrease;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final SquareFrameLayout layoutContent;

  @NonNull
  public final FrameLayout layoutGiftCount;

  @NonNull
  public final LinearLayout layoutPrice;

  @NonNull
  public final TextView tvGiftCount;

  @NonNull
  public final TextView tvLockLevel;

  @NonNull
  public final TextView tvPacketGiftCount;

  @NonNull
  public final FontTextView tvPrice;

  @NonNull
  public final FontTextView tvSendRedPaper;

  @NonNull
  public final View viewBg;

  /**
   * Private, so a binding can only come from bind, which passes only non-null views found under
   * the same root.
   */
  private ViewGiftItemBinding(@NonNull FrameLayout rootView, @NonNull AnimImageView animView,
      @NonNull ImageView ivAnim, @NonNull TouchImageView ivDecrease, @NonNull ImageView ivGift,
      @NonNull TouchImageView ivIncrease, @NonNull ImageView ivTag,
      @NonNull SquareFrameLayout layoutContent, @NonNull FrameLayout layoutGiftCount,
      @NonNull LinearLayout layoutPrice, @NonNull TextView tvGiftCount,
      @NonNull TextView tvLockLevel, @NonNull TextView tvPacketGiftCount,
      @NonNull FontTextView tvPrice, @NonNull FontTextView tvSendRedPaper, @NonNull View viewBg) {
    this.rootView = rootView;
    this.animView = animView;
    this.ivAnim = ivAnim;
    this.ivDecrease = ivDecrease;
    this.ivGift = ivGift;
    this.ivIncrease = ivIncrease;
    this.ivTag = ivTag;
    this.layoutContent = layoutContent;
    this.layoutGiftCount = layoutGiftCount;
    this.layoutPrice = layoutPrice;
    this.tvGiftCount = tvGiftCount;
    this.tvLockLevel = tvLockLevel;
    this.tvPacketGiftCount = tvPacketGiftCount;
    this.tvPrice = tvPrice;
    this.tvSendRedPaper = tvSendRedPaper;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without container layout params; the caller must add it to a
    // parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root instead of the
    // parent. The root is added afterwards only on request, which requires parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGiftItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.animView;
      // findChildViewById returns a generic View type inferred from the local's declared type. If
      // the layout holds a view of a different class under this id, the assignment throws
      // ClassCastException instead of breaking out.
      AnimImageView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.iv_anim;
      ImageView ivAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim == null) {
        break missingId;
      }

      id = R.id.iv_decrease;
      TouchImageView ivDecrease = ViewBindings.findChildViewById(rootView, id);
      if (ivDecrease == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_increase;
      TouchImageView ivIncrease = ViewBindings.findChildViewById(rootView, id);
      if (ivIncrease == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.layout_content;
      SquareFrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_gift_count;
      FrameLayout layoutGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutGiftCount == null) {
        break missingId;
      }

      id = R.id.layout_price;
      LinearLayout layoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.tv_gift_count;
      TextView tvGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCount == null) {
        break missingId;
      }

      id = R.id.tv_lock_level;
      TextView tvLockLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLockLevel == null) {
        break missingId;
      }

      id = R.id.tv_packet_gift_count;
      TextView tvPacketGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPacketGiftCount == null) {
        break missingId;
      }

      id = R.id.tv_price;
      FontTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_send_red_paper;
      FontTextView tvSendRedPaper = ViewBindings.findChildViewById(rootView, id);
      if (tvSendRedPaper == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The binding is built only here, after all fifteen lookups pass. Argument order must match
      // the constructor's parameter order, because several parameters share a type and a swap
      // would still compile.
      return new ViewGiftItemBinding((FrameLayout) rootView, animView, ivAnim, ivDecrease, ivGift,
          ivIncrease, ivTag, layoutContent, layoutGiftCount, layoutPrice, tvGiftCount, tvLockLevel,
          tvPacketGiftCount, tvPrice, tvSendRedPaper, viewBg);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
