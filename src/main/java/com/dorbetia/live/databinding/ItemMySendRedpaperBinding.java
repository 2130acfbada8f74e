/*
 * Wraps the item_my_send_redpaper layout, a LinearLayout row with four FontTextView children. bind
 * resolves them in the order date, gain, time, total, and the first missing one aborts with its
 * resource name. inflate only builds the tree and optionally attaches it before delegating to
 * bind.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemMySendRedpaperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView tvDate;

  @NonNull
  public final FontTextView tvGain;

  @NonNull
  public final FontTextView tvTime;

  @NonNull
  public final FontTextView tvTotal;

  /**
   * All four children share one type, so the compiler cannot catch swapped arguments; the call in
   * bind must keep the date, gain, time, total order.
   */
  private ItemMySendRedpaperBinding(@NonNull LinearLayout rootView, @NonNull FontTextView tvDate,
      @NonNull FontTextView tvGain, @NonNull FontTextView tvTime, @NonNull FontTextView tvTotal) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvGain = tvGain;
    this.tvTime = tvTime;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMySendRedpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root's layout_ attributes produce no
    // layout params until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMySendRedpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_send_redpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMySendRedpaperBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Example: if tv_time is absent, tv_date and tv_gain are found, the break leaves id at
    // R.id.tv_time, and the message names that id; tv_total is never looked up.
    missingId: {
      id = R.id.tv_date;
      FontTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_gain;
      FontTextView tvGain = ViewBindings.findChildViewById(rootView, id);
      if (tvGain == null) {
        break missingId;
      }

      id = R.id.tv_time;
      FontTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_total;
      FontTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      return new ItemMySendRedpaperBinding((LinearLayout) rootView, tvDate, tvGain, tvTime,
          tvTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
