/*
 * Binds the three children of the item_websocket_message_audience_action_2 layout, whose root must
 * be a LinearLayout, to typed final fields. Inflating goes through the three-argument overload and
 * then bind, which looks up ll_rookie_flow, tv_message and tv_name in that order and stops at the
 * first one absent.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemWebsocketMessageAudienceAction2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRookieFlow;

  @NonNull
  public final FontTextView tvMessage;

  @NonNull
  public final FontTextView tvName;

  private ItemWebsocketMessageAudienceAction2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRookieFlow, @NonNull FontTextView tvMessage,
      @NonNull FontTextView tvName) {
    this.rootView = rootView;
    this.llRookieFlow = llRookieFlow;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWebsocketMessageAudienceAction2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWebsocketMessageAudienceAction2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true it is added with
    // addView, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.item_websocket_message_audience_action_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWebsocketMessageAudienceAction2Binding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in `id`.
    int id;
    // The labeled block acts as an early exit. Every failed lookup jumps past the return to the
    // error path with id still holding the failing id; for example, a missing tv_message leaves id
    // = R.id.tv_message.
    missingId: {
      id = R.id.ll_rookie_flow;
      LinearLayout llRookieFlow = rootView.findViewById(id);
      if (llRookieFlow == null) {
        break missingId;
      }

      id = R.id.tv_message;
      FontTextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast without a check, so binding a view whose root is not a LinearLayout
      // throws ClassCastException even when all three children exist.
      return new ItemWebsocketMessageAudienceAction2Binding((LinearLayout) rootView, llRookieFlow,
          tvMessage, tvName);
    }
    // Resolves the id to its resource name so the NullPointerException message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
