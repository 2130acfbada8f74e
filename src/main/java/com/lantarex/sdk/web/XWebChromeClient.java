/*
 * Connects a WebView's chrome events to a JsBindManager held weakly. Page progress goes to the
 * manager's load listener on the UI thread, console messages go to the debug log, and file-chooser
 * requests start a picker activity from the manager's fragment. A chooser request stores the
 * page's callback in a field. The host must later pass the fragment's result to onActivityResult,
 * which delivers the chosen URIs and clears that field. Two request codes keep the multi-URI path
 * apart from the single-URI path.
 */
package com.lantarex.sdk.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.lorrelix.pay.sdk.library.utils.Logger;

import java.lang.ref.WeakReference;
import java.util.List;

public class XWebChromeClient extends WebChromeClient {

  /**
   * Pending single-URI callback from openFileChooser, kept until a result is delivered or starting
   * the picker throws.
   */
  private ValueCallback<Uri> mOpenFileCallback;
  /**
   * Pending multi-URI callback from onShowFileChooser; onActivityResult delivers to it once and
   * then clears it.
   */
  private ValueCallback<Uri[]> mShowFileCallback;
  private static final int FILE_OPEN_REQUEST_CODE = 0x20;
  private static final int FILE_SHOW_REQUEST_CODE = 0x21;
  /**
   * Held weakly so this client does not keep the manager alive; once the manager is collected,
   * listener lookups return null and chooser requests stop early.
   */
  private WeakReference<JsBindManager> mManager;

  XWebChromeClient(JsBindManager manager) {
    this.mManager = new WeakReference<>(manager);
  }

  /**
   * Returns the manager's load listener, or null when the manager has been collected.
   */
  private JsBindManager.LoadPageListener getLisRef() {
    JsBindManager manager = mManager.get();
    if (manager != null) {
      return manager.getLoadPageListener();
    }
    return null;
  }

  @Override
  public void onProgressChanged(WebView view, final int newProgress) {
    // Progress is posted to the UI thread through the manager, and dropped when no listener is
    // set.
    final JsBindManager.LoadPageListener ref = getLisRef();
    if (ref != null) {
      mManager.get().runOnUi(new Runnable() {
        @Override
        public void run() {
          ref.progress(newProgress);
        }
      });
    }
  }


  @Override
  public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
    Logger.debug(consoleMessage.message() + " -- From line "
        + consoleMessage.lineNumber() + " of "
        + consoleMessage.sourceId());
    // Returning true marks the message as handled once it has been logged.
    return true;
  }


  @Override
  public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
      FileChooserParams fileChooserParams) {
    mShowFileCallback = filePathCallback;
    // createIntent builds the picker intent from the page's accept types and options.
    Intent intent = fileChooserParams.createIntent();
    try {
      JsBindManager manager = mManager.get();
      if (manager == null) {
        return false;
      }
      Fragment fragment = manager.getFragment();
      PackageManager packageManager = manager.getActivity().getPackageManager();
      // MATCH_DEFAULT_ONLY keeps only activities that accept the default category, which are the
      // ones startActivityForResult can open.
      List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
      // With no app able to handle the intent, the callback receives null so the page's chooser
      // request completes with nothing chosen.
      if (list == null || list.size() <= 0 ){
        mShowFileCallback = null;
        filePathCallback.onReceiveValue(null);
        return true;
      }
      // The result arrives at the fragment, which must route it to onActivityResult with
      // FILE_SHOW_REQUEST_CODE.
      fragment.startActivityForResult(intent, FILE_SHOW_REQUEST_CODE);
    } catch (ActivityNotFoundException e) {
      mShowFileCallback = null;
      // Returning false leaves the request to the WebView's default handling.
      return false;
    }
    return true;
  }

  /**
   * 打开文件
   */
  public void openFileChooser(ValueCallback<Uri> uploadMessage,
      String acceptType, String capture) {
    mOpenFileCallback = uploadMessage;
    // ACTION_GET_CONTENT with CATEGORY_OPENABLE asks for content that can be opened as a stream,
    // filtered by the page's accept type.
    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
    intent.addCategory(Intent.CATEGORY_OPENABLE);
    intent.setType(acceptType);
    try {
      JsBindManager manager = mManager.get();
      if (manager == null) {
        return;
      }
      Fragment fragment = manager.getFragment();
      PackageManager packageManager = manager.getActivity().getPackageManager();
      List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
      if (list == null || list.size() <= 0 ){
        return;
      }
      // The chooser wrapper lets the user pick among content apps, and the result comes back under
      // FILE_OPEN_REQUEST_CODE.
      fragment.startActivityForResult(Intent.createChooser(intent, "File Browser"),
          FILE_OPEN_REQUEST_CODE);
    } catch (android.content.ActivityNotFoundException ex) {
      mOpenFileCallback = null;
    }
  }

  /**
   * Handles only its own request codes. On API 21 and later only the multi-URI callback is served,
   * and on older releases only the single-URI one. Any other code returns untouched.
   */
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    Uri uri;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      if (requestCode != FILE_SHOW_REQUEST_CODE) {
        return;
      }
      if (mShowFileCallback == null) {
        return;
      }
      // parseResult turns the result code and data into URIs, and gives null when the picker was
      // cancelled.
      Uri[] uris = FileChooserParams.parseResult(resultCode, intent);
      mShowFileCallback.onReceiveValue(uris);
      // Cleared after delivery so a repeated result cannot call the same callback twice.
      mShowFileCallback = null;
      return;
    }

    if (requestCode != FILE_OPEN_REQUEST_CODE) {
      return;
    }
    if (mOpenFileCallback == null) {
      return;
    }
    // Only a RESULT_OK result carries the chosen file.
    uri = (intent == null || resultCode != Activity.RESULT_OK) ? null : intent.getData();

    mOpenFileCallback.onReceiveValue(uri);
    mOpenFileCallback = null;
  }

}
