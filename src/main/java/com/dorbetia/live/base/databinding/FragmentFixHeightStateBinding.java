/*
 * View binding for fragment_fix_height_state: a FrameLayout root with one required
 * CommonStateLayout. inflate builds the tree and bind looks up that child by ID, throwing an
 * exception naming the ID when it is absent instead of producing a binding with a null field.
 */
package com.dorbetia.live.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.base.R;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;

public final class FragmentFixHeightStateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonStateLayout layoutState;

  private FragmentFixHeightStateBinding(@NonNull FrameLayout rootView,
      @NonNull CommonStateLayout layoutState) {
    this.rootView = rootView;
    this.layoutState = layoutState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFixHeightStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFixHeightStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; when attachToParent is true the root is added to
    // parent afterwards, so a null parent then fails.
    View root = inflater.inflate(R.layout.fragment_fix_height_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFixHeightStateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.layout_state;
      CommonStateLayout layoutState = rootView.findViewById(id);
      if (layoutState == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; binding a tree with another root
      // type throws ClassCastException.
      return new FragmentFixHeightStateBinding((FrameLayout) rootView, layoutState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
