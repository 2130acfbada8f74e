/*
 * Binds the ranking screen's layout: inflate builds R.layout.activity_rank, and bind finds a
 * fragment container, a gradient background and a navigation bar under the root, throwing if any
 * is absent, so each field of a returned binding is non-null.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.GradientView;
import com.dorbetia.live.base.zpbaseui.widget.NavigationBar;

public final class ActivityRankBinding implements ViewBinding {
  /**
   * Obtained by casting the view passed to bind, so the layout's root must be a ConstraintLayout
   * or bind fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final GradientView gradientBg;

  @NonNull
  public final NavigationBar zpuiNavigation;

  private ActivityRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull GradientView gradientBg,
      @NonNull NavigationBar zpuiNavigation) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.gradientBg = gradientBg;
    this.zpuiNavigation = zpuiNavigation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the inflated view and not parent is returned; the manual
    // addView below does the attaching and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRankBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and id is overwritten before each, so a break leaves id on the
    // first missing one; e.g. with fragmentContainer found and gradient_bg missing, the message
    // names gradient_bg.
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.gradient_bg;
      GradientView gradientBg = ViewBindings.findChildViewById(rootView, id);
      if (gradientBg == null) {
        break missingId;
      }

      id = R.id.zpui_navigation;
      NavigationBar zpuiNavigation = ViewBindings.findChildViewById(rootView, id);
      if (zpuiNavigation == null) {
        break missingId;
      }

      return new ActivityRankBinding((ConstraintLayout) rootView, fragmentContainer, gradientBg,
          zpuiNavigation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
