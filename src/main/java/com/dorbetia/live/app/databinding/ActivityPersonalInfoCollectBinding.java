/*
 * Binds the activity_personal_info_collect layout to final fields: a LinearLayout root, five
 * LinearLayout containers and four FontTextViews. inflate builds the view tree and passes its root
 * to bind. bind looks the nine children up by id, first the five containers and then the four text
 * views. It builds the instance only if every one is found; otherwise it stops at the first
 * missing id and throws a NullPointerException naming it. Callers reach the views through the
 * public fields and the root through getRoot.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.app.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ActivityPersonalInfoCollectBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as LinearLayout, so callers need no cast when using it
   * as a content view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutAccountInfo;

  @NonNull
  public final LinearLayout layoutAccountUseInfo;

  @NonNull
  public final LinearLayout layoutDeviceInfo;

  @NonNull
  public final LinearLayout layoutVirtualProperty;

  /**
   * Its id is R.id.settings, with no prefix; unlike the other four containers, it has no
   * FontTextView field with a matching name.
   */
  @NonNull
  public final LinearLayout settings;

  @NonNull
  public final FontTextView tvAccountInfo;

  @NonNull
  public final FontTextView tvAccountUseInfo;

  @NonNull
  public final FontTextView tvDeviceInfo;

  @NonNull
  public final FontTextView tvVirtualProperty;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; the arguments follow field order.
   */
  private ActivityPersonalInfoCollectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutAccountInfo, @NonNull LinearLayout layoutAccountUseInfo,
      @NonNull LinearLayout layoutDeviceInfo, @NonNull LinearLayout layoutVirtualProperty,
      @NonNull LinearLayout settings, @NonNull FontTextView tvAccountInfo,
      @NonNull FontTextView tvAccountUseInfo, @NonNull FontTextView tvDeviceInfo,
      @NonNull FontTextView tvVirtualProperty) {
    this.rootView = rootView;
    this.layoutAccountInfo = layoutAccountInfo;
    this.layoutAccountUseInfo = layoutAccountUseInfo;
    this.layoutDeviceInfo = layoutDeviceInfo;
    this.layoutVirtualProperty = layoutVirtualProperty;
    this.settings = settings;
    this.tvAccountInfo = tvAccountInfo;
    this.tvAccountUseInfo = tvAccountUseInfo;
    this.tvDeviceInfo = tvDeviceInfo;
    this.tvVirtualProperty = tvVirtualProperty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalInfoCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied as layout params until the
    // view is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalInfoCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that inflate returns the layout root rather than parent;
    // parent, if given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_personal_info_collect, parent, false);
    // Attachment happens through parent.addView, so attachToParent true requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalInfoCollectBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // Each lookup overwrites id before searching, so when a break leaves this block, id still
    // names the view that failed.
    missingId: {
      // The order of these nine lookups decides which id is reported when several views are
      // absent: only the first missing one in this order appears in the message.
      id = R.id.layout_account_info;
      LinearLayout layoutAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccountInfo == null) {
        break missingId;
      }

      id = R.id.layout_account_use_info;
      LinearLayout layoutAccountUseInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccountUseInfo == null) {
        break missingId;
      }

      id = R.id.layout_device_info;
      LinearLayout layoutDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceInfo == null) {
        break missingId;
      }

      id = R.id.layout_virtual_property;
      LinearLayout layoutVirtualProperty = ViewBindings.findChildViewById(rootView, id);
      if (layoutVirtualProperty == null) {
        break missingId;
      }

      id = R.id.settings;
      LinearLayout settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.tv_account_info;
      FontTextView tvAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountInfo == null) {
        break missingId;
      }

      id = R.id.tv_account_use_info;
      FontTextView tvAccountUseInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountUseInfo == null) {
        break missingId;
      }

      id = R.id.tv_device_info;
      FontTextView tvDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceInfo == null) {
        break missingId;
      }

      id = R.id.tv_virtual_property;
      FontTextView tvVirtualProperty = ViewBindings.findChildViewById(rootView, id);
      if (tvVirtualProperty == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if the
      // root passed in is not a LinearLayout.
      return new ActivityPersonalInfoCollectBinding((LinearLayout) rootView, layoutAccountInfo,
          layoutAccountUseInfo, layoutDeviceInfo, layoutVirtualProperty, settings, tvAccountInfo,
          tvAccountUseInfo, tvDeviceInfo, tvVirtualProperty);
    }
    // Example: if the five containers and tv_account_info are found but tv_account_use_info is
    // absent, the message ends in id/tv_account_use_info, and later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
