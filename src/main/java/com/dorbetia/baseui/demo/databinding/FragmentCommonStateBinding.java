/*
 * Wraps an inflated state-demo layout whose root is a ConstraintLayout and exposes 18 of its
 * descendants as typed, non-null fields, among them a CommonStateLayout, five CheckBoxes, six
 * RadioButtons and two RadioGroups. Both inflate overloads lead into bind, which looks up each id
 * in a fixed order and builds the instance only if all are found. Otherwise it throws a
 * NullPointerException naming the first missing id. The fields are final, so an instance stays
 * tied to the tree it was bound to.
 */
package com.dorbetia.baseui.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.baseui.demo.R;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;

public final class FragmentCommonStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Five CheckBox fields, each required; a layout that drops any of these ids can no longer be
   * bound.
   */
  @NonNull
  public final CheckBox cbButton;

  @NonNull
  public final CheckBox cbImage;

  @NonNull
  public final CheckBox cbSolid;

  @NonNull
  public final CheckBox cbText;

  @NonNull
  public final CheckBox cbTextColor;

  @NonNull
  public final LinearLayout layoutBox;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * bind checks only that a view with this id exists and is a CommonStateLayout, nothing about
   * which state it shows.
   */
  @NonNull
  public final CommonStateLayout layoutState;

  /**
   * Declared as plain View, so any view type at this id is accepted; only its presence is checked.
   */
  @NonNull
  public final View line;

  /**
   * The six RadioButtons are bound individually by id, independent of rgState and rgStateVisible,
   * so code using them must not assume bind verified which group holds each button.
   */
  @NonNull
  public final RadioButton rbContent;

  @NonNull
  public final RadioButton rbHideState;

  @NonNull
  public final RadioButton rbNoContent;

  @NonNull
  public final RadioButton rbNoNetwork;

  @NonNull
  public final RadioButton rbNoPermission;

  @NonNull
  public final RadioButton rbShowState;

  @NonNull
  public final RadioGroup rgState;

  @NonNull
  public final RadioGroup rgStateVisible;

  @NonNull
  public final TextView tvParams;

  /**
   * Private; only bind calls it, passing its locals in exactly this parameter order, where
   * neighbours of the same type, such as the five CheckBoxes, would silently swap if reordered.
   */
  private FragmentCommonStateBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbButton,
      @NonNull CheckBox cbImage, @NonNull CheckBox cbSolid, @NonNull CheckBox cbText,
      @NonNull CheckBox cbTextColor, @NonNull LinearLayout layoutBox,
      @NonNull LinearLayout layoutContent, @NonNull CommonStateLayout layoutState,
      @NonNull View line, @NonNull RadioButton rbContent, @NonNull RadioButton rbHideState,
      @NonNull RadioButton rbNoContent, @NonNull RadioButton rbNoNetwork,
      @NonNull RadioButton rbNoPermission, @NonNull RadioButton rbShowState,
      @NonNull RadioGroup rgState, @NonNull RadioGroup rgStateVisible,
      @NonNull TextView tvParams) {
    this.rootView = rootView;
    this.cbButton = cbButton;
    this.cbImage = cbImage;
    this.cbSolid = cbSolid;
    this.cbText = cbText;
    this.cbTextColor = cbTextColor;
    this.layoutBox = layoutBox;
    this.layoutContent = layoutContent;
    this.layoutState = layoutState;
    this.line = line;
    this.rbContent = rbContent;
    this.rbHideState = rbHideState;
    this.rbNoContent = rbNoContent;
    this.rbNoNetwork = rbNoNetwork;
    this.rbNoPermission = rbNoPermission;
    this.rbShowState = rbShowState;
    this.rgState = rgState;
    this.rgStateVisible = rgStateVisible;
    this.tvParams = tvParams;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so nothing is attached and the root's XML layout params are not applied.
   */
  @NonNull
  public static FragmentCommonStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; parent, when given, only supplies layout
    // params here, and a true flag is honoured by the explicit addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_common_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Used directly when the view tree already exists; fails fast rather than returning a partly
   * filled binding.
   */
  @NonNull
  public static FragmentCommonStateBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run in field order, so the reported id is the earliest missing one in this
      // sequence, not necessarily the first in the XML.
      id = R.id.cb_button;
      CheckBox cbButton = ViewBindings.findChildViewById(rootView, id);
      if (cbButton == null) {
        break missingId;
      }

      id = R.id.cb_image;
      CheckBox cbImage = ViewBindings.findChildViewById(rootView, id);
      if (cbImage == null) {
        break missingId;
      }

      id = R.id.cb_solid;
      CheckBox cbSolid = ViewBindings.findChildViewById(rootView, id);
      if (cbSolid == null) {
        break missingId;
      }

      id = R.id.cb_text;
      CheckBox cbText = ViewBindings.findChildViewById(rootView, id);
      if (cbText == null) {
        break missingId;
      }

      id = R.id.cb_text_color;
      CheckBox cbTextColor = ViewBindings.findChildViewById(rootView, id);
      if (cbTextColor == null) {
        break missingId;
      }

      id = R.id.layout_box;
      LinearLayout layoutBox = ViewBindings.findChildViewById(rootView, id);
      if (layoutBox == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_state;
      CommonStateLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rb_content;
      RadioButton rbContent = ViewBindings.findChildViewById(rootView, id);
      if (rbContent == null) {
        break missingId;
      }

      id = R.id.rb_hide_state;
      RadioButton rbHideState = ViewBindings.findChildViewById(rootView, id);
      if (rbHideState == null) {
        break missingId;
      }

      id = R.id.rb_no_content;
      RadioButton rbNoContent = ViewBindings.findChildViewById(rootView, id);
      if (rbNoContent == null) {
        break missingId;
      }

      id = R.id.rb_no_network;
      RadioButton rbNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (rbNoNetwork == null) {
        break missingId;
      }

      id = R.id.rb_no_permission;
      RadioButton rbNoPermission = ViewBindings.findChildViewById(rootView, id);
      if (rbNoPermission == null) {
        break missingId;
      }

      id = R.id.rb_show_state;
      RadioButton rbShowState = ViewBindings.findChildViewById(rootView, id);
      if (rbShowState == null) {
        break missingId;
      }

      id = R.id.rg_state;
      RadioGroup rgState = ViewBindings.findChildViewById(rootView, id);
      if (rgState == null) {
        break missingId;
      }

      id = R.id.rg_state_visible;
      RadioGroup rgStateVisible = ViewBindings.findChildViewById(rootView, id);
      if (rgStateVisible == null) {
        break missingId;
      }

      id = R.id.tv_params;
      TextView tvParams = ViewBindings.findChildViewById(rootView, id);
      if (tvParams == null) {
        break missingId;
      }

      // Reached only after all 18 lookups succeed; the cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentCommonStateBinding((ConstraintLayout) rootView, cbButton, cbImage, cbSolid,
          cbText, cbTextColor, layoutBox, layoutContent, layoutState, line, rbContent, rbHideState,
          rbNoContent, rbNoNetwork, rbNoPermission, rbShowState, rgState, rgStateVisible, tvParams);
    }
    // For example, if only tv_params is absent, all seventeen earlier lookups pass, id stays
    // R.id.tv_params, and the message ends with its full resource name of the form
    // <package>:id/tv_params.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
