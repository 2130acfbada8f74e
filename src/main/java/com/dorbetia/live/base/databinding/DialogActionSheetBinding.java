/*
 * Binds the dialog_action_sheet layout to typed fields. Its LinearLayout root also serves as the
 * content container, next to a title text view. Both inflate overloads end in bind, which finds
 * the title under the root and throws, naming the id, when it is missing.
 */
package com.dorbetia.live.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class DialogActionSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as the root: bind passes rootView for both constructor arguments.
   */
  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final FontTextView tvTitle;

  private DialogActionSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutContent, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the root gets layout params generated by the
    // parent, and adding it is done by hand. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_action_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActionSheetBinding bind(@NonNull View rootView) {
    // No id lookup happens here, so a root that is not a LinearLayout fails with
    // ClassCastException rather than the missing-view error.
    LinearLayout layoutContent = (LinearLayout) rootView;

    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvTitle;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogActionSheetBinding((LinearLayout) rootView, layoutContent, tvTitle);
    }
    // id still holds the lookup that failed. getResourceName turns it into a name of the form
    // package:id/tvTitle for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
