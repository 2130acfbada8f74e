package com.dorbetia.music.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.music.impl.R;

public final class ItemChorusOrderedMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgPlayCover;

  @NonNull
  public final View bottomShadow;

  @NonNull
  public final CardView flCover;

  @NonNull
  public final ImageView ivAuthor;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivPay;

  @NonNull
  public final ImageView ivPlayNext;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llPayTip;

  @NonNull
  public final View strokeCover;

  @NonNull
  public final View topShadow;

  @NonNull
  public final FontTextView tvAuthorName;

  @NonNull
  public final FontTextView tvDuration;

  @NonNull
  public final FontTextView tvPlayEnd;

  @NonNull
  public final FontTextView tvSingerName;

  @NonNull
  public final FontTextView tvSongName;

  private ItemChorusOrderedMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgPlayCover, @NonNull View bottomShadow, @NonNull CardView flCover,
      @NonNull ImageView ivAuthor, @NonNull ImageView ivCover, @NonNull ImageView ivDelete,
      @NonNull ImageView ivMenu, @NonNull ImageView ivPay, @NonNull ImageView ivPlayNext,
      @NonNull ImageView ivPlayPause, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llPayTip, @NonNull View strokeCover, @NonNull View topShadow,
      @NonNull FontTextView tvAuthorName, @NonNull FontTextView tvDuration,
      @NonNull FontTextView tvPlayEnd, @NonNull FontTextView tvSingerName,
      @NonNull FontTextView tvSongName) {
    this.rootView = rootView;
    this.bgPlayCover = bgPlayCover;
    this.bottomShadow = bottomShadow;
    this.flCover = flCover;
    this.ivAuthor = ivAuthor;
    this.ivCover = ivCover;
    this.ivDelete = ivDelete;
    this.ivMenu = ivMenu;
    this.ivPay = ivPay;
    this.ivPlayNext = ivPlayNext;
    this.ivPlayPause = ivPlayPause;
    this.llContent = llContent;
    this.llPayTip = llPayTip;
    this.strokeCover = strokeCover;
    this.topShadow = topShadow;
    this.tvAuthorName = tvAuthorName;
    this.tvDuration = tvDuration;
    this.tvPlayEnd = tvPlayEnd;
    this.tvSingerName = tvSingerName;
    this.tvSongName = tvSongName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChorusOrderedMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChorusOrderedMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chorus_ordered_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChorusOrderedMusicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg_play_cover;
      View bgPlayCover = ViewBindings.findChildViewById(rootView, id);
      if (bgPlayCover == null) {
        break missingId;
      }

      id = R.id.bottom_shadow;
      View bottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomShadow == null) {
        break missingId;
      }

      id = R.id.fl_cover;
      CardView flCover = ViewBindings.findChildViewById(rootView, id);
      if (flCover == null) {
        break missingId;
      }

      id = R.id.iv_author;
      ImageView ivAuthor = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthor == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_pay;
      ImageView ivPay = ViewBindings.findChildViewById(rootView, id);
      if (ivPay == null) {
        break missingId;
      }

      id = R.id.iv_play_next;
      ImageView ivPlayNext = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayNext == null) {
        break missingId;
      }

      id = R.id.iv_play_pause;
      ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_pay_tip;
      LinearLayout llPayTip = ViewBindings.findChildViewById(rootView, id);
      if (llPayTip == null) {
        break missingId;
      }

      id = R.id.stroke_cover;
      View strokeCover = ViewBindings.findChildViewById(rootView, id);
      if (strokeCover == null) {
        break missingId;
      }

      id = R.id.top_shadow;
      View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      id = R.id.tv_author_name;
      FontTextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      FontTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_play_end;
      FontTextView tvPlayEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayEnd == null) {
        break missingId;
      }

      id = R.id.tvSingerName;
      FontTextView tvSingerName = ViewBindings.findChildViewById(rootView, id);
      if (tvSingerName == null) {
        break missingId;
      }

      id = R.id.tvSongName;
      FontTextView tvSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      return new ItemChorusOrderedMusicBinding((ConstraintLayout) rootView, bgPlayCover,
          bottomShadow, flCover, ivAuthor, ivCover, ivDelete, ivMenu, ivPay, ivPlayNext,
          ivPlayPause, llContent, llPayTip, strokeCover, topShadow, tvAuthorName, tvDuration,
          tvPlayEnd, tvSingerName, tvSongName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
