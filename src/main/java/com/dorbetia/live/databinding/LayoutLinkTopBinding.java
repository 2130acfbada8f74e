/*
 * Gives typed access to the nine child views of a FrameLayout-rooted layout: three images, two
 * linear containers, one plain view and three text views. Callers either inflate the layout or
 * bind a view already in the hierarchy. Both paths end in bind, which looks up every child by id
 * in a fixed order and stops at the first one it cannot find.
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

public final class LayoutLinkTopBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPk;

  @NonNull
  public final ImageView ivPkClose;

  @NonNull
  public final LinearLayout layoutLinkOrPk;

  @NonNull
  public final LinearLayout layoutPkEnd;

  /**
   * Bound as a plain View, so any view class under this id is accepted without a narrower cast.
   */
  @NonNull
  public final View pkSpaceView;

  @NonNull
  public final FontTextView tvLinking;

  @NonNull
  public final FontTextView tvPkEndTime;

  @NonNull
  public final FontTextView tvPkTime;

  private LayoutLinkTopBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivPk, @NonNull ImageView ivPkClose, @NonNull LinearLayout layoutLinkOrPk,
      @NonNull LinearLayout layoutPkEnd, @NonNull View pkSpaceView,
      @NonNull FontTextView tvLinking, @NonNull FontTextView tvPkEndTime,
      @NonNull FontTextView tvPkTime) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivPk = ivPk;
    this.ivPkClose = ivPkClose;
    this.layoutLinkOrPk = layoutLinkOrPk;
    this.layoutPkEnd = layoutPkEnd;
    this.pkSpaceView = pkSpaceView;
    this.tvLinking = tvLinking;
    this.tvPkEndTime = tvPkEndTime;
    this.tvPkTime = tvPkTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static LayoutLinkTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLinkTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done separately, so the view is added
    // at most once.
    View root = inflater.inflate(R.layout.layout_link_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs the lookups in field order. Each step overwrites id before searching, so after a break id
   * names the view that was missing. Example: if ivClose, ivPk and ivPkClose are found but
   * layoutLinkOrPk is not, id equals R.id.layoutLinkOrPk and pkSpaceView is never searched.
   */
  @NonNull
  public static LayoutLinkTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivPk;
      ImageView ivPk = ViewBindings.findChildViewById(rootView, id);
      if (ivPk == null) {
        break missingId;
      }

      id = R.id.ivPkClose;
      ImageView ivPkClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPkClose == null) {
        break missingId;
      }

      id = R.id.layoutLinkOrPk;
      LinearLayout layoutLinkOrPk = ViewBindings.findChildViewById(rootView, id);
      if (layoutLinkOrPk == null) {
        break missingId;
      }

      id = R.id.layoutPkEnd;
      LinearLayout layoutPkEnd = ViewBindings.findChildViewById(rootView, id);
      if (layoutPkEnd == null) {
        break missingId;
      }

      id = R.id.pkSpaceView;
      View pkSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (pkSpaceView == null) {
        break missingId;
      }

      id = R.id.tvLinking;
      FontTextView tvLinking = ViewBindings.findChildViewById(rootView, id);
      if (tvLinking == null) {
        break missingId;
      }

      id = R.id.tvPkEndTime;
      FontTextView tvPkEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPkEndTime == null) {
        break missingId;
      }

      id = R.id.tvPkTime;
      FontTextView tvPkTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPkTime == null) {
        break missingId;
      }

      return new LayoutLinkTopBinding((FrameLayout) rootView, ivClose, ivPk, ivPkClose,
          layoutLinkOrPk, layoutPkEnd, pkSpaceView, tvLinking, tvPkEndTime, tvPkTime);
    }
    // Reached only after a break out of the labelled block; getResourceName turns the numeric id
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
