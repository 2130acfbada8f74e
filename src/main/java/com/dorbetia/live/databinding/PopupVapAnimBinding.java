/*
 * Binds the popup_vap_anim layout, whose RelativeLayout root holds an AnimViewCompact, a
 * LinearLayout and two Buttons, all required. inflate builds the tree and hands its root to bind,
 * which looks up each child in turn. It returns a binding exposing them, or throws naming the
 * first missing ID. No listeners or playback calls are set up here, so the callers that hold the
 * binding wire btnPlay and btnStop to animView.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.tencent.qgame.widget.AnimViewCompact;

public final class PopupVapAnimBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AnimViewCompact animView;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final Button btnPlay;

  @NonNull
  public final Button btnStop;

  private PopupVapAnimBinding(@NonNull RelativeLayout rootView, @NonNull AnimViewCompact animView,
      @NonNull LinearLayout btnLayout, @NonNull Button btnPlay, @NonNull Button btnStop) {
    this.rootView = rootView;
    this.animView = animView;
    this.btnLayout = btnLayout;
    this.btnPlay = btnPlay;
    this.btnStop = btnStop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupVapAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupVapAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself for bind; attaching happens only on request and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_vap_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupVapAnimBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // The lookups run animView, btnLayout, btnPlay, btnStop. If btnPlay and btnStop are both
    // missing, only btnPlay is reported, because the first null lookup breaks out.
    missingId: {
      id = R.id.animView;
      AnimViewCompact animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.btnLayout;
      LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      Button btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnStop;
      Button btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      // The unchecked cast means a root that is not a RelativeLayout throws ClassCastException
      // even after all four children were found.
      return new PopupVapAnimBinding((RelativeLayout) rootView, animView, btnLayout, btnPlay,
          btnStop);
    }
    // Reached only by a break, with id set to the child whose lookup returned null; its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
