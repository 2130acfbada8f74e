/*
 * Builds the JavaScript that installs a message-passing layer on the page's native bridge object.
 * It also builds a small loader snippet that makes the page fetch that script from a fixed URL.
 * The WebView client serves the built script when the page requests that URL, so both halves meet
 * at getInjectUrl.
 */
package com.lantarex.sdk.web;

import android.text.TextUtils;

import com.lorrelix.pay.sdk.library.utils.Logger;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class XWebHelper {

  private MessageBridge mBridge;

  public XWebHelper(MessageBridge bridge) {
    mBridge = bridge;
  }

  public MessageBridge getBridge() {
    return mBridge;
  }

  /**
   * Emits an assignment onto the bridge object: for a bridge named b, key k and value 1 it yields
   * "b.k=1;" followed by a newline.
   */
  public String genFun(String key, String value) {
    return mBridge.getName() + "." + key + "=" + value + ";\n";
  }

  public boolean shouldInject(String url) {
    return TextUtils.equals(getInjectUrl(), url);
  }

  public InputStream getInjectInputStream() {
    // getBytes without arguments encodes with the platform default charset.
    return new ByteArrayInputStream(getInjectBody().getBytes());
  }

  public String getInjectBody() {
    // Without a bridge the script is empty, so the served response has no body.
    if (mBridge == null) {
      Logger.error("bridge is null");
      return "";
    }
    final String name = mBridge.getName();
    StringBuilder sb = new StringBuilder();
    String end = "\n";
    // The script runs inside an immediately invoked function. It returns early when the bridge
    // object is missing, when its jsVersion is missing or below 2, or when __actions__ already
    // exists, so injecting twice has no effect.
    sb.append("\n;(function(){").append(end);
    // bridge not inject
    append(sb, "if(!window.", name, "){", end);
    append(sb, "\treturn;", end);
    append(sb, "}", end);

    // version bridge < 2
    append(sb, "if(!", name, ".jsVersion||", name, ".jsVersion()<2){", end);
    append(sb, "\treturn;", end);
    append(sb, "}", end);

    // inject complete
    append(sb, "if(", name, ".__actions__){", end);
    append(sb, "\treturn;", end);
    append(sb, "}", end);

    // inject function
    append(sb, "function postMsg(name, params, id){", end);
    append(sb, "\tid=id||'';", end);
    append(sb, "\t", name, ".postMsg(name, JSON.stringify(params), id);", end);
    append(sb, "};", end);

    // bridge field
    sb
        .append(genFun("__id__", "0"))
        .append(genFun("__actions__", "{}"))
        .append(genFun("__registerAction", "function(action){" + end
            + "\tvar id=" + name + ".__id__ +=1;" + end
            + "\t" + name + ".__actions__[id]=action;" + end
            + "\treturn id;"
            + end
            + "}"))
        .append(genFun("k", "{vercode:" + mBridge.getVersionCode() + ",platform:\"native\"}"))
        .append(mBridge.getInjectJs());
    // By this point the script has set __id__ to 0 and __actions__ to {}, so __registerAction
    // hands out ids from 1 upward; the bridge's own script is appended after these fields.
    sb.append("})();");
    String js = sb.toString();
    if (mBridge.showLog()) {
      Logger.debug(js);
    }
    return js;
  }

  private void append(StringBuilder sb, String... strings) {
    for (String string : strings) {
      sb.append(string);
    }
  }

  /**
   * Returns a snippet that appends a script element whose src is the inject URL; the url argument
   * is only logged.
   */
  public String getInjectJs(String url) {
    String js =
            ";var ele = document.createElement(\'script\');" +
            "ele.setAttribute(\'type\', \'text/javascript\');" +
            "ele.setAttribute(\'src\', \'" + getInjectUrl() + "\');";
    // Appending to document.body needs a parsed body, which onPageFinished provides when it runs
    // this snippet.
    js += "document.body.appendChild(ele);";
    if (mBridge != null && mBridge.showLog()) {
      Logger.debug(url);
    }
    return js;
  }

  public String getInjectUrl() {
    return "https://cdn.example/h5/webview/browser.js";
  }
}
