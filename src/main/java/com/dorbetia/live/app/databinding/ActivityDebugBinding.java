/*
 * Holds typed references to the child views of the activity_debug layout, so callers reach them as
 * fields instead of repeating findViewById. A caller gets an instance from one of the two inflate
 * methods, which inflate the layout and pass its root to bind. A caller can also call bind
 * directly on a view already inflated from that layout. bind looks up each child in a fixed order
 * and throws a NullPointerException naming the first id it cannot find, so an instance exists only
 * when every field is non-null. The root is a LinearLayout, returned by getRoot.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.app.R;
import com.dorbetia.live.base.zpbaseui.widget.NavigationBar;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Every public field is final and set once in the constructor, so an instance is a fixed snapshot
 * of one inflated view tree; inflating again gives a new instance with new views.
 */
public final class ActivityDebugBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind fills it by casting the view it receives, so it is
   * the same object the caller passed in or the freshly inflated root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button apmAnr;

  @NonNull
  public final Button apmCrash;

  @NonNull
  public final Button apmKadun;

  @NonNull
  public final Button apmOom;

  @NonNull
  public final Button apmTrack;

  @NonNull
  public final Button btCrash;

  @NonNull
  public final Button btSawaCrash;

  @NonNull
  public final Button btStreamerStatus;

  @NonNull
  public final Button btSwitch;

  @NonNull
  public final Button btWeb;

  @NonNull
  public final Button btnClearUserInfo;

  @NonNull
  public final Button btnCn;

  @NonNull
  public final Button btnKtv;

  @NonNull
  public final Button btnKtvSkip;

  @NonNull
  public final Button btnLogGiftWaitingList;

  @NonNull
  public final Button btnSocialDebug;

  @NonNull
  public final Button btnVerifyStreamer;

  @NonNull
  public final Button checkModelConfig;

  /**
   * Both switches are SwitchMaterial, so callers read and set their state with isChecked and
   * setChecked rather than through click handling alone.
   */
  @NonNull
  public final SwitchMaterial enableAllTagLog;

  @NonNull
  public final SwitchMaterial enableLogStacks;

  @NonNull
  public final TextView gitCommitInfo;

  @NonNull
  public final Button gotoGarage;

  /**
   * This is a different view from rootView: bind finds it with findChildViewById, which searches
   * only below the root, so ll_root must be a descendant of the root LinearLayout.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final Button openUiTest;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final Spinner spinnerOpen3;

  @NonNull
  public final Spinner spinnerWeibo;

  @NonNull
  public final TextView tvChannel;

  /**
   * tvHost, tvHostOpen3, tvHostWeibo and tvWeb are EditText subclasses, whose getText returns an
   * Editable, while tvHostSirdax is a plain AppCompatTextView; code that reads typed input must
   * use the former.
   */
  @NonNull
  public final AppCompatEditText tvHost;

  @NonNull
  public final AppCompatEditText tvHostOpen3;

  @NonNull
  public final AppCompatTextView tvHostSirdax;

  @NonNull
  public final AppCompatEditText tvHostWeibo;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvUuid;

  @NonNull
  public final AppCompatEditText tvWeb;

  @NonNull
  public final NavigationBar zpuiNavigation;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every argument is non-null; the constructor only stores references and does no lookups.
   */
  private ActivityDebugBinding(@NonNull LinearLayout rootView, @NonNull Button apmAnr,
      @NonNull Button apmCrash, @NonNull Button apmKadun, @NonNull Button apmOom,
      @NonNull Button apmTrack, @NonNull Button btCrash, @NonNull Button btSawaCrash,
      @NonNull Button btStreamerStatus, @NonNull Button btSwitch, @NonNull Button btWeb,
      @NonNull Button btnClearUserInfo, @NonNull Button btnCn, @NonNull Button btnKtv,
      @NonNull Button btnKtvSkip, @NonNull Button btnLogGiftWaitingList,
      @NonNull Button btnSocialDebug, @NonNull Button btnVerifyStreamer,
      @NonNull Button checkModelConfig, @NonNull SwitchMaterial enableAllTagLog,
      @NonNull SwitchMaterial enableLogStacks, @NonNull TextView gitCommitInfo,
      @NonNull Button gotoGarage, @NonNull LinearLayout llRoot, @NonNull Button openUiTest,
      @NonNull Spinner spinner, @NonNull Spinner spinnerOpen3, @NonNull Spinner spinnerWeibo,
      @NonNull TextView tvChannel, @NonNull AppCompatEditText tvHost,
      @NonNull AppCompatEditText tvHostOpen3, @NonNull AppCompatTextView tvHostSirdax,
      @NonNull AppCompatEditText tvHostWeibo, @NonNull TextView tvModel, @NonNull TextView tvUuid,
      @NonNull AppCompatEditText tvWeb, @NonNull NavigationBar zpuiNavigation) {
    this.rootView = rootView;
    this.apmAnr = apmAnr;
    this.apmCrash = apmCrash;
    this.apmKadun = apmKadun;
    this.apmOom = apmOom;
    this.apmTrack = apmTrack;
    this.btCrash = btCrash;
    this.btSawaCrash = btSawaCrash;
    this.btStreamerStatus = btStreamerStatus;
    this.btSwitch = btSwitch;
    this.btWeb = btWeb;
    this.btnClearUserInfo = btnClearUserInfo;
    this.btnCn = btnCn;
    this.btnKtv = btnKtv;
    this.btnKtvSkip = btnKtvSkip;
    this.btnLogGiftWaitingList = btnLogGiftWaitingList;
    this.btnSocialDebug = btnSocialDebug;
    this.btnVerifyStreamer = btnVerifyStreamer;
    this.checkModelConfig = checkModelConfig;
    this.enableAllTagLog = enableAllTagLog;
    this.enableLogStacks = enableLogStacks;
    this.gitCommitInfo = gitCommitInfo;
    this.gotoGarage = gotoGarage;
    this.llRoot = llRoot;
    this.openUiTest = openUiTest;
    this.spinner = spinner;
    this.spinnerOpen3 = spinnerOpen3;
    this.spinnerWeibo = spinnerWeibo;
    this.tvChannel = tvChannel;
    this.tvHost = tvHost;
    this.tvHostOpen3 = tvHostOpen3;
    this.tvHostSirdax = tvHostSirdax;
    this.tvHostWeibo = tvHostWeibo;
    this.tvModel = tvModel;
    this.tvUuid = tvUuid;
    this.tvWeb = tvWeb;
    this.zpuiNavigation = zpuiNavigation;
  }

  /**
   * Implements ViewBinding; the narrowed LinearLayout return type lets callers use the root as a
   * LinearLayout without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * For a view with no parent yet, such as an activity's content view; with a null parent the
   * inflater cannot resolve the root's layout params against any parent.
   */
  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because that branch calls addView on it.
   */
  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to the parent without
    // attaching; inflating with true would return the parent instead of the new root, which bind
    // could not use.
    View root = inflater.inflate(R.layout.activity_debug, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, keeps root pointing at the layout's own root, so bind
      // receives the right view in both branches.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view from any source, provided it is a LinearLayout that holds every required id;
   * otherwise it throws NullPointerException for a missing id, or ClassCastException for a wrong
   * view type.
   */
  @NonNull
  public static ActivityDebugBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup jump to the single error path below; Java keeps
    // labels apart from variables, so the later local also named missingId does not clash.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id that was
      // not found, and the error path can report it.
      id = R.id.apm_anr;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when the id is absent; the result is cast to the declared type, so a view of another
      // class under this id fails with ClassCastException.
      Button apmAnr = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in a fixed order, so when several ids are missing only the first is reported;
      // for example, if apm_crash and tv_web were both missing, the message would name apm_crash.
      if (apmAnr == null) {
        break missingId;
      }

      id = R.id.apm_crash;
      Button apmCrash = ViewBindings.findChildViewById(rootView, id);
      if (apmCrash == null) {
        break missingId;
      }

      id = R.id.apm_kadun;
      Button apmKadun = ViewBindings.findChildViewById(rootView, id);
      if (apmKadun == null) {
        break missingId;
      }

      id = R.id.apm_oom;
      Button apmOom = ViewBindings.findChildViewById(rootView, id);
      if (apmOom == null) {
        break missingId;
      }

      id = R.id.apm_track;
      Button apmTrack = ViewBindings.findChildViewById(rootView, id);
      if (apmTrack == null) {
        break missingId;
      }

      id = R.id.bt_crash;
      Button btCrash = ViewBindings.findChildViewById(rootView, id);
      if (btCrash == null) {
        break missingId;
      }

      id = R.id.bt_sawa_crash;
      Button btSawaCrash = ViewBindings.findChildViewById(rootView, id);
      if (btSawaCrash == null) {
        break missingId;
      }

      id = R.id.bt_streamer_status;
      Button btStreamerStatus = ViewBindings.findChildViewById(rootView, id);
      if (btStreamerStatus == null) {
        break missingId;
      }

      id = R.id.bt_switch;
      Button btSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btSwitch == null) {
        break missingId;
      }

      id = R.id.bt_web;
      Button btWeb = ViewBindings.findChildViewById(rootView, id);
      if (btWeb == null) {
        break missingId;
      }

      id = R.id.btn_clear_userInfo;
      Button btnClearUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnClearUserInfo == null) {
        break missingId;
      }

      id = R.id.btn_cn;
      Button btnCn = ViewBindings.findChildViewById(rootView, id);
      if (btnCn == null) {
        break missingId;
      }

      id = R.id.btn_ktv;
      Button btnKtv = ViewBindings.findChildViewById(rootView, id);
      if (btnKtv == null) {
        break missingId;
      }

      id = R.id.btn_ktv_skip;
      Button btnKtvSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnKtvSkip == null) {
        break missingId;
      }

      id = R.id.btn_log_gift_waiting_list;
      Button btnLogGiftWaitingList = ViewBindings.findChildViewById(rootView, id);
      if (btnLogGiftWaitingList == null) {
        break missingId;
      }

      id = R.id.btn_social_debug;
      Button btnSocialDebug = ViewBindings.findChildViewById(rootView, id);
      if (btnSocialDebug == null) {
        break missingId;
      }

      id = R.id.btn_verify_streamer;
      Button btnVerifyStreamer = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyStreamer == null) {
        break missingId;
      }

      id = R.id.check_model_config;
      Button checkModelConfig = ViewBindings.findChildViewById(rootView, id);
      if (checkModelConfig == null) {
        break missingId;
      }

      id = R.id.enableAllTagLog;
      SwitchMaterial enableAllTagLog = ViewBindings.findChildViewById(rootView, id);
      if (enableAllTagLog == null) {
        break missingId;
      }

      id = R.id.enableLogStacks;
      SwitchMaterial enableLogStacks = ViewBindings.findChildViewById(rootView, id);
      if (enableLogStacks == null) {
        break missingId;
      }

      id = R.id.gitCommitInfo;
      TextView gitCommitInfo = ViewBindings.findChildViewById(rootView, id);
      if (gitCommitInfo == null) {
        break missingId;
      }

      id = R.id.goto_garage;
      Button gotoGarage = ViewBindings.findChildViewById(rootView, id);
      if (gotoGarage == null) {
        break missingId;
      }

      // Because ll_root is searched for only below the root, a layout where the root itself
      // carried ll_root and no child did would fail at this step.
      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.open_ui_test;
      Button openUiTest = ViewBindings.findChildViewById(rootView, id);
      if (openUiTest == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.spinnerOpen3;
      Spinner spinnerOpen3 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerOpen3 == null) {
        break missingId;
      }

      id = R.id.spinnerWeibo;
      Spinner spinnerWeibo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerWeibo == null) {
        break missingId;
      }

      id = R.id.tv_channel;
      TextView tvChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tv_host;
      AppCompatEditText tvHost = ViewBindings.findChildViewById(rootView, id);
      if (tvHost == null) {
        break missingId;
      }

      id = R.id.tv_host_open3;
      AppCompatEditText tvHostOpen3 = ViewBindings.findChildViewById(rootView, id);
      if (tvHostOpen3 == null) {
        break missingId;
      }

      id = R.id.tv_host_sirdax;
      AppCompatTextView tvHostSirdax = ViewBindings.findChildViewById(rootView, id);
      if (tvHostSirdax == null) {
        break missingId;
      }

      id = R.id.tv_host_weibo;
      AppCompatEditText tvHostWeibo = ViewBindings.findChildViewById(rootView, id);
      if (tvHostWeibo == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tv_uuid;
      TextView tvUuid = ViewBindings.findChildViewById(rootView, id);
      if (tvUuid == null) {
        break missingId;
      }

      id = R.id.tv_web;
      AppCompatEditText tvWeb = ViewBindings.findChildViewById(rootView, id);
      if (tvWeb == null) {
        break missingId;
      }

      // This is the last check; reaching the return below means every lookup succeeded.
      id = R.id.zpui_navigation;
      NavigationBar zpuiNavigation = ViewBindings.findChildViewById(rootView, id);
      if (zpuiNavigation == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after every lookup has passed, so a wrong root type
      // shows up as a ClassCastException rather than as a missing id.
      return new ActivityDebugBinding((LinearLayout) rootView, apmAnr, apmCrash, apmKadun, apmOom,
          apmTrack, btCrash, btSawaCrash, btStreamerStatus, btSwitch, btWeb, btnClearUserInfo,
          btnCn, btnKtv, btnKtvSkip, btnLogGiftWaitingList, btnSocialDebug, btnVerifyStreamer,
          checkModelConfig, enableAllTagLog, enableLogStacks, gitCommitInfo, gotoGarage, llRoot,
          openUiTest, spinner, spinnerOpen3, spinnerWeibo, tvChannel, tvHost, tvHostOpen3,
          tvHostSirdax, tvHostWeibo, tvModel, tvUuid, tvWeb, zpuiNavigation);
    }
    // getResourceName turns the numeric id into its full resource name (package, type and entry),
    // so the message shows the id as written in the layout rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return contract, so a layout without a
    // required view fails at bind time rather than at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
