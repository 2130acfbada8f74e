/*
 * Gives typed access to the twelve child views of the item_live_account_rank layout, whose root is
 * a FrameLayout. The inflate overloads create the tree and hand its root to bind. bind finds each
 * child by id and calls the private constructor only when all twelve exist, so callers never get a
 * partly filled binding. A layout missing any of them makes bind throw a NullPointerException
 * naming the id that was absent.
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

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.BZAvatarView;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.fansclub.view.FansClubLevelView;
import com.dorbetia.live.widget.LiveStreamerLevelOnRankView;
import com.dorbetia.live.widget.UserLevelView;

import pl.droidsonroids.gif.GifImageView;

public final class ItemLiveAccountRankBinding implements ViewBinding {
  /**
   * FrameLayout because bind casts the root to that class; a root of any other type raises
   * ClassCastException at the final return.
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

  /**
   * Declared as GifImageView, so the view under iv_living_hot_gif must be that class or a
   * subclass; a plain ImageView there makes the cast in bind throw ClassCastException.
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

  private ItemLiveAccountRankBinding(@NonNull FrameLayout rootView,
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
  public static ItemLiveAccountRankBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is returned unattached and its layout_ attributes from XML are
    // not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveAccountRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always asked not to attach, so the call returns the layout root itself.
    // Attaching is done separately so that bind always receives that root; a true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_live_account_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and the labeled block is left at the first miss, with id still
   * holding that id. Example: accountLevelView is found but fansLevelView is not, so the message
   * names fansLevelView. Ids are used exactly as declared, whether in camelCase or snake_case.
   */
  @NonNull
  public static ItemLiveAccountRankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.accountLevelView;
      UserLevelView accountLevelView = (UserLevelView) rootView.findViewById(id);
      if (accountLevelView == null) {
        break missingId;
      }

      id = R.id.fansLevelView;
      FansClubLevelView fansLevelView = (FansClubLevelView) rootView.findViewById(id);
      if (fansLevelView == null) {
        break missingId;
      }

      id = R.id.fl_living;
      FrameLayout flLiving = (FrameLayout) rootView.findViewById(id);
      if (flLiving == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      ImageView ivGender = (ImageView) rootView.findViewById(id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.iv_living_hot_gif;
      GifImageView ivLivingHotGif = (GifImageView) rootView.findViewById(id);
      if (ivLivingHotGif == null) {
        break missingId;
      }

      id = R.id.iv_rank_num;
      ImageView ivRankNum = (ImageView) rootView.findViewById(id);
      if (ivRankNum == null) {
        break missingId;
      }

      id = R.id.ll_fans_layout;
      LinearLayout llFansLayout = (LinearLayout) rootView.findViewById(id);
      if (llFansLayout == null) {
        break missingId;
      }

      id = R.id.rank_avatar_view;
      BZAvatarView rankAvatarView = (BZAvatarView) rootView.findViewById(id);
      if (rankAvatarView == null) {
        break missingId;
      }

      id = R.id.streamerLevelView;
      LiveStreamerLevelOnRankView streamerLevelView = (LiveStreamerLevelOnRankView) rootView.findViewById(id);
      if (streamerLevelView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = (FontTextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rank_num;
      FontTextView tvRankNum = (FontTextView) rootView.findViewById(id);
      if (tvRankNum == null) {
        break missingId;
      }

      id = R.id.tv_score;
      FontTextView tvScore = (FontTextView) rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a missing child is reported before a
      // wrong root type could surface.
      return new ItemLiveAccountRankBinding((FrameLayout) rootView, accountLevelView, fansLevelView,
          flLiving, ivGender, ivLivingHotGif, ivRankNum, llFansLayout, rankAvatarView,
          streamerLevelView, tvName, tvRankNum, tvScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
