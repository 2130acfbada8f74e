/*
 * Inflates or binds the dialog_my_send_redpaper layout and holds its LinearLayout root, a back
 * ImageView and a RecyclerView. Both inflate overloads end in bind, so a freshly inflated tree and
 * an existing one are checked the same way and fail alike when a required child is absent.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;

public final class DialogMySendRedpaperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvSendList;

  private DialogMySendRedpaperBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvSendList) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvSendList = rvSendList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMySendRedpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMySendRedpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent still supplies layout params, then adds the view by hand;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_my_send_redpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMySendRedpaperBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was not found.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_send_list;
      RecyclerView rvSendList = ViewBindings.findChildViewById(rootView, id);
      if (rvSendList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogMySendRedpaperBinding((LinearLayout) rootView, ivBack, rvSendList);
    }
    // Turns the missing id into its resource name so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
