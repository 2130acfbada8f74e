/*
 * Abstract base for the SDK's full-width dialogs, which build their content by looking up layout,
 * string, dimen and drawable resources by name through mRes. Subclasses supply a layout name or a
 * ready view, and onCreateView wraps it in a padded LinearLayout before handing it to initView.
 * Each dialog reports its outcome to a listener that UserCache returns for the token and persisted
 * flag stored in FragmentArguments. Closing the dialog sends a cancel result unless toDialog is
 * moving to another dialog. Lifecycle callbacks are forwarded to the Sensors Data fragment
 * tracker.
 */
package com.lorrelix.pay.sdk.publish.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.abc.def.ghi.LantarexUserListener;
import com.abc.def.ghi.Res;
import com.abc.def.ghi.Rm;
import com.abc.def.ghi.Utils;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.lorrelix.pay.sdk.library.common.InnerConsts;
import com.lorrelix.pay.sdk.library.modle.User;
import com.lorrelix.pay.sdk.library.modle.UserBean;
import com.lorrelix.pay.sdk.library.utils.Logger;
import com.lorrelix.pay.sdk.publish.common.AccountManager;
import com.lorrelix.pay.sdk.publish.dialog2.UserCache;

public abstract class BaseFragmentDialog extends DialogFragment {

  private static final String ARGUMENT = "arguments";

  /**
   * Set by onAttach and onStart and cleared by onDetach; resource getters check it with isAdded
   * and fall back to defaults when it is false.
   */
  protected boolean isAttach = false;

  protected Context mContext;
  protected FragmentArguments args;
  protected DialogLifeListener mLifeListener;
  /**
   * Set only by toDialog, so that onDismiss skips the "dialog dismiss" result while control passes
   * to the next dialog.
   */
  private boolean willToOtherDialog = false;
  protected Res mRes;

  protected final int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;

  protected final int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;

  /**
   * Read once when the instance is created, so a language change after that is not seen by this
   * dialog.
   */
  protected String LANG = InnerConsts.getLang();
  /**
   * The inflated content view, or the wrapper when there is none; set in onCreateView before
   * initView, so findViewById works only from initView onward.
   */
  protected View contView;

  BaseFragmentDialog() {
  }

  /**
   * Fills mContext and mRes only once, from the application context; onAttach runs first, so later
   * calls from onCreate and onActivityCreated usually do nothing.
   */
  private void initContext(Activity activity) {
    if (mContext == null && activity != null) {
      mContext = activity.getApplicationContext();
      mRes = Res.getInstance(mContext);
    }
  }

  public void dismiss() {
    try {
      super.dismiss();
    } catch (Exception e) {
      e.printStackTrace();
      Logger.error(e.getMessage());
    }
  }

  public void dismissAllowingStateLoss() {
    try {
      super.dismissAllowingStateLoss();
    } catch (Exception e) {
      e.printStackTrace();
      Logger.error(e.getMessage());
    }
  }

  protected int dp2px(float dp) {
    return Utils.dp2px(mContext, dp);
  }

  protected void fullScreen() {

  }

