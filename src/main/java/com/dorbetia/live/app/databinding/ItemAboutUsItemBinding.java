/*
 * Binds the item_about_us_item layout, a FrameLayout root holding two images, a plain View at
 * R.id.line and three FontTextViews. Callers either inflate a new instance or call bind on an
 * already inflated root. bind checks the six ids in order and builds the binding only if all of
 * them resolve, casting the root to FrameLayout.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.app.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemAboutUsItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(), whose return type is FrameLayout, so callers get
   * the concrete root class without a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivNext;

  /**
   * Declared as plain View, so any view class at R.id.line passes bind, and only View methods are
   * available on it.
   */
  @NonNull
  public final View line;

  @NonNull
  public final FontTextView newVersionTip;

  @NonNull
  public final FontTextView tvLeftText;

  @NonNull
  public final FontTextView tvText;

  /**
   * The argument order must match the final new call in bind; adding a view means changing the
   * field, this signature and that call together.
   */
  private ItemAboutUsItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivNext, @NonNull View line, @NonNull FontTextView newVersionTip,
      @NonNull FontTextView tvLeftText, @NonNull FontTextView tvText) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivNext = ivNext;
    this.line = line;
    this.newVersionTip = newVersionTip;
    this.tvLeftText = tvLeftText;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAboutUsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent layout params are applied, and the
    // root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAboutUsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root rather than the parent.
    // With attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_about_us_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAboutUsItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Setting id before each lookup means a break reports the first missing view in this order;
    // for example, if both iv_next and tv_text are absent, only iv_next is named.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.new_version_tip;
      FontTextView newVersionTip = ViewBindings.findChildViewById(rootView, id);
      if (newVersionTip == null) {
        break missingId;
      }

      id = R.id.tv_left_text;
      FontTextView tvLeftText = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftText == null) {
        break missingId;
      }

      id = R.id.tv_text;
      FontTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a FrameLayout.
      return new ItemAboutUsItemBinding((FrameLayout) rootView, ivIcon, ivNext, line, newVersionTip,
          tvLeftText, tvText);
    }
    // Only reached by a break, with id holding the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
