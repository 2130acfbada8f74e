package com.dorbetia.live;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.net.URL;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Every binding class that is in the build inflates its layout and finds its views: no "Missing
 * required view", no view of another type than the binding casts to, and every data-binding layout
 * maps to its generated binding. A binding whose layout names a view class that is not in the build
 * yet, or whose custom view fails in its own constructor, is skipped: that is not a layout fault.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutBindingInflateTest {

  @Test
  public void bindingsInflateTheirLayoutsAndFindTheirViews() throws Exception {
    // the compiled classes, where the build also unpacks the libraries' classes
    String self = "androidx/viewbinding/ViewBinding.class";
    URL url = ClassLoader.getSystemResource(self);
    File root = url != null && "file".equals(url.getProtocol())
        ? new File(url.toURI().getPath().substring(0, url.toURI().getPath().length() - self.length()))
        : new File(System.getProperty("user.dir"), "target/classes");
    List<String> names = new ArrayList<>();
    collect(root, root, names);
    LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
        RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar));
    List<String> faults = new ArrayList<>();
    int inflated = 0;
    for (String name : names) {
      Class<?> type;
      try {
        type = Class.forName(name);
      } catch (ClassNotFoundException | LinkageError notBuilt) {
        continue;
      }
      if (!ViewBinding.class.isAssignableFrom(type) || type.isInterface() || name.startsWith("androidx.")) {
        continue;
      }
      try {
        Object binding = inflate(type, inflater);
        if (binding == null) {
          faults.add(name + ": inflate gave no binding");
        } else {
          inflated++;
        }
      } catch (InvocationTargetException e) {
        String fault = layoutFault(e.getCause());
        if (fault != null) {
          faults.add(name + ": " + fault);
        }
      } catch (LinkageError notBuilt) {
        // a view class the binding names is not in the build
      }
    }
    assertTrue("no binding class inflated", inflated > 0);
    assertTrue(faults.size() + " binding(s) do not fit their layout:\n" + String.join("\n", faults),
        faults.isEmpty());
  }

  private static Object inflate(Class<?> type, LayoutInflater inflater) throws Exception {
    FrameLayout parent = new FrameLayout(inflater.getContext());
    try {
      Method m = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
      return m.invoke(null, inflater, parent, false);
    } catch (NoSuchMethodException merge) {
      // a <merge> layout: its binding inflates into the parent
      Method m = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
      return m.invoke(null, inflater, parent);
    }
  }

  /** The fault of the layout behind a failed inflate, or null when the failure lies elsewhere. */
  private static String layoutFault(Throwable t) {
    if (t instanceof NullPointerException && String.valueOf(t.getMessage()).startsWith("Missing required view")) {
      return t.getMessage();
    }
    if (t instanceof ClassCastException && thrownIn(t, "bind")) {
      return t.toString();
    }
    if (t instanceof IllegalArgumentException && String.valueOf(t.getMessage()).startsWith("The tag for")) {
      return t.getMessage();
    }
    if (t instanceof RuntimeException && "view must have a tag".equals(t.getMessage())) {
      return t.getMessage();
    }
    if (t instanceof android.content.res.Resources.NotFoundException) {
      return t.toString();
    }
    if (t instanceof InflateException) {
      // a layout the inflater cannot read, as opposed to a view class that is missing or fails
      for (Throwable c = t.getCause(); c != null; c = c.getCause()) {
        if (c instanceof ClassNotFoundException || c instanceof LinkageError
            || c instanceof InvocationTargetException || c instanceof NoSuchMethodException) {
          return null;
        }
      }
      return t.toString();
    }
    return null;
  }

  private static boolean thrownIn(Throwable t, String method) {
    StackTraceElement[] trace = t.getStackTrace();
    return trace.length > 0 && trace[0].getClassName().contains(".databinding.")
        && trace[0].getMethodName().equals(method);
  }

  private static void collect(File root, File dir, List<String> out) {
    File[] files = dir.listFiles();
    if (files == null) {
      return;
    }
    for (File f : files) {
      if (f.isDirectory()) {
        collect(root, f, out);
      } else {
        String path = root.toURI().relativize(f.toURI()).getPath();
        if (path.contains("/databinding/") && path.endsWith("Binding.class") && !path.contains("$")) {
          out.add(path.substring(0, path.length() - ".class".length()).replace('/', '.'));
        }
      }
    }
  }
}
