/*
 * Binds the intro_slide_2 layout, whose single bound view, main, is the LinearLayout root, so bind
 * only checks for null and casts.
 */
package com.allenex.app.dongaoacc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allenex.app.dongaoacc.R;

public final class IntroSlide2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout main;

  private IntroSlide2Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.main = main;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroSlide2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroSlide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent yields layout params but no attachment. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.intro_slide_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroSlide2Binding bind(@NonNull View rootView) {
    // A null root is rejected here with a NullPointerException whose message is rootView. A root
    // of the wrong type fails later, at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is made: main is the root itself, so the binding holds two references to one
    // LinearLayout.
    LinearLayout main = (LinearLayout) rootView;

    return new IntroSlide2Binding((LinearLayout) rootView, main);
  }
}
