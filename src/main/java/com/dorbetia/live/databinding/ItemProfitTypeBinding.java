/*
 * Binds the item_profit_type layout, a LinearLayout root holding a text view and a second view, to
 * typed fields. inflate loads the layout and delegates to bind, which finds tv_text and then
 * view_auto under the root. If either is absent, bind throws a NullPointerException naming
 * whichever id is missing first.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemProfitTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView tvText;

  /**
   * Typed only as View, so callers can use just the base View methods on it without a cast.
   */
  @NonNull
  public final View viewAuto;

  private ItemProfitTypeBinding(@NonNull LinearLayout rootView, @NonNull FontTextView tvText,
      @NonNull View viewAuto) {
    this.rootView = rootView;
    this.tvText = tvText;
    this.viewAuto = viewAuto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfitTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfitTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done separately below so that
    // inflate returns the item root.
    View root = inflater.inflate(R.layout.item_profit_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfitTypeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.tv_text;
      FontTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.view_auto;
      View viewAuto = ViewBindings.findChildViewById(rootView, id);
      if (viewAuto == null) {
        break missingId;
      }

      // The root itself is not looked up; the cast is what requires it to be a LinearLayout.
      return new ItemProfitTypeBinding((LinearLayout) rootView, tvText, viewAuto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
