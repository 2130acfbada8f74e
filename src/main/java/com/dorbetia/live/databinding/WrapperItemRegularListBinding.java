/*
 * Inflates or wraps the wrapper_item_regular_list layout, a RelativeLayout root with the
 * LinearLayout container_end, the ImageView iv_film_icon and the FontTextViews tv_end_desc,
 * tv_subtitle and tv_title. Both inflate overloads hand the tree to bind. bind's lookups either
 * all succeed and build the binding, or stop at the first missing id and throw.
 */
package com.dorbetia.live.databinding;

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

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class WrapperItemRegularListBinding implements ViewBinding {
  /**
   * getRoot returns this as a RelativeLayout, narrower than ViewBinding's View, so callers can use
   * RelativeLayout methods without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout containerEnd;

  @NonNull
  public final ImageView ivFilmIcon;

  @NonNull
  public final FontTextView tvEndDesc;

  @NonNull
  public final FontTextView tvSubtitle;

  @NonNull
  public final FontTextView tvTitle;

  private WrapperItemRegularListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout containerEnd, @NonNull ImageView ivFilmIcon, @NonNull FontTextView tvEndDesc,
      @NonNull FontTextView tvSubtitle, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.containerEnd = containerEnd;
    this.ivFilmIcon = ivFilmIcon;
    this.tvEndDesc = tvEndDesc;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WrapperItemRegularListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no parent layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WrapperItemRegularListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the root is added only by the explicit addView below, if at all; a true
    // attachToParent with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.wrapper_item_regular_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order container_end, iv_film_icon, tv_end_desc, tv_subtitle, tv_title. The first null
   * ends the search and its id is reported.
   */
  @NonNull
  public static WrapperItemRegularListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be named in the error below.
    int id;
    missingId: {
      id = R.id.container_end;
      LinearLayout containerEnd = ViewBindings.findChildViewById(rootView, id);
      if (containerEnd == null) {
        break missingId;
      }

      id = R.id.iv_film_icon;
      ImageView ivFilmIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFilmIcon == null) {
        break missingId;
      }
      id = R.id.tv_end_desc;
      FontTextView tvEndDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDesc == null) {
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

      // Reached only when all five lookups returned non-null; the cast then throws
      // ClassCastException if the layout root is not a RelativeLayout.
      return new WrapperItemRegularListBinding((RelativeLayout) rootView, containerEnd, ivFilmIcon, tvEndDesc,
          tvSubtitle, tvTitle);
    }
    // getResourceName turns the stored int id into a readable name; if container_end and
    // iv_film_icon exist but tv_end_desc does not, that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
