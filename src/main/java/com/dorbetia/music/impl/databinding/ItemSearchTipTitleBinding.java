/*
 * Inflates item_search_tip_title and exposes its action image, left container, subtitle and title
 * text as fields. Inflation always goes through bind, which requires a RelativeLayout root holding
 * all four ids, so getRoot and the fields are set together or not at all.
 */
package com.dorbetia.music.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.music.impl.R;

public final class ItemSearchTipTitleBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view a caller places in its own hierarchy, while the other
   * fields point at its descendants.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final LinearLayout layoutLeft;

  @NonNull
  public final FontTextView tvSubtitle;

  @NonNull
  public final FontTextView tvTitle;

  private ItemSearchTipTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAction,
      @NonNull LinearLayout layoutLeft, @NonNull FontTextView tvSubtitle,
      @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.ivAction = ivAction;
    this.layoutLeft = layoutLeft;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchTipTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchTipTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach false sizes layout params from parent without adding the view;
    // attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.item_search_tip_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchTipTitleBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Each lookup assigns id before searching, so when the block breaks out, id names the missing
    // view. For example, with iv_action and layout_left present but tv_subtitle absent, tv_title
    // is never looked up and tv_subtitle is reported.
    missingId: {
      id = R.id.iv_action;
      ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.layout_left;
      LinearLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      FontTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemSearchTipTitleBinding((RelativeLayout) rootView, ivAction, layoutLeft,
          tvSubtitle, tvTitle);
    }
    // getResourceName returns the full package:type/entry form, and throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
