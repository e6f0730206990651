/*
 * Binds the dialog_city_item_city layout, a LinearLayout root holding one TextView with id city,
 * so item code can set the city text through a typed field. Both inflate overloads end in bind,
 * which needs only the one lookup.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class DialogCityItemCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView city;

  private DialogCityItemCityBinding(@NonNull LinearLayout rootView, @NonNull TextView city) {
    this.rootView = rootView;
    this.city = city;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCityItemCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCityItemCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. attachToParent true with a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.dialog_city_item_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCityItemCityBinding bind(@NonNull View rootView) {
    // With a single child there is no labelled block; a failed lookup throws at once with the
    // resolved name, e.g. com.example.tuitui99:id/city.
    TextView city = (TextView) rootView.findViewById(R.id.city);
    if (city == null) {
      String missingId = rootView.getResources().getResourceName(R.id.city);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the root to be a LinearLayout, or it throws ClassCastException.
    return new DialogCityItemCityBinding((LinearLayout) rootView, city);
  }
}
