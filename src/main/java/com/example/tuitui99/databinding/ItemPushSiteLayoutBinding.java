/*
 * Binds item_push_site_layout, a RelativeLayout holding an image view and a text view, to typed
 * final fields. inflate builds the tree and delegates to bind, which finds site_image and then
 * site_items and throws at the first one missing.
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

public final class ItemPushSiteLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView siteImage;
    @NonNull
    public final TextView siteItems;

    /**
     * Private, so a binding is created only by bind after both views were found.
     */
    private ItemPushSiteLayoutBinding(@NonNull RelativeLayout rootView,
                                      @NonNull ImageView siteImage, @NonNull TextView siteItems) {
        this.rootView = rootView;
        this.siteImage = siteImage;
        this.siteItems = siteItems;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPushSiteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPushSiteLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind receives the layout root, not the parent. Attaching is
        // done here only on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_push_site_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPushSiteLayoutBinding bind(@NonNull View rootView) {
        // Example: if site_image is found but site_items is not, id is R.id.site_items when the
        // throw runs, so the message names site_items.
        int id = R.id.site_image;
        missingId: {
            ImageView siteImage = rootView.findViewById(id);
            if (siteImage == null) {
                break missingId;
            }

            id = R.id.site_items;
            TextView siteItems = rootView.findViewById(id);
            if (siteItems == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the root element is a RelativeLayout.
            return new ItemPushSiteLayoutBinding((RelativeLayout) rootView, siteImage, siteItems);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
