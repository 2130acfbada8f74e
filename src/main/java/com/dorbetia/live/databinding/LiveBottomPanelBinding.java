/*
 * Binds a panel whose root is a rounded-corner linear layout with a single RecyclerView beneath
 * it. bind looks the list up by id and throws with that id's resource name if it is absent.
 * Otherwise it casts the root and builds the holder.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerLinearLayout;

public final class LiveBottomPanelBinding implements ViewBinding {
  @NonNull
  private final RoundCornerLinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private LiveBottomPanelBinding(@NonNull RoundCornerLinearLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RoundCornerLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveBottomPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveBottomPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_bottom_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveBottomPanelBinding bind(@NonNull View rootView) {
    // id is read after the block only when the lookup broke out, so there it always equals
    // R.id.recyclerView.
    int id;
    missingId: {
      id = R.id.recyclerView;
      // Matching covers the root's descendants only, so an id set on the root itself does not
      // count.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root of another class throws ClassCastException at this cast.
      return new LiveBottomPanelBinding((RoundCornerLinearLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
