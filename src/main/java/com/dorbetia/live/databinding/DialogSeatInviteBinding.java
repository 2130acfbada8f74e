package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.R;
import com.dorbetia.live.seat.widget.SeatInviteView;

public final class DialogSeatInviteBinding implements ViewBinding {
  @NonNull
  private final SeatInviteView rootView;

  private DialogSeatInviteBinding(@NonNull SeatInviteView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SeatInviteView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSeatInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSeatInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_seat_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSeatInviteBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogSeatInviteBinding((SeatInviteView) rootView);
  }
}
