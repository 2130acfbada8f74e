/*
 * Holds a LinearLayout root and typed references to two ImageViews and two FontTextViews found
 * beneath it. inflate builds the tree and defers to bind, which checks the four views in turn and
 * only then constructs the binding, so every public field is non-null.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemWebsocketMessageMillionEntry2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCarLogo;

  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final FontTextView tvMessage;

  @NonNull
  public final FontTextView tvName;

  private ItemWebsocketMessageMillionEntry2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCarLogo, @NonNull ImageView ivDetail, @NonNull FontTextView tvMessage,
      @NonNull FontTextView tvName) {
    this.rootView = rootView;
    this.ivCarLogo = ivCarLogo;
    this.ivDetail = ivDetail;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWebsocketMessageMillionEntry2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the resulting root is detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWebsocketMessageMillionEntry2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens below, so bind always gets the new root
    // rather than the parent.
    View root = inflater.inflate(R.layout.item_websocket_message_million_entry_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWebsocketMessageMillionEntry2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first miss; if both iv_detail and tv_name
      // are absent, only iv_detail is reported.
      id = R.id.iv_car_logo;
      ImageView ivCarLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCarLogo == null) {
        break missingId;
      }

      id = R.id.iv_detail;
      ImageView ivDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivDetail == null) {
        break missingId;
      }

      id = R.id.tv_message;
      FontTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemWebsocketMessageMillionEntry2Binding((LinearLayout) rootView, ivCarLogo,
          ivDetail, tvMessage, tvName);
    }
    // id is the last one assigned before the break, converted to its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
