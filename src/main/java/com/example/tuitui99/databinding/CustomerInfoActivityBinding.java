/*
 * Binds the customer_info_activity layout: a LinearLayout root with a nested LinearLayout, ten
 * TextViews, three Buttons and an ImageView, each exposed as a public final field. inflate creates
 * the tree and passes it to bind, which can also wrap an existing tree. bind resolves the fifteen
 * child ids in declaration order, throws on the first absent one, and only then builds the
 * instance. The field main is not found by id but set from the root itself, so main and getRoot()
 * return the same object.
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

public final class CustomerInfoActivityBinding implements ViewBinding {
    /**
     * Returned by getRoot; the same view is also stored in main.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout centerContentCustomer;

    @NonNull
    public final TextView customerInfoCall;

    @NonNull
    public final TextView customerInfoContent;

    @NonNull
    public final Button customerInfoDelete;

    @NonNull
    public final Button customerInfoFollowstations;

    @NonNull
    public final TextView customerInfoHousetype;

    @NonNull
    public final TextView customerInfoMsn;

    @NonNull
    public final TextView customerInfoName;

    @NonNull
    public final TextView customerInfoPhone;

    @NonNull
    public final Button customerInfoSave;

    @NonNull
    public final TextView customerInfoShoufu;

    @NonNull
    public final TextView customerInfoSquare;

    @NonNull
    public final TextView customerInfoStatus;

    @NonNull
    public final TextView customerInfoZone;

    @NonNull
    public final ImageView dfphoto;

    /**
     * Set in bind from the root view, not from a lookup, so it refers to the same LinearLayout as
     * rootView and changes made through either are seen through both.
     */
    @NonNull
    public final LinearLayout main;

    /**
     * Private, with seventeen parameters whose order must match the argument list bind passes;
     * rootView and main receive the same view.
     */
    private CustomerInfoActivityBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout centerContentCustomer, @NonNull TextView customerInfoCall,
            @NonNull TextView customerInfoContent, @NonNull Button customerInfoDelete,
            @NonNull Button customerInfoFollowstations, @NonNull TextView customerInfoHousetype,
            @NonNull TextView customerInfoMsn, @NonNull TextView customerInfoName,
            @NonNull TextView customerInfoPhone, @NonNull Button customerInfoSave,
            @NonNull TextView customerInfoShoufu, @NonNull TextView customerInfoSquare,
            @NonNull TextView customerInfoStatus, @NonNull TextView customerInfoZone, @NonNull ImageView dfphoto,
            @NonNull LinearLayout main) {
        this.rootView = rootView;
        this.centerContentCustomer = centerContentCustomer;
        this.customerInfoCall = customerInfoCall;
        this.customerInfoContent = customerInfoContent;
        this.customerInfoDelete = customerInfoDelete;
        this.customerInfoFollowstations = customerInfoFollowstations;
        this.customerInfoHousetype = customerInfoHousetype;
        this.customerInfoMsn = customerInfoMsn;
        this.customerInfoName = customerInfoName;
        this.customerInfoPhone = customerInfoPhone;
        this.customerInfoSave = customerInfoSave;
        this.customerInfoShoufu = customerInfoShoufu;
        this.customerInfoSquare = customerInfoSquare;
        this.customerInfoStatus = customerInfoStatus;
        this.customerInfoZone = customerInfoZone;
        this.dfphoto = dfphoto;
        this.main = main;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent and no attaching; the caller must add getRoot() to a container itself.
     */
    @NonNull
    public static CustomerInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomerInfoActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false is passed whatever attachToParent says, so a parent only supplies the root's
        // layout params.
        View root = inflater.inflate(R.layout.customer_info_activity, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and then the parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomerInfoActivityBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Labeled block: the first failed lookup breaks out with id naming that view, skipping
        // every later lookup and the constructor.
        missingId: {
            id = R.id.center_content_customer;
            // findViewById searches the whole tree under rootView, so a child found here may be
            // nested at any depth.
            LinearLayout centerContentCustomer = rootView.findViewById(id);
            if (centerContentCustomer == null) {
                break missingId;
            }

            id = R.id.customer_info_call;
            TextView customerInfoCall = rootView.findViewById(id);
            if (customerInfoCall == null) {
                break missingId;
            }

            id = R.id.customer_info_content;
            TextView customerInfoContent = rootView.findViewById(id);
            if (customerInfoContent == null) {
                break missingId;
            }

            id = R.id.customer_info_delete;
            // The three Buttons are cast on assignment, so a view with one of these ids that is
            // not a Button raises ClassCastException instead of reaching the null check.
            Button customerInfoDelete = rootView.findViewById(id);
            if (customerInfoDelete == null) {
                break missingId;
            }

            id = R.id.customer_info_followstations;
            Button customerInfoFollowstations = rootView.findViewById(id);
            if (customerInfoFollowstations == null) {
                break missingId;
            }

            id = R.id.customer_info_housetype;
            TextView customerInfoHousetype = rootView.findViewById(id);
            if (customerInfoHousetype == null) {
                break missingId;
            }

            id = R.id.customer_info_msn;
            TextView customerInfoMsn = rootView.findViewById(id);
            if (customerInfoMsn == null) {
                break missingId;
            }

            id = R.id.customer_info_name;
            TextView customerInfoName = rootView.findViewById(id);
            if (customerInfoName == null) {
                break missingId;
            }

            id = R.id.customer_info_phone;
            TextView customerInfoPhone = rootView.findViewById(id);
            if (customerInfoPhone == null) {
                break missingId;
            }

            id = R.id.customer_info_save;
            Button customerInfoSave = rootView.findViewById(id);
            if (customerInfoSave == null) {
                break missingId;
            }

            id = R.id.customer_info_shoufu;
            TextView customerInfoShoufu = rootView.findViewById(id);
            if (customerInfoShoufu == null) {
                break missingId;
            }

            id = R.id.customer_info_square;
            TextView customerInfoSquare = rootView.findViewById(id);
            if (customerInfoSquare == null) {
                break missingId;
            }

            id = R.id.customer_info_status;
            TextView customerInfoStatus = rootView.findViewById(id);
            if (customerInfoStatus == null) {
                break missingId;
            }

            id = R.id.customer_info_zone;
            TextView customerInfoZone = rootView.findViewById(id);
            if (customerInfoZone == null) {
                break missingId;
            }

            // Fifteenth and last lookup; reaching the next step means every child id was found.
            id = R.id.dfphoto;
            ImageView dfphoto = rootView.findViewById(id);
            if (dfphoto == null) {
                break missingId;
            }

            // The cast comes after all lookups, so a root that is not a LinearLayout fails with
            // ClassCastException only once every child was found.
            LinearLayout main = (LinearLayout) rootView;

            // The root is passed twice, once as rootView and once as main.
            return new CustomerInfoActivityBinding((LinearLayout) rootView, centerContentCustomer,
                    customerInfoCall, customerInfoContent, customerInfoDelete, customerInfoFollowstations,
                    customerInfoHousetype, customerInfoMsn, customerInfoName, customerInfoPhone,
                    customerInfoSave, customerInfoShoufu, customerInfoSquare, customerInfoStatus,
                    customerInfoZone, dfphoto, main);
        }
        // For example, if customer_info_save is absent, the nine lookups before it succeed, id
        // holds R.id.customer_info_save, the five lookups after it are skipped and its resource
        // name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
