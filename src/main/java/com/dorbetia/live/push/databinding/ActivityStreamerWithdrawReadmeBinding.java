/*
 * Binds the streamer withdrawal readme layout. inflate builds
 * R.layout.activity_streamer_withdraw_readme, and bind wraps the included toolbar in its own
 * binding and finds tv_desc3. Both are stored beside the LinearLayout root. The toolbar is
 * resolved first, so when both are absent the error names toolbar.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.databinding.IncludeLiveToolbarLightBinding;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.push.R;

public final class ActivityStreamerWithdrawReadmeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included toolbar layout; its inner views are reached through it.
   */
  @NonNull
  public final IncludeLiveToolbarLightBinding toolbar;

  @NonNull
  public final FontTextView tvDesc3;

  private ActivityStreamerWithdrawReadmeBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeLiveToolbarLightBinding toolbar, @NonNull FontTextView tvDesc3) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvDesc3 = tvDesc3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStreamerWithdrawReadmeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStreamerWithdrawReadmeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent only shapes layout parameters. With attachToParent true, a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_streamer_withdraw_readme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStreamerWithdrawReadmeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built before tv_desc3 is checked. If tv_desc3 is absent, this nested binding is discarded
      // and the exception names tv_desc3.
      IncludeLiveToolbarLightBinding binding_toolbar = IncludeLiveToolbarLightBinding.bind(toolbar);

      id = R.id.tv_desc3;
      FontTextView tvDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc3 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both lookups have
      // succeeded.
      return new ActivityStreamerWithdrawReadmeBinding((LinearLayout) rootView, binding_toolbar,
          tvDesc3);
    }
    // An absent tv_desc3 yields a message ending in :id/tv_desc3, from getResourceName's
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
