/*
 * Binds the dialog_attend_layout layout: seven views under a FrameLayout root, namely two
 * FontTextViews, a RecyclerView, two RelativeLayouts and two ImageViews. The inflate methods build
 * the tree and pass the root to bind, which finds each child by id and returns an instance only
 * when all seven exist. Because the fields are final, every field stays non-null for the
 * instance's lifetime.
 */
package com.dorbetia.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.setting.R;

public final class DialogAttendLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FontTextView attendBtn;

  @NonNull
  public final RecyclerView continusAttendAwardList;

  /**
   * dialogContent and dialogContentLayout come from two separate lookups by exact id,
   * dialog_content and dialog_content_layout. Renaming either id in the layout requires changing
   * the matching lookup in bind.
   */
  @NonNull
  public final RelativeLayout dialogContent;

  @NonNull
  public final RelativeLayout dialogContentLayout;

  /**
   * iv_close is also an id in the upgrade dialog's binding. Each binding searches only below its
   * own root, so neither picks up the other's view.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FontTextView liveTaskAttendTitle;

  @NonNull
  public final ImageView topImg;

  private DialogAttendLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FontTextView attendBtn, @NonNull RecyclerView continusAttendAwardList,
      @NonNull RelativeLayout dialogContent, @NonNull RelativeLayout dialogContentLayout,
      @NonNull ImageView ivClose, @NonNull FontTextView liveTaskAttendTitle,
      @NonNull ImageView topImg) {
    this.rootView = rootView;
    this.attendBtn = attendBtn;
    this.continusAttendAwardList = continusAttendAwardList;
    this.dialogContent = dialogContent;
    this.dialogContentLayout = dialogContentLayout;
    this.ivClose = ivClose;
    this.liveTaskAttendTitle = liveTaskAttendTitle;
    this.topImg = topImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAttendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and addView is called here instead. parent may be
   * null only when attachToParent is false.
   */
  @NonNull
  public static DialogAttendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_attend_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow alphabetical id order, from attend_btn to top_img. Since dialog_content is
   * checked before dialog_content_layout, a layout missing both reports dialog_content.
   */
  @NonNull
  public static DialogAttendLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.attend_btn;
      FontTextView attendBtn = ViewBindings.findChildViewById(rootView, id);
      if (attendBtn == null) {
        break missingId;
      }

      id = R.id.continus_attend_award_list;
      RecyclerView continusAttendAwardList = ViewBindings.findChildViewById(rootView, id);
      if (continusAttendAwardList == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      RelativeLayout dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_content_layout;
      RelativeLayout dialogContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.live_task_attend_title;
      FontTextView liveTaskAttendTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveTaskAttendTitle == null) {
        break missingId;
      }

      id = R.id.top_img;
      ImageView topImg = ViewBindings.findChildViewById(rootView, id);
      if (topImg == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root. A layout with any other root class throws
      // ClassCastException here, after every child was already found.
      return new DialogAttendLayoutBinding((FrameLayout) rootView, attendBtn,
          continusAttendAwardList, dialogContent, dialogContentLayout, ivClose, liveTaskAttendTitle,
          topImg);
    }
    // The id left by the failing lookup becomes a package:id/name string, so a missing top_img
    // yields a message ending in id/top_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
