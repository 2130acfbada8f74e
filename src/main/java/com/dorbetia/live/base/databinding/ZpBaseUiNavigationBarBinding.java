/*
 * Gives typed access to the zp_base_ui_navigation_bar layout, a ConstraintLayout root. It holds a
 * start container and icon, an end container, an end icon and description text, and a title text.
 * Both inflate overloads end in bind, which requires all six children and returns the binding only
 * when every lookup succeeds. The first missing child ends the search and surfaces as a
 * NullPointerException carrying its resource name.
 */
package com.dorbetia.live.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ZpBaseUiNavigationBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The end container is typed as a ConstraintLayout, while the start container is a FrameLayout,
   * so each layout's XML must keep these view classes.
   */
  @NonNull
  public final ConstraintLayout containerEnd;

  @NonNull
  public final FrameLayout containerStart;

  @NonNull
  public final ImageView ivEndIcon;

  @NonNull
  public final ImageView ivStartIcon;

  @NonNull
  public final FontTextView tvEndDesc;

  @NonNull
  public final FontTextView tvTitleNavi;

  private ZpBaseUiNavigationBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerEnd, @NonNull FrameLayout containerStart,
      @NonNull ImageView ivEndIcon, @NonNull ImageView ivStartIcon,
      @NonNull FontTextView tvEndDesc, @NonNull FontTextView tvTitleNavi) {
    this.rootView = rootView;
    this.containerEnd = containerEnd;
    this.containerStart = containerStart;
    this.ivEndIcon = ivEndIcon;
    this.ivStartIcon = ivStartIcon;
    this.tvEndDesc = tvEndDesc;
    this.tvTitleNavi = tvTitleNavi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpBaseUiNavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpBaseUiNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params; the view is added by hand below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.zp_base_ui_navigation_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpBaseUiNavigationBarBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in declaration order, and id is updated before each one so the throw reports
    // the first missing view. If only tv_title_navi is absent, the first five succeed and the
    // message names tv_title_navi.
    missingId: {
      id = R.id.container_end;
      // findChildViewById returns a generic type, so a view with this id of another class fails at
      // this assignment with ClassCastException rather than breaking out.
      ConstraintLayout containerEnd = ViewBindings.findChildViewById(rootView, id);
      if (containerEnd == null) {
        break missingId;
      }

      id = R.id.container_start;
      FrameLayout containerStart = ViewBindings.findChildViewById(rootView, id);
      if (containerStart == null) {
        break missingId;
      }

      id = R.id.iv_end_icon;
      ImageView ivEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEndIcon == null) {
        break missingId;
      }

      id = R.id.iv_start_icon;
      ImageView ivStartIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStartIcon == null) {
        break missingId;
      }

      id = R.id.tv_end_desc;
      FontTextView tvEndDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDesc == null) {
        break missingId;
      }

      id = R.id.tv_title_navi;
      FontTextView tvTitleNavi = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNavi == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout for this cast to succeed.
      return new ZpBaseUiNavigationBarBinding((ConstraintLayout) rootView, containerEnd,
          containerStart, ivEndIcon, ivStartIcon, tvEndDesc, tvTitleNavi);
    }
    // Reached only through a break, with id naming the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
