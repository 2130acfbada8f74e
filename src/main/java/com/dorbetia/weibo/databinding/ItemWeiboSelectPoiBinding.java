/*
 * Binds the item_weibo_select_poi layout, a FrameLayout root with five child views: a FrameLayout,
 * an ImageView and three FontTextViews, all found by camel-case ids. Both inflate overloads feed
 * the inflated root to bind. bind resolves the five views in a fixed order and builds the binding
 * only when every one is present, so all public fields are non-null. A missing view ends the
 * lookups at once and raises an exception that names its id.
 */
package com.dorbetia.weibo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.weibo.R;

public final class ItemWeiboSelectPoiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A FrameLayout container rather than a plain View, so callers can use ViewGroup methods on it
   * directly.
   */
  @NonNull
  public final FrameLayout dividerDistance;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final FontTextView tvPoiAddress;

  @NonNull
  public final FontTextView tvPoiDistance;

  @NonNull
  public final FontTextView tvPoiName;

  /**
   * Only bind calls this, after checking that every argument is non-null.
   */
  private ItemWeiboSelectPoiBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout dividerDistance, @NonNull ImageView ivChecked,
      @NonNull FontTextView tvPoiAddress, @NonNull FontTextView tvPoiDistance,
      @NonNull FontTextView tvPoiName) {
    this.rootView = rootView;
    this.dividerDistance = dividerDistance;
    this.ivChecked = ivChecked;
    this.tvPoiAddress = tvPoiAddress;
    this.tvPoiDistance = tvPoiDistance;
    this.tvPoiName = tvPoiName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeiboSelectPoiBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated detached and its layout attributes give no layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeiboSelectPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the view is attached in the next step, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_weibo_select_poi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if dividerDistance and ivChecked are found but tvPoiAddress is not, the block exits
   * with id equal to R.id.tvPoiAddress. tvPoiDistance and tvPoiName are never looked up, and the
   * message ends with the name of the form package:id/tvPoiAddress.
   */
  @NonNull
  public static ItemWeiboSelectPoiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dividerDistance;
      FrameLayout dividerDistance = ViewBindings.findChildViewById(rootView, id);
      if (dividerDistance == null) {
        break missingId;
      }

      id = R.id.ivChecked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.tvPoiAddress;
      FontTextView tvPoiAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiAddress == null) {
        break missingId;
      }

      id = R.id.tvPoiDistance;
      FontTextView tvPoiDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiDistance == null) {
        break missingId;
      }

      id = R.id.tvPoiName;
      FontTextView tvPoiName = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a FrameLayout.
      return new ItemWeiboSelectPoiBinding((FrameLayout) rootView, dividerDistance, ivChecked,
          tvPoiAddress, tvPoiDistance, tvPoiName);
    }
    // Reached only through a break, so id is the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
