/*
 * Binds the item_lotter_lotter layout, a FrameLayout root containing a RoomLotteryView with id
 * room_lottery. inflate creates the tree and hands it to bind. bind returns a binding only if
 * room_lottery is found among the root's descendants and otherwise throws a NullPointerException
 * naming that id.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.room.lottery.RoomLotteryView;

public final class ItemLotterLotterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoomLotteryView roomLottery;

  private ItemLotterLotterBinding(@NonNull FrameLayout rootView,
      @NonNull RoomLotteryView roomLottery) {
    this.rootView = rootView;
    this.roomLottery = roomLottery;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLotterLotterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLotterLotterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching is done by hand below when
    // attachToParent is true and then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_lotter_lotter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLotterLotterBinding bind(@NonNull View rootView) {
    int id;
    // A missing room_lottery breaks out to the error path with id still set to R.id.room_lottery.
    missingId: {
      id = R.id.room_lottery;
      RoomLotteryView roomLottery = ViewBindings.findChildViewById(rootView, id);
      if (roomLottery == null) {
        break missingId;
      }

      // The FrameLayout cast is checked only after the child was found; a different root type
      // fails here with ClassCastException.
      return new ItemLotterLotterBinding((FrameLayout) rootView, roomLottery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
