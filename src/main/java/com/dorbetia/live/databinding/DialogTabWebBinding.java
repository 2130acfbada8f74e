/*
 * Binds the dialog_tab_web layout, a ConstraintLayout root holding a Material TabLayout and a
 * NoSlideViewPager. bind returns a binding only when both children are found by id, and otherwise
 * throws NullPointerException naming the missing one. Neither inflate overload does anything
 * beyond creating the tree and calling bind.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.NoSlideViewPager;
import com.google.android.material.tabs.TabLayout;

public final class DialogTabWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tlTitle;

  /**
   * NoSlideViewPager is a project widget. The binding only stores it; connecting it to tlTitle is
   * left to callers.
   */
  @NonNull
  public final NoSlideViewPager vpContainer;

  private DialogTabWebBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tlTitle,
      @NonNull NoSlideViewPager vpContainer) {
    this.rootView = rootView;
    this.tlTitle = tlTitle;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTabWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTabWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root even when attachToParent is true; addView below does,
    // and that needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_tab_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTabWebBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported below.
    int id;
    missingId: {
      id = R.id.tl_title;
      TabLayout tlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tlTitle == null) {
        break missingId;
      }

      id = R.id.vp_container;
      NoSlideViewPager vpContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpContainer == null) {
        break missingId;
      }

      // Because tl_title is looked up first, a missing vp_container is reported only after that
      // lookup passes. The root must be a ConstraintLayout for this cast to succeed.
      return new DialogTabWebBinding((ConstraintLayout) rootView, tlTitle, vpContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
