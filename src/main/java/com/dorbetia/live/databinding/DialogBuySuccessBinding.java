/*
 * Wraps the dialog_buy_success layout in an object that holds direct references to its icon,
 * progress bar, three text views and wear-now button. Both inflate overloads end in bind, which
 * looks up each view once by id and throws if any is absent, so a returned binding has every field
 * set.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.R;
import com.dorbetia.live.base.design.widget.LiveButton;
import com.dorbetia.live.base.widget.FontTextView;

public final class DialogBuySuccessBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires the top view to be a ConstraintLayout.
   */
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

  private DialogBuySuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull ProgressBar loading,
      @NonNull FontTextView tvIKnow, @NonNull FontTextView tvMessage,
      @NonNull FontTextView tvTitle, @NonNull LiveButton tvWearNow) {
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
  public static DialogBuySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the layout's own root rather than parent,
    // and bind needs that root. The parent still supplies layout params, and addView attaches the
    // root afterwards only when asked.
    View root = inflater.inflate(R.layout.dialog_buy_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuySuccessBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    // Views are checked in field order, so the message names the first absent one. For example, a
    // layout lacking both tv_message and tv_title reports tv_message.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tv_i_know;
      FontTextView tvIKnow = rootView.findViewById(id);
      if (tvIKnow == null) {
        break missingId;
      }

      id = R.id.tv_message;
      FontTextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wear_now;
      LiveButton tvWearNow = rootView.findViewById(id);
      if (tvWearNow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // six children were found.
      return new DialogBuySuccessBinding((ConstraintLayout) rootView, ivIcon, loading, tvIKnow,
          tvMessage, tvTitle, tvWearNow);
    }
    // id still holds the value that failed, so its resource name identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
