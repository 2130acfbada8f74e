/*
 * Gives typed access to the views of the face_beautify_item_layout resource. The two inflate
 * methods build the view tree and hand it to bind, which looks up each required child by id and
 * keeps the results in final fields. A binding is created only through bind, so every field is
 * filled once and never changes. bind also accepts a tree inflated elsewhere, as long as its root
 * is a ConstraintLayout holding all seven child ids.
 */
package com.dorbetia.live.push.databinding;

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

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.push.R;

public final class FaceBeautifyItemLayoutBinding implements ViewBinding {
  /**
   * The root view passed to bind; getRoot returns it, and propLayout points to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final ImageView cornerMarkIcon;

  @NonNull
  public final View disableMask;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View iconSelectBg;

  @NonNull
  public final FrameLayout mask;

  /**
   * Not looked up by id: bind fills it by casting the root itself, so it is the same view getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout propLayout;

  @NonNull
  public final FontTextView propName;

  private FaceBeautifyItemLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView check,
      @NonNull ImageView cornerMarkIcon, @NonNull View disableMask, @NonNull ImageView icon,
      @NonNull View iconSelectBg, @NonNull FrameLayout mask, @NonNull ConstraintLayout propLayout,
      @NonNull FontTextView propName) {
    this.rootView = rootView;
    this.check = check;
    this.cornerMarkIcon = cornerMarkIcon;
    this.disableMask = disableMask;
    this.icon = icon;
    this.iconSelectBg = iconSelectBg;
    this.mask = mask;
    this.propLayout = propLayout;
    this.propName = propName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaceBeautifyItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaceBeautifyItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root,
    // and the view is added only by the next step; when attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.face_beautify_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaceBeautifyItemLayoutBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.corner_mark_icon;
      ImageView cornerMarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (cornerMarkIcon == null) {
        break missingId;
      }

      id = R.id.disable_mask;
      View disableMask = ViewBindings.findChildViewById(rootView, id);
      if (disableMask == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_select_bg;
      View iconSelectBg = ViewBindings.findChildViewById(rootView, id);
      if (iconSelectBg == null) {
        break missingId;
      }

      id = R.id.mask;
      FrameLayout mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      // The root is cast here, before prop_name is checked, so a root that is not a
      // ConstraintLayout throws ClassCastException even if prop_name is missing.
      ConstraintLayout propLayout = (ConstraintLayout) rootView;

      id = R.id.prop_name;
      FontTextView propName = ViewBindings.findChildViewById(rootView, id);
      if (propName == null) {
        break missingId;
      }

      return new FaceBeautifyItemLayoutBinding((ConstraintLayout) rootView, check, cornerMarkIcon,
          disableMask, icon, iconSelectBg, mask, propLayout, propName);
    }
    // id still holds the last id tried, which is the one whose lookup returned null;
    // getResourceName turns it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
