/*
 * Binds the award_task_layout layout, a LinearLayout root holding a FontTextView and an ImageView
 * found by id. The inflate methods build the tree and hand the root to bind. bind returns an
 * instance only when both children exist, and otherwise throws with the name of the missing id.
 */
package com.dorbetia.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.setting.R;

public final class AwardTaskLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView liveTaskAwardCountTv;

  @NonNull
  public final ImageView liveTaskAwardIcon;

  private AwardTaskLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView liveTaskAwardCountTv, @NonNull ImageView liveTaskAwardIcon) {
    this.rootView = rootView;
    this.liveTaskAwardCountTv = liveTaskAwardCountTv;
    this.liveTaskAwardIcon = liveTaskAwardIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AwardTaskLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AwardTaskLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.award_task_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The count text view is looked up before the icon, so if both are missing the message names
   * live_task_award_count_tv. A root that is not a ViewGroup has no children to search and fails
   * on the first id.
   */
  @NonNull
  public static AwardTaskLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.live_task_award_count_tv;
      FontTextView liveTaskAwardCountTv = ViewBindings.findChildViewById(rootView, id);
      if (liveTaskAwardCountTv == null) {
        break missingId;
      }

      id = R.id.live_task_award_icon;
      ImageView liveTaskAwardIcon = ViewBindings.findChildViewById(rootView, id);
      if (liveTaskAwardIcon == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root class throws
      // ClassCastException here.
      return new AwardTaskLayoutBinding((LinearLayout) rootView, liveTaskAwardCountTv,
          liveTaskAwardIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
