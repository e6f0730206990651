/*
 * Tests the listing screens for a signed-in user: the listing list with its cover thumbnail, a
 * listing's detail with its picture strip, and the screens the detail opens, which are the image
 * pager, the cost calculator and the map. Setup signs in before each test and keeps the returned
 * intent for the test that opens the home shell. Most tests publish a listing first and then read
 * its detail through ListingSteps.
 */
package com.example.tuitui99;

import android.content.Intent;
import android.widget.ListView;

import com.example.pulltorefreshscrollview.refresh.PullToRefreshListView;
import com.example.tuitui99.customView.GuideGallery;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Browsing the listings, a listing's detail, its gallery, cost calculator and map. */
@RunWith(RobolectricTestRunner.class)
public class BrowseJobsTest {
    /**
     * The intent ListingSteps.login returns; listShowsTheListingsCover opens the home screen with
     * it.
     */
    private Intent shell;

    @Before
    public void signIn() throws Exception {
        shell = ListingSteps.login();
    }

    /**
     * Publishes a listing under the given title and opens its detail screen through ListingSteps.
     */
    private static HouseManagerDetailActivity detail() {
        ListingSteps.publish("望京花园三居室南北通透", false);
        return ListingSteps.detail();
    }

    @Test
    public void listShowsTheListingsCover() throws Exception {
        HomeShellTest.open(Tui_New_Edition_Activity.class, shell); // the home loads the profile, with the pathurl the detail's pictures are under
        ListingSteps.publish(ListingSteps.pictureStep(true), "望京花园三居室带封面图", false); // an uploaded picture and one from the online gallery
        tui_houseshow_activity show = Robolectric.buildActivity(tui_houseshow_activity.class, new Intent()).setup().get();
        ListView list = ((PullToRefreshListView) show.findViewById(R.id.listView)).getRefreshableView();
        // The rows arrive asynchronously, so the test waits through Steps.idleUntil, with a limit
        // of 20, until the adapter holds a row rather than reading it right after setup.
        assertTrue(Steps.idleUntil(() -> list.getAdapter().getCount() > 0, 20));
        android.widget.ImageView cover = list.getAdapter().getView(0, null, list).findViewById(R.id.Thumbnail);
        assertTrue(Steps.idleUntil(() -> ListingSteps.shows(cover), 20)); // the uploaded cover, downloaded into the thumbnails
        HouseManagerDetailActivity d = ListingSteps.detail(); // the detail's strip draws both pictures
        GuideGallery strip = d.findViewById(R.id.image_wall_gallery);
        assertNotNull(strip.getAdapter());
        assertEquals(2, ((android.view.ViewGroup) d.findViewById(R.id.gallery_point_linear)).getChildCount()); // a dot a picture
        for (int i = 0; i < 2; i++) assertTrue(ListingSteps.shows(strip.getAdapter().getView(i, null, strip).findViewById(R.id.gallery_image)));
        // Position and id 1 pick the second picture; the detail records the pager intent, which is
        // then built into a real ImagePagerActivity.
        strip.performItemClick(null, 1, 1); // the pager draws the tapped picture from its downloaded file
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        assertTrue(Steps.idleUntil(() -> ListingSteps.shows(pager.findViewById(R.id.image)), 20));
        assertFalse(ShadowToast.showedToast("图片加载失败"));
    }

    @Test
    public void galleryOpensTheImagePager() {
        HouseManagerDetailActivity d = detail();
        GuideGallery gallery = d.findViewById(R.id.image_wall_gallery);
        gallery.performItemClick(null, 0, 0);
        Intent pager = shadowOf(d).getNextStartedActivity();
        // The detail passes its picture urls and the tapped index as extras; here the listing's
        // only entry is wutupian.
        assertArrayEquals(new String[]{"wutupian"}, pager.getStringArrayExtra("image_urls"));
        assertEquals(0, pager.getIntExtra("image_index", -1));
        // Building the pager with that intent must not make it finish itself, so the extras must
        // be in the form the pager accepts.
        assertFalse(Robolectric.buildActivity(ImagePagerActivity.class, pager).setup().get().isFinishing());
    }

