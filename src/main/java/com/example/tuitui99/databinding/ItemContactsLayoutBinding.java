/*
 * Binds the list-row layout item_contacts_layout, a RelativeLayout root with three TextViews and
 * an ImageView. Callers inflate it through one of the two inflate overloads, both ending in bind,
 * or pass an existing view to bind. bind looks up alpha, imageView1, name and number in that order
 * and stops at the first absent view, throwing with its resource name. A returned binding
 * therefore holds five non-null references, the root among them, fixed for its life.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class ItemContactsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView alpha;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView number;

  private ItemContactsLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView alpha,
      @NonNull ImageView imageView1, @NonNull TextView name, @NonNull TextView number) {
    this.rootView = rootView;
    this.alpha = alpha;
    this.imageView1 = imageView1;
    this.name = name;
    this.number = number;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout parameters at this point; the optional addView
    // below attaches it and fails if parent is null.
    View root = inflater.inflate(R.layout.item_contacts_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactsLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // The sequence alpha, imageView1, name, number decides which id is reported: with imageView1
    // and number both missing, only imageView1 appears in the message.
    missingId: {
      id = R.id.alpha;
      TextView alpha = rootView.findViewById(id);
      if (alpha == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = rootView.findViewById(id);
      if (number == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after all four lookups, so a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new ItemContactsLayoutBinding((RelativeLayout) rootView, alpha, imageView1, name,
          number);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
