/*
 * Maps the dialog_common_guide layout onto typed references to its nine required children plus its
 * FrameLayout root. inflate builds the tree with the parent's layout params but without attaching
 * it, adds it to the parent only on request, and then delegates to bind. bind checks each id in a
 * fixed order, and only when all of them resolve does it call the private constructor. Because the
 * fields are final and public, callers read the views directly. A binding never changes after
 * construction.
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
import com.dorbetia.live.base.widget.round.BackgroundShapeFrameLayout;
import com.dorbetia.live.base.widget.shadow.ShadowCircleMaskView;

public final class DialogCommonGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BackgroundShapeFrameLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutContentOuter;

  @NonNull
  public final FrameLayout layoutContentParent;

  @NonNull
  public final FrameLayout layoutTriangleBottom;

  @NonNull
  public final FrameLayout layoutTriangleTop;

  @NonNull
  public final ShadowCircleMaskView maskView;

  @NonNull
  public final FontTextView textView;

  @NonNull
  public final ImageView viewTriangleBottom;

  @NonNull
  public final ImageView viewTriangleTop;

  private DialogCommonGuideBinding(@NonNull FrameLayout rootView,
      @NonNull BackgroundShapeFrameLayout layoutContent,
      @NonNull ConstraintLayout layoutContentOuter, @NonNull FrameLayout layoutContentParent,
      @NonNull FrameLayout layoutTriangleBottom, @NonNull FrameLayout layoutTriangleTop,
      @NonNull ShadowCircleMaskView maskView, @NonNull FontTextView textView,
      @NonNull ImageView viewTriangleBottom, @NonNull ImageView viewTriangleTop) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.layoutContentOuter = layoutContentOuter;
    this.layoutContentParent = layoutContentParent;
    this.layoutTriangleBottom = layoutTriangleBottom;
    this.layoutTriangleTop = layoutTriangleTop;
    this.maskView = maskView;
    this.textView = textView;
    this.viewTriangleBottom = viewTriangleBottom;
    this.viewTriangleTop = viewTriangleTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container. The tree stays detached
    // until the caller adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only controls the explicit addView below, never the inflater's own attach. A
    // true value with a null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_common_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonGuideBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The lookups run from layout_content to view_triangle_top, and the first null breaks out with
    // its id still set. Each assignment also casts the found view to the declared type. For
    // example, a layout_content that is not a BackgroundShapeFrameLayout throws ClassCastException
    // rather than reaching the missing-view report.
    missingId: {
      id = R.id.layout_content;
      BackgroundShapeFrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_content_outer;
      ConstraintLayout layoutContentOuter = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentOuter == null) {
        break missingId;
      }

      id = R.id.layout_content_parent;
      FrameLayout layoutContentParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentParent == null) {
        break missingId;
      }

      id = R.id.layout_triangle_bottom;
      FrameLayout layoutTriangleBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutTriangleBottom == null) {
        break missingId;
      }

      id = R.id.layout_triangle_top;
      FrameLayout layoutTriangleTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTriangleTop == null) {
        break missingId;
      }

      id = R.id.mask_view;
      ShadowCircleMaskView maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.textView;
      FontTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.view_triangle_bottom;
      ImageView viewTriangleBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewTriangleBottom == null) {
        break missingId;
      }

      id = R.id.view_triangle_top;
      ImageView viewTriangleTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTriangleTop == null) {
        break missingId;
      }

      // The root cast happens only after all nine children were found. A root of another type
      // therefore throws ClassCastException here, not the missing-view error.
      return new DialogCommonGuideBinding((FrameLayout) rootView, layoutContent,
          layoutContentOuter, layoutContentParent, layoutTriangleBottom, layoutTriangleTop,
          maskView, textView, viewTriangleBottom, viewTriangleTop);
    }
    // getResourceName yields the full name in package:type/entry form, so the message identifies
    // exactly which layout child was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
