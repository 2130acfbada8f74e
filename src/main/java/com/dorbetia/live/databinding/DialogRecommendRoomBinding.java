/*
 * Binds the views of the dialog_recommend_room layout to typed final fields so callers reach them
 * without their own findViewById calls. Both inflate overloads inflate the layout and hand its
 * root to bind. bind looks up each required child by id and throws if any is absent, so a binding
 * is built only once all nine child lookups succeed. The root doubles as recommendDialogBg, so
 * that field and rootView hold the same ConstraintLayout.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.design.widget.LiveButton;
import com.dorbetia.live.base.widget.FontTextView;

/**
 * A view binding implementation for the dialog_recommend_room.xml layout file.
 */
@SuppressWarnings("WeakerAccess")
public final class DialogRecommendRoomBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes rootView for this field and for recommendDialogBg, so both
   * refer to one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView countDownTv;

  @NonNull
  public final LiveButton goToRoomBtn;

  @NonNull
  public final ImageView ivFans;

  @NonNull
  public final LinearLayout llFans;

  @NonNull
  public final FontTextView nickNameTv;

  @NonNull
  public final ImageView recommendCloseBtn;

  @NonNull
  public final ConstraintLayout recommendDialogBg;

  @NonNull
  public final FontTextView recommendTitle;

  @NonNull
  public final ImageView roomCover;

  @NonNull
  public final FontTextView tvFansCount;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument.
   */
  private DialogRecommendRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView countDownTv, @NonNull LiveButton goToRoomBtn,
      @NonNull ImageView ivFans, @NonNull LinearLayout llFans, @NonNull FontTextView nickNameTv,
      @NonNull ImageView recommendCloseBtn, @NonNull ConstraintLayout recommendDialogBg,
      @NonNull FontTextView recommendTitle, @NonNull ImageView roomCover,
      @NonNull FontTextView tvFansCount) {
    this.rootView = rootView;
    this.countDownTv = countDownTv;
    this.goToRoomBtn = goToRoomBtn;
    this.ivFans = ivFans;
    this.llFans = llFans;
    this.nickNameTv = nickNameTv;
    this.recommendCloseBtn = recommendCloseBtn;
    this.recommendDialogBg = recommendDialogBg;
    this.recommendTitle = recommendTitle;
    this.roomCover = roomCover;
    this.tvFansCount = tvFansCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecommendRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout_ attributes produce no LayoutParams until
    // it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecommendRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout_ attributes become LayoutParams for that parent, but
    // nothing is attached here. Attaching happens below, so bind still receives the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.dialog_recommend_room, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecommendRoomBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out leaves id holding the first
    // absent view. For example, if go_to_room_btn is missing, count_down_tv has already been found
    // and the later lookups never run.
    missingId: {
      id = R.id.count_down_tv;
      FontTextView countDownTv = ViewBindings.findChildViewById(rootView, id);
      if (countDownTv == null) {
        break missingId;
      }

      id = R.id.go_to_room_btn;
      LiveButton goToRoomBtn = ViewBindings.findChildViewById(rootView, id);
      if (goToRoomBtn == null) {
        break missingId;
      }

      id = R.id.iv_fans;
      ImageView ivFans = ViewBindings.findChildViewById(rootView, id);
      if (ivFans == null) {
        break missingId;
      }

      id = R.id.ll_fans;
      LinearLayout llFans = ViewBindings.findChildViewById(rootView, id);
      if (llFans == null) {
        break missingId;
      }

      id = R.id.nick_name_tv;
      FontTextView nickNameTv = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTv == null) {
        break missingId;
      }

      id = R.id.recommend_close_btn;
      ImageView recommendCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (recommendCloseBtn == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the background view, which is the root
      // itself, is taken by cast. A root that is not a ConstraintLayout fails here with
      // ClassCastException.
      ConstraintLayout recommendDialogBg = (ConstraintLayout) rootView;

      id = R.id.recommend_title;
      FontTextView recommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendTitle == null) {
        break missingId;
      }

      id = R.id.room_cover;
      ImageView roomCover = ViewBindings.findChildViewById(rootView, id);
      if (roomCover == null) {
        break missingId;
      }

      id = R.id.tv_fans_count;
      FontTextView tvFansCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFansCount == null) {
        break missingId;
      }

      return new DialogRecommendRoomBinding((ConstraintLayout) rootView, countDownTv, goToRoomBtn,
          ivFans, llFans, nickNameTv, recommendCloseBtn, recommendDialogBg, recommendTitle,
          roomCover, tvFansCount);
    }
    // Reached only through a break; getResourceName turns the int id into a package:id/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
