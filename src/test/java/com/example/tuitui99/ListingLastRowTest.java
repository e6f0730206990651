/*
 * Signs in, saves one sale listing, opens the listing manager, calls ListingJobsTest.menu on it
 * with index 1, clicks the latest alert dialog's negative button, then waits until the manager's
 * list has no rows.
 */
package com.example.tuitui99;

import android.content.DialogInterface;
import android.widget.ListView;

import com.example.pulltorefreshscrollview.refresh.PullToRefreshMenuView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertTrue;

/** Managing the listings of a user whose sale tab holds one listing (ListingJobsTest's user has many). */
@RunWith(RobolectricTestRunner.class)
public class ListingLastRowTest {
    @Test
    public void deletingTheLastListingEmptiesTheList() {
        Steps.login("13300133000", Steps.PASSWORD);
        // Passing false takes the save path rather than push now.
        ListingSteps.publish("三里屯公寓一居室精装修", false);
        tui_housemange_activity manage = ListingJobsTest.manage();
        ListView list = ((PullToRefreshMenuView) manage.findViewById(R.id.listView)).getRefreshableView();
        ListingJobsTest.menu(manage, 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The bound of 20 is passed to idleUntil, and assertTrue fails unless the count reached
        // zero.
        assertTrue(Steps.idleUntil(() -> list.getAdapter().getCount() == 0, 20));
    }
}
