/*
 * Binds the dialog_city_recent_city layout to typed fields: a LinearLayout root with a MyGridView
 * recent_city and a TextView recentHint. Inflation and binding follow one path. inflate creates
 * the root without attaching and adds it to the parent on request. bind then looks up both
 * children and throws a NullPointerException naming the first missing one.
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
import com.example.tuitui99.citylist.MyGridView;

public final class DialogCityRecentCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyGridView recentCity;

  @NonNull
  public final TextView recentHint;

  private DialogCityRecentCityBinding(@NonNull LinearLayout rootView,
      @NonNull MyGridView recentCity, @NonNull TextView recentHint) {
    this.rootView = rootView;
    this.recentCity = recentCity;
    this.recentHint = recentHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCityRecentCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCityRecentCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent otherwise supplies only layout parameters, and attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.dialog_city_recent_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCityRecentCityBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error below.
    int id;
    // recent_city is checked before recentHint, so when both are absent the error names
    // recent_city.
    missingId: {
      id = R.id.recent_city;
      MyGridView recentCity = (MyGridView) rootView.findViewById(id);
      if (recentCity == null) {
        break missingId;
      }

      id = R.id.recentHint;
      TextView recentHint = (TextView) rootView.findViewById(id);
      if (recentHint == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or it throws ClassCastException.
      return new DialogCityRecentCityBinding((LinearLayout) rootView, recentCity, recentHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
