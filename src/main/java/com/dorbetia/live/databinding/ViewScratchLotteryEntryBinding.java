/*
 * Maps the scratch lottery entry layout onto typed references to an icon, a LinearLayout and three
 * FontTextViews under a FrameLayout root. inflate builds the tree and hands its root to bind. bind
 * looks up the five ids in order, throws naming the first one absent, and otherwise passes all the
 * views to the private constructor.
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
import com.dorbetia.live.base.widget.FontTextView;

public final class ViewScratchLotteryEntryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llType2;

  @NonNull
  public final FontTextView tvDesc;

  @NonNull
  public final FontTextView tvProgress;

  @NonNull
  public final FontTextView tvType1;

  private ViewScratchLotteryEntryBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llType2, @NonNull FontTextView tvDesc,
      @NonNull FontTextView tvProgress, @NonNull FontTextView tvType1) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llType2 = llType2;
    this.tvDesc = tvDesc;
    this.tvProgress = tvProgress;
    this.tvType1 = tvType1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScratchLotteryEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScratchLotteryEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root, not parent; the root is then
    // added by hand, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_scratch_lottery_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScratchLotteryEntryBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // When more than one view is absent, only the earliest in this sequence, starting with
    // iv_icon, appears in the exception.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_type_2;
      LinearLayout llType2 = ViewBindings.findChildViewById(rootView, id);
      if (llType2 == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      FontTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      FontTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_type_1;
      FontTextView tvType1 = ViewBindings.findChildViewById(rootView, id);
      if (tvType1 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top view is a FrameLayout.
      return new ViewScratchLotteryEntryBinding((FrameLayout) rootView, ivIcon, llType2, tvDesc,
          tvProgress, tvType1);
    }
    // Resources.getResourceName gives the full name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
