/*
 * Inflates or wraps the item_cancel_account_conditions_fail_msg_item layout and exposes its
 * LinearLayout root and a single FontTextView as final fields. Both inflate overloads end in bind,
 * which finds the child by id and throws if it is absent, so a returned binding never holds a null
 * view.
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

public final class ItemCancelAccountConditionsFailMsgItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView textView;

  private ItemCancelAccountConditionsFailMsgItemBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCancelAccountConditionsFailMsgItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent leaves the inflater no container to build LayoutParams from, so the root's
    // layout_ attributes take effect only once the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCancelAccountConditionsFailMsgItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater here, only by the addView below. A non-null parent
    // still lets the inflater build matching LayoutParams, and attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_cancel_account_conditions_fail_msg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCancelAccountConditionsFailMsgItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.textView;
      FontTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view of the layout is not a LinearLayout.
      return new ItemCancelAccountConditionsFailMsgItemBinding((LinearLayout) rootView, textView);
    }
    // id still holds the identifier whose lookup returned null, so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
