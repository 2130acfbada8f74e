package com.dorbetia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.film.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.RoomCardStateView;

public final class ItemFilmListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCert;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivRedpaper;

  @NonNull
  public final ImageView ivReward;

  @NonNull
  public final RoomCardStateView roomStateView;

  @NonNull
  public final FontTextView tvHot;

  @NonNull
  public final FontTextView tvName;

  @NonNull
  public final FontTextView tvTitle;

  private ItemFilmListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCert,
      @NonNull ImageView ivCover, @NonNull ImageView ivRedpaper, @NonNull ImageView ivReward,
      @NonNull RoomCardStateView roomStateView, @NonNull FontTextView tvHot,
      @NonNull FontTextView tvName, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.ivCert = ivCert;
    this.ivCover = ivCover;
    this.ivRedpaper = ivRedpaper;
    this.ivReward = ivReward;
    this.roomStateView = roomStateView;
    this.tvHot = tvHot;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilmListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilmListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_film_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilmListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_cert;
      ImageView ivCert = ViewBindings.findChildViewById(rootView, id);
      if (ivCert == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_redpaper;
      ImageView ivRedpaper = ViewBindings.findChildViewById(rootView, id);
      if (ivRedpaper == null) {
        break missingId;
      }

      id = R.id.iv_reward;
      ImageView ivReward = ViewBindings.findChildViewById(rootView, id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.room_state_view;
      RoomCardStateView roomStateView = ViewBindings.findChildViewById(rootView, id);
      if (roomStateView == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      FontTextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemFilmListBinding((ConstraintLayout) rootView, ivCert, ivCover, ivRedpaper,
          ivReward, roomStateView, tvHot, tvName, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
