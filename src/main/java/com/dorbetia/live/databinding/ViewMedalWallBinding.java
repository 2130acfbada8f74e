/*
 * Binds the view_medal_wall layout, a LinearLayout root whose children include a title row, two
 * text views, a RecyclerView and a shadow view. inflate creates the tree and delegates to bind.
 * bind resolves the five children by ID and returns a binding only when every one is present.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ViewMedalWallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView rvMedalWall;

  @NonNull
  public final FontTextView tvCount;

  @NonNull
  public final FontTextView tvTitle;

  /**
   * Typed as plain View, so bind checks only that some view carries this ID, not its class.
   */
  @NonNull
  public final View viewShadow;

  private ViewMedalWallBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTitle,
      @NonNull RecyclerView rvMedalWall, @NonNull FontTextView tvCount,
      @NonNull FontTextView tvTitle, @NonNull View viewShadow) {
    this.rootView = rootView;
    this.llTitle = llTitle;
    this.rvMedalWall = rvMedalWall;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
    this.viewShadow = viewShadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMedalWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMedalWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.view_medal_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMedalWallBinding bind(@NonNull View rootView) {
    // Holds the last ID searched for, and a break leaves it on the missing view. For example, if
    // the tv_count lookup fails, that name is reported and tv_title is never tried.
    int id;
    missingId: {
      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rv_medal_wall;
      RecyclerView rvMedalWall = ViewBindings.findChildViewById(rootView, id);
      if (rvMedalWall == null) {
        break missingId;
      }

      id = R.id.tv_count;
      FontTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_shadow;
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ViewMedalWallBinding((LinearLayout) rootView, llTitle, rvMedalWall, tvCount,
          tvTitle, viewShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
