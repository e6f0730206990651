/*
 * Binds the villa details layout to typed references: inflate builds the view tree, bind finds
 * each required child by id, and the private constructor stores them in final fields. The result
 * holds five EditText inputs and nine TextViews under a LinearLayout root, with no other state.
 * Creation must go through inflate or bind, since those are the only paths that reach the
 * constructor. A missing child or a root of the wrong type makes binding fail outright, so no
 * partly filled instance can exist.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

/**
 * Each field is assigned once in the constructor and never changes, so a binding always points at
 * the views found during its bind call.
 */
public final class HtmlAddhouseVillaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView TextView10;

  @NonNull
  public final TextView TextView11;

  @NonNull
  public final TextView TextView13;

  @NonNull
  public final EditText evBaseSquare;

  @NonNull
  public final EditText evFloors;

  @NonNull
  public final EditText evGarages;

  @NonNull
  public final EditText evGardenSquare;

  @NonNull
  public final EditText evParks;

  /**
   * Despite its prefix this reference is a TextView; bind casts the view with id ev_square_l to
   * TextView, not EditText.
   */
  @NonNull
  public final TextView evSquareL;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView tvBaseType;

  @NonNull
  public final TextView tvLobby;

  @NonNull
  public final TextView tvType4Villa;

  /**
   * Private, so each argument has already passed bind's null check before it is stored here.
   */
  private HtmlAddhouseVillaBinding(@NonNull LinearLayout rootView, @NonNull TextView TextView10,
      @NonNull TextView TextView11, @NonNull TextView TextView13, @NonNull EditText evBaseSquare,
      @NonNull EditText evFloors, @NonNull EditText evGarages, @NonNull EditText evGardenSquare,
      @NonNull EditText evParks, @NonNull TextView evSquareL, @NonNull TextView textView8,
      @NonNull TextView textView9, @NonNull TextView tvBaseType, @NonNull TextView tvLobby,
      @NonNull TextView tvType4Villa) {
    this.rootView = rootView;
    this.TextView10 = TextView10;
    this.TextView11 = TextView11;
    this.TextView13 = TextView13;
    this.evBaseSquare = evBaseSquare;
    this.evFloors = evFloors;
    this.evGarages = evGarages;
    this.evGardenSquare = evGardenSquare;
    this.evParks = evParks;
    this.evSquareL = evSquareL;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.tvBaseType = tvBaseType;
    this.tvLobby = tvLobby;
    this.tvType4Villa = tvType4Villa;
  }

  /**
   * Returns the exact view that was passed to bind, so callers add or show this root rather than
   * re-inflating.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HtmlAddhouseVillaBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout attributes from the XML have no container to be
    // resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HtmlAddhouseVillaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent only supplies layout params, and
    // attaching is done by hand below. If attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.html_addhouse_villa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HtmlAddhouseVillaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name below.
    int id;
    // Any failed lookup breaks out of this block to the throw at its end; the return inside runs
    // only when all fourteen lookups succeed.
    missingId: {
      id = R.id.TextView10;
      // findViewById searches rootView and its descendants, and the cast throws ClassCastException
      // if the id belongs to a view of another type.
      TextView TextView10 = (TextView) rootView.findViewById(id);
      if (TextView10 == null) {
        break missingId;
      }

      id = R.id.TextView11;
      TextView TextView11 = (TextView) rootView.findViewById(id);
      if (TextView11 == null) {
        break missingId;
      }

      id = R.id.TextView13;
      TextView TextView13 = (TextView) rootView.findViewById(id);
      if (TextView13 == null) {
        break missingId;
      }

      id = R.id.ev_BaseSquare;
      EditText evBaseSquare = (EditText) rootView.findViewById(id);
      if (evBaseSquare == null) {
        break missingId;
      }

      id = R.id.ev_Floors;
      EditText evFloors = (EditText) rootView.findViewById(id);
      if (evFloors == null) {
        break missingId;
      }

      id = R.id.ev_Garages;
      EditText evGarages = (EditText) rootView.findViewById(id);
      if (evGarages == null) {
        break missingId;
      }

      id = R.id.ev_GardenSquare;
      EditText evGardenSquare = (EditText) rootView.findViewById(id);
      if (evGardenSquare == null) {
        break missingId;
      }

      id = R.id.ev_Parks;
      EditText evParks = (EditText) rootView.findViewById(id);
      if (evParks == null) {
        break missingId;
      }

      id = R.id.ev_square_l;
      TextView evSquareL = (TextView) rootView.findViewById(id);
      if (evSquareL == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = (TextView) rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = (TextView) rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.tv_BaseType;
      TextView tvBaseType = (TextView) rootView.findViewById(id);
      if (tvBaseType == null) {
        break missingId;
      }

      id = R.id.tv_Lobby;
      TextView tvLobby = (TextView) rootView.findViewById(id);
      if (tvLobby == null) {
        break missingId;
      }

      id = R.id.tv_Type4Villa;
      TextView tvType4Villa = (TextView) rootView.findViewById(id);
      if (tvType4Villa == null) {
        break missingId;
      }

      // The root itself is cast here, so a root that is not a LinearLayout fails only after every
      // child lookup has passed.
      return new HtmlAddhouseVillaBinding((LinearLayout) rootView, TextView10, TextView11,
          TextView13, evBaseSquare, evFloors, evGarages, evGardenSquare, evParks, evSquareL,
          textView8, textView9, tvBaseType, tvLobby, tvType4Villa);
    }
    // id still holds the lookup that failed: if ev_Floors is absent, the five lookups before it
    // passed and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
