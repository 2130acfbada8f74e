package com.dorbetia.baseui.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.baseui.demo.R;

public final class FragmentDirectionDemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnToggleDirection;

  @NonNull
  public final Button btnToggleOrientation;

  @NonNull
  public final TextView tvLayoutDirection;

  private FragmentDirectionDemoBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnToggleDirection, @NonNull Button btnToggleOrientation,
      @NonNull TextView tvLayoutDirection) {
    this.rootView = rootView;
    this.btnToggleDirection = btnToggleDirection;
    this.btnToggleOrientation = btnToggleOrientation;
    this.tvLayoutDirection = tvLayoutDirection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDirectionDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDirectionDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_direction_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDirectionDemoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_toggle_direction;
      Button btnToggleDirection = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleDirection == null) {
        break missingId;
      }

      id = R.id.btn_toggle_orientation;
      Button btnToggleOrientation = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleOrientation == null) {
        break missingId;
      }

      id = R.id.tv_layout_direction;
      TextView tvLayoutDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutDirection == null) {
        break missingId;
      }

      return new FragmentDirectionDemoBinding((LinearLayout) rootView, btnToggleDirection,
          btnToggleOrientation, tvLayoutDirection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
