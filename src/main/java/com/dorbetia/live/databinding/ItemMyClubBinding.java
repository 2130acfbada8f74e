/*
 * Wraps the item_my_club layout, a CardView card, and exposes ten of its child views as typed
 * fields. Creation always runs inflate, then bind, then the private constructor. bind looks up
 * every child before the constructor runs, so an instance exists only when all ten were found, and
 * the shared failure path reports the first one that was not.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.akexorcist.roundcornerprogressbar.BZRoundCornerProgressBar;
import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.BZAvatarView;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.fansclub.view.FansClubLevelView;

/**
 * Holds only final references and reads or writes no view state itself; callers set text, progress
 * and images through the public fields.
 */
public final class ItemMyClubBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FontTextView btnAction;

  @NonNull
  public final BZAvatarView bzivStreamerAvatar;

  @NonNull
  public final FansClubLevelView fansClubLevelView;

  @NonNull
  public final BZRoundCornerProgressBar progressBar;

  @NonNull
  public final FontTextView tvClubName;

  @NonNull
  public final FontTextView tvCurLevel;

  @NonNull
  public final FontTextView tvExp;

  @NonNull
  public final FontTextView tvMonthIntimacy;

  @NonNull
  public final FontTextView tvNextLevel;

  @NonNull
  public final FontTextView tvTotalIntimacy;

  /**
   * Private so instances come only from bind, which has already checked every argument; the
   * argument order must match the call in bind, where several FontTextView parameters in a row
   * would accept a swapped pair without a compile error.
   */
  private ItemMyClubBinding(@NonNull CardView rootView, @NonNull FontTextView btnAction,
      @NonNull BZAvatarView bzivStreamerAvatar, @NonNull FansClubLevelView fansClubLevelView,
      @NonNull BZRoundCornerProgressBar progressBar, @NonNull FontTextView tvClubName,
      @NonNull FontTextView tvCurLevel, @NonNull FontTextView tvExp,
      @NonNull FontTextView tvMonthIntimacy, @NonNull FontTextView tvNextLevel,
      @NonNull FontTextView tvTotalIntimacy) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.bzivStreamerAvatar = bzivStreamerAvatar;
    this.fansClubLevelView = fansClubLevelView;
    this.progressBar = progressBar;
    this.tvClubName = tvClubName;
    this.tvCurLevel = tvCurLevel;
    this.tvExp = tvExp;
    this.tvMonthIntimacy = tvMonthIntimacy;
    this.tvNextLevel = tvNextLevel;
    this.tvTotalIntimacy = tvTotalIntimacy;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyClubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null since addView is called on it; the root
    // is then added at the end of parent's children.
    View root = inflater.inflate(R.layout.item_my_club, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyClubBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first miss: if tv_exp and tv_next_level were
    // both absent, only tv_exp would be reported, because the break leaves id at that value and
    // the later lookups never run.
    missingId: {
      id = R.id.btn_action;
      FontTextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.bziv_streamer_avatar;
      BZAvatarView bzivStreamerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (bzivStreamerAvatar == null) {
        break missingId;
      }

      id = R.id.fans_club_level_view;
      FansClubLevelView fansClubLevelView = ViewBindings.findChildViewById(rootView, id);
      if (fansClubLevelView == null) {
        break missingId;
      }

      // findChildViewById returns the view cast to the variable's type through a generic type
      // parameter, so a view of another class under this id fails with ClassCastException here
      // rather than with the missing-view message.
      id = R.id.progressBar;
      BZRoundCornerProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_club_name;
      FontTextView tvClubName = ViewBindings.findChildViewById(rootView, id);
      if (tvClubName == null) {
        break missingId;
      }

      id = R.id.tv_cur_level;
      FontTextView tvCurLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvCurLevel == null) {
        break missingId;
      }

      id = R.id.tv_exp;
      FontTextView tvExp = ViewBindings.findChildViewById(rootView, id);
      if (tvExp == null) {
        break missingId;
      }

      id = R.id.tv_month_intimacy;
      FontTextView tvMonthIntimacy = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthIntimacy == null) {
        break missingId;
      }

      id = R.id.tv_next_level;
      FontTextView tvNextLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvNextLevel == null) {
        break missingId;
      }

      id = R.id.tv_total_intimacy;
      FontTextView tvTotalIntimacy = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalIntimacy == null) {
        break missingId;
      }

      // The root cast to CardView comes after all the lookups, so a missing child is reported
      // before a wrong root type would be.
      return new ItemMyClubBinding((CardView) rootView, btnAction, bzivStreamerAvatar,
          fansClubLevelView, progressBar, tvClubName, tvCurLevel, tvExp, tvMonthIntimacy,
          tvNextLevel, tvTotalIntimacy);
    }
    // getResourceName turns the numeric id into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