  /**
   * Resolves the id by name and searches only inside contView; a TextView match gets the bundled
   * asset typeface, which is loaded again on every call.
   */
  public View findViewById(String idName) {
    View view = null;
    int id = Res.getInstance(getActivity().getApplicationContext()).getId(idName);
    view = contView.findViewById(id);
    if (view instanceof TextView) {
      TextView textView = ((TextView) view);
      Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "lantarex/ALKATIP_Basma_Tom.TTF");
      if (typeface != null) {
        textView.setTypeface(typeface);
      }
    }
    return view;
  }

  /**
   * Returns Color.BLACK while detached, because mRes and the resources are only safe to use when
   * attached.
   */
  public int getColor(String colorName) {
    if (isAttach && isAdded()) {
      return getResources().getColor(mRes.getColor(colorName));
    }
    return Color.BLACK;
  }

  protected abstract String getContentView();

  protected LinearLayout getContainerView() {
    Activity activity = getActivity();
    if (activity == null) {
      return null;
    }
    // Searches the host activity's own view tree, not this dialog, and casts the match to
    // LinearLayout.
    return (LinearLayout) activity.findViewById(mRes.getId(Rm.id.root_layout));
  }

  protected View getContentViewSecondary() {
    return null;
  }

  protected final int getDeviceWidth() {
    DisplayMetrics dm = getResources().getDisplayMetrics();
    return dm.widthPixels;
  }

  /**
   * Uses the named dimen when it resolves to a positive id; otherwise the dp fallback is converted
   * with the stored context.
   */
  protected int getDimen(String dimenName, int dp) {
    if (isAttach && isAdded()) {
      int ideaId = mRes.getDimen(dimenName);
      if (ideaId > 0) {
        return (int) getResources().getDimension(ideaId);
      }
    }
    return dp2px(dp);
  }

  protected int getDrawable(String dimenName) {
    if (isAdded() && isAttach) {
      return mRes.getDrawable(dimenName);
    }
    // While detached, the "place_holder" drawable id is returned in place of the requested one.
    return mRes.getDrawable("place_holder");
  }

  /**
   * Centers a dialog of at most dialog_max_width on the screen. Example: 1080px screen and 900px
   * max width give (1080 - 900) / 2 = 90px per side; on a screen narrower than the max width the
   * result is zero or less, so dialog_margin_lr (or 20dp) is used.
   */
  protected int getPaddingLr() {
    int paddingLr = getDimen(Rm.dimen.dialog_max_width, 300);
    int result = (getDeviceWidth() - paddingLr) / 2;
    if (result <= 0) {
      result = getDimen(Rm.dimen.dialog_margin_lr, 20);
    }
    return result;
  }

  public String getResString(String strName) {
    return getString(strName);
  }

  /**
   * Returns the name itself when the dialog is detached or no string matches, so callers can pass
   * literal text as well as resource names.
   */
  public String getString(String strName) {
    String result = strName;
    if (isAttach && isAdded()) {
      int id = mRes.getString(strName);
      if (id > 0) {
        result = getString(id);
      }
    }
    return result;
  }

  protected abstract void initView(View view, Bundle bundle);

  protected boolean isLandscape() {
    return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
  }

  /**
   * Dismisses first, then hands the listener a null user with the given code and message.
   */
  protected void loginFailure(int code, String msg) {
    dismiss();
    LantarexUserListener listener = UserCache.getListener(args.getToken(), args.isPersisted());
    if (listener != null) {
      listener.onUserResult(null, code, msg);
    }
  }

  /**
   * The user is stored through AccountManager only when success is true, but the listener always
   * gets it with code 0 and an empty message before the dialog closes.
   */
  public void loginSuccess(User user, boolean success) {
    LantarexUserListener listener = UserCache.getListener(args.getToken(), args.isPersisted());
    if (success) {
      //如果成功结果需要保存，才保存
      AccountManager.getInstance().saveUser(user);
    }
    if (listener != null) {
      listener.onUserResult(new UserBean(user), 0, "");
    }
    dismiss();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    try {
      super.onActivityCreated(savedInstanceState);
      if (getActivity() != null) {
        initContext(getActivity());
      }
    } catch (Exception e) {
      e.printStackTrace();
      Logger.error(e.getMessage());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    isAttach = true;
    initContext(activity);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getActivity() != null) {
      initContext(getActivity());
    }
    Bundle bundle = getArguments();
    if (bundle != null) {
      // Falls back to an empty FragmentArguments so that later calls to getToken and isPersisted
      // never run on a null args.
      args = bundle.getParcelable(ARGUMENT);
    }
    if (args == null) {
      args = new FragmentArguments();
    }
  }

  /**
   * Final so every subclass gets the same window setup: transparent background, no title, cancel
   * on outside touch and full width with wrapped height.
   */
  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Window dialogWindow = getDialog().getWindow();
    if (dialogWindow != null) {
      dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
    }
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    getDialog().setCanceledOnTouchOutside(true);
    getDialog().getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
    LinearLayout liner = new LinearLayout(getActivity());
    View v = null;
    // An empty layout name selects getContentViewSecondary; a name that does not resolve leaves v
    // null, and the wrapper stays empty.
    if (TextUtils.isEmpty(getContentView())) {
      v = getContentViewSecondary();
    } else {
      int id = mRes.getLayout(getContentView());
      if (id > 0) {
        v = inflater.inflate(id, container, false);
      }
    }
    liner.setLayoutParams(new ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
    if (v != null) {
      liner.addView(v);
    }
    int padding = getPaddingLr();
    liner.setPadding(padding, 0, padding, 0);
    // Local Bundle hiding the field; initView receives the raw arguments, or an empty bundle, not
    // the FragmentArguments.
    Bundle args = getArguments();
    if (args == null) {
      args = new Bundle();
    }
    if (v != null) {
      contView = v;
    } else {
      contView = liner;
    }
    // A tap that reaches the wrapper itself, such as on its side padding, closes the dialog.
    liner.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
      }
    });
    initView(liner, args);
    return liner;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    isAttach = false;
  }

  /**
   * Tells the life listener the view is gone, then, unless toDialog is switching dialogs, reports
   * code -10000000 with "dialog dismiss" to the listener.
   */
  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    if (mLifeListener != null) {
      mLifeListener.intoView(false, getActivity());
    }
    if (!willToOtherDialog) {
      LantarexUserListener listener = UserCache.getListener(args.getToken(), args.isPersisted());
      if (listener != null) {
        listener.onUserResult(null, -10000000, "dialog dismiss");
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    Dialog dialog = getDialog();
    if (dialog != null) {
      Window window = dialog.getWindow();
      if (window != null) {
        // The window and content sizes are set again on each resume, because the dialog window can
        // apply its own size once it is shown.
        window.setLayout(MATCH_PARENT, WRAP_CONTENT);
      }
      if (contView != null) {
        contView.getLayoutParams().width = MATCH_PARENT;
        contView.getLayoutParams().height = WRAP_CONTENT;
      }
      if (mLifeListener != null) {
        mLifeListener.intoView(true, getActivity());
      }
    }
    FragmentTrackHelper.trackFragmentResume(BaseFragmentDialog.this);
  }

  @Override
  public void onStart() {
    super.onStart();
    if (isAdded()) {
      isAttach = true;
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (view instanceof ViewGroup) {
      ViewGroup group = ((ViewGroup) view);
      if (group.getLayoutParams() != null) {
        group.getLayoutParams().width = MATCH_PARENT;
        group.getLayoutParams().height = WRAP_CONTENT;
      }
    }
    FragmentTrackHelper.onFragmentViewCreated(BaseFragmentDialog.this, view, savedInstanceState);
  }

  /**
   * Stores the token and persisted flag that UserCache uses to find the result listener; call it
   * before showing the dialog, since onCreate reads them.
   */
  public void setArgument(String token1, boolean isAutoFillType) {
    Bundle bundle = new Bundle();
    FragmentArguments farg = new FragmentArguments();
    farg.setToken(token1);
    farg.setPersisted(isAutoFillType);
    bundle.putParcelable(ARGUMENT, farg);
    setArguments(bundle);
  }

  /**
   * 设置背景
   *
   * @param layout 需要设背景的控件
   * @param name res名字
   */
  protected void setBackgroundDrawable(View layout, String name) {
    if (layout == null || TextUtils.isEmpty(name)) {
      return;
    }
    int id = getDrawable(name);
    if (id > 0) {
      layout.setBackgroundResource(id);
    }
  }

  /**
   * The text is tried as a string resource name first and used literally when no id is found;
   * setText below follows the same rule.
   */
  protected void setHint(TextView textView, String text) {
    if (textView != null) {
      int id = mRes.getString(text);
      if (id > 0) {
        textView.setHint(id);
      } else {
        textView.setHint(text);
      }
    }
  }

  public void setLifeListener(DialogLifeListener listener) {
    mLifeListener = listener;
  }

  protected void setText(TextView textView, String text) {
    if (textView != null) {
      int id = mRes.getString(text);
      if (id > 0) {
        textView.setText(id);
      } else {
        textView.setText(text);
      }
    }
  }

  public void show(FragmentTransaction transaction) {
    show(transaction, getClass().getSimpleName());
  }

  protected void showProgress(boolean visible) {

  }

  public void showLongToast(String text) {
    if (isAttach && isAdded()) {
      text = getString(text);
      Toast toast = Toast.makeText(getActivity(), text, Toast.LENGTH_LONG);
      toast.show();
    }
  }

  /**
   * Sets the flag before dismiss so this dialog's onDismiss sends no result. The next dialog gets
   * the same FragmentArguments, so its results reach the same listener, plus any extra keys and
   * the life listener.
   */
  protected void toDialog(BaseFragmentDialog fragment, Bundle bundle) {
    if (fragment == null) {
      return;
    }
    willToOtherDialog = true;//为了在dismiss时，不要发送回调结果
    dismiss();
    Bundle newBundle = new Bundle();
    newBundle.putParcelable(ARGUMENT, args);
    if (bundle != null) {
      newBundle.putAll(bundle);
    }
    fragment.setArguments(newBundle);
    if (mLifeListener != null) {
      fragment.setLifeListener(mLifeListener);
    }
    fragment.show(getFragmentManager(), fragment.getClass().getSimpleName());

  }

  protected void toDialog(BaseFragmentDialog fragment) {
    toDialog(fragment, new Bundle());
  }

  @Override
  public void show(FragmentManager manager, String tag) {
    try {
      super.show(manager, tag);
    } catch (Exception e) {
      e.printStackTrace();
      Logger.error(e.getMessage());
    }
  }

  @Override
  public int show(FragmentTransaction transaction, String tag) {
    try {
      // Exceptions from showing are logged and -1 is returned in place of a commit id.
      return super.show(transaction, tag);
    } catch (Exception e) {
      e.printStackTrace();
      Logger.error(e.getMessage());
    }
    return -1;
  }


  protected void setHint(TextView textView, String text, int textSize) {
    if (textView != null) {
      int id = mRes.getString(text);
      if (id > 0) {
        text = getString(id);
      }
      SpannableString resultText = new SpannableString(text);
      // The true flag makes textSize a dp value; the span covers the whole hint, so only the
      // hint's size changes.
      AbsoluteSizeSpan span = new AbsoluteSizeSpan(textSize, true);
      resultText.setSpan(span, 0, resultText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      SpannedString hintText = new SpannedString(resultText);
      textView.setHint(hintText);
    }
  }

  /**
   * Logs the view name and text when the id does not resolve to a TextView; the two overloads
   * below do the same.
   */
  protected void setHint(String viewId, String hint) {
    View view = findViewById(viewId);
    if (view instanceof TextView) {
      setHint(((TextView) view), hint);
    } else {
      Logger.error("textId:" + viewId + ", strId:" + hint);
    }
  }

  protected void setHint(String viewId, String hint, int textSize) {
    View view = findViewById(viewId);
    if (view instanceof TextView) {
      setHint(((TextView) view), hint, textSize);
    } else {
      Logger.error("textId:" + viewId + ", strId:" + hint);
    }
  }

  protected void setText(String viewId, String text) {
    View view = findViewById(viewId);
    if (view instanceof TextView) {
      setText(((TextView) view), text);
    } else {
      Logger.error("textId:" + viewId + ", strId:" + text);
    }
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    FragmentTrackHelper.trackOnHiddenChanged(BaseFragmentDialog.this, hidden);
  }

  @Override
  public void onPause() {
    super.onPause();
    FragmentTrackHelper.trackFragmentPause(BaseFragmentDialog.this);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    FragmentTrackHelper.trackFragmentSetUserVisibleHint(BaseFragmentDialog.this, isVisibleToUser);
  }
}
