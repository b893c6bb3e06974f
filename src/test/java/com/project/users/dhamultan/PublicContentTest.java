/*
 * Opens the public content screens without logging in and checks what each shows once its data
 * arrives from the local server. The checks cover feature lists, sector maps, news images, estate
 * agents and the villas slider. Lists are awaited through Screens.loaded, which polls until the
 * adapter holds the expected count and then lays the list out so rows exist. A tap is followed by
 * reading the started intent, and the target screen is then built from that same intent to check
 * what it displays. One test also tracks threads, to show a screen's slide timer ends when the
 * screen is destroyed.
 */
package com.project.users.dhamultan;

import static com.project.users.dhamultan.Screens.loaded;
import static com.project.users.dhamultan.Screens.row;
import static com.project.users.dhamultan.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.project.users.dhamultan.Activity.ActivityDhaVillas;
import com.project.users.dhamultan.Activity.ActivityHome;
import com.project.users.dhamultan.Activity.AgentsDetailActivity;
import com.project.users.dhamultan.Activity.FeaturedActivity;
import com.project.users.dhamultan.Activity.MapsSectorActivity;
import com.project.users.dhamultan.Activity.NewsFlashActivity;
import com.project.users.dhamultan.Activity.PlotDetails;
import com.project.users.dhamultan.Activity.RealEstateActivity;
import com.project.users.dhamultan.Activity.SectorMapZoom;
import com.project.users.dhamultan.Activity.UpcomingProjectsActivity;
import com.project.users.dhamultan.Helpers.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.Set;

