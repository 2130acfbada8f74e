package com.dorbetia.million.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.million.R;

public final class ItemShareQrcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView qrcodeAndroid;

  @NonNull
  public final ImageView qrcodeIos;

  @NonNull
  public final FontTextView tvIos;

  private ItemShareQrcodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView qrcodeAndroid,
      @NonNull ImageView qrcodeIos, @NonNull FontTextView tvIos) {
    this.rootView = rootView;
    this.qrcodeAndroid = qrcodeAndroid;
    this.qrcodeIos = qrcodeIos;
    this.tvIos = tvIos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_share_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareQrcodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.qrcode_android;
      ImageView qrcodeAndroid = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeAndroid == null) {
        break missingId;
      }

      id = R.id.qrcode_ios;
      ImageView qrcodeIos = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeIos == null) {
        break missingId;
      }

      id = R.id.tv_ios;
      FontTextView tvIos = ViewBindings.findChildViewById(rootView, id);
      if (tvIos == null) {
        break missingId;
      }

      return new ItemShareQrcodeBinding((LinearLayout) rootView, qrcodeAndroid, qrcodeIos, tvIos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
