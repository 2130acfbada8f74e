/*
 * Binds a live-room card: a cover image, mode and corner icons, a row of three small icons in a
 * LinearLayout, and name, title, category and hot-count texts. inflate builds the view tree from
 * the layout resource and passes it to bind, which finds each child by ID in a fixed order and
 * fails on the first one absent. The root ConstraintLayout is also published as itemView, so
 * callers can reach it either through that field or through getRoot().
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemLiveRoom4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon0;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  /**
   * Holds the same object as rootView, so setting a listener or padding through one affects the
   * other.
   */
  @NonNull
  public final ConstraintLayout itemView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivIco;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final LinearLayout layoutIcons;

  @NonNull
  public final FontTextView tvCategory;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final FontTextView tvName;

  @NonNull
  public final FontTextView tvTitle;

  private ItemLiveRoom4Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon0,
      @NonNull ImageView icon1, @NonNull ImageView icon2, @NonNull ConstraintLayout itemView,
      @NonNull ImageView ivCover, @NonNull ImageView ivIco, @NonNull ImageView ivMode,
      @NonNull LinearLayout layoutIcons, @NonNull FontTextView tvCategory, @NonNull TextView tvHot,
      @NonNull FontTextView tvName, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.icon0 = icon0;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.itemView = itemView;
    this.ivCover = ivCover;
    this.ivIco = ivIco;
    this.ivMode = ivMode;
    this.layoutIcons = layoutIcons;
    this.tvCategory = tvCategory;
    this.tvHot = tvHot;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRoom4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoom4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The second argument only lends layout parameters, since attach is false; the returned view
    // is the card root, which bind then expects to be a ConstraintLayout.
    View root = inflater.inflate(R.layout.item_live_room4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoom4Binding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so when a lookup returns null the break leaves id
    // naming that view; for example, if icon1 is missing, id is R.id.icon1 and icon2 is never
    // searched.
    missingId: {
      id = R.id.icon0;
      ImageView icon0 = ViewBindings.findChildViewById(rootView, id);
      if (icon0 == null) {
        break missingId;
      }

      id = R.id.icon1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      // The root cast sits between the icon lookups and the rest, so a missing icon is reported
      // before a wrong root type, while a later missing view is found only after this cast
      // succeeds.
      ConstraintLayout itemView = (ConstraintLayout) rootView;

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_ico;
      ImageView ivIco = ViewBindings.findChildViewById(rootView, id);
      if (ivIco == null) {
        break missingId;
      }

      id = R.id.iv_mode;
      ImageView ivMode = ViewBindings.findChildViewById(rootView, id);
      if (ivMode == null) {
        break missingId;
      }

      id = R.id.layout_icons;
      LinearLayout layoutIcons = ViewBindings.findChildViewById(rootView, id);
      if (layoutIcons == null) {
        break missingId;
      }

      id = R.id.tv_category;
      FontTextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      // tvHot is a plain TextView while the other texts are FontTextView; the layout must match
      // these types, because a mismatch throws ClassCastException when the lookup result is
      // assigned.
      TextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again here and passed alongside itemView, so both constructor arguments
      // are the same ConstraintLayout.
      return new ItemLiveRoom4Binding((ConstraintLayout) rootView, icon0, icon1, icon2, itemView,
          ivCover, ivIco, ivMode, layoutIcons, tvCategory, tvHot, tvName, tvTitle);
    }
    // Reached only through a break; the message gains the entry's full resource name, ending in
    // :id/ followed by the missing view's ID name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
