/*
 * Binds the dialog_year_end_celebration layout, whose root is a RelativeLayout, to a FrameLayout,
 * a FontTextView and a plain View. The inflate overloads inflate the layout and pass the result to
 * bind. bind verifies all three IDs before it constructs the binding, and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.app.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class DialogYearEndCelebrationBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, because bind casts the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FontTextView tvCountDown;

  /**
   * Declared as plain View, so the lookup accepts any view class for view_start, and callers get
   * only View methods without a cast.
   */
  @NonNull
  public final View viewStart;

  private DialogYearEndCelebrationBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout container, @NonNull FontTextView tvCountDown, @NonNull View viewStart) {
    this.rootView = rootView;
    this.container = container;
    this.tvCountDown = tvCountDown;
    this.viewStart = viewStart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogYearEndCelebrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYearEndCelebrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call; the parent, when given, only provides layout params,
    // and the addView below does any attaching.
    View root = inflater.inflate(R.layout.dialog_year_end_celebration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYearEndCelebrationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Order of checks: container, tv_count_down, view_start. The first null ends the search, and
      // id then names that view.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      FontTextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.view_start;
      View viewStart = ViewBindings.findChildViewById(rootView, id);
      if (viewStart == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new DialogYearEndCelebrationBinding((RelativeLayout) rootView, container, tvCountDown,
          viewStart);
    }
    // The resource name gives a readable ID for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
