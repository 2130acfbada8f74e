/*
 * Holds typed references to the views of the item_cancel_account_notice_style_0 layout: a
 * LinearLayout root, a FontTextView and a plain View. inflate builds the view tree and hands it to
 * bind, and bind can also wrap a tree inflated elsewhere. bind resolves each child in a fixed
 * order and throws on the first one that is missing, so every field of a returned binding is
 * non-null.
 */
package com.dorbetia.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.setting.R;

public final class ItemCancelAccountNoticeStyle0Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView textView;

  @NonNull
  public final View viewDot;

  private ItemCancelAccountNoticeStyle0Binding(@NonNull LinearLayout rootView,
      @NonNull FontTextView textView, @NonNull View viewDot) {
    this.rootView = rootView;
    this.textView = textView;
    this.viewDot = viewDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCancelAccountNoticeStyle0Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from its XML layout attributes until the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCancelAccountNoticeStyle0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and a null parent combined with attachToParent
    // true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_cancel_account_notice_style_0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCancelAccountNoticeStyle0Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.textView;
      FontTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // id is reassigned before each lookup so that after a break it names the failing view. If
      // both views are missing, textView is checked first and is the one reported.
      id = R.id.view_dot;
      View viewDot = ViewBindings.findChildViewById(rootView, id);
      if (viewDot == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemCancelAccountNoticeStyle0Binding((LinearLayout) rootView, textView, viewDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name of the first view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
