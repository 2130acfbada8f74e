/*
 * Holds direct references to twenty-one views of the activity_ui_test layout and to its
 * LinearLayout root. Both inflate overloads build the view tree and pass it to bind, and bind is
 * the only route to the private constructor. bind resolves every required view by resource ID
 * before it creates the object, so a finished instance never holds a missing view. All fields are
 * final, so a binding stays tied to the one tree it was built from.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.app.R;
import com.dorbetia.live.emotion.ExpressionContainerView;
import com.dorbetia.million.widget.PathAnimView;
import com.dorbetia.million.widget.SlideFrameLayout;

public final class ActivityUiTestBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as LinearLayout because bind casts the
   * inflated root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button lantarexAct;

  @NonNull
  public final Button lantarexDialog;

  @NonNull
  public final Button btActionsheet;

  @NonNull
  public final Button btActionsheetTitle;

  @NonNull
  public final Button btFontWeb;

  @NonNull
  public final Button btHomeRedpaperRain;

  @NonNull
  public final Button btLiveRedpaperRain;

  @NonNull
  public final Button btUserinfoShare;

  @NonNull
  public final Button end135;

  @NonNull
  public final Button end45;

  @NonNull
  public final Button end90;

  @NonNull
  public final Button endPath;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Button start135;

  @NonNull
  public final Button start45;

  @NonNull
  public final Button start90;

  @NonNull
  public final Button startPath;

  /**
   * A field's declared type must match the view class in the layout, because the lookup result is
   * cast when it is assigned in bind; a mismatch throws ClassCastException there.
   */
  @NonNull
  public final ExpressionContainerView test;

  @NonNull
  public final PathAnimView testPath;

  @NonNull
  public final SlideFrameLayout testSlf;

  private ActivityUiTestBinding(@NonNull LinearLayout rootView, @NonNull Button lantarexAct,
      @NonNull Button lantarexDialog, @NonNull Button btActionsheet,
      @NonNull Button btActionsheetTitle, @NonNull Button btFontWeb,
      @NonNull Button btHomeRedpaperRain, @NonNull Button btLiveRedpaperRain,
      @NonNull Button btUserinfoShare, @NonNull Button end135, @NonNull Button end45,
      @NonNull Button end90, @NonNull Button endPath, @NonNull FrameLayout flTop,
      @NonNull ImageView ivBack, @NonNull Button start135, @NonNull Button start45,
      @NonNull Button start90, @NonNull Button startPath, @NonNull ExpressionContainerView test,
      @NonNull PathAnimView testPath, @NonNull SlideFrameLayout testSlf) {
    this.rootView = rootView;
    this.lantarexAct = lantarexAct;
    this.lantarexDialog = lantarexDialog;
    this.btActionsheet = btActionsheet;
    this.btActionsheetTitle = btActionsheetTitle;
    this.btFontWeb = btFontWeb;
    this.btHomeRedpaperRain = btHomeRedpaperRain;
    this.btLiveRedpaperRain = btLiveRedpaperRain;
    this.btUserinfoShare = btUserinfoShare;
    this.end135 = end135;
    this.end45 = end45;
    this.end90 = end90;
    this.endPath = endPath;
    this.flTop = flTop;
    this.ivBack = ivBack;
    this.start135 = start135;
    this.start45 = start45;
    this.start90 = start90;
    this.startPath = startPath;
    this.test = test;
    this.testPath = testPath;
    this.testSlf = testSlf;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout, so callers can use the root's
   * layout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater cannot resolve the root's XML layout parameters against a
   * container; use the three-argument form when the parent is known.
   */
  @NonNull
  public static ActivityUiTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUiTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. Passing the parent still gives the root matching layout params,
    // and inflate with attach true would return the parent rather than the inflated root.
    View root = inflater.inflate(R.layout.activity_ui_test, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException, so a null
    // parent only works with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and a LinearLayout, or the cast in the return
   * statement throws ClassCastException.
   */
  @NonNull
  public static ActivityUiTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labeled block straight to the error path. Java keeps
    // labels apart from variables, so the label and the String missingId below do not clash.
    missingId: {
      // id is set before each lookup, so after a break it holds the ID that was not found. Lookups
      // run in this order, so only the first absent view is reported: if both end_45 and test are
      // missing, the message names end_45.
      id = R.id.lantarex_act;
      // findChildViewById returns null instead of throwing when no view matches, and the checks
      // below rely on that.
      Button lantarexAct = ViewBindings.findChildViewById(rootView, id);
      if (lantarexAct == null) {
        break missingId;
      }

      id = R.id.lantarex_dialog;
      Button lantarexDialog = ViewBindings.findChildViewById(rootView, id);
      if (lantarexDialog == null) {
        break missingId;
      }

      id = R.id.bt_actionsheet;
      Button btActionsheet = ViewBindings.findChildViewById(rootView, id);
      if (btActionsheet == null) {
        break missingId;
      }

      id = R.id.bt_actionsheet_title;
      Button btActionsheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (btActionsheetTitle == null) {
        break missingId;
      }

      id = R.id.bt_font_web;
      Button btFontWeb = ViewBindings.findChildViewById(rootView, id);
      if (btFontWeb == null) {
        break missingId;
      }

      id = R.id.bt_home_redpaper_rain;
      Button btHomeRedpaperRain = ViewBindings.findChildViewById(rootView, id);
      if (btHomeRedpaperRain == null) {
        break missingId;
      }

      id = R.id.bt_live_redpaper_rain;
      Button btLiveRedpaperRain = ViewBindings.findChildViewById(rootView, id);
      if (btLiveRedpaperRain == null) {
        break missingId;
      }

      id = R.id.bt_userinfo_share;
      Button btUserinfoShare = ViewBindings.findChildViewById(rootView, id);
      if (btUserinfoShare == null) {
        break missingId;
      }

      id = R.id.end_135;
      Button end135 = ViewBindings.findChildViewById(rootView, id);
      if (end135 == null) {
        break missingId;
      }

      id = R.id.end_45;
      Button end45 = ViewBindings.findChildViewById(rootView, id);
      if (end45 == null) {
        break missingId;
      }

      id = R.id.end_90;
      Button end90 = ViewBindings.findChildViewById(rootView, id);
      if (end90 == null) {
        break missingId;
      }

      id = R.id.end_path;
      Button endPath = ViewBindings.findChildViewById(rootView, id);
      if (endPath == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.start_135;
      Button start135 = ViewBindings.findChildViewById(rootView, id);
      if (start135 == null) {
        break missingId;
      }

      id = R.id.start_45;
      Button start45 = ViewBindings.findChildViewById(rootView, id);
      if (start45 == null) {
        break missingId;
      }

      id = R.id.start_90;
      Button start90 = ViewBindings.findChildViewById(rootView, id);
      if (start90 == null) {
        break missingId;
      }

      id = R.id.start_path;
      Button startPath = ViewBindings.findChildViewById(rootView, id);
      if (startPath == null) {
        break missingId;
      }

      id = R.id.test;
      ExpressionContainerView test = ViewBindings.findChildViewById(rootView, id);
      if (test == null) {
        break missingId;
      }

      id = R.id.test_path;
      PathAnimView testPath = ViewBindings.findChildViewById(rootView, id);
      if (testPath == null) {
        break missingId;
      }

      id = R.id.test_slf;
      SlideFrameLayout testSlf = ViewBindings.findChildViewById(rootView, id);
      if (testSlf == null) {
        break missingId;
      }

      return new ActivityUiTestBinding((LinearLayout) rootView, lantarexAct, lantarexDialog, btActionsheet,
          btActionsheetTitle, btFontWeb, btHomeRedpaperRain, btLiveRedpaperRain, btUserinfoShare,
          end135, end45, end90, endPath, flTop, ivBack, start135, start45, start90, startPath,
          test, testPath, testSlf);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first ID that failed; later lookups never ran.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
