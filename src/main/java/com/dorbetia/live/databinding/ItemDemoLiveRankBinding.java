/*
 * Binds the item_demo_live_rank layout, a FrameLayout root with twelve typed children, into one
 * object whose fields are all guaranteed non-null. inflate creates the tree and delegates to bind,
 * which checks each child in a fixed order and builds the binding only when all twelve are
 * present. The binding is also reused by ItemDemoUiRankListBinding, which calls bind on a nested
 * subtree rather than inflating this layout itself.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.BZAvatarView;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.fansclub.view.FansClubLevelView;
import com.dorbetia.live.widget.LiveStreamerLevelOnRankView;
import com.dorbetia.live.widget.UserLevelView;

import pl.droidsonroids.gif.GifImageView;

public final class ItemDemoLiveRankBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UserLevelView accountLevelView;

  @NonNull
  public final FansClubLevelView fansLevelView;

  @NonNull
  public final FrameLayout flLiving;

  @NonNull
  public final ImageView ivGender;

  /**
   * Typed as GifImageView from the droidsonroids gif library. The layout element must be that
   * class or a subclass, or the assignment from the generic lookup throws ClassCastException.
   */
  @NonNull
  public final GifImageView ivLivingHotGif;

  @NonNull
  public final ImageView ivRankNum;

  @NonNull
  public final LinearLayout llFansLayout;

  @NonNull
  public final BZAvatarView rankAvatarView;

  @NonNull
  public final LiveStreamerLevelOnRankView streamerLevelView;

  @NonNull
  public final FontTextView tvName;

  @NonNull
  public final FontTextView tvRankNum;

  @NonNull
  public final FontTextView tvScore;

  /**
   * The constructor is private, so instances come only from bind, which guarantees every field is
   * non-null.
   */
  private ItemDemoLiveRankBinding(@NonNull FrameLayout rootView,
      @NonNull UserLevelView accountLevelView, @NonNull FansClubLevelView fansLevelView,
      @NonNull FrameLayout flLiving, @NonNull ImageView ivGender,
      @NonNull GifImageView ivLivingHotGif, @NonNull ImageView ivRankNum,
      @NonNull LinearLayout llFansLayout, @NonNull BZAvatarView rankAvatarView,
      @NonNull LiveStreamerLevelOnRankView streamerLevelView, @NonNull FontTextView tvName,
      @NonNull FontTextView tvRankNum, @NonNull FontTextView tvScore) {
    this.rootView = rootView;
    this.accountLevelView = accountLevelView;
    this.fansLevelView = fansLevelView;
    this.flLiving = flLiving;
    this.ivGender = ivGender;
    this.ivLivingHotGif = ivLivingHotGif;
    this.ivRankNum = ivRankNum;
    this.llFansLayout = llFansLayout;
    this.rankAvatarView = rankAvatarView;
    this.streamerLevelView = streamerLevelView;
    this.tvName = tvName;
    this.tvRankNum = tvRankNum;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDemoLiveRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDemoLiveRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so bind always receives the layout's own root
    // rather than the parent. With attachToParent true, the parent must be non-null.
    View root = inflater.inflate(R.layout.item_demo_live_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDemoLiveRankBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each assigns id first. On a break, id names the first absent
    // child: if both tv_name and tv_score are missing, the error reports tv_name.
    missingId: {
      id = R.id.accountLevelView;
      // findChildViewById searches the views beneath rootView and returns null when rootView is
      // not a ViewGroup, which here ends in the exception below.
      UserLevelView accountLevelView = ViewBindings.findChildViewById(rootView, id);
      if (accountLevelView == null) {
        break missingId;
      }

      id = R.id.fansLevelView;
      FansClubLevelView fansLevelView = ViewBindings.findChildViewById(rootView, id);
      if (fansLevelView == null) {
        break missingId;
      }

      id = R.id.fl_living;
      FrameLayout flLiving = ViewBindings.findChildViewById(rootView, id);
      if (flLiving == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.iv_living_hot_gif;
      GifImageView ivLivingHotGif = ViewBindings.findChildViewById(rootView, id);
      if (ivLivingHotGif == null) {
        break missingId;
      }

      id = R.id.iv_rank_num;
      ImageView ivRankNum = ViewBindings.findChildViewById(rootView, id);
      if (ivRankNum == null) {
        break missingId;
      }

      id = R.id.ll_fans_layout;
      LinearLayout llFansLayout = ViewBindings.findChildViewById(rootView, id);
      if (llFansLayout == null) {
        break missingId;
      }

      id = R.id.rank_avatar_view;
      BZAvatarView rankAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (rankAvatarView == null) {
        break missingId;
      }

      id = R.id.streamerLevelView;
      LiveStreamerLevelOnRankView streamerLevelView = ViewBindings.findChildViewById(rootView, id);
      if (streamerLevelView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rank_num;
      FontTextView tvRankNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRankNum == null) {
        break missingId;
      }

      id = R.id.tv_score;
      FontTextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // This line is reached only after all twelve lookups succeed. The root cast is the last
      // check and throws ClassCastException for a non-FrameLayout root.
      return new ItemDemoLiveRankBinding((FrameLayout) rootView, accountLevelView, fansLevelView,
          flLiving, ivGender, ivLivingHotGif, ivRankNum, llFansLayout, rankAvatarView,
          streamerLevelView, tvName, tvRankNum, tvScore);
    }
    // Reached only through a break, with id still set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
