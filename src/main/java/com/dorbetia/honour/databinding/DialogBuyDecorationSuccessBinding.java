/*
 * Binds the six child views of the dialog_buy_decoration_success layout into final fields under a
 * ConstraintLayout root. Both inflate overloads end in bind, which resolves the ids in a fixed
 * order and calls the private constructor only after all six are found. A missing id or a root of
 * another type makes bind throw, so any instance a caller holds always has every view present.
 */
package com.dorbetia.honour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.honour.R;
import com.dorbetia.live.base.design.widget.LiveButton;
import com.dorbetia.live.base.widget.FontTextView;

public final class DialogBuyDecorationSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final FontTextView tvIKnow;

  @NonNull
  public final FontTextView tvMessage;

  @NonNull
  public final FontTextView tvTitle;

  @NonNull
  public final LiveButton tvWearNow;

  private DialogBuyDecorationSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull ProgressBar loading, @NonNull FontTextView tvIKnow,
      @NonNull FontTextView tvMessage, @NonNull FontTextView tvTitle,
      @NonNull LiveButton tvWearNow) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.loading = loading;
    this.tvIKnow = tvIKnow;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.tvWearNow = tvWearNow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyDecorationSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for an unattached view: the parent is null and attachToParent is false, so the
    // later addView call is skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyDecorationSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent passed to the inflater supplies only layout params; attachment happens just
    // below. A true attachToParent with a null parent throws at parent.addView.
    View root = inflater.inflate(R.layout.dialog_buy_decoration_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyDecorationSuccessBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // Lookups run iv_icon, loading, tv_i_know, tv_message, tv_title, tv_wear_now, and this order
      // decides which id is reported: if tv_i_know and tv_wear_now are both absent, the error
      // names tv_i_know.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tv_i_know;
      FontTextView tvIKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvIKnow == null) {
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

      id = R.id.tv_wear_now;
      LiveButton tvWearNow = ViewBindings.findChildViewById(rootView, id);
      if (tvWearNow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, even
      // after all six lookups succeed.
      return new DialogBuyDecorationSuccessBinding((ConstraintLayout) rootView, ivIcon, loading,
          tvIKnow, tvMessage, tvTitle, tvWearNow);
    }
    // id still holds the id whose lookup returned null, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
