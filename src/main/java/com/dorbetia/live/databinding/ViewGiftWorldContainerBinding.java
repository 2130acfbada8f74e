/*
 * Wraps the gift world container layout: inflate builds the tree from that resource and bind
 * resolves two GiftWordItemView children, channel_1 and channel_2, under a ConstraintLayout root.
 * Both children are found and stored once in the private constructor, so a returned binding always
 * holds both.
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
import com.dorbetia.live.widget.giftworld.GiftWordItemView;

public final class ViewGiftWorldContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GiftWordItemView channel1;

  @NonNull
  public final GiftWordItemView channel2;

  private ViewGiftWorldContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull GiftWordItemView channel1, @NonNull GiftWordItemView channel2) {
    this.rootView = rootView;
    this.channel1 = channel1;
    this.channel2 = channel2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftWorldContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGiftWorldContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView, so the parent only lends its layout parameters
    // here; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_gift_world_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGiftWorldContainerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in order, channel_1 then channel_2, and id keeps the last one tried. If
    // channel_1 is absent, channel_2 is never searched and the exception names channel_1.
    missingId: {
      id = R.id.channel_1;
      GiftWordItemView channel1 = ViewBindings.findChildViewById(rootView, id);
      if (channel1 == null) {
        break missingId;
      }

      id = R.id.channel_2;
      GiftWordItemView channel2 = ViewBindings.findChildViewById(rootView, id);
      if (channel2 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewGiftWorldContainerBinding((ConstraintLayout) rootView, channel1, channel2);
    }
    // Converts the integer id of the first absent view into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
