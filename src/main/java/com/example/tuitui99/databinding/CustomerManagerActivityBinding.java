/*
 * Holds typed references to the views of the customer_manager_activity layout, so callers reach
 * the customer list, add button, follow text, search field and hidden_view container without their
 * own lookups. A caller either inflates the layout through one of the two inflate methods or
 * passes an already inflated root to bind. Both paths end in bind, which looks up each child by id
 * and builds the instance only when all five are found. Every field is final and set once in the
 * private constructor, so an instance never changes which views it points at.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class CustomerManagerActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView customerList;

  @NonNull
  public final Button customerManagerAdd;

  @NonNull
  public final TextView customerManagerFollow;

  @NonNull
  public final EditText customerManagerSearch;

  @NonNull
  public final LinearLayout hiddenView;

  private CustomerManagerActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ListView customerList, @NonNull Button customerManagerAdd,
      @NonNull TextView customerManagerFollow, @NonNull EditText customerManagerSearch,
      @NonNull LinearLayout hiddenView) {
    this.rootView = rootView;
    this.customerList = customerList;
    this.customerManagerAdd = customerManagerAdd;
    this.customerManagerFollow = customerManagerFollow;
    this.customerManagerSearch = customerManagerSearch;
    this.hiddenView = hiddenView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerManagerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerManagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater takes only layout parameters from parent and leaves
    // the adding to the step below. When attachToParent is true, parent must be non-null, or
    // addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.customer_manager_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerManagerActivityBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error below.
    int id;
    // Children are checked in a fixed order, so when several are missing only the first is
    // reported. With both customer_manager_add and hidden_view absent, the break happens at the
    // add button and the message names that id.
    missingId: {
      id = R.id.customer_list;
      ListView customerList = (ListView) rootView.findViewById(id);
      if (customerList == null) {
        break missingId;
      }

      id = R.id.customer_manager_add;
      Button customerManagerAdd = (Button) rootView.findViewById(id);
      if (customerManagerAdd == null) {
        break missingId;
      }

      id = R.id.customer_manager_follow;
      TextView customerManagerFollow = (TextView) rootView.findViewById(id);
      if (customerManagerFollow == null) {
        break missingId;
      }

      id = R.id.customer_manager_search;
      EditText customerManagerSearch = (EditText) rootView.findViewById(id);
      if (customerManagerSearch == null) {
        break missingId;
      }

      id = R.id.hidden_view;
      LinearLayout hiddenView = (LinearLayout) rootView.findViewById(id);
      if (hiddenView == null) {
        break missingId;
      }

      return new CustomerManagerActivityBinding((LinearLayout) rootView, customerList,
          customerManagerAdd, customerManagerFollow, customerManagerSearch, hiddenView);
    }
    // getResourceName turns the integer id into a package:type/entry name, giving a message such
    // as "Missing required view with ID: com.example.tuitui99:id/hidden_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