/** Features, sector maps, upcoming projects, home content, news flash, estate agents and villas. */
@RunWith(RobolectricTestRunner.class)
public class PublicContentTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    @Test
    public void readMoreOpensTheTappedItemInPlotDetails() {
        // Each case gives the screen, its list id, the expected row count, the Type extra the
        // details screen gets, and the title of the second row.
        Object[][] cases = {
                {FeaturedActivity.class, R.id.FeaturedRecycler, 3, "feature", "Commercial Plots"},
                {UpcomingProjectsActivity.class, R.id.upcomingprojectsRecycler, 2, "upcoming", "Executive Villas"},
                {ActivityHome.class, R.id.recyclerview, 2, "home", "Master plan"}};
        for (Object[] c : cases) {
            // The class is cast back from Object to build the activity.
            Activity a = Robolectric.buildActivity((Class<? extends Activity>) c[0]).setup().get();
            RecyclerView list = loaded(a, (int) c[1], (int) c[2]);
            View second = row(list, 1);
            assertEquals(c[4], ((TextView) second.findViewById(R.id.title)).getText().toString());
            second.findViewById(R.id.readmore).performClick();
            Intent open = shadowOf(a).getNextStartedActivity();
            assertEquals(PlotDetails.class.getName(), open.getComponent().getClassName());
            // The Type extra tells PlotDetails which kind of list the item came from.
            assertEquals(c[3], open.getStringExtra("Type"));

            PlotDetails details = Robolectric.buildActivity(PlotDetails.class, open).setup().get();
            // The tapped item's title appears both in the body and in the toolbar.
            assertEquals(c[4], text(details, R.id.Title));
            assertEquals(c[4], text(details, R.id.tv_tool_text));
            assertTrue(text(details, R.id.description).length() > 0);
        }
    }

    @Test
    public void sectorMapRowOpensThatMapZoomable() {
        MapsSectorActivity a = Robolectric.buildActivity(MapsSectorActivity.class).setup().get();
        RecyclerView list = loaded(a, R.id.SectorRecycler, 4);
        // Tapping the third row (index 2) picks Sector F.
        row(list, 2).performClick();
        // The title is handed over through a static field set before the zoom screen starts, not
        // through the intent.
        assertEquals("Sector F", Constants.SECTOR_MAP_TITLE);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(SectorMapZoom.class.getName(), open.getComponent().getClassName());

        SectorMapZoom zoom = Robolectric.buildActivity(SectorMapZoom.class, open).setup().get();
        // The map title fills in asynchronously, so it is awaited before being compared.
        StandInServer.waitFor(() -> text(zoom, R.id.map_title).length() > 0);
        assertEquals("Sector F", text(zoom, R.id.map_title));
    }

    @Test
    public void newsImageDownloadsOnceStoragePermissionIsGranted() {
        NewsFlashActivity a = Robolectric.buildActivity(NewsFlashActivity.class).setup().get();
        // The screen asks for storage write permission as soon as it opens.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        RecyclerView list = loaded(a, R.id.NewsFlashRecycler, 3);

        // Without the permission, "Download Image" only asks for it again.
        row(list, 0).findViewById(R.id.image).performClick();
        AlertDialog popup = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("News Flash", ((TextView) popup.findViewById(R.id.title)).getText().toString());
        // The request object is kept so the wait can tell when a new request is made.
        Object firstRequest = shadowOf(a).getLastRequestedPermission();
        popup.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pressing Download without the permission only triggers another request.
        StandInServer.waitFor(() -> shadowOf(a).getLastRequestedPermission() != firstRequest);

        // Once granted, the same tap and button press must start the download instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        row(list, 0).findViewById(R.id.image).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandInServer.waitFor(() -> "Downloading ..".equals(ShadowToast.getTextOfLatestToast()));
        // The image is saved under Pictures/IMAGES as news-1.png, and the wait ends when the file
        // is non-empty.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "IMAGES/news-1.png");
        StandInServer.waitFor(() -> saved.length() > 0);
    }

    @Test
    public void estateAgentsGroupByCityAndDialTheTappedNumber() {
        RealEstateActivity a = Robolectric.buildActivity(RealEstateActivity.class).setup().get();
        // Agents are grouped into three city rows, with Multan first.
        RecyclerView cities = loaded(a, R.id.AgentsRecycler, 3);
        View multan = row(cities, 0);
        assertEquals("Multan", ((TextView) multan.findViewById(R.id.title)).getText().toString());
        multan.findViewById(R.id.linearlayout).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(AgentsDetailActivity.class.getName(), open.getComponent().getClassName());
        // The tapped city's agents go to the detail screen as a serializable list of two.
        assertEquals(2, ((List<?>) open.getSerializableExtra("LIST")).size());

        AgentsDetailActivity agents = Robolectric.buildActivity(AgentsDetailActivity.class, open).setup().get();
        assertEquals("Multan", text(agents, R.id.tv_tool_text));
        RecyclerView list = loaded(agents, R.id.AgentsRecycler, 2);
        View first = row(list, 0);
        assertEquals("Mehmood Estate", ((TextView) first.findViewById(R.id.agency_name)).getText().toString());
        first.findViewById(R.id.contact2).performClick();
        Intent dial = shadowOf(agents).getNextStartedActivity();
        // The number is opened in the dialer with a tel: URI rather than called.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:03001110001", dial.getData().toString());
        // An empty number does not dial, also on a row that showed another agent's number.
        first.findViewById(R.id.contact3).performClick();
        assertNull(shadowOf(agents).getNextStartedActivity());
        // Rebinds the first row's holder with the second agent's data, so its contact2 now holds
        // an empty number while the view once showed a real one.
        list.getAdapter().bindViewHolder(list.findViewHolderForAdapterPosition(0), 1);
        first.findViewById(R.id.contact2).performClick();
        assertNull(shadowOf(agents).getNextStartedActivity());
    }

    @Test
    public void villasSliderPagesTheServersImages() throws InterruptedException {
        // Threads alive before the screen opens are recorded so the slide timer it starts can be
        // told apart.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<ActivityDhaVillas> controller = Robolectric.buildActivity(ActivityDhaVillas.class).setup();
        ActivityDhaVillas a = controller.get();
        // The progress view hides once the server's images have arrived.
        StandInServer.waitFor(() -> a.findViewById(R.id.pager_progress).getVisibility() == View.GONE);
        ViewPager pager = a.findViewById(R.id.pager_villas);
        assertEquals(3, pager.getAdapter().getCount());
        // Exact measure specs give the pager a size, so it creates its page views during layout.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1000, 500);
        assertTrue(pager.getChildCount() > 0);
        // Each page shows the server's image in its image view.
        assertTrue(pager.getChildAt(0).findViewById(R.id.image) != null);

        // Leaving the screen stops its slide timer.
        Screens.assertTimerEndsOnDestroy(before, controller);
    }
}
