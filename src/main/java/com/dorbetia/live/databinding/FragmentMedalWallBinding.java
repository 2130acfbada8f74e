/*
 * Binds the medal wall layout, whose ConstraintLayout root holds a background ImageView, a state
 * layout, a RecyclerView and two FontTextViews. inflate builds the tree from fragment_medal_wall,
 * attaching it to a parent only when asked, and hands the root to bind, which looks up the five
 * children by ID in a fixed order. Either all five are found and the private constructor receives
 * them, or bind throws naming the first absent ID.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;

public final class FragmentMedalWallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgMedalWall;

  @NonNull
  public final CommonStateLayout layoutState;

  @NonNull
  public final RecyclerView rvMedalWall;

  @NonNull
  public final FontTextView tvMedalCount;

  @NonNull
  public final FontTextView tvTitle;

  /**
   * tvMedalCount and tvTitle share a type, so their order here and at the call in bind must stay
   * matched, or the two fields would silently swap views.
   */
  private FragmentMedalWallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgMedalWall, @NonNull CommonStateLayout layoutState,
      @NonNull RecyclerView rvMedalWall, @NonNull FontTextView tvMedalCount,
      @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.bgMedalWall = bgMedalWall;
    this.layoutState = layoutState;
    this.rvMedalWall = rvMedalWall;
    this.tvMedalCount = tvMedalCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMedalWallBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMedalWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_medal_wall, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMedalWallBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup and survives the break, so the throw below always refers to
    // the lookup that returned null.
    missingId: {
      id = R.id.bg_medal_wall;
      ImageView bgMedalWall = ViewBindings.findChildViewById(rootView, id);
      if (bgMedalWall == null) {
        break missingId;
      }

      id = R.id.layout_state;
      CommonStateLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.rv_medal_wall;
      RecyclerView rvMedalWall = ViewBindings.findChildViewById(rootView, id);
      if (rvMedalWall == null) {
        break missingId;
      }

      id = R.id.tv_medal_count;
      FontTextView tvMedalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; this cast runs only after all five lookups succeed.
      return new FragmentMedalWallBinding((ConstraintLayout) rootView, bgMedalWall, layoutState,
          rvMedalWall, tvMedalCount, tvTitle);
    }
    // If rv_medal_wall is absent, id still holds that ID when the break fires, and the message
    // ends with its full resource name, in the form package:id/rv_medal_wall.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
