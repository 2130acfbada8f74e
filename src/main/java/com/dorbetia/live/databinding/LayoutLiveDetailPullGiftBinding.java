/*
 * Binds a gift panel layout whose top view is a LinearLayout and exposes twenty-one public view
 * fields. Twenty of them are found by id, and one, layoutGift, is the root itself, so the root is
 * held twice, as rootView and as layoutGift. Both inflate methods end in bind, which searches for
 * each child in field order and throws on the first miss. Callers that already hold the inflated
 * view can call bind directly.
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
import com.dorbetia.live.base.widget.animview.BzAnimView;
import com.dorbetia.live.base.widget.animview.svga.BZSvgaImageView;
import com.dorbetia.live.widget.room.PayNoticeEntranceView;

public final class LayoutLiveDetailPullGiftBinding implements ViewBinding {
  /**
   * Same object as layoutGift; getRoot returns this field.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind assigns the found view to this type, so a view of another class under this id fails with
   * a ClassCastException at the assignment rather than on the missing-view path.
   */
  @NonNull
  public final BzAnimView animView;

  @NonNull
  public final View animViewBg;

  @NonNull
  public final ImageView collapseBtn;

  @NonNull
  public final FrameLayout flFreeGift;

  @NonNull
  public final FrameLayout flFreeGiftNotLogin;

  @NonNull
  public final FrameLayout flQuickGift;

  @NonNull
  public final ImageView ivFreeGift;

  @NonNull
  public final ImageView ivFreeGiftNotLogin;

  @NonNull
  public final BZSvgaImageView ivPartyLink;

  @NonNull
  public final ImageView ivQuickGift;

  @NonNull
  public final FrameLayout layoutFreeGift;

  /**
   * Never looked up: bind fills it with the root view itself, so it can never be the missing view
   * named in the exception.
   */
  @NonNull
  public final LinearLayout layoutGift;

  @NonNull
  public final FrameLayout layoutIvGift;

  @NonNull
  public final FrameLayout layoutPartyLink;

  @NonNull
  public final View liveDefinitionRedPoint;

  @NonNull
  public final View liveMessageRedPoint;

  @NonNull
  public final View liveTaskRedPoint;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvQuickGiftCount;

  @NonNull
  public final TextView tvUnusedCount;

  @NonNull
  public final PayNoticeEntranceView viewPayNoticeEntrance;

  /**
   * Private, so instances come only from bind, which guarantees every argument was found. The
   * parameter order must match the argument order in bind's return statement; many parameters
   * share a type, so a swap would still compile but cross the fields.
   */
  private LayoutLiveDetailPullGiftBinding(@NonNull LinearLayout rootView,
      @NonNull BzAnimView animView, @NonNull View animViewBg, @NonNull ImageView collapseBtn,
      @NonNull FrameLayout flFreeGift, @NonNull FrameLayout flFreeGiftNotLogin,
      @NonNull FrameLayout flQuickGift, @NonNull ImageView ivFreeGift,
      @NonNull ImageView ivFreeGiftNotLogin, @NonNull BZSvgaImageView ivPartyLink,
      @NonNull ImageView ivQuickGift, @NonNull FrameLayout layoutFreeGift,
      @NonNull LinearLayout layoutGift, @NonNull FrameLayout layoutIvGift,
      @NonNull FrameLayout layoutPartyLink, @NonNull View liveDefinitionRedPoint,
      @NonNull View liveMessageRedPoint, @NonNull View liveTaskRedPoint,
      @NonNull TextView tvCountDown, @NonNull TextView tvQuickGiftCount,
      @NonNull TextView tvUnusedCount, @NonNull PayNoticeEntranceView viewPayNoticeEntrance) {
    this.rootView = rootView;
    this.animView = animView;
    this.animViewBg = animViewBg;
    this.collapseBtn = collapseBtn;
    this.flFreeGift = flFreeGift;
    this.flFreeGiftNotLogin = flFreeGiftNotLogin;
    this.flQuickGift = flQuickGift;
    this.ivFreeGift = ivFreeGift;
    this.ivFreeGiftNotLogin = ivFreeGiftNotLogin;
    this.ivPartyLink = ivPartyLink;
    this.ivQuickGift = ivQuickGift;
    this.layoutFreeGift = layoutFreeGift;
    this.layoutGift = layoutGift;
    this.layoutIvGift = layoutIvGift;
    this.layoutPartyLink = layoutPartyLink;
    this.liveDefinitionRedPoint = liveDefinitionRedPoint;
    this.liveMessageRedPoint = liveMessageRedPoint;
    this.liveTaskRedPoint = liveTaskRedPoint;
    this.tvCountDown = tvCountDown;
    this.tvQuickGiftCount = tvQuickGiftCount;
    this.tvUnusedCount = tvUnusedCount;
    this.viewPayNoticeEntrance = viewPayNoticeEntrance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveDetailPullGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveDetailPullGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching happens once, through addView, and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_live_detail_pull_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs twenty lookups in field order plus one cast of the root, and sets id before each
   * lookup so that a break leaves it naming the failing child. Example: if every view is present
   * except tvCountDown, the first sixteen lookups succeed, id becomes R.id.tvCountDown and its
   * check fails. The lookups for tvQuickGiftCount, tvUnusedCount and viewPayNoticeEntrance are
   * then never made.
   */
  @NonNull
  public static LayoutLiveDetailPullGiftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.animView;
      BzAnimView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.animViewBg;
      View animViewBg = ViewBindings.findChildViewById(rootView, id);
      if (animViewBg == null) {
        break missingId;
      }

      id = R.id.collapseBtn;
      ImageView collapseBtn = ViewBindings.findChildViewById(rootView, id);
      if (collapseBtn == null) {
        break missingId;
      }

      id = R.id.flFreeGift;
      FrameLayout flFreeGift = ViewBindings.findChildViewById(rootView, id);
      if (flFreeGift == null) {
        break missingId;
      }

      id = R.id.flFreeGiftNotLogin;
      FrameLayout flFreeGiftNotLogin = ViewBindings.findChildViewById(rootView, id);
      if (flFreeGiftNotLogin == null) {
        break missingId;
      }

      id = R.id.flQuickGift;
      FrameLayout flQuickGift = ViewBindings.findChildViewById(rootView, id);
      if (flQuickGift == null) {
        break missingId;
      }

      id = R.id.ivFreeGift;
      ImageView ivFreeGift = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeGift == null) {
        break missingId;
      }

      id = R.id.ivFreeGiftNotLogin;
      ImageView ivFreeGiftNotLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeGiftNotLogin == null) {
        break missingId;
      }

      id = R.id.ivPartyLink;
      BZSvgaImageView ivPartyLink = ViewBindings.findChildViewById(rootView, id);
      if (ivPartyLink == null) {
        break missingId;
      }

      id = R.id.ivQuickGift;
      ImageView ivQuickGift = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickGift == null) {
        break missingId;
      }

      id = R.id.layoutFreeGift;
      FrameLayout layoutFreeGift = ViewBindings.findChildViewById(rootView, id);
      if (layoutFreeGift == null) {
        break missingId;
      }

      // This cast runs in the middle of the sequence, so a root that is not a LinearLayout fails
      // here with ClassCastException after eleven lookups have already succeeded.
      LinearLayout layoutGift = (LinearLayout) rootView;

      id = R.id.layoutIvGift;
      FrameLayout layoutIvGift = ViewBindings.findChildViewById(rootView, id);
      if (layoutIvGift == null) {
        break missingId;
      }

      id = R.id.layoutPartyLink;
      FrameLayout layoutPartyLink = ViewBindings.findChildViewById(rootView, id);
      if (layoutPartyLink == null) {
        break missingId;
      }

      id = R.id.liveDefinitionRedPoint;
      View liveDefinitionRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (liveDefinitionRedPoint == null) {
        break missingId;
      }

      id = R.id.liveMessageRedPoint;
      View liveMessageRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (liveMessageRedPoint == null) {
        break missingId;
      }

      id = R.id.liveTaskRedPoint;
      View liveTaskRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (liveTaskRedPoint == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tvQuickGiftCount;
      TextView tvQuickGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickGiftCount == null) {
        break missingId;
      }

      id = R.id.tvUnusedCount;
      TextView tvUnusedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnusedCount == null) {
        break missingId;
      }

      // Last required lookup; control reaches the constructor call only once this view is found.
      id = R.id.viewPayNoticeEntrance;
      PayNoticeEntranceView viewPayNoticeEntrance = ViewBindings.findChildViewById(rootView, id);
      if (viewPayNoticeEntrance == null) {
        break missingId;
      }

      // The root is cast again here, and the result is the same object as layoutGift, so both
      // fields refer to one view.
      return new LayoutLiveDetailPullGiftBinding((LinearLayout) rootView, animView, animViewBg,
          collapseBtn, flFreeGift, flFreeGiftNotLogin, flQuickGift, ivFreeGift, ivFreeGiftNotLogin,
          ivPartyLink, ivQuickGift, layoutFreeGift, layoutGift, layoutIvGift, layoutPartyLink,
          liveDefinitionRedPoint, liveMessageRedPoint, liveTaskRedPoint, tvCountDown,
          tvQuickGiftCount, tvUnusedCount, viewPayNoticeEntrance);
    }
    // Reached only through a break; the message carries the resource name of the id set by the
    // last assignment before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
