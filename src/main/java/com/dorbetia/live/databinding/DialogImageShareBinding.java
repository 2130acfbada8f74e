/*
 * Binds the image-share dialog layout: a ConstraintLayout root and eight required descendants,
 * including two RecyclerViews and a nested ConstraintLayout panel. Both inflate overloads end in
 * bind, which resolves each view by ID in a fixed order. bind builds the binding only when all
 * eight are found; otherwise it throws a NullPointerException naming the first ID that is absent.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class DialogImageShareBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, whose covariant ConstraintLayout return type saves callers a
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImageView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final RecyclerView shareIconList;

  @NonNull
  public final RecyclerView shareIconList2;

  @NonNull
  public final ConstraintLayout sharePanel;

  /**
   * Typed as plain View, so whatever view class the layout places under status_view satisfies the
   * lookup.
   */
  @NonNull
  public final View statusView;

  @NonNull
  public final FontTextView titleTv;

  /**
   * Private; instances come only from bind, which passes only views it has already checked for
   * null.
   */
  private DialogImageShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgImageView, @NonNull ImageView closeBtn, @NonNull ImageView ivImage,
      @NonNull RecyclerView shareIconList, @NonNull RecyclerView shareIconList2,
      @NonNull ConstraintLayout sharePanel, @NonNull View statusView,
      @NonNull FontTextView titleTv) {
    this.rootView = rootView;
    this.bgImageView = bgImageView;
    this.closeBtn = closeBtn;
    this.ivImage = ivImage;
    this.shareIconList = shareIconList;
    this.shareIconList2 = shareIconList2;
    this.sharePanel = sharePanel;
    this.statusView = statusView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still uses parent to resolve the root's layout params;
    // attaching is done separately below so that bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.dialog_image_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageShareBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Each step stores the ID in id before the lookup, so breaking out of this block leaves id
    // pointing at the view that was not found.
    missingId: {
      id = R.id.bgImageView;
      ImageView bgImageView = ViewBindings.findChildViewById(rootView, id);
      if (bgImageView == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.share_icon_list;
      RecyclerView shareIconList = ViewBindings.findChildViewById(rootView, id);
      if (shareIconList == null) {
        break missingId;
      }

      id = R.id.share_icon_list2;
      RecyclerView shareIconList2 = ViewBindings.findChildViewById(rootView, id);
      if (shareIconList2 == null) {
        break missingId;
      }

      id = R.id.share_panel;
      ConstraintLayout sharePanel = ViewBindings.findChildViewById(rootView, id);
      if (sharePanel == null) {
        break missingId;
      }

      id = R.id.status_view;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      // findChildViewById is generic, so its result is cast to FontTextView on assignment; a view
      // of another class under title_tv throws ClassCastException here instead of being reported
      // as missing.
      FontTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Passes rootView as the root after casting it; this requires the layout's top element to be
      // a ConstraintLayout.
      return new DialogImageShareBinding((ConstraintLayout) rootView, bgImageView, closeBtn,
          ivImage, shareIconList, shareIconList2, sharePanel, statusView, titleTv);
    }
    // The resource name, not the bare integer, goes into the message so the failing ID can be read
    // in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
