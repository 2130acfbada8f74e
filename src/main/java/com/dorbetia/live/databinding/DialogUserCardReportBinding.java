/*
 * Gives typed access to the twelve child views of the dialog_user_card_report layout, whose root
 * is a RoundCornerLinearLayout. Either inflate method creates the tree and passes it to bind. bind
 * resolves the children one by one, in the order the fields are declared, then hands them all to
 * the private constructor. A missing child ends the lookup at once and raises NullPointerException
 * naming that id, so no partly filled binding is ever returned.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerLinearLayout;

public final class DialogUserCardReportBinding implements ViewBinding {
  @NonNull
  private final RoundCornerLinearLayout rootView;

  /**
   * Found under R.id.clReport and typed as a LinearLayout, like llAdmin, llBlock and llSilence.
   */
  @NonNull
  public final LinearLayout clReport;

  @NonNull
  public final ImageView ivAdmin;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSilence;

  @NonNull
  public final LinearLayout llAdmin;

  @NonNull
  public final LinearLayout llBlock;

  @NonNull
  public final LinearLayout llSilence;

  @NonNull
  public final ConstraintLayout nav;

  @NonNull
  public final FontTextView tvAdmin;

  @NonNull
  public final FontTextView tvBlock;

  @NonNull
  public final FontTextView tvSilence;

  @NonNull
  public final FontTextView tvTitle;

  /**
   * Reached only from bind, after all twelve lookups have succeeded; the fields never change after
   * this.
   */
  private DialogUserCardReportBinding(@NonNull RoundCornerLinearLayout rootView,
      @NonNull LinearLayout clReport, @NonNull ImageView ivAdmin, @NonNull ImageView ivClose,
      @NonNull ImageView ivSilence, @NonNull LinearLayout llAdmin, @NonNull LinearLayout llBlock,
      @NonNull LinearLayout llSilence, @NonNull ConstraintLayout nav, @NonNull FontTextView tvAdmin,
      @NonNull FontTextView tvBlock, @NonNull FontTextView tvSilence,
      @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.clReport = clReport;
    this.ivAdmin = ivAdmin;
    this.ivClose = ivClose;
    this.ivSilence = ivSilence;
    this.llAdmin = llAdmin;
    this.llBlock = llBlock;
    this.llSilence = llSilence;
    this.nav = nav;
    this.tvAdmin = tvAdmin;
    this.tvBlock = tvBlock;
    this.tvSilence = tvSilence;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundCornerLinearLayout getRoot() {
    // The return type is the concrete RoundCornerLinearLayout rather than View, so callers can use
    // its own methods without a cast.
    return rootView;
  }

  @NonNull
  public static DialogUserCardReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the caller must add
    // getRoot() to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserCardReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false, and the view is added by hand below, so
    // root is always the layout's own top view. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_user_card_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserCardReportBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and the first null one wins. If both llBlock and tvTitle
    // were missing, the error would name llBlock, because its check comes first and the break
    // skips every later step.
    missingId: {
      id = R.id.clReport;
      LinearLayout clReport = ViewBindings.findChildViewById(rootView, id);
      if (clReport == null) {
        break missingId;
      }

      id = R.id.ivAdmin;
      ImageView ivAdmin = ViewBindings.findChildViewById(rootView, id);
      if (ivAdmin == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivSilence;
      ImageView ivSilence = ViewBindings.findChildViewById(rootView, id);
      if (ivSilence == null) {
        break missingId;
      }

      id = R.id.llAdmin;
      LinearLayout llAdmin = ViewBindings.findChildViewById(rootView, id);
      if (llAdmin == null) {
        break missingId;
      }

      id = R.id.llBlock;
      LinearLayout llBlock = ViewBindings.findChildViewById(rootView, id);
      if (llBlock == null) {
        break missingId;
      }

      id = R.id.llSilence;
      LinearLayout llSilence = ViewBindings.findChildViewById(rootView, id);
      if (llSilence == null) {
        break missingId;
      }

      id = R.id.nav;
      ConstraintLayout nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.tvAdmin;
      FontTextView tvAdmin = ViewBindings.findChildViewById(rootView, id);
      if (tvAdmin == null) {
        break missingId;
      }

      id = R.id.tvBlock;
      FontTextView tvBlock = ViewBindings.findChildViewById(rootView, id);
      if (tvBlock == null) {
        break missingId;
      }

      id = R.id.tvSilence;
      FontTextView tvSilence = ViewBindings.findChildViewById(rootView, id);
      if (tvSilence == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is reached only when no step took the break. The cast requires the layout root to be
      // a RoundCornerLinearLayout, or a ClassCastException is thrown.
      return new DialogUserCardReportBinding((RoundCornerLinearLayout) rootView, clReport, ivAdmin,
          ivClose, ivSilence, llAdmin, llBlock, llSilence, nav, tvAdmin, tvBlock, tvSilence,
          tvTitle);
    }
    // id still holds the last id that was looked up, which is the one whose view was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
