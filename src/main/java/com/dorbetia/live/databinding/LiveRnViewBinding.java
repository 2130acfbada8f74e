/*
 * Binds the live_rn_view layout, a FrameLayout root holding a button found by the id btn_. The
 * root is exposed twice, through getRoot() and as layoutLiveRnViewXxxxxx, which are the same
 * object. inflate creates the tree detached and optionally attaches it, and bind resolves the
 * button or throws naming its id.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;

public final class LiveRnViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final FrameLayout layoutLiveRnViewXxxxxx;

  private LiveRnViewBinding(@NonNull FrameLayout rootView, @NonNull Button btn,
      @NonNull FrameLayout layoutLiveRnViewXxxxxx) {
    this.rootView = rootView;
    this.btn = btn;
    this.layoutLiveRnViewXxxxxx = layoutLiveRnViewXxxxxx;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRnViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRnViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_rn_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRnViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The field is named btn but the id looked up is btn_, so renaming one without the other
      // breaks this lookup.
      id = R.id.btn_;
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      // No lookup is needed for this field: it is the root itself, cast to FrameLayout, so it
      // cannot be missing.
      FrameLayout layoutLiveRnViewXxxxxx = (FrameLayout) rootView;

      return new LiveRnViewBinding((FrameLayout) rootView, btn, layoutLiveRnViewXxxxxx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
