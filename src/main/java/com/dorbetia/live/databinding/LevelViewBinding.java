/*
 * Wraps the level_view layout, rooted at a BubbleLayout, in an object that exposes its children
 * and the root as final typed fields. inflate builds the layout and hands the tree to bind, which
 * resolves each child by id in a fixed order and constructs the binding only once all are found.
 * The first missing child stops binding with a NullPointerException naming that id, so a partial
 * binding is never returned. Unlike the other fields, bubble is not looked up but taken from the
 * root.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.BubbleLayout;
import com.dorbetia.live.base.widget.FontTextView;

public final class LevelViewBinding implements ViewBinding {
  @NonNull
  private final BubbleLayout rootView;

  /**
   * Same object as rootView and getRoot, because bind assigns both from the one cast root.
   */
  @NonNull
  public final BubbleLayout bubble;

  @NonNull
  public final FrameLayout flLevelContainer;

  @NonNull
  public final FontTextView tvLevelDesc;

  @NonNull
  public final FontTextView tvLevelHeart;

  @NonNull
  public final FontTextView tvLevelJewel;

  @NonNull
  public final TextView tvLevelLeft;

  @NonNull
  public final TextView tvLevelRight;

  @NonNull
  public final FontTextView tvTitle;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewLevelProgress;

  private LevelViewBinding(@NonNull BubbleLayout rootView, @NonNull BubbleLayout bubble,
      @NonNull FrameLayout flLevelContainer, @NonNull FontTextView tvLevelDesc,
      @NonNull FontTextView tvLevelHeart, @NonNull FontTextView tvLevelJewel,
      @NonNull TextView tvLevelLeft, @NonNull TextView tvLevelRight, @NonNull FontTextView tvTitle,
      @NonNull View viewLevelProgress) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.flLevelContainer = flLevelContainer;
    this.tvLevelDesc = tvLevelDesc;
    this.tvLevelHeart = tvLevelHeart;
    this.tvLevelJewel = tvLevelJewel;
    this.tvLevelLeft = tvLevelLeft;
    this.tvLevelRight = tvLevelRight;
    this.tvTitle = tvTitle;
    this.viewLevelProgress = viewLevelProgress;
  }

  @Override
  @NonNull
  public BubbleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params and attaching happens below. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.level_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in `id`.
    int id;
    // Lookups go fl_level_container, tv_level_desc, tv_level_heart, tv_level_jewel, tv_level_left,
    // tv_level_right, tv_title, then view_level_progress. If tv_level_heart and tv_title are both
    // absent, the error names tv_level_heart.
    missingId: {
      // Casting first means a root that is not a BubbleLayout fails with ClassCastException before
      // any child lookup runs.
      BubbleLayout bubble = (BubbleLayout) rootView;

      id = R.id.fl_level_container;
      FrameLayout flLevelContainer = rootView.findViewById(id);
      if (flLevelContainer == null) {
        break missingId;
      }

      id = R.id.tv_level_desc;
      FontTextView tvLevelDesc = rootView.findViewById(id);
      if (tvLevelDesc == null) {
        break missingId;
      }

      id = R.id.tv_level_heart;
      FontTextView tvLevelHeart = rootView.findViewById(id);
      if (tvLevelHeart == null) {
        break missingId;
      }

      id = R.id.tv_level_jewel;
      FontTextView tvLevelJewel = rootView.findViewById(id);
      if (tvLevelJewel == null) {
        break missingId;
      }

      id = R.id.tv_level_left;
      TextView tvLevelLeft = rootView.findViewById(id);
      if (tvLevelLeft == null) {
        break missingId;
      }

      id = R.id.tv_level_right;
      TextView tvLevelRight = rootView.findViewById(id);
      if (tvLevelRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_level_progress;
      View viewLevelProgress = rootView.findViewById(id);
      if (viewLevelProgress == null) {
        break missingId;
      }

      return new LevelViewBinding((BubbleLayout) rootView, bubble, flLevelContainer, tvLevelDesc,
          tvLevelHeart, tvLevelJewel, tvLevelLeft, tvLevelRight, tvTitle, viewLevelProgress);
    }
    // Reached only through a break, with id holding the first id for which findViewById returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
