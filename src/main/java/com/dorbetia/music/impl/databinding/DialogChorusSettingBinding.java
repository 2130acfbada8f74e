/*
 * Inflates the chorus settings dialog layout and binds its thirteen required children to final
 * fields: four RoundCornerFrameLayout containers, a switch, three progress bars, four text views
 * and a navigation bar. Both inflate overloads end in bind. bind looks the children up by id in a
 * fixed order, then either builds the binding in one constructor call or throws naming the first
 * id it could not find. The root must be a RoundCornerLinearLayout, because bind casts it without
 * a check. Nothing here sets values on the views; that is left to the caller.
 */
package com.dorbetia.music.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.design.widget.LiveSwitch;
import com.dorbetia.live.base.widget.CustomProgressBar;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.zpbaseui.widget.NavigationBar;
import com.dorbetia.music.impl.R;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerFrameLayout;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerLinearLayout;

/**
 * Holds view references only: every field is final and non-null, and is assigned once by the
 * private constructor, which only bind calls.
 */
public final class DialogChorusSettingBinding implements ViewBinding {
  @NonNull
  private final RoundCornerLinearLayout rootView;

  @NonNull
  public final RoundCornerFrameLayout flAccompanimentVolume;

  @NonNull
  public final RoundCornerFrameLayout flChorusVolume;

  @NonNull
  public final RoundCornerFrameLayout flEnableTrack;

  @NonNull
  public final RoundCornerFrameLayout flVocalVolume;

  @NonNull
  public final LiveSwitch liveSwitch;

  @NonNull
  public final CustomProgressBar pbAccompanimentVolume;

  @NonNull
  public final CustomProgressBar pbChorusVolume;

  @NonNull
  public final CustomProgressBar pbVocalVolume;

  @NonNull
  public final FontTextView tvAccompanimentVolume;

  @NonNull
  public final FontTextView tvChorusVolume;

  @NonNull
  public final FontTextView tvVocalVolume;

  @NonNull
  public final FontTextView tvVocalVolumeTitle;

  @NonNull
  public final NavigationBar zpuiNavigation;

  /**
   * Takes the views in the same order bind finds them. Because many parameters share a type (four
   * frames, three bars, four texts), swapping two arguments would still compile but bind the wrong
   * views.
   */
  private DialogChorusSettingBinding(@NonNull RoundCornerLinearLayout rootView,
      @NonNull RoundCornerFrameLayout flAccompanimentVolume,
      @NonNull RoundCornerFrameLayout flChorusVolume,
      @NonNull RoundCornerFrameLayout flEnableTrack,
      @NonNull RoundCornerFrameLayout flVocalVolume, @NonNull LiveSwitch liveSwitch,
      @NonNull CustomProgressBar pbAccompanimentVolume,
      @NonNull CustomProgressBar pbChorusVolume, @NonNull CustomProgressBar pbVocalVolume,
      @NonNull FontTextView tvAccompanimentVolume, @NonNull FontTextView tvChorusVolume,
      @NonNull FontTextView tvVocalVolume, @NonNull FontTextView tvVocalVolumeTitle,
      @NonNull NavigationBar zpuiNavigation) {
    this.rootView = rootView;
    this.flAccompanimentVolume = flAccompanimentVolume;
    this.flChorusVolume = flChorusVolume;
    this.flEnableTrack = flEnableTrack;
    this.flVocalVolume = flVocalVolume;
    this.liveSwitch = liveSwitch;
    this.pbAccompanimentVolume = pbAccompanimentVolume;
    this.pbChorusVolume = pbChorusVolume;
    this.pbVocalVolume = pbVocalVolume;
    this.tvAccompanimentVolume = tvAccompanimentVolume;
    this.tvChorusVolume = tvChorusVolume;
    this.tvVocalVolume = tvVocalVolume;
    this.tvVocalVolumeTitle = tvVocalVolumeTitle;
    this.zpuiNavigation = zpuiNavigation;
  }

  @Override
  @NonNull
  public RoundCornerLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChorusSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the caller to add the root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChorusSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false gives the root layout params generated by the parent while
    // leaving it detached. It is attached by hand below, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_chorus_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChorusSettingBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id so the error below can name it.
    int id;
    // Lookups go in declaration order, so the error always names the first missing id even when
    // several are absent.
    missingId: {
      id = R.id.fl_accompaniment_volume;
      // findChildViewById searches the descendants of rootView, not rootView itself, so these ids
      // must sit on child views.
      RoundCornerFrameLayout flAccompanimentVolume = ViewBindings.findChildViewById(rootView, id);
      if (flAccompanimentVolume == null) {
        break missingId;
      }

      id = R.id.fl_chorus_volume;
      RoundCornerFrameLayout flChorusVolume = ViewBindings.findChildViewById(rootView, id);
      if (flChorusVolume == null) {
        break missingId;
      }

      id = R.id.fl_enable_track;
      RoundCornerFrameLayout flEnableTrack = ViewBindings.findChildViewById(rootView, id);
      if (flEnableTrack == null) {
        break missingId;
      }

      id = R.id.fl_vocal_volume;
      RoundCornerFrameLayout flVocalVolume = ViewBindings.findChildViewById(rootView, id);
      if (flVocalVolume == null) {
        break missingId;
      }

      id = R.id.live_switch;
      LiveSwitch liveSwitch = ViewBindings.findChildViewById(rootView, id);
      if (liveSwitch == null) {
        break missingId;
      }

      id = R.id.pb_accompaniment_volume;
      CustomProgressBar pbAccompanimentVolume = ViewBindings.findChildViewById(rootView, id);
      if (pbAccompanimentVolume == null) {
        break missingId;
      }

      id = R.id.pb_chorus_volume;
      CustomProgressBar pbChorusVolume = ViewBindings.findChildViewById(rootView, id);
      if (pbChorusVolume == null) {
        break missingId;
      }

      id = R.id.pb_vocal_volume;
      CustomProgressBar pbVocalVolume = ViewBindings.findChildViewById(rootView, id);
      if (pbVocalVolume == null) {
        break missingId;
      }

      id = R.id.tv_accompaniment_volume;
      FontTextView tvAccompanimentVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvAccompanimentVolume == null) {
        break missingId;
      }

      id = R.id.tv_chorus_volume;
      FontTextView tvChorusVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvChorusVolume == null) {
        break missingId;
      }

      id = R.id.tv_vocal_volume;
      FontTextView tvVocalVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVocalVolume == null) {
        break missingId;
      }

      id = R.id.tv_vocal_volume_title;
      FontTextView tvVocalVolumeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVocalVolumeTitle == null) {
        break missingId;
      }

      id = R.id.zpui_navigation;
      NavigationBar zpuiNavigation = ViewBindings.findChildViewById(rootView, id);
      if (zpuiNavigation == null) {
        break missingId;
      }

      // All thirteen lookups succeeded by this point; the cast would throw ClassCastException if
      // the layout root were some other type.
      return new DialogChorusSettingBinding((RoundCornerLinearLayout) rootView,
          flAccompanimentVolume, flChorusVolume, flEnableTrack, flVocalVolume, liveSwitch,
          pbAccompanimentVolume, pbChorusVolume, pbVocalVolume, tvAccompanimentVolume,
          tvChorusVolume, tvVocalVolume, tvVocalVolumeTitle, zpuiNavigation);
    }
    // Example: if the four frames and live_switch are found but pb_accompaniment_volume is not, id
    // holds that id. getResourceName turns it into its full package:type/entry name, and the
    // message reports it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
