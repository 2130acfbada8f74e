/*
 * Binds the item_default_search_title layout, a RelativeLayout root with an image, a left
 * LinearLayout and two FontTextViews, into one holder whose fields are never reassigned. inflate
 * builds the tree and calls bind. bind can also be used on a view inflated elsewhere, as
 * FragmentFilmSearchTipsBinding does for two of its rows.
 */
package com.dorbetia.filmMusic.api.databinding;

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

import com.dorbetia.filmMusic.api.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemDefaultSearchTitleBinding implements ViewBinding {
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

  private ItemDefaultSearchTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAction, @NonNull LinearLayout layoutLeft,
      @NonNull FontTextView tvSubtitle, @NonNull FontTextView tvTitle) {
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
  public static ItemDefaultSearchTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are generated for the root, and it stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDefaultSearchTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached and then added by hand, so bind always receives the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.item_default_search_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDefaultSearchTitleBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in a fixed order, and the first null breaks out with id set to that
    // child's id. A missing tv_title, for instance, is reported only after iv_action, layout_left
    // and tv_subtitle were all found.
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

      // Requires rootView to be a RelativeLayout; anything else fails this cast with
      // ClassCastException instead of the missing-view error.
      return new ItemDefaultSearchTitleBinding((RelativeLayout) rootView, ivAction, layoutLeft,
          tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
