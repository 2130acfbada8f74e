/*
 * Binds the top-three streamer level item: a RelativeLayout holding avatar, crown and background
 * images, a level background, two containers and five FontTextView labels for experience, unit,
 * level, name and ranking. Callers either inflate a fresh tree, optionally attached to a parent,
 * or bind an existing one, and both paths end in bind, which resolves all eleven children by id.
 * Every child is required, and lookup stops at the first missing one, whose resource name goes
 * into a NullPointerException. The public fields are final and set only in the private
 * constructor, which only bind calls.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.push.R;

public final class ViewStreamerLevelTop3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivCrown;

  @NonNull
  public final ImageView ivUserLevelBg;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final RelativeLayout layoutAvatar;

  @NonNull
  public final FontTextView tvExp;

  @NonNull
  public final FontTextView tvExpUnit;

  @NonNull
  public final FontTextView tvLevel;

  @NonNull
  public final FontTextView tvName;

  @NonNull
  public final FontTextView tvRanking;

  private ViewStreamerLevelTop3Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivBackground, @NonNull ImageView ivCrown,
      @NonNull ImageView ivUserLevelBg, @NonNull LinearLayout layout1,
      @NonNull RelativeLayout layoutAvatar, @NonNull FontTextView tvExp,
      @NonNull FontTextView tvExpUnit, @NonNull FontTextView tvLevel, @NonNull FontTextView tvName,
      @NonNull FontTextView tvRanking) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBackground = ivBackground;
    this.ivCrown = ivCrown;
    this.ivUserLevelBg = ivUserLevelBg;
    this.layout1 = layout1;
    this.layoutAvatar = layoutAvatar;
    this.tvExp = tvExp;
    this.tvExpUnit = tvExpUnit;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
    this.tvRanking = tvRanking;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStreamerLevelTop3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStreamerLevelTop3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching; addView below attaches instead, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_streamer_level_top3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStreamerLevelTop3Binding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so when a find returns null, the break leaves id
    // naming that view for the error message after the block. The order of these steps decides
    // which missing view is reported when several are absent.
    missingId: {
      id = R.id.iv_avatar;
      // ViewBindings.findChildViewById searches the views under rootView rather than rootView
      // itself, so children nested inside layout1 or layoutAvatar are still found.
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_crown;
      ImageView ivCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivCrown == null) {
        break missingId;
      }

      id = R.id.iv_user_level_bg;
      ImageView ivUserLevelBg = ViewBindings.findChildViewById(rootView, id);
      if (ivUserLevelBg == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout_avatar;
      RelativeLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = R.id.tv_exp;
      FontTextView tvExp = ViewBindings.findChildViewById(rootView, id);
      if (tvExp == null) {
        break missingId;
      }

      id = R.id.tv_exp_unit;
      FontTextView tvExpUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvExpUnit == null) {
        break missingId;
      }

      id = R.id.tv_level;
      FontTextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_ranking;
      FontTextView tvRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvRanking == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all eleven lookups succeed; a root of a
      // different type throws ClassCastException here.
      return new ViewStreamerLevelTop3Binding((RelativeLayout) rootView, ivAvatar, ivBackground,
          ivCrown, ivUserLevelBg, layout1, layoutAvatar, tvExp, tvExpUnit, tvLevel, tvName,
          tvRanking);
    }
    // Reached only through a break. getResourceName turns the stored id into its resource name, so
    // the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
