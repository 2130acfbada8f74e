/*
 * Binds the bottom button row of this layout into typed fields: three icon views, their three
 * FontTextView labels and a red point view, all under a LinearLayout root. Both inflate overloads
 * go through bind, which resolves all seven children by id. It returns the binding only when every
 * child is present; otherwise it throws with the resource name of the first id not found.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.push.R;

public final class ViewPushSettingBottomButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView customerService;

  @NonNull
  public final ImageView livepushMessage;

  @NonNull
  public final ImageView noLiveNotice;

  /**
   * Declared as a plain View, so any view type under this id is accepted, while the other six
   * children must be ImageView or FontTextView.
   */
  @NonNull
  public final View pushMessageRedPoint;

  @NonNull
  public final FontTextView tvCustomerService;

  @NonNull
  public final FontTextView tvLivepushMessage;

  @NonNull
  public final FontTextView tvNoLiveNotice;

  private ViewPushSettingBottomButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView customerService, @NonNull ImageView livepushMessage,
      @NonNull ImageView noLiveNotice, @NonNull View pushMessageRedPoint,
      @NonNull FontTextView tvCustomerService, @NonNull FontTextView tvLivepushMessage,
      @NonNull FontTextView tvNoLiveNotice) {
    this.rootView = rootView;
    this.customerService = customerService;
    this.livepushMessage = livepushMessage;
    this.noLiveNotice = noLiveNotice;
    this.pushMessageRedPoint = pushMessageRedPoint;
    this.tvCustomerService = tvCustomerService;
    this.tvLivepushMessage = tvLivepushMessage;
    this.tvNoLiveNotice = tvNoLiveNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPushSettingBottomButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPushSettingBottomButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets parent build the root's layout params while
    // leaving attachment to the next step. A true attachToParent therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_push_setting_bottom_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPushSettingBottomButtonsBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the id of the view that was not found.
    int id;
    // Each lookup sets id before the null check, so a break carries the failing id out of the
    // block. The order of checks decides which missing child is reported when several are absent.
    // For example, if both no_live_notice and tv_customer_service are missing, the message names
    // no_live_notice.
    missingId: {
      id = R.id.customer_service;
      ImageView customerService = rootView.findViewById(id);
      if (customerService == null) {
        break missingId;
      }

      id = R.id.livepush_message;
      ImageView livepushMessage = rootView.findViewById(id);
      if (livepushMessage == null) {
        break missingId;
      }

      id = R.id.no_live_notice;
      ImageView noLiveNotice = rootView.findViewById(id);
      if (noLiveNotice == null) {
        break missingId;
      }

      id = R.id.push_message_red_point;
      View pushMessageRedPoint = rootView.findViewById(id);
      if (pushMessageRedPoint == null) {
        break missingId;
      }

      id = R.id.tv_customer_service;
      FontTextView tvCustomerService = rootView.findViewById(id);
      if (tvCustomerService == null) {
        break missingId;
      }

      id = R.id.tv_livepush_message;
      FontTextView tvLivepushMessage = rootView.findViewById(id);
      if (tvLivepushMessage == null) {
        break missingId;
      }

      id = R.id.tv_no_live_notice;
      FontTextView tvNoLiveNotice = rootView.findViewById(id);
      if (tvNoLiveNotice == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, otherwise a ClassCastException
      // is thrown.
      return new ViewPushSettingBottomButtonsBinding((LinearLayout) rootView, customerService,
          livepushMessage, noLiveNotice, pushMessageRedPoint, tvCustomerService, tvLivepushMessage,
          tvNoLiveNotice);
    }
    // getResourceName turns the numeric id left by the break into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
