/*
 * Holds the views of one ranking-list row: the rank number as both image and text, the avatar,
 * name, gender icon and score, the account and streamer level views, a fans-club level inside its
 * own layout, and a live indicator frame with an animated GIF. inflate creates the row from its
 * layout resource and passes the root to bind. bind resolves all twelve children by ID in a fixed
 * order and builds the holder only once every one is found. A missing child aborts with a
 * NullPointerException naming that ID, and the root must be a FrameLayout.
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

public final class ItemLiveRankBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, unlike the child views, which are public final
   * fields set once in the constructor.
   */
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

  private ItemLiveRankBinding(@NonNull FrameLayout rootView,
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
  public static ItemLiveRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater returns the row root itself; adding it to parent
    // afterwards keeps the binding pointed at the row rather than at the parent.
    View root = inflater.inflate(R.layout.item_live_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRankBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which ID is reported: with fl_living and tv_score both absent, the
    // break at fl_living fires first, so the message names fl_living.
    missingId: {
      id = R.id.accountLevelView;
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
      // The lookup result is assigned to GifImageView, so the view under this ID must be of that
      // class or a subclass; otherwise the assignment throws ClassCastException.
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

      // The FrameLayout cast happens only after all twelve lookups succeed, so a missing child is
      // reported before a wrong root type is detected.
      return new ItemLiveRankBinding((FrameLayout) rootView, accountLevelView, fansLevelView,
          flLiving, ivGender, ivLivingHotGif, ivRankNum, llFansLayout, rankAvatarView,
          streamerLevelView, tvName, tvRankNum, tvScore);
    }
    // Converts the failing ID back into its resource name so the exception names the view; for
    // example, it ends in :id/tv_score when the score text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
