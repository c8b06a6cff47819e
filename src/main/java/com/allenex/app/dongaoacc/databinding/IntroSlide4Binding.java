/*
 * Binds the intro_slide_4 layout, a LinearLayout root with one required TextView, guide4_bt.
 * inflate delegates to bind, which finds that view before building the binding.
 */
package com.allenex.app.dongaoacc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allenex.app.dongaoacc.R;

public final class IntroSlide4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView guide4Bt;

  private IntroSlide4Binding(@NonNull LinearLayout rootView, @NonNull TextView guide4Bt) {
    this.rootView = rootView;
    this.guide4Bt = guide4Bt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroSlide4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroSlide4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. Attachment happens below and needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.intro_slide_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroSlide4Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.guide4_bt;
      // Returns null when no view with id guide4_bt is found, which jumps to the exception naming
      // that resource. A view with the id that is not a TextView throws ClassCastException
      // instead.
      TextView guide4Bt = ViewBindings.findChildViewById(rootView, id);
      if (guide4Bt == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even after
      // guide4_bt is found.
      return new IntroSlide4Binding((LinearLayout) rootView, guide4Bt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
