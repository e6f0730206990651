/*
 * Binds the dialog_location_community layout, a LinearLayout root with one ListView listView1, to
 * a typed field. Both inflate overloads end in bind, which does the single lookup.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class DialogLocationCommunityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listView1;

  private DialogLocationCommunityBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listView1) {
    this.rootView = rootView;
    this.listView1 = listView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocationCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocationCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only lends layout parameters here, so attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_location_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocationCommunityBinding bind(@NonNull View rootView) {
    // With one child, the lookup and its error sit inline and no labelled block is needed. The
    // message names listView1 by its full resource name.
    ListView listView1 = (ListView) rootView.findViewById(R.id.listView1);
    if (listView1 == null) {
      String missingId = rootView.getResources().getResourceName(R.id.listView1);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new DialogLocationCommunityBinding((LinearLayout) rootView, listView1);
  }
}
