/*
 * Binds the ce_app_provice_item layout, a RelativeLayout root holding two BaseTextView children,
 * to typed fields. inflate creates the view tree and hands its root to bind. bind checks
 * app_provice_name first and then app_provice_pointer. It returns a binding only when both exist
 * and throws a NullPointerException naming the first missing one otherwise.
 */
package com.allenex.app.dongaoacc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allenex.app.dongaoacc.R;
import com.allenex.lib.base_module.view.BaseTextView;

public final class CeAppProviceItemBinding implements ViewBinding {
  /**
   * The root returned by getRoot. It comes from the cast in bind, so this layout's root must be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BaseTextView appProviceName;

  @NonNull
  public final BaseTextView appProvicePointer;

  /**
   * Only bind calls this, after confirming that both children are non-null, so the public fields
   * never hold null.
   */
  private CeAppProviceItemBinding(@NonNull RelativeLayout rootView,
      @NonNull BaseTextView appProviceName, @NonNull BaseTextView appProvicePointer) {
    this.rootView = rootView;
    this.appProviceName = appProviceName;
    this.appProvicePointer = appProvicePointer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and no attach, so the returned root has no
   * parent-derived layout params.
   */
  @NonNull
  public static CeAppProviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attachToRoot false, so it returns the item's own root.
   * Attaching is then done explicitly with addView. A true attachToParent therefore requires a
   * non-null parent.
   */
  @NonNull
  public static CeAppProviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ce_app_provice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CeAppProviceItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label lets any failed lookup jump past the constructor call to the shared error path
    // below, with id still set to the id that failed.
    missingId: {
      id = R.id.app_provice_name;
      BaseTextView appProviceName = ViewBindings.findChildViewById(rootView, id);
      if (appProviceName == null) {
        break missingId;
      }

      id = R.id.app_provice_pointer;
      BaseTextView appProvicePointer = ViewBindings.findChildViewById(rootView, id);
      if (appProvicePointer == null) {
        break missingId;
      }

      return new CeAppProviceItemBinding((RelativeLayout) rootView, appProviceName,
          appProvicePointer);
    }
    // For example, if app_provice_pointer is absent, id still equals R.id.app_provice_pointer
    // here, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
