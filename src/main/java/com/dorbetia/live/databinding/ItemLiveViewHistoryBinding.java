/*
 * Binds the item_live_view_history layout, a ConstraintLayout root with five required children.
 * inflate creates the tree and hands it to bind. bind finds account_status, iv_cover,
 * layout_online, tv_name and tv_title in that order, stopping at the first absent one. Only a
 * fully resolved tree reaches the private constructor, so every public field of a binding is
 * non-null.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.design.widget.LiveFollowStatusView;
import com.dorbetia.live.base.widget.FontTextView;

import pl.droidsonroids.gif.GifImageView;

public final class ItemLiveViewHistoryBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LiveFollowStatusView accountStatus;

  @NonNull
  public final ImageView ivCover;

  /**
   * Typed as GifImageView; in bind, a view with id layout_online of another class fails with
   * ClassCastException at the assignment.
   */
  @NonNull
  public final GifImageView layoutOnline;

  @NonNull
  public final FontTextView tvName;

  @NonNull
  public final FontTextView tvTitle;

  private ItemLiveViewHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LiveFollowStatusView accountStatus, @NonNull ImageView ivCover,
      @NonNull GifImageView layoutOnline, @NonNull FontTextView tvName,
      @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.accountStatus = accountStatus;
    this.ivCover = ivCover;
    this.layoutOnline = layoutOnline;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveViewHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveViewHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call. The parent only lends layout params, and the root is
    // added below when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_live_view_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveViewHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id first. If account_status and iv_cover exist but layout_online does
    // not, id stays at layout_online after the break, and tv_name and tv_title are never searched.
    missingId: {
      id = R.id.account_status;
      // findChildViewById searches below the root, so a root carrying one of these ids does not
      // satisfy the lookup.
      LiveFollowStatusView accountStatus = ViewBindings.findChildViewById(rootView, id);
      if (accountStatus == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.layout_online;
      GifImageView layoutOnline = ViewBindings.findChildViewById(rootView, id);
      if (layoutOnline == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast is checked only here, after all five children were found.
      return new ItemLiveViewHistoryBinding((ConstraintLayout) rootView, accountStatus, ivCover,
          layoutOnline, tvName, tvTitle);
    }
    // Converts the id recorded before the break into a resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
