/*
 * Exposes the WebView and ProgressBar of a LinearLayout-rooted screen as final fields. The inflate
 * overloads create the layout and delegate to bind, which checks webview first and then the
 * progress bar. A binding is returned only when both children are found.
 */
package com.allenex.app.dongaoacc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allenex.app.dongaoacc.R;

public final class AppWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView webview;

  @NonNull
  public final ProgressBar webviewactivityWebPb;

  private AppWebviewBinding(@NonNull LinearLayout rootView, @NonNull WebView webview,
      @NonNull ProgressBar webviewactivityWebPb) {
    this.rootView = rootView;
    this.webview = webview;
    this.webviewactivityWebPb = webviewactivityWebPb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the addView below does, which keeps a single attach path and means
    // attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.app_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWebviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so the shared error path below reports whichever child
    // was missing first. Only views under rootView are searched.
    missingId: {
      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      id = R.id.webviewactivity_web_pb;
      ProgressBar webviewactivityWebPb = ViewBindings.findChildViewById(rootView, id);
      if (webviewactivityWebPb == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new AppWebviewBinding((LinearLayout) rootView, webview, webviewactivityWebPb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
