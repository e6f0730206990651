/*
 * Binds an inflated item_house_layout tree to eleven final view fields: six text views, two
 * buttons, two image views and a nested LinearLayout. inflate creates the tree and hands it to
 * bind, which can also be called on a view inflated elsewhere. bind looks up each child by id in a
 * fixed order and stops at the first missing one. A binding object exists only when all eleven
 * views were found under the root.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

// binding class for item_house_layout
public final class ItemHouseLayoutBinding implements ViewBinding {
    // the root view is a linear layout
    @NonNull
    private final LinearLayout rootView;

    // references to the views declared in the xml file
    @NonNull
    public final TextView addressItem;
    @NonNull
    public final ImageView callBtnIcon;
    @NonNull
    public final Button checkHouseItem;
    @NonNull
    public final TextView detailsItem;
    @NonNull
    public final Button embodyHouseItem;
    @NonNull
    public final TextView followItem;
    @NonNull
    public final ImageView jiaobiao;
    @NonNull
    public final TextView ownerItem;
    /**
     * Typed as LinearLayout, so the view with id phone_item must be a LinearLayout or a subclass.
     * Because findViewById's generic return is cast at the assignment in bind, a mismatch fails
     * there with ClassCastException.
     */
    @NonNull
    public final LinearLayout phoneItem;
    @NonNull
    public final TextView timeItem;
    @NonNull
    public final TextView titleItem;

    /**
     * Private, with bind as the only caller. The views arrive in the same alphabetical-by-id order
     * in which bind looked them up.
     */
    private ItemHouseLayoutBinding(@NonNull LinearLayout rootView,
                                   @NonNull TextView addressItem, @NonNull ImageView callBtnIcon,
                                   @NonNull Button checkHouseItem, @NonNull TextView detailsItem,
                                   @NonNull Button embodyHouseItem, @NonNull TextView followItem,
                                   @NonNull ImageView jiaobiao, @NonNull TextView ownerItem,
                                   @NonNull LinearLayout phoneItem, @NonNull TextView timeItem,
                                   @NonNull TextView titleItem) {
        this.rootView = rootView;

        this.addressItem = addressItem;
        this.callBtnIcon = callBtnIcon;
        this.checkHouseItem = checkHouseItem;
        this.detailsItem = detailsItem;
        this.embodyHouseItem = embodyHouseItem;
        this.followItem = followItem;
        this.jiaobiao = jiaobiao;
        this.ownerItem = ownerItem;
        this.phoneItem = phoneItem;
        this.timeItem = timeItem;
        this.titleItem = titleItem;
    }

    // getting the root view(outermost)
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    // Inflater method is used to get the inflated view from the xml files
    @NonNull
    public static ItemHouseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout's root is inflated without parent-derived layout params and
        // is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHouseLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout's own root rather than the
        // parent, which is the view bind needs. Adding it to the parent happens separately and
        // only when attachToParent is set, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.item_house_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHouseLayoutBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress. The labeled block lets any failed
        // lookup break out to one shared throw, which reads id to name the missing view. Example:
        // if address_item through details_item are found but embody_house_item is not, id equals
        // R.id.embody_house_item when the throw runs.
        int id = R.id.address_item;
        missingId: {
            TextView addressItem = rootView.findViewById(id);
            if (addressItem == null) {
                // a missing view jumps to the error below
                break missingId;
            }

            id = R.id.call_btn_icon;
            ImageView callBtnIcon = rootView.findViewById(id);
            if (callBtnIcon == null) {
                break missingId;
            }

            id = R.id.check_house_item;
            Button checkHouseItem = rootView.findViewById(id);
            if (checkHouseItem == null) {
                break missingId;
            }

            id = R.id.details_item;
            TextView detailsItem = rootView.findViewById(id);
            if (detailsItem == null) {
                break missingId;
            }

            id = R.id.embody_house_item;
            Button embodyHouseItem = rootView.findViewById(id);
            if (embodyHouseItem == null) {
                break missingId;
            }

            id = R.id.follow_item;
            TextView followItem = rootView.findViewById(id);
            if (followItem == null) {
                break missingId;
            }

            id = R.id.jiaobiao;
            ImageView jiaobiao = rootView.findViewById(id);
            if (jiaobiao == null) {
                break missingId;
            }

            id = R.id.owner_item;
            TextView ownerItem = rootView.findViewById(id);
            if (ownerItem == null) {
                break missingId;
            }

            id = R.id.phone_item;
            LinearLayout phoneItem = rootView.findViewById(id);
            if (phoneItem == null) {
                break missingId;
            }

            id = R.id.time_item;
            TextView timeItem = rootView.findViewById(id);
            if (timeItem == null) {
                break missingId;
            }

            id = R.id.title_item;
            TextView titleItem = rootView.findViewById(id);
            if (titleItem == null) {
                break missingId;
            }

            // Reached only when all eleven lookups returned non-null. The root cast requires the
            // layout's root element to be a LinearLayout.
            return new ItemHouseLayoutBinding((LinearLayout) rootView, addressItem, callBtnIcon,
                    checkHouseItem, detailsItem, embodyHouseItem, followItem, jiaobiao, ownerItem,
                    phoneItem, timeItem, titleItem);
        }
        // getResourceName gives the full package:type/entry name of the id in the message. A
        // NullPointerException is unchecked, so callers are not forced to handle it.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
