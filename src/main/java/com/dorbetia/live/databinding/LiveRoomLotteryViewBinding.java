/*
 * Gives typed access to the two text views of the live_room_lottery_view layout. The inflate
 * overloads build the view tree and pass its root to bind, which finds each required child by ID
 * and returns a holder whose fields point at them. bind either returns a fully populated instance
 * or throws, so a caller never sees a null field, and the holder keeps no state beyond these
 * references.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class LiveRoomLotteryViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView tvLotteryCount;

  @NonNull
  public final FontTextView tvLotteryCountdown;

  private LiveRoomLotteryViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView tvLotteryCount, @NonNull FontTextView tvLotteryCountdown) {
    this.rootView = rootView;
    this.tvLotteryCount = tvLotteryCount;
    this.tvLotteryCountdown = tvLotteryCountdown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomLotteryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomLotteryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned root is the layout's own root rather than the
    // parent; a non-null parent still lets the inflater build layout parameters for that root.
    View root = inflater.inflate(R.layout.live_room_lottery_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent with true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomLotteryViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_lottery_count;
      FontTextView tvLotteryCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLotteryCount == null) {
        break missingId;
      }

      id = R.id.tv_lottery_countdown;
      FontTextView tvLotteryCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvLotteryCountdown == null) {
        break missingId;
      }

      return new LiveRoomLotteryViewBinding((ConstraintLayout) rootView, tvLotteryCount,
          tvLotteryCountdown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id still holds the first ID whose lookup returned null;
    // e.g. a layout that has tv_lottery_count but lacks tv_lottery_countdown produces a message
    // naming tv_lottery_countdown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
