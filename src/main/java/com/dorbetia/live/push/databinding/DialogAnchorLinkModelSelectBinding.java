/*
 * Binds the dialog_anchor_link_model_select layout, a RoundCornerLinearLayout holding an open
 * button, a navigation bar and three parallel model rows numbered 2, 3 and 4, each made of a
 * LinearLayout, an ImageView and a FontTextView. inflate creates the tree and passes it to bind,
 * which looks up all ten children by id in a fixed order and constructs the holder only when every
 * lookup succeeds. An absent child stops the lookups and raises a NullPointerException carrying
 * that child's resource name, so a partly filled holder is never returned.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.design.widget.LiveButton;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.zpbaseui.widget.NavigationBar;
import com.dorbetia.live.push.R;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerLinearLayout;

public final class DialogAnchorLinkModelSelectBinding implements ViewBinding {
  @NonNull
  private final RoundCornerLinearLayout rootView;

  @NonNull
  public final LiveButton btOpen;

  @NonNull
  public final ImageView ivModel2;

  @NonNull
  public final ImageView ivModel3;

  @NonNull
  public final ImageView ivModel4;

  @NonNull
  public final LinearLayout llModel2;

  @NonNull
  public final LinearLayout llModel3;

  @NonNull
  public final LinearLayout llModel4;

  @NonNull
  public final FontTextView tvModel2;

  @NonNull
  public final FontTextView tvModel3;

  @NonNull
  public final FontTextView tvModel4;

  @NonNull
  public final NavigationBar zpuiNavigation;

  /**
   * Private so instances only come from bind, which checks every field for null before calling it.
   */
  private DialogAnchorLinkModelSelectBinding(@NonNull RoundCornerLinearLayout rootView,
      @NonNull LiveButton btOpen, @NonNull ImageView ivModel2, @NonNull ImageView ivModel3,
      @NonNull ImageView ivModel4, @NonNull LinearLayout llModel2, @NonNull LinearLayout llModel3,
      @NonNull LinearLayout llModel4, @NonNull FontTextView tvModel2,
      @NonNull FontTextView tvModel3, @NonNull FontTextView tvModel4,
      @NonNull NavigationBar zpuiNavigation) {
    this.rootView = rootView;
    this.btOpen = btOpen;
    this.ivModel2 = ivModel2;
    this.ivModel3 = ivModel3;
    this.ivModel4 = ivModel4;
    this.llModel2 = llModel2;
    this.llModel3 = llModel3;
    this.llModel4 = llModel4;
    this.tvModel2 = tvModel2;
    this.tvModel3 = tvModel3;
    this.tvModel4 = tvModel4;
    this.zpuiNavigation = zpuiNavigation;
  }

  @Override
  @NonNull
  public RoundCornerLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnchorLinkModelSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnchorLinkModelSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned, not the parent, because attach is false; addView below
    // attaches it when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_anchor_link_model_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnchorLinkModelSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bt_open;
      LiveButton btOpen = ViewBindings.findChildViewById(rootView, id);
      if (btOpen == null) {
        break missingId;
      }

      // Lookups go button, then images, then row layouts, then texts, then navigation, so with
      // both iv_model_3 and ll_model_2 missing the error names iv_model_3.
      id = R.id.iv_model_2;
      ImageView ivModel2 = ViewBindings.findChildViewById(rootView, id);
      if (ivModel2 == null) {
        break missingId;
      }

      id = R.id.iv_model_3;
      ImageView ivModel3 = ViewBindings.findChildViewById(rootView, id);
      if (ivModel3 == null) {
        break missingId;
      }

      id = R.id.iv_model_4;
      ImageView ivModel4 = ViewBindings.findChildViewById(rootView, id);
      if (ivModel4 == null) {
        break missingId;
      }

      id = R.id.ll_model_2;
      LinearLayout llModel2 = ViewBindings.findChildViewById(rootView, id);
      if (llModel2 == null) {
        break missingId;
      }

      id = R.id.ll_model_3;
      LinearLayout llModel3 = ViewBindings.findChildViewById(rootView, id);
      if (llModel3 == null) {
        break missingId;
      }

      id = R.id.ll_model_4;
      LinearLayout llModel4 = ViewBindings.findChildViewById(rootView, id);
      if (llModel4 == null) {
        break missingId;
      }

      // Each lookup overwrites id before searching, which is what lets the shared error path after
      // the block report the exact view that failed.
      id = R.id.tv_model_2;
      FontTextView tvModel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvModel2 == null) {
        break missingId;
      }

      id = R.id.tv_model_3;
      FontTextView tvModel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvModel3 == null) {
        break missingId;
      }

      id = R.id.tv_model_4;
      FontTextView tvModel4 = ViewBindings.findChildViewById(rootView, id);
      if (tvModel4 == null) {
        break missingId;
      }

      // The navigation bar is checked last, so it is only reported when all nine earlier views are
      // present.
      id = R.id.zpui_navigation;
      NavigationBar zpuiNavigation = ViewBindings.findChildViewById(rootView, id);
      if (zpuiNavigation == null) {
        break missingId;
      }

      // The root must be a RoundCornerLinearLayout; any other root type fails this cast with
      // ClassCastException.
      return new DialogAnchorLinkModelSelectBinding((RoundCornerLinearLayout) rootView, btOpen,
          ivModel2, ivModel3, ivModel4, llModel2, llModel3, llModel4, tvModel2, tvModel3, tvModel4,
          zpuiNavigation);
    }
    // Converts the numeric id into its resource name, in package:type/entry form, so the message
    // identifies the view without a lookup table.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
