/*
 * Wraps the ce_app_mycourse_face_tip layout so callers get its two BaseTextView children as typed
 * fields instead of looking them up. Both inflate overloads end in bind. bind finds each required
 * id under the root and builds the instance, or throws a NullPointerException naming the first id
 * it cannot find.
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
import com.allenex.lib.base_module.view.BaseTextView;

public final class CeAppMycourseFaceTipBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot. bind casts the incoming view to LinearLayout, so a
   * layout whose root is another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseTextView nowAuthenticate;

  @NonNull
  public final BaseTextView tips;

  /**
   * Private, so bind is the only way to get an instance, and it passes only references it has
   * already checked for null.
   */
  private CeAppMycourseFaceTipBinding(@NonNull LinearLayout rootView,
      @NonNull BaseTextView nowAuthenticate, @NonNull BaseTextView tips) {
    this.rootView = rootView;
    this.nowAuthenticate = nowAuthenticate;
    this.tips = tips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root view is left unattached and gets no layout params from a
   * parent.
   */
  @NonNull
  public static CeAppMycourseFaceTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that the call returns the layout root rather than parent,
   * which bind needs. parent still supplies the root's layout params. If attachToParent is true,
   * parent must be non-null, or addView fails.
   */
  @NonNull
  public static CeAppMycourseFaceTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ce_app_mycourse_face_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CeAppMycourseFaceTipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id tried. After a break it therefore names the view that was
    // missing. Lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.nowAuthenticate;
      BaseTextView nowAuthenticate = ViewBindings.findChildViewById(rootView, id);
      if (nowAuthenticate == null) {
        break missingId;
      }

      id = R.id.tips;
      BaseTextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      return new CeAppMycourseFaceTipBinding((LinearLayout) rootView, nowAuthenticate, tips);
    }
    // Reached only after a miss; the numeric id is turned back into its resource name so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
