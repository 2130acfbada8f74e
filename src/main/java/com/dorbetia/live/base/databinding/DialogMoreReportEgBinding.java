/*
 * Binds the dialog_more_report_eg layout: a ConstraintLayout root holding two ConstraintLayout
 * rows, each with an icon and a label, plus a divider and a NavigationBar. inflate builds the
 * tree, attaches it only on request, and then delegates to bind. bind looks up all eight ids
 * before the private constructor stores them in final public fields. Callers set click handlers
 * and content on those fields; the binding itself adds no behaviour.
 */
package com.dorbetia.live.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.zpbaseui.widget.NavigationBar;

public final class DialogMoreReportEgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBlock;

  @NonNull
  public final ConstraintLayout clReport;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivBlock;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final NavigationBar layoutTop;

  @NonNull
  public final FontTextView tvBlock;

  @NonNull
  public final FontTextView tvReport;

  private DialogMoreReportEgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBlock, @NonNull ConstraintLayout clReport, @NonNull View divider,
      @NonNull ImageView ivBlock, @NonNull ImageView ivReport, @NonNull NavigationBar layoutTop,
      @NonNull FontTextView tvBlock, @NonNull FontTextView tvReport) {
    this.rootView = rootView;
    this.clBlock = clBlock;
    this.clReport = clReport;
    this.divider = divider;
    this.ivBlock = ivBlock;
    this.ivReport = ivReport;
    this.layoutTop = layoutTop;
    this.tvBlock = tvBlock;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMoreReportEgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMoreReportEgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps its layout params. When attachToParent is
    // true, parent must be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.dialog_more_report_eg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMoreReportEgBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The lookup order is cl_block, cl_report, divider, iv_block, iv_report, layout_top, tv_block,
    // tv_report, and the first missing id ends the block. A view of the wrong class under one of
    // these ids throws ClassCastException instead.
    missingId: {
      id = R.id.cl_block;
      ConstraintLayout clBlock = ViewBindings.findChildViewById(rootView, id);
      if (clBlock == null) {
        break missingId;
      }

      id = R.id.cl_report;
      ConstraintLayout clReport = ViewBindings.findChildViewById(rootView, id);
      if (clReport == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is typed as plain View, so any view class with this id satisfies the check.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_block;
      ImageView ivBlock = ViewBindings.findChildViewById(rootView, id);
      if (ivBlock == null) {
        break missingId;
      }

      id = R.id.iv_report;
      ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.layout_top;
      NavigationBar layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.tv_block;
      FontTextView tvBlock = ViewBindings.findChildViewById(rootView, id);
      if (tvBlock == null) {
        break missingId;
      }

      id = R.id.tv_report;
      FontTextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      // The ConstraintLayout cast on the root runs only after all eight children were found.
      return new DialogMoreReportEgBinding((ConstraintLayout) rootView, clBlock, clReport, divider,
          ivBlock, ivReport, layoutTop, tvBlock, tvReport);
    }
    // getResourceName turns the failing int id back into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
