/*
 * Binds punishment_item_layout, whose RelativeLayout root doubles as the propLayout field; the
 * other five fields are child views found by ID. inflate always routes through bind. bind resolves
 * the children in a fixed order and throws, naming the first ID it cannot find.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class PunishmentItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bgOval;

  @NonNull
  public final ImageView check;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View mask;

  @NonNull
  public final RelativeLayout propLayout;

  @NonNull
  public final FontTextView propName;

  /**
   * propLayout receives the same object as rootView, so changes made through either field affect
   * one view.
   */
  private PunishmentItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bgOval, @NonNull ImageView check, @NonNull ImageView icon,
      @NonNull View mask, @NonNull RelativeLayout propLayout, @NonNull FontTextView propName) {
    this.rootView = rootView;
    this.bgOval = bgOval;
    this.check = check;
    this.icon = icon;
    this.mask = mask;
    this.propLayout = propLayout;
    this.propName = propName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PunishmentItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent only to get matching layout params, then attaches with addView
   * afterward when asked. attachToParent true needs a non-null parent, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static PunishmentItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.punishment_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each lookup, so breaking out of missingId leaves it on the failing view. For
   * example, if check is absent, the error names check, and icon, mask and prop_name are never
   * searched. The casts of rootView need a RelativeLayout root, or they throw ClassCastException.
   */
  @NonNull
  public static PunishmentItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg_oval;
      // findChildViewById searches only below the root, which is why propLayout is obtained by
      // casting further down rather than by lookup.
      FrameLayout bgOval = ViewBindings.findChildViewById(rootView, id);
      if (bgOval == null) {
        break missingId;
      }

      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      // The root view itself is the prop layout.
      RelativeLayout propLayout = (RelativeLayout) rootView;

      id = R.id.prop_name;
      FontTextView propName = ViewBindings.findChildViewById(rootView, id);
      if (propName == null) {
        break missingId;
      }

      return new PunishmentItemLayoutBinding((RelativeLayout) rootView, bgOval, check, icon, mask,
          propLayout, propName);
    }
    // Turns the ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
