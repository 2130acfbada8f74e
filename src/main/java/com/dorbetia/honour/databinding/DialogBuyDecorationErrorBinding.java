/*
 * Wraps the views of the dialog_buy_decoration_error layout in one object with all four child
 * views found up front. Both inflate overloads lead into bind, which looks up each child by id and
 * builds the object only when every lookup succeeds, so a layout without one of the ids fails at
 * bind time rather than at first use.
 */
package com.dorbetia.honour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.honour.R;
import com.dorbetia.live.base.design.widget.LiveButton;
import com.dorbetia.live.base.widget.FontTextView;

public final class DialogBuyDecorationErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutFeedback;

  @NonNull
  public final LiveButton tvConfirm;

  @NonNull
  public final FontTextView tvMessage;

  @NonNull
  public final FontTextView tvTitle;

  /**
   * Private, so bind is the only way in, and bind passes only views it has actually found; this is
   * what makes every public field safe to read without a null check.
   */
  private DialogBuyDecorationErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutFeedback, @NonNull LiveButton tvConfirm,
      @NonNull FontTextView tvMessage, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.layoutFeedback = layoutFeedback;
    this.tvConfirm = tvConfirm;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyDecorationErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container; the caller places it where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyDecorationErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and then attaches by hand; a true attachToParent therefore
    // needs a non-null parent, or parent.addView throws.
    View root = inflater.inflate(R.layout.dialog_buy_decoration_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyDecorationErrorBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.layout_feedback;
      LinearLayout layoutFeedback = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeedback == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      LiveButton tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_message;
      FontTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even when all four children were found.
      return new DialogBuyDecorationErrorBinding((ConstraintLayout) rootView, layoutFeedback,
          tvConfirm, tvMessage, tvTitle);
    }
    // Reached only by a break, so id holds the first missing id in lookup order: with both
    // tv_message and tv_title absent, only tv_message is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
