/*
 * Binds the four text views of the item_my_send_redpaper layout, whose root is a LinearLayout, to
 * typed fields. Both inflate methods inflate without attaching and end in bind. bind finds
 * tv_date, tv_gain, tv_time and tv_total in that order and builds the binding only if all four
 * exist; a missing one raises a NullPointerException naming its id.
 */
package com.dorbetia.live.redpacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.redpacket.R;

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

  /**
   * No parent is given here, so nothing is attached; passing true to the other overload without a
   * parent would fail at addView.
   */
  @NonNull
  public static ItemMySendRedpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMySendRedpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so its return value is this layout's root and not the
    // parent; any attaching happens on the next line.
    View root = inflater.inflate(R.layout.item_my_send_redpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMySendRedpaperBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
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

      // The cast throws ClassCastException if rootView is not a LinearLayout, for example when
      // bind is handed a view from a different layout.
      return new ItemMySendRedpaperBinding((LinearLayout) rootView, tvDate, tvGain, tvTime,
          tvTotal);
    }
    // id still holds the lookup that failed, e.g. R.id.tv_time when tv_date and tv_gain were
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
