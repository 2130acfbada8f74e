/*
 * View binding for fragment_backgraound_shape, whose root is a NestedScrollView holding one
 * required TextView. inflate builds the view tree and passes it to bind, which finds the TextView
 * by ID and throws, naming the ID, if it is absent.
 */
package com.dorbetia.live.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.base.R;

public final class FragmentBackgraoundShapeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView tvLayoutDirection;

  private FragmentBackgraoundShapeBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView tvLayoutDirection) {
    this.rootView = rootView;
    this.tvLayoutDirection = tvLayoutDirection;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackgraoundShapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackgraoundShapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attachment happens below only when requested, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_backgraound_shape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBackgraoundShapeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tv_layout_direction;
      TextView tvLayoutDirection = rootView.findViewById(id);
      if (tvLayoutDirection == null) {
        break missingId;
      }

      // Casting rootView to NestedScrollView means bind fails with ClassCastException if given a
      // view tree whose root is any other type, even when the TextView exists.
      return new FragmentBackgraoundShapeBinding((NestedScrollView) rootView, tvLayoutDirection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
