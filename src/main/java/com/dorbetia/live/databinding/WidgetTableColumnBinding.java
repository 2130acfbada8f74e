/*
 * Inflates or wraps the widget_table_column layout, a FrameLayout root with one required
 * LinearLayout child, column_linear. inflate passes the new tree to bind, which looks that child
 * up and either builds the binding or throws naming the missing id.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;

public final class WidgetTableColumnBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout columnLinear;

  private WidgetTableColumnBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout columnLinear) {
    this.rootView = rootView;
    this.columnLinear = columnLinear;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTableColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTableColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent supply layout params; addView then runs only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_table_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTableColumnBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be named in the error below.
    int id;
    missingId: {
      id = R.id.column_linear;
      LinearLayout columnLinear = ViewBindings.findChildViewById(rootView, id);
      if (columnLinear == null) {
        break missingId;
      }

      // The root cast runs after the lookup, so a missing column_linear is reported before a wrong
      // root type would raise ClassCastException.
      return new WidgetTableColumnBinding((FrameLayout) rootView, columnLinear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
