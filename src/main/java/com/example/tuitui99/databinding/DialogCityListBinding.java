/*
 * Binds the dialog_city_list layout to typed fields under a RelativeLayout root. The fields are a
 * MyLetterListView, two ListViews (list_view and search_result), the EditText sh and the
 * tv_noresult TextView. Callers inflate through either inflate overload or call bind on an
 * existing root; bind checks each of the five children in turn and builds the instance only when
 * all are present. The fields are final and public, so the set of views is fixed for the life of
 * the binding while the views themselves stay mutable.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;
import com.example.tuitui99.citylist.MyLetterListView;

public final class DialogCityListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyLetterListView MyLetterListView01;

  @NonNull
  public final ListView listView;

  @NonNull
  public final ListView searchResult;

  @NonNull
  public final EditText sh;

  @NonNull
  public final TextView tvNoresult;

  private DialogCityListBinding(@NonNull RelativeLayout rootView,
      @NonNull MyLetterListView MyLetterListView01, @NonNull ListView listView,
      @NonNull ListView searchResult, @NonNull EditText sh, @NonNull TextView tvNoresult) {
    this.rootView = rootView;
    this.MyLetterListView01 = MyLetterListView01;
    this.listView = listView;
    this.searchResult = searchResult;
    this.sh = sh;
    this.tvNoresult = tvNoresult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only, so with attachToParent true the parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.dialog_city_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCityListBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error below.
    int id;
    // Checks run MyLetterListView01, list_view, search_result, sh, then tv_noresult. The error
    // reports only the first gap in that order, so a layout missing both sh and tv_noresult
    // reports sh.
    missingId: {
      id = R.id.MyLetterListView01;
      MyLetterListView MyLetterListView01 = (MyLetterListView) rootView.findViewById(id);
      if (MyLetterListView01 == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = (ListView) rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.search_result;
      ListView searchResult = (ListView) rootView.findViewById(id);
      if (searchResult == null) {
        break missingId;
      }

      id = R.id.sh;
      EditText sh = (EditText) rootView.findViewById(id);
      if (sh == null) {
        break missingId;
      }

      id = R.id.tv_noresult;
      TextView tvNoresult = (TextView) rootView.findViewById(id);
      if (tvNoresult == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all lookups succeed, so a wrong root type
      // surfaces as ClassCastException rather than a missing-view error.
      return new DialogCityListBinding((RelativeLayout) rootView, MyLetterListView01, listView,
          searchResult, sh, tvNoresult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
