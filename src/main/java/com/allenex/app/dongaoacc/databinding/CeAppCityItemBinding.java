/*
 * Binds a one-item city row: a LinearLayout root holding a single text view for the city name.
 * inflate builds the tree, and bind checks that the text view exists before constructing the
 * binding. If it is missing, bind throws with that id's resource name.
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

public final class CeAppCityItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseTextView appCityName;

  private CeAppCityItemBinding(@NonNull LinearLayout rootView,
      @NonNull BaseTextView appCityName) {
    this.rootView = rootView;
    this.appCityName = appCityName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CeAppCityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CeAppCityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that bind receives the row root rather than parent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.ce_app_city_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CeAppCityItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There is a single lookup, so the only way to break out is a missing app_city_name. The
    // thrown message always names that id.
    missingId: {
      id = R.id.app_city_name;
      BaseTextView appCityName = ViewBindings.findChildViewById(rootView, id);
      if (appCityName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Otherwise it throws
      // ClassCastException.
      return new CeAppCityItemBinding((LinearLayout) rootView, appCityName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
