/*
 * Binds the ce_app_questionnaire layout, whose only required child is a WebView, to a typed field.
 * inflate builds the view tree from the layout resource and passes its root to bind. bind looks
 * the webview id up under that root and either wraps both views or throws a NullPointerException
 * carrying the id's resource name.
 */
package com.allenex.app.dongaoacc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allenex.app.dongaoacc.R;
import com.tencent.smtt.sdk.WebView;

public final class CeAppQuestionnaireBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root view to LinearLayout, so the layout root must be of
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView webview;

  /**
   * Private; bind is the only caller, and it passes only a WebView it has already checked for
   * null.
   */
  private CeAppQuestionnaireBinding(@NonNull LinearLayout rootView, @NonNull WebView webview) {
    this.rootView = rootView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CeAppQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false returns the layout's own root for bind. parent, when given,
   * still sizes the root's layout params. attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static CeAppQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ce_app_questionnaire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CeAppQuestionnaireBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only one lookup here, so any break means webview was not found under rootView.
    missingId: {
      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new CeAppQuestionnaireBinding((LinearLayout) rootView, webview);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
