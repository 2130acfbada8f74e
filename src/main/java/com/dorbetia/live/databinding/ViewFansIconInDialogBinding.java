/*
 * Binds the view_fans_icon_in_dialog layout to typed public fields. The layout is a RelativeLayout
 * root with two ImageView children, two RelativeLayout containers, three FontTextView children and
 * one plain View. Inflation goes through bind, which checks eight children by id in order and
 * throws on the first one absent. A ninth field, layoutFansIcon, is not looked up at all but taken
 * from the root itself. A successful bind therefore yields a binding whose fields are all
 * non-null.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ViewFansIconInDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBling;

  @NonNull
  public final ImageView ivIco;

  @NonNull
  public final RelativeLayout layoutClubIcon;

  @NonNull
  public final RelativeLayout layoutClubName;

  /**
   * Always the same object as rootView and getRoot(), never a separate child, so anything done to
   * this field is done to the root.
   */
  @NonNull
  public final RelativeLayout layoutFansIcon;

  @NonNull
  public final FontTextView tvClubName;

  @NonNull
  public final FontTextView tvFansLevel;

  @NonNull
  public final FontTextView tvStub;

  /**
   * Declared as plain View, so any view class under view_stroke satisfies bind.
   */
  @NonNull
  public final View viewStroke;

  private ViewFansIconInDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBling,
      @NonNull ImageView ivIco, @NonNull RelativeLayout layoutClubIcon,
      @NonNull RelativeLayout layoutClubName, @NonNull RelativeLayout layoutFansIcon,
      @NonNull FontTextView tvClubName, @NonNull FontTextView tvFansLevel,
      @NonNull FontTextView tvStub, @NonNull View viewStroke) {
    this.rootView = rootView;
    this.ivBling = ivBling;
    this.ivIco = ivIco;
    this.layoutClubIcon = layoutClubIcon;
    this.layoutClubName = layoutClubName;
    this.layoutFansIcon = layoutFansIcon;
    this.tvClubName = tvClubName;
    this.tvFansLevel = tvFansLevel;
    this.tvStub = tvStub;
    this.viewStroke = viewStroke;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFansIconInDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without a container to resolve its layout parameters against
    // and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFansIconInDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout parameters. addView below runs
    // only for attachToParent, and it needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.view_fans_icon_in_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFansIconInDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Eight lookups set id before each check, so the break leaves id naming the first missing
    // view. For example, if only tv_stub is absent, the seven earlier views resolve and the error
    // names tv_stub.
    missingId: {
      id = R.id.iv_bling;
      ImageView ivBling = ViewBindings.findChildViewById(rootView, id);
      if (ivBling == null) {
        break missingId;
      }

      id = R.id.iv_ico;
      ImageView ivIco = ViewBindings.findChildViewById(rootView, id);
      if (ivIco == null) {
        break missingId;
      }

      id = R.id.layout_club_icon;
      RelativeLayout layoutClubIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutClubIcon == null) {
        break missingId;
      }

      id = R.id.layout_club_name;
      RelativeLayout layoutClubName = ViewBindings.findChildViewById(rootView, id);
      if (layoutClubName == null) {
        break missingId;
      }

      // The root is cast and used directly rather than searched for, so this field cannot be
      // missing and id is not updated at this step.
      RelativeLayout layoutFansIcon = (RelativeLayout) rootView;

      id = R.id.tv_club_name;
      FontTextView tvClubName = ViewBindings.findChildViewById(rootView, id);
      if (tvClubName == null) {
        break missingId;
      }

      id = R.id.tv_fans_level;
      FontTextView tvFansLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvFansLevel == null) {
        break missingId;
      }

      id = R.id.tv_stub;
      FontTextView tvStub = ViewBindings.findChildViewById(rootView, id);
      if (tvStub == null) {
        break missingId;
      }

      id = R.id.view_stroke;
      View viewStroke = ViewBindings.findChildViewById(rootView, id);
      if (viewStroke == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast requires the layout root to be a
      // RelativeLayout.
      return new ViewFansIconInDialogBinding((RelativeLayout) rootView, ivBling, ivIco,
          layoutClubIcon, layoutClubName, layoutFansIcon, tvClubName, tvFansLevel, tvStub,
          viewStroke);
    }
    // The message carries the resource name of the first missing id rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
