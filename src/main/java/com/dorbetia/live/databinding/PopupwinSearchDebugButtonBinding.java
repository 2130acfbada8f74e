/*
 * Binds the popupwin_search_debug_button layout, a LinearLayout root with one required Button,
 * btn_debug. inflate builds the tree and passes its root to bind, which returns a binding holding
 * the button or throws an exception naming btn_debug's ID. No click handling is attached here;
 * callers reach the button through btnDebug.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;

public final class PopupwinSearchDebugButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDebug;

  private PopupwinSearchDebugButtonBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDebug) {
    this.rootView = rootView;
    this.btnDebug = btnDebug;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwinSearchDebugButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwinSearchDebugButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind sees the layout root; manual attachment requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.popupwin_search_debug_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwinSearchDebugButtonBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // There is a single lookup, so any break from this block means btn_debug is absent under the
    // root.
    missingId: {
      id = R.id.btn_debug;
      Button btnDebug = ViewBindings.findChildViewById(rootView, id);
      if (btnDebug == null) {
        break missingId;
      }

      // The unchecked cast makes a root that is not a LinearLayout fail with ClassCastException
      // after the button was found.
      return new PopupwinSearchDebugButtonBinding((LinearLayout) rootView, btnDebug);
    }
    // getResourceName turns the numeric id of the view that was not found into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
