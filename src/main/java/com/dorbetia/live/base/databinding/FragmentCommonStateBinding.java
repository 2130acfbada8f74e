/*
 * View binding for fragment_common_state: a ConstraintLayout root with eighteen required child
 * views, namely five CheckBoxes, two LinearLayouts, a CommonStateLayout, a plain View, six
 * RadioButtons, two RadioGroups and a TextView. inflate creates the tree and bind resolves each
 * child by ID in alphabetical ID order, building the holder only after all eighteen are found. Any
 * miss throws, so callers never receive a binding with null fields.
 */
package com.dorbetia.live.base.databinding;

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

import com.dorbetia.live.base.R;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;

/**
 * Instances are created only through bind, since the constructor is private, so every public field
 * refers to a view that existed in the tree at bind time.
 */
public final class FragmentCommonStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  @NonNull
  public final CommonStateLayout layoutState;

  @NonNull
  public final View line;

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
   * Plain field assignment; the parameter order must match the call at the end of bind, since
   * several neighbours share a type and a swapped argument would still compile.
   */
  private FragmentCommonStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbButton, @NonNull CheckBox cbImage, @NonNull CheckBox cbSolid,
      @NonNull CheckBox cbText, @NonNull CheckBox cbTextColor, @NonNull LinearLayout layoutBox,
      @NonNull LinearLayout layoutContent, @NonNull CommonStateLayout layoutState,
      @NonNull View line, @NonNull RadioButton rbContent, @NonNull RadioButton rbHideState,
      @NonNull RadioButton rbNoContent, @NonNull RadioButton rbNoNetwork,
      @NonNull RadioButton rbNoPermission, @NonNull RadioButton rbShowState,
      @NonNull RadioGroup rgState, @NonNull RadioGroup rgStateVisible, @NonNull TextView tvParams) {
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

  @NonNull
  public static FragmentCommonStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; when attachToParent is true the root is added
    // afterwards, which needs a non-null parent, and with a null parent the root's XML layout
    // params are not generated.
    View root = inflater.inflate(R.layout.fragment_common_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonStateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets any of the eighteen null checks jump straight to the error path with
    // id still holding the ID that failed; for example, if cb_image is missing, id equals
    // R.id.cb_image and the later lookups never run.
    missingId: {
      id = R.id.cb_button;
      CheckBox cbButton = rootView.findViewById(id);
      if (cbButton == null) {
        break missingId;
      }

      id = R.id.cb_image;
      CheckBox cbImage = rootView.findViewById(id);
      if (cbImage == null) {
        break missingId;
      }

      id = R.id.cb_solid;
      CheckBox cbSolid = rootView.findViewById(id);
      if (cbSolid == null) {
        break missingId;
      }

      id = R.id.cb_text;
      CheckBox cbText = rootView.findViewById(id);
      if (cbText == null) {
        break missingId;
      }

      id = R.id.cb_text_color;
      CheckBox cbTextColor = rootView.findViewById(id);
      if (cbTextColor == null) {
        break missingId;
      }

      id = R.id.layout_box;
      LinearLayout layoutBox = rootView.findViewById(id);
      if (layoutBox == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      // findViewById's generic return is cast implicitly to CommonStateLayout, so a view of a
      // different class with this ID raises ClassCastException rather than breaking out.
      id = R.id.layout_state;
      CommonStateLayout layoutState = rootView.findViewById(id);
      if (layoutState == null) {
        break missingId;
      }

      // line accepts any View subclass, so this lookup can fail only by absence, never by type.
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rb_content;
      RadioButton rbContent = rootView.findViewById(id);
      if (rbContent == null) {
        break missingId;
      }

      id = R.id.rb_hide_state;
      RadioButton rbHideState = rootView.findViewById(id);
      if (rbHideState == null) {
        break missingId;
      }

      id = R.id.rb_no_content;
      RadioButton rbNoContent = rootView.findViewById(id);
      if (rbNoContent == null) {
        break missingId;
      }

      id = R.id.rb_no_network;
      RadioButton rbNoNetwork = rootView.findViewById(id);
      if (rbNoNetwork == null) {
        break missingId;
      }

      id = R.id.rb_no_permission;
      RadioButton rbNoPermission = rootView.findViewById(id);
      if (rbNoPermission == null) {
        break missingId;
      }

      id = R.id.rb_show_state;
      RadioButton rbShowState = rootView.findViewById(id);
      if (rbShowState == null) {
        break missingId;
      }

      // The two RadioGroups are resolved after all RadioButtons; order affects only which ID is
      // reported when several are missing.
      id = R.id.rg_state;
      RadioGroup rgState = rootView.findViewById(id);
      if (rgState == null) {
        break missingId;
      }

      id = R.id.rg_state_visible;
      RadioGroup rgStateVisible = rootView.findViewById(id);
      if (rgStateVisible == null) {
        break missingId;
      }

      id = R.id.tv_params;
      TextView tvParams = rootView.findViewById(id);
      if (tvParams == null) {
        break missingId;
      }

      // Reaching here means all eighteen lookups succeeded; the root is cast to ConstraintLayout,
      // so a tree with another root type throws ClassCastException.
      return new FragmentCommonStateBinding((ConstraintLayout) rootView, cbButton, cbImage, cbSolid,
          cbText, cbTextColor, layoutBox, layoutContent, layoutState, line, rbContent, rbHideState,
          rbNoContent, rbNoNetwork, rbNoPermission, rbShowState, rgState, rgStateVisible, tvParams);
    }
    // Converts the failing numeric ID into its resource name so the NullPointerException message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
