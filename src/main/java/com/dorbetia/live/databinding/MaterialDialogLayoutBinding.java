/*
 * Holds typed references to the ten required views of the material_dialog_layout layout, whose
 * root must be a LinearLayout. inflate creates the tree and delegates to bind. bind checks the IDs
 * one by one in a fixed order, stops at the first absent view, and reports that view's resource
 * name in a NullPointerException. A successful bind yields an instance whose fields are final and
 * non-null, so callers can use any of them without checks. The binding keeps no state beyond these
 * references.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class MaterialDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutNegative;

  @NonNull
  public final FrameLayout layoutPositive;

  /**
   * The AndroidX GridLayout type; the view declared under this ID must be that class or a
   * subclass, otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final GridLayout layoutSingleSelectGrid;

  @NonNull
  public final FontTextView tvContent;

  @NonNull
  public final FontTextView tvNegative;

  @NonNull
  public final FontTextView tvPositive;

  @NonNull
  public final FontTextView tvTitle;

  @NonNull
  public final View viewGap;

  @NonNull
  public final View viewHorizontalLine;

  @NonNull
  public final View viewVerticalLine;

  private MaterialDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layoutNegative, @NonNull FrameLayout layoutPositive,
      @NonNull GridLayout layoutSingleSelectGrid, @NonNull FontTextView tvContent,
      @NonNull FontTextView tvNegative, @NonNull FontTextView tvPositive,
      @NonNull FontTextView tvTitle, @NonNull View viewGap, @NonNull View viewHorizontalLine,
      @NonNull View viewVerticalLine) {
    this.rootView = rootView;
    this.layoutNegative = layoutNegative;
    this.layoutPositive = layoutPositive;
    this.layoutSingleSelectGrid = layoutSingleSelectGrid;
    this.tvContent = tvContent;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.tvTitle = tvTitle;
    this.viewGap = viewGap;
    this.viewHorizontalLine = viewHorizontalLine;
    this.viewVerticalLine = viewVerticalLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's own width and height attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attachment is done separately below so that
    // bind always receives the inflated root, not the parent.
    View root = inflater.inflate(R.layout.material_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id already
    // set, instead of repeating the throw after every lookup.
    missingId: {
      id = R.id.layout_negative;
      FrameLayout layoutNegative = ViewBindings.findChildViewById(rootView, id);
      if (layoutNegative == null) {
        break missingId;
      }

      id = R.id.layout_positive;
      FrameLayout layoutPositive = ViewBindings.findChildViewById(rootView, id);
      if (layoutPositive == null) {
        break missingId;
      }

      id = R.id.layout_single_select_grid;
      GridLayout layoutSingleSelectGrid = ViewBindings.findChildViewById(rootView, id);
      if (layoutSingleSelectGrid == null) {
        break missingId;
      }

      id = R.id.tv_content;
      FontTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_negative;
      FontTextView tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tv_positive;
      FontTextView tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_gap;
      View viewGap = ViewBindings.findChildViewById(rootView, id);
      if (viewGap == null) {
        break missingId;
      }

      id = R.id.view_horizontal_line;
      View viewHorizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (viewHorizontalLine == null) {
        break missingId;
      }

      id = R.id.view_vertical_line;
      View viewVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (viewVerticalLine == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; binding a view of another type throws ClassCastException,
      // and only after all ten child lookups have succeeded.
      return new MaterialDialogLayoutBinding((LinearLayout) rootView, layoutNegative, layoutPositive,
          layoutSingleSelectGrid, tvContent, tvNegative, tvPositive, tvTitle, viewGap,
          viewHorizontalLine, viewVerticalLine);
    }
    // getResourceName turns the integer ID into its package:type/name form, so the message names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
