/*
 * Holds typed references to five views of the html_addhouse_shop layout, with a LinearLayout root.
 * The inflate overloads build the tree and pass it to bind. bind checks each required id in turn
 * and constructs the instance only when all five are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class HtmlAddhouseShopBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText evOtherTarget;

    @NonNull
    public final LinearLayout llOtherTarget;

    @NonNull
    public final TextView tvProper4Shop;

    @NonNull
    public final TextView tvTarget;

    @NonNull
    public final TextView tvType4Shop;

    /**
     * Arguments follow field order. Three of them are TextViews, so the order must stay matched
     * with the call in bind or views land in the wrong fields.
     */
    private HtmlAddhouseShopBinding(@NonNull LinearLayout rootView, @NonNull EditText evOtherTarget,
                                    @NonNull LinearLayout llOtherTarget, @NonNull TextView tvProper4Shop,
                                    @NonNull TextView tvTarget, @NonNull TextView tvType4Shop) {
        this.rootView = rootView;
        this.evOtherTarget = evOtherTarget;
        this.llOtherTarget = llOtherTarget;
        this.tvProper4Shop = tvProper4Shop;
        this.tvTarget = tvTarget;
        this.tvType4Shop = tvType4Shop;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HtmlAddhouseShopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, because attachment is done by addView after
     * inflating with attach disabled.
     */
    @NonNull
    public static HtmlAddhouseShopBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.html_addhouse_shop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Stores each id in id before its lookup, so a break leaves the failing id there for the error
     * message.
     */
    @NonNull
    public static HtmlAddhouseShopBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ev_otherTarget;
            EditText evOtherTarget = rootView.findViewById(id);
            if (evOtherTarget == null) {
                break missingId;
            }

            id = R.id.ll_otherTarget;
            LinearLayout llOtherTarget = rootView.findViewById(id);
            if (llOtherTarget == null) {
                break missingId;
            }

            id = R.id.tv_Proper4Shop;
            TextView tvProper4Shop = rootView.findViewById(id);
            if (tvProper4Shop == null) {
                break missingId;
            }

            id = R.id.tv_Target;
            TextView tvTarget = rootView.findViewById(id);
            if (tvTarget == null) {
                break missingId;
            }

            // Example: if only tv_Type4Shop is missing, the first four lookups succeed, the break
            // happens here, and the message names tv_Type4Shop.
            id = R.id.tv_Type4Shop;
            TextView tvType4Shop = rootView.findViewById(id);
            if (tvType4Shop == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root element is not a
            // LinearLayout.
            return new HtmlAddhouseShopBinding((LinearLayout) rootView, evOtherTarget, llOtherTarget,
                    tvProper4Shop, tvTarget, tvType4Shop);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
