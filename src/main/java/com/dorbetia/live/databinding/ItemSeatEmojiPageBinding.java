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

public final class ItemSeatEmojiPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemBigEmojiBinding emoji1;

  @NonNull
  public final ItemBigEmojiBinding emoji10;

  @NonNull
  public final ItemBigEmojiBinding emoji2;

  @NonNull
  public final ItemBigEmojiBinding emoji3;

  @NonNull
  public final ItemBigEmojiBinding emoji4;

  @NonNull
  public final ItemBigEmojiBinding emoji5;

  @NonNull
  public final ItemBigEmojiBinding emoji6;

  @NonNull
  public final ItemBigEmojiBinding emoji7;

  @NonNull
  public final ItemBigEmojiBinding emoji8;

  @NonNull
  public final ItemBigEmojiBinding emoji9;

  private ItemSeatEmojiPageBinding(@NonNull LinearLayout rootView,
      @NonNull ItemBigEmojiBinding emoji1, @NonNull ItemBigEmojiBinding emoji10,
      @NonNull ItemBigEmojiBinding emoji2, @NonNull ItemBigEmojiBinding emoji3,
      @NonNull ItemBigEmojiBinding emoji4, @NonNull ItemBigEmojiBinding emoji5,
      @NonNull ItemBigEmojiBinding emoji6, @NonNull ItemBigEmojiBinding emoji7,
      @NonNull ItemBigEmojiBinding emoji8, @NonNull ItemBigEmojiBinding emoji9) {
    this.rootView = rootView;
    this.emoji1 = emoji1;
    this.emoji10 = emoji10;
    this.emoji2 = emoji2;
    this.emoji3 = emoji3;
    this.emoji4 = emoji4;
    this.emoji5 = emoji5;
    this.emoji6 = emoji6;
    this.emoji7 = emoji7;
    this.emoji8 = emoji8;
    this.emoji9 = emoji9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeatEmojiPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeatEmojiPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_seat_emoji_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeatEmojiPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emoji1;
      View emoji1 = ViewBindings.findChildViewById(rootView, id);
      if (emoji1 == null) {
        break missingId;
      }
      ItemBigEmojiBinding binding_emoji1 = ItemBigEmojiBinding.bind(emoji1);

      id = R.id.emoji10;
      View emoji10 = ViewBindings.findChildViewById(rootView, id);
      if (emoji10 == null) {
        break missingId;
      }
      ItemBigEmojiBinding binding_emoji10 = ItemBigEmojiBinding.bind(emoji10);

      id = R.id.emoji2;
      View emoji2 = ViewBindings.findChildViewById(rootView, id);
      if (emoji2 == null) {
        break missingId;
      }
      ItemBigEmojiBinding binding_emoji2 = ItemBigEmojiBinding.bind(emoji2);

      id = R.id.emoji3;
      View emoji3 = ViewBindings.findChildViewById(rootView, id);
      if (emoji3 == null) {
        break missingId;
      }
      ItemBigEmojiBinding binding_emoji3 = ItemBigEmojiBinding.bind(emoji3);

      id = R.id.emoji4;
      View emoji4 = ViewBindings.findChildViewById(rootView, id);
      if (emoji4 == null) {
        break missingId;
      }
      ItemBigEmojiBinding binding_emoji4 = ItemBigEmojiBinding.bind(emoji4);

      id = R.id.emoji5;
      View emoji5 = ViewBindings.findChildViewById(rootView, id);
      if (emoji5 == null) {
        break missingId;
      }
      ItemBigEmojiBinding binding_emoji5 = ItemBigEmojiBinding.bind(emoji5);

      id = R.id.emoji6;
      View emoji6 = ViewBindings.findChildViewById(rootView, id);
      if (emoji6 == null) {
        break missingId;
      }
      ItemBigEmojiBinding binding_emoji6 = ItemBigEmojiBinding.bind(emoji6);

      id = R.id.emoji7;
      View emoji7 = ViewBindings.findChildViewById(rootView, id);
      if (emoji7 == null) {
        break missingId;
      }
      ItemBigEmojiBinding binding_emoji7 = ItemBigEmojiBinding.bind(emoji7);

      id = R.id.emoji8;
      View emoji8 = ViewBindings.findChildViewById(rootView, id);
      if (emoji8 == null) {
        break missingId;
      }
      ItemBigEmojiBinding binding_emoji8 = ItemBigEmojiBinding.bind(emoji8);

      id = R.id.emoji9;
      View emoji9 = ViewBindings.findChildViewById(rootView, id);
      if (emoji9 == null) {
        break missingId;
      }
      ItemBigEmojiBinding binding_emoji9 = ItemBigEmojiBinding.bind(emoji9);

      return new ItemSeatEmojiPageBinding((LinearLayout) rootView, binding_emoji1, binding_emoji10,
          binding_emoji2, binding_emoji3, binding_emoji4, binding_emoji5, binding_emoji6,
          binding_emoji7, binding_emoji8, binding_emoji9);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
