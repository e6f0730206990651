/*
 * Binds the address_item layout, whose root is a RelativeLayout holding one TextView exposed as
 * addressItemText; inflate creates the tree and passes it to bind, and bind alone maps a tree
 * created elsewhere.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class AddressItemBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, unlike the LinearLayout roots of the other bindings here, because
   * bind casts the root to that type; if the layout's root changes type, that cast throws
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addressItemText;

  private AddressItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addressItemText) {
    this.rootView = rootView;
    this.addressItemText = addressItemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.address_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If address_item_text is missing, the break skips the return and a NullPointerException
      // naming that id is thrown after the block.
      id = R.id.address_item_text;
      TextView addressItemText = rootView.findViewById(id);
      if (addressItemText == null) {
        break missingId;
      }

      return new AddressItemBinding((RelativeLayout) rootView, addressItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
