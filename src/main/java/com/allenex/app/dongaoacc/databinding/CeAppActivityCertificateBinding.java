/*
 * Binds a layout whose LinearLayout root contains a BaseTextView, a WebView and a ProgressBar,
 * exposing each as a final field. inflate creates the tree from the layout resource, optionally
 * attaches it to a parent, and passes it to bind. bind finds all three children by ID and builds
 * the holder, or throws naming the first ID not found.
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
import com.allenex.lib.base_module.view.BaseTextView;

public final class CeAppActivityCertificateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseTextView appSaveCECertificateActivity;

  @NonNull
  public final WebView appWvCECertificateActivity;

  @NonNull
  public final ProgressBar webviewactivityWebPb;

  private CeAppActivityCertificateBinding(@NonNull LinearLayout rootView,
      @NonNull BaseTextView appSaveCECertificateActivity,
      @NonNull WebView appWvCECertificateActivity, @NonNull ProgressBar webviewactivityWebPb) {
    this.rootView = rootView;
    this.appSaveCECertificateActivity = appSaveCECertificateActivity;
    this.appWvCECertificateActivity = appWvCECertificateActivity;
    this.webviewactivityWebPb = webviewactivityWebPb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CeAppActivityCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CeAppActivityCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root parent-appropriate layout
    // params; attaching is then done manually, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.ce_app_activity_certificate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CeAppActivityCertificateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ID is stored before each lookup so the code after the block can name the view that was
    // absent. Lookups go save text, WebView, progress bar, and stop at the first miss.
    missingId: {
      id = R.id.app_save_CECertificateActivity;
      // The lookup's result type is inferred from this declaration, so a view with this ID but
      // another class fails here with ClassCastException rather than returning null.
      BaseTextView appSaveCECertificateActivity = ViewBindings.findChildViewById(rootView, id);
      if (appSaveCECertificateActivity == null) {
        break missingId;
      }

      id = R.id.app_wv_CECertificateActivity;
      WebView appWvCECertificateActivity = ViewBindings.findChildViewById(rootView, id);
      if (appWvCECertificateActivity == null) {
        break missingId;
      }

      id = R.id.webviewactivity_web_pb;
      ProgressBar webviewactivityWebPb = ViewBindings.findChildViewById(rootView, id);
      if (webviewactivityWebPb == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout for this cast to succeed.
      return new CeAppActivityCertificateBinding((LinearLayout) rootView,
          appSaveCECertificateActivity, appWvCECertificateActivity, webviewactivityWebPb);
    }
    // The numeric ID is turned into its resource name so the exception message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
