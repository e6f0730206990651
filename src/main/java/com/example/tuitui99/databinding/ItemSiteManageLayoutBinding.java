/*
 * Binds item_site_manage_layout, a LinearLayout with two image views and a text view, to final
 * fields. inflate creates the tree and passes it to bind. bind resolves site_image, site_username
 * and warning in that order and throws at the first one not found.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class ItemSiteManageLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * ItemPushSiteLayoutBinding uses the same R.id.site_image constant. Each bind searches only
     * under its own root, so the shared id does not mix the two layouts.
     */
    @NonNull
    public final ImageView siteImage;
    @NonNull
    public final TextView siteUsername;
    @NonNull
    public final ImageView warning;

    /**
     * Private. Instances come only from bind, after all three lookups succeed.
     */
    private ItemSiteManageLayoutBinding(@NonNull LinearLayout rootView,
                                        @NonNull ImageView siteImage, @NonNull TextView siteUsername, @NonNull ImageView warning) {
        this.rootView = rootView;
        this.siteImage = siteImage;
        this.siteUsername = siteUsername;
        this.warning = warning;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSiteManageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSiteManageLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind gets the layout root. Attaching is done separately and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_site_manage_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSiteManageLayoutBinding bind(@NonNull View rootView) {
        // Example: if site_image and site_username are found but warning is not, id is
        // R.id.warning at the throw, so the message names warning.
        int id = R.id.site_image;
        missingId: {
            ImageView siteImage = rootView.findViewById(id);
            if (siteImage == null) {
                break missingId;
            }

            id = R.id.site_username;
            TextView siteUsername = rootView.findViewById(id);
            if (siteUsername == null) {
                break missingId;
            }

            id = R.id.warning;
            ImageView warning = rootView.findViewById(id);
            if (warning == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root element is not a LinearLayout.
            return new ItemSiteManageLayoutBinding((LinearLayout) rootView, siteImage, siteUsername,
                    warning);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
