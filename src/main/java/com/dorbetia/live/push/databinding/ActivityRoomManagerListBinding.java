/*
 * Binds the room manager list layout. inflate builds R.layout.activity_room_manager_list, and bind
 * collects an add button, a RecyclerView and a description text from it. bind also wraps the
 * included toolbar in that layout's own binding. Ids are checked one at a time, and the first
 * absent one aborts with its resource name, so construction happens only when every view is
 * present.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.databinding.IncludeLiveToolbarLightBinding;
import com.dorbetia.live.push.R;

public final class ActivityRoomManagerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddManager;

  @NonNull
  public final RecyclerView rvManager;

  /**
   * Holds the nested binding of the included toolbar layout, not the toolbar view; reach the
   * toolbar's inner views through it.
   */
  @NonNull
  public final IncludeLiveToolbarLightBinding toolbar;

  @NonNull
  public final TextView tvDesc;

  private ActivityRoomManagerListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAddManager, @NonNull RecyclerView rvManager,
      @NonNull IncludeLiveToolbarLightBinding toolbar, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.ivAddManager = ivAddManager;
    this.rvManager = rvManager;
    this.toolbar = toolbar;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomManagerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomManagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout parameters only, and attaching happens below. A null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_room_manager_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomManagerListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_add_manager;
      ImageView ivAddManager = ViewBindings.findChildViewById(rootView, id);
      if (ivAddManager == null) {
        break missingId;
      }

      id = R.id.rv_manager;
      RecyclerView rvManager = ViewBindings.findChildViewById(rootView, id);
      if (rvManager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Typed as a plain View because it is handed to the included layout's bind. The constructor
      // receives that result, not the raw view.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before tv_desc is looked up, so an absent tv_desc discards this nested binding and
      // the error names tv_desc.
      IncludeLiveToolbarLightBinding binding_toolbar = IncludeLiveToolbarLightBinding.bind(toolbar);

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new ActivityRoomManagerListBinding((LinearLayout) rootView, ivAddManager, rvManager,
          binding_toolbar, tvDesc);
    }
    // For an absent rv_manager the message ends in :id/rv_manager, from getResourceName's
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
