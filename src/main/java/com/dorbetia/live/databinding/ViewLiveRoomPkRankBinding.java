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
import com.dorbetia.live.base.widget.FontTextView;

public final class ViewLiveRoomPkRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLeftAvatarRankFirst;

  @NonNull
  public final ImageView ivLeftAvatarRankSecond;

  @NonNull
  public final ImageView ivLeftAvatarRankThird;

  @NonNull
  public final ImageView ivLeftMvp;

  @NonNull
  public final ImageView ivLeftRankMiniFirst;

  @NonNull
  public final ImageView ivLeftRankMiniSecond;

  @NonNull
  public final ImageView ivLeftRankMiniThird;

  @NonNull
  public final ImageView ivRightAvatarRankFirst;

  @NonNull
  public final ImageView ivRightAvatarRankSecond;

  @NonNull
  public final ImageView ivRightAvatarRankThird;

  @NonNull
  public final ImageView ivRightMvp;

  @NonNull
  public final ImageView ivRightRankMiniFirst;

  @NonNull
  public final ImageView ivRightRankMiniSecond;

  @NonNull
  public final ImageView ivRightRankMiniThird;

  @NonNull
  public final LinearLayout layoutOppositeRank;

  @NonNull
  public final LinearLayout layoutOutParkRank;

  @NonNull
  public final ImageView pkEntryIcon;

  @NonNull
  public final LinearLayout pkPropEntry;

  @NonNull
  public final FontTextView propSubTitle;

  @NonNull
  public final FontTextView tvLeft1;

  @NonNull
  public final FontTextView tvLeft2;

  @NonNull
  public final FontTextView tvLeft3;

  @NonNull
  public final FontTextView tvRight1;

  @NonNull
  public final FontTextView tvRight2;

  @NonNull
  public final FontTextView tvRight3;

  private ViewLiveRoomPkRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLeftAvatarRankFirst, @NonNull ImageView ivLeftAvatarRankSecond,
      @NonNull ImageView ivLeftAvatarRankThird, @NonNull ImageView ivLeftMvp,
      @NonNull ImageView ivLeftRankMiniFirst, @NonNull ImageView ivLeftRankMiniSecond,
      @NonNull ImageView ivLeftRankMiniThird, @NonNull ImageView ivRightAvatarRankFirst,
      @NonNull ImageView ivRightAvatarRankSecond, @NonNull ImageView ivRightAvatarRankThird,
      @NonNull ImageView ivRightMvp, @NonNull ImageView ivRightRankMiniFirst,
      @NonNull ImageView ivRightRankMiniSecond, @NonNull ImageView ivRightRankMiniThird,
      @NonNull LinearLayout layoutOppositeRank, @NonNull LinearLayout layoutOutParkRank,
      @NonNull ImageView pkEntryIcon, @NonNull LinearLayout pkPropEntry,
      @NonNull FontTextView propSubTitle, @NonNull FontTextView tvLeft1,
      @NonNull FontTextView tvLeft2, @NonNull FontTextView tvLeft3, @NonNull FontTextView tvRight1,
      @NonNull FontTextView tvRight2, @NonNull FontTextView tvRight3) {
    this.rootView = rootView;
    this.ivLeftAvatarRankFirst = ivLeftAvatarRankFirst;
    this.ivLeftAvatarRankSecond = ivLeftAvatarRankSecond;
    this.ivLeftAvatarRankThird = ivLeftAvatarRankThird;
    this.ivLeftMvp = ivLeftMvp;
    this.ivLeftRankMiniFirst = ivLeftRankMiniFirst;
    this.ivLeftRankMiniSecond = ivLeftRankMiniSecond;
    this.ivLeftRankMiniThird = ivLeftRankMiniThird;
    this.ivRightAvatarRankFirst = ivRightAvatarRankFirst;
    this.ivRightAvatarRankSecond = ivRightAvatarRankSecond;
    this.ivRightAvatarRankThird = ivRightAvatarRankThird;
    this.ivRightMvp = ivRightMvp;
    this.ivRightRankMiniFirst = ivRightRankMiniFirst;
    this.ivRightRankMiniSecond = ivRightRankMiniSecond;
    this.ivRightRankMiniThird = ivRightRankMiniThird;
    this.layoutOppositeRank = layoutOppositeRank;
    this.layoutOutParkRank = layoutOutParkRank;
    this.pkEntryIcon = pkEntryIcon;
    this.pkPropEntry = pkPropEntry;
    this.propSubTitle = propSubTitle;
    this.tvLeft1 = tvLeft1;
    this.tvLeft2 = tvLeft2;
    this.tvLeft3 = tvLeft3;
    this.tvRight1 = tvRight1;
    this.tvRight2 = tvRight2;
    this.tvRight3 = tvRight3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveRoomPkRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveRoomPkRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_live_room_pk_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveRoomPkRankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivLeftAvatarRankFirst;
      ImageView ivLeftAvatarRankFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftAvatarRankFirst == null) {
        break missingId;
      }

      id = R.id.ivLeftAvatarRankSecond;
      ImageView ivLeftAvatarRankSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftAvatarRankSecond == null) {
        break missingId;
      }

      id = R.id.ivLeftAvatarRankThird;
      ImageView ivLeftAvatarRankThird = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftAvatarRankThird == null) {
        break missingId;
      }

      id = R.id.ivLeftMvp;
      ImageView ivLeftMvp = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftMvp == null) {
        break missingId;
      }

      id = R.id.ivLeftRankMiniFirst;
      ImageView ivLeftRankMiniFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftRankMiniFirst == null) {
        break missingId;
      }

      id = R.id.ivLeftRankMiniSecond;
      ImageView ivLeftRankMiniSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftRankMiniSecond == null) {
        break missingId;
      }

      id = R.id.ivLeftRankMiniThird;
      ImageView ivLeftRankMiniThird = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftRankMiniThird == null) {
        break missingId;
      }

      id = R.id.ivRightAvatarRankFirst;
      ImageView ivRightAvatarRankFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivRightAvatarRankFirst == null) {
        break missingId;
      }

      id = R.id.ivRightAvatarRankSecond;
      ImageView ivRightAvatarRankSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivRightAvatarRankSecond == null) {
        break missingId;
      }

      id = R.id.ivRightAvatarRankThird;
      ImageView ivRightAvatarRankThird = ViewBindings.findChildViewById(rootView, id);
      if (ivRightAvatarRankThird == null) {
        break missingId;
      }

      id = R.id.ivRightMvp;
      ImageView ivRightMvp = ViewBindings.findChildViewById(rootView, id);
      if (ivRightMvp == null) {
        break missingId;
      }

      id = R.id.ivRightRankMiniFirst;
      ImageView ivRightRankMiniFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivRightRankMiniFirst == null) {
        break missingId;
      }

      id = R.id.ivRightRankMiniSecond;
      ImageView ivRightRankMiniSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivRightRankMiniSecond == null) {
        break missingId;
      }

      id = R.id.ivRightRankMiniThird;
      ImageView ivRightRankMiniThird = ViewBindings.findChildViewById(rootView, id);
      if (ivRightRankMiniThird == null) {
        break missingId;
      }

      id = R.id.layout_opposite_rank;
      LinearLayout layoutOppositeRank = ViewBindings.findChildViewById(rootView, id);
      if (layoutOppositeRank == null) {
        break missingId;
      }

      id = R.id.layout_out_park_rank;
      LinearLayout layoutOutParkRank = ViewBindings.findChildViewById(rootView, id);
      if (layoutOutParkRank == null) {
        break missingId;
      }

      id = R.id.pk_entry_icon;
      ImageView pkEntryIcon = ViewBindings.findChildViewById(rootView, id);
      if (pkEntryIcon == null) {
        break missingId;
      }

      id = R.id.pk_prop_entry;
      LinearLayout pkPropEntry = ViewBindings.findChildViewById(rootView, id);
      if (pkPropEntry == null) {
        break missingId;
      }

      id = R.id.propSubTitle;
      FontTextView propSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (propSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_left1;
      FontTextView tvLeft1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft1 == null) {
        break missingId;
      }

      id = R.id.tv_left2;
      FontTextView tvLeft2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft2 == null) {
        break missingId;
      }

      id = R.id.tv_left3;
      FontTextView tvLeft3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft3 == null) {
        break missingId;
      }

      id = R.id.tv_right1;
      FontTextView tvRight1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRight1 == null) {
        break missingId;
      }

      id = R.id.tv_right2;
      FontTextView tvRight2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRight2 == null) {
        break missingId;
      }

      id = R.id.tv_right3;
      FontTextView tvRight3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRight3 == null) {
        break missingId;
      }

      return new ViewLiveRoomPkRankBinding((ConstraintLayout) rootView, ivLeftAvatarRankFirst,
          ivLeftAvatarRankSecond, ivLeftAvatarRankThird, ivLeftMvp, ivLeftRankMiniFirst,
          ivLeftRankMiniSecond, ivLeftRankMiniThird, ivRightAvatarRankFirst,
          ivRightAvatarRankSecond, ivRightAvatarRankThird, ivRightMvp, ivRightRankMiniFirst,
          ivRightRankMiniSecond, ivRightRankMiniThird, layoutOppositeRank, layoutOutParkRank,
          pkEntryIcon, pkPropEntry, propSubTitle, tvLeft1, tvLeft2, tvLeft3, tvRight1, tvRight2,
          tvRight3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
