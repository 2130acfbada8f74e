/*
 * Typed holder for item_streamer_level_rank: a RelativeLayout root that holds an avatar ImageView,
 * a LinearLayout and five FontTextViews for experience, its unit, level, name and ranking. The
 * inflate overloads inflate the layout without attaching it and hand the result to bind. bind
 * resolves all seven children by id and builds the holder only when every one is present;
 * otherwise it throws, naming the first id it could not find.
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

public final class ItemStreamerLevelRankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * The one container child that callers can reach through this holder; the layout decides which
   * of the other views sit inside it.
   */
  @NonNull
  public final LinearLayout layout1;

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

  private ItemStreamerLevelRankBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull LinearLayout layout1, @NonNull FontTextView tvExp,
      @NonNull FontTextView tvExpUnit, @NonNull FontTextView tvLevel, @NonNull FontTextView tvName,
      @NonNull FontTextView tvRanking) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.layout1 = layout1;
    this.tvExp = tvExp;
    this.tvExpUnit = tvExpUnit;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
    this.tvRanking = tvRanking;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStreamerLevelRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStreamerLevelRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that the parent's layout params still apply; when
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_streamer_level_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStreamerLevelRankBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in declaration order; each one that fails leaves id pointing at its own
    // view and breaks out of the block.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // findChildViewById searches the whole subtree under the root, so this finds views nested in
      // layout1 as well as direct children.
      id = R.id.layout1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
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

      // The last lookup; reaching the constructor below means all seven views were found.
      id = R.id.tv_ranking;
      FontTextView tvRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvRanking == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout whose root has another type throws
      // ClassCastException.
      return new ItemStreamerLevelRankBinding((RelativeLayout) rootView, ivAvatar, layout1, tvExp,
          tvExpUnit, tvLevel, tvName, tvRanking);
    }
    // Example: if only tv_level is absent, id still holds R.id.tv_level at this point, and its
    // resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
