/*
 * Binds the item_gift_record layout, a LinearLayout root with two ImageViews and four
 * FontTextViews, to final public fields. Either inflate overload builds the view tree and hands
 * its root to bind, which resolves all six children by id before constructing the binding. If any
 * one is absent, bind throws a NullPointerException naming that id and returns no binding. Holders
 * of an instance can therefore use every field without null checks.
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

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.push.R;

public final class ItemGiftRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGiftIcon;

  /**
   * Typed as FontTextView even though its id carries the iv prefix, so it is used for text, not an
   * image.
   */
  @NonNull
  public final FontTextView ivGiftName;

  @NonNull
  public final ImageView ivRecordIcon;

  @NonNull
  public final FontTextView tvRecordCount;

  @NonNull
  public final FontTextView tvRecordName;

  @NonNull
  public final FontTextView tvRecordValue;

  private ItemGiftRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGiftIcon,
      @NonNull FontTextView ivGiftName, @NonNull ImageView ivRecordIcon,
      @NonNull FontTextView tvRecordCount, @NonNull FontTextView tvRecordName,
      @NonNull FontTextView tvRecordValue) {
    this.rootView = rootView;
    this.ivGiftIcon = ivGiftIcon;
    this.ivGiftName = ivGiftName;
    this.ivRecordIcon = ivRecordIcon;
    this.tvRecordCount = tvRecordCount;
    this.tvRecordName = tvRecordName;
    this.tvRecordValue = tvRecordValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the returned root without parent layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself. With true it would
    // return parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.item_gift_record, parent, false);
    // This branch needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftRecordBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Children are resolved in field order. For example, if both iv_record_icon and
      // tv_record_name are absent, the checks stop at iv_record_icon and the exception names only
      // that id.
      id = R.id.iv_gift_icon;
      ImageView ivGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftIcon == null) {
        break missingId;
      }

      id = R.id.iv_gift_name;
      FontTextView ivGiftName = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftName == null) {
        break missingId;
      }

      id = R.id.iv_record_icon;
      ImageView ivRecordIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordIcon == null) {
        break missingId;
      }

      id = R.id.tv_record_count;
      FontTextView tvRecordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordCount == null) {
        break missingId;
      }

      id = R.id.tv_record_name;
      FontTextView tvRecordName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordName == null) {
        break missingId;
      }

      id = R.id.tv_record_value;
      FontTextView tvRecordValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordValue == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires the root to be a
      // LinearLayout.
      return new ItemGiftRecordBinding((LinearLayout) rootView, ivGiftIcon, ivGiftName, ivRecordIcon,
          tvRecordCount, tvRecordName, tvRecordValue);
    }
    // getResourceName turns the int id into its full resource name, so the message is readable. It
    // throws Resources.NotFoundException if the id is unknown to those resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