    @Test
    public void costOpensTheCalculatorWithThePrice() {
        HouseManagerDetailActivity d = detail();
        d.findViewById(R.id.details_cost).performClick();
        Intent calc = shadowOf(d).getNextStartedActivity();
        assertEquals(tui_calculator_activity.class.getName(), calc.getComponent().getClassName());
        // The price reaches the calculator as the string extra total.
        assertEquals("300", calc.getExtras().getString("total"));
    }

    @Test
    public void mapOpensAroundTheCommunityAndItsTabsPickAKind() throws Exception {
        HouseManagerDetailActivity d = detail();
        Intent[] map = new Intent[1];
        // The click is retried on each round until a start request appears, because one click
        // right after setup need not start anything; map[0] carries the intent out of the lambda.
        Steps.idleUntil(() -> {
            d.findViewById(R.id.map_image).performClick();
            return (map[0] = shadowOf(d).getNextStartedActivity()) != null;
        }, 20);
        assertEquals(HouseManagerMapActivity.class.getName(), map[0].getComponent().getClassName());
        com.baidu.mapapi.model.LatLng at = map[0].getParcelableExtra("latlngs");
        assertNotNull(at);
        // places near the listing (0.003° of latitude is about 330 m), one subway station 3.3 km away
        System.setProperty("baidu.poi", "招商银行,银行," + (at.latitude + 0.001) + "," + at.longitude + ";望京站,地铁," + (at.latitude + 0.003) + ","
                + at.longitude + ";远处站,地铁," + (at.latitude + 0.03) + "," + at.longitude);
        // The finally block clears baidu.poi so the places set above do not leak into other tests;
        // its entries are name,kind,lat,lng separated by semicolons.
        try {
            org.robolectric.android.controller.ActivityController<HouseManagerMapActivity> c = Robolectric.buildActivity(HouseManagerMapActivity.class, map[0]).setup();
            HouseManagerMapActivity m = c.get();
            // The far station, 3.3 km off, never shows under 地铁, so the screen filters by distance
            // as well as by kind.
            assertEquals(java.util.List.of("招商银行"), markers(m)); // 银行 first
            m.findViewById(R.id.ditie).performClick();
            assertEquals(java.util.List.of("望京站"), markers(m));
            // The selected tab is drawn in rgb(19,181,177) and the others in black.
            assertEquals(android.graphics.Color.rgb(19, 181, 177), ((android.widget.TextView) m.findViewById(R.id.ditie)).getCurrentTextColor());
            assertEquals(android.graphics.Color.BLACK, ((android.widget.TextView) m.findViewById(R.id.yinhang)).getCurrentTextColor());
            // back on the screen: 银行 again, alone, and its tab marked
            c.pause().stop().restart().resume();
            assertEquals(java.util.List.of("招商银行"), markers(m));
            assertEquals(android.graphics.Color.rgb(19, 181, 177), ((android.widget.TextView) m.findViewById(R.id.yinhang)).getCurrentTextColor());
        } finally {
            System.clearProperty("baidu.poi");
        }
    }

    /** The names of the place markers the map screen has put on its map. */
    @SuppressWarnings("unchecked")
    private static java.util.List<String> markers(HouseManagerMapActivity m) throws Exception {
        // Reads the private markers list by reflection; the list object itself is held, so the
        // wait below sees markers the screen adds later.
        java.lang.reflect.Field f = HouseManagerMapActivity.class.getDeclaredField("markers");
        f.setAccessible(true);
        java.util.List<com.baidu.mapapi.map.Marker> on = (java.util.List<com.baidu.mapapi.map.Marker>) f.get(m);
        // Waits, with a limit of 5, for at least one marker; the wait's result is not checked, so
        // an empty list comes back as an empty name list and fails the caller's equality.
        Steps.idleUntil(() -> !on.isEmpty(), 5);
        java.util.List<String> names = new java.util.ArrayList<>();
        // Each marker's name is the name string in its extra-info bundle.
        for (com.baidu.mapapi.map.Marker k : on) names.add(k.getExtraInfo().getString("name"));
        return names;
    }
}
