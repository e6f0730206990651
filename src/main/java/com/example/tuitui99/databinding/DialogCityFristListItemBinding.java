/*
 * Binds the dialog_city_frist_list_item layout to typed fields for lngCity, locateHint and the
 * pbLocate ProgressBar; its RelativeLayout root also serves as the locate view. The inflate
 * overloads produce the root view and hand it to bind. bind finds the three children by id and
 * fails with a NullPointerException naming the first one it cannot find.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class DialogCityFristListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView lngCity;

  @NonNull
  public final RelativeLayout locate;

  @NonNull
  public final TextView locateHint;

  @NonNull
  public final ProgressBar pbLocate;

  private DialogCityFristListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView lngCity, @NonNull RelativeLayout locate, @NonNull TextView locateHint,
      @NonNull ProgressBar pbLocate) {
    this.rootView = rootView;
    this.lngCity = lngCity;
    this.locate = locate;
    this.locateHint = locateHint;
    this.pbLocate = pbLocate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCityFristListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCityFristListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater only takes layout parameters from parent and
    // attaching is done below. So attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_city_frist_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCityFristListItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.lng_city;
      TextView lngCity = (TextView) rootView.findViewById(id);
      if (lngCity == null) {
        break missingId;
      }

      // The root itself is the locate view, so this needs no lookup or null check. A root that is
      // not a RelativeLayout throws ClassCastException here, before locateHint is looked up.
      RelativeLayout locate = (RelativeLayout) rootView;

      id = R.id.locateHint;
      TextView locateHint = (TextView) rootView.findViewById(id);
      if (locateHint == null) {
        break missingId;
      }

      id = R.id.pbLocate;
      ProgressBar pbLocate = (ProgressBar) rootView.findViewById(id);
      if (pbLocate == null) {
        break missingId;
      }

      return new DialogCityFristListItemBinding((RelativeLayout) rootView, lngCity, locate,
          locateHint, pbLocate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
