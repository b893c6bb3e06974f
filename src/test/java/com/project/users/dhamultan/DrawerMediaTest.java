/*
 * Opens the drawer screens and media galleries under Robolectric and checks what each screen shows
 * and which intent or activity a tap starts. StandInServer serves the content, and tests that load
 * from it wait with StandInServer.waitFor or the Screens.loaded helper before reading views. setUp
 * also clears the three static video flags in Constants, which ActivityVideoGallery reads to
 * choose its list. Several screens pass data along through static Constants fields, such as the
 * album title and images and the video id, and tests check these after a tap. ImageBrowserActivity
 * is built with no intent yet shows the album, so it depends on fields set by the earlier steps of
 * its test.
 */
package com.project.users.dhamultan;

import static com.project.users.dhamultan.Screens.loaded;
import static com.project.users.dhamultan.Screens.row;
import static com.project.users.dhamultan.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.youtube.player.YouTubePlayerView;
import com.project.users.dhamultan.Activity.ActivityContactUs;
import com.project.users.dhamultan.Activity.ActivityVideoGallery;
import com.project.users.dhamultan.Activity.ChairmanMessageActivity;
import com.project.users.dhamultan.Activity.FullScreenVideoActivity;
import com.project.users.dhamultan.Activity.ImageBrowserActivity;
import com.project.users.dhamultan.Activity.ImageGalleryActivity;
import com.project.users.dhamultan.Activity.ImagesGalleryView;
import com.project.users.dhamultan.Activity.PrivacyPolicy;
import com.project.users.dhamultan.Activity.SectorDevelopmentActivity;
import com.project.users.dhamultan.Activity.TVCActivity;
import com.project.users.dhamultan.Activity.VideoViewActivity;
import com.project.users.dhamultan.Helpers.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Drawer screens (contact us, our message, privacy policy) and the image and video galleries. */
@RunWith(RobolectricTestRunner.class)
public class DrawerMediaTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        // These static flags survive between tests in the same process, and the video gallery test
        // sets each of them in turn, so they are reset before every test.
        Constants.isGallery = false;
        Constants.isSectorDevelopment = false;
        Constants.isTVC = false;
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    @Test
    public void contactUsHandsEachEntryToTheRightApp() {
        // setup() runs create, start and resume, so the click listeners are in place before the
        // taps.
        ActivityContactUs a = Robolectric.buildActivity(ActivityContactUs.class).setup().get();
        a.findViewById(R.id.phone2).performClick();
        // getNextStartedActivity removes intents one at a time, so each tap's intent is read right
        // after that tap and before the next one.
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());
        // The dialled number must equal the text shown in the phone2 view, so the visible number
        // and the dial target stay tied together.
        assertEquals(text(a, R.id.phone2), dial.getData().getSchemeSpecificPart());
        a.findViewById(R.id.email1).performClick();
        Intent mail = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // The check uses contains rather than equals, so the mailto URI may carry more than the
        // bare address.
        assertTrue(mail.getData().toString().contains(text(a, R.id.email1)));
        a.findViewById(R.id.social3).performClick();
        assertEquals("https", shadowOf(a).getNextStartedActivity().getData().getScheme());
        a.findViewById(R.id.sitemap).performClick();
        Intent map = shadowOf(a).getNextStartedActivity();
        assertEquals("geo", map.getData().getScheme());
        // Map entries set the Maps package on the intent, not just a geo URI.
        assertEquals("com.google.android.apps.maps", map.getPackage());
        a.findViewById(R.id.sub_office).performClick();
        assertEquals("com.google.android.apps.maps", shadowOf(a).getNextStartedActivity().getPackage());
        a.findViewById(R.id.imv_back_arrow).performClick();
        // The back arrow finishes this activity rather than starting another one.
        assertTrue(a.isFinishing());
    }

    @Test
    public void ourMessageShowsChairmanThenDirector() {
        ChairmanMessageActivity a = Robolectric.buildActivity(ChairmanMessageActivity.class).setup().get();
        // The wait is on the director's name, which comes second, and is taken to mean the whole
        // message load has finished before the chairman fields are read.
        StandInServer.waitFor(() -> text(a, R.id.director_name).length() > 0);
        assertEquals("Chairman", text(a, R.id.chairman_name));
        assertTrue(text(a, R.id.chairman_message).startsWith("Our aim is"));
        assertEquals("Director General", text(a, R.id.director_name));
        assertTrue(text(a, R.id.director_message).startsWith("We are committed"));
    }

    @Test
    public void privacyPolicyShowsItsTextAndGoesBack() {
        PrivacyPolicy a = Robolectric.buildActivity(PrivacyPolicy.class).setup().get();
        // The policy text is searched across every TextView under the content root, so the check
        // does not depend on which view holds it.
        assertTrue(collectText(a.findViewById(android.R.id.content)).contains("We collect only the information you give"));
        a.findViewById(R.id.imv_back_arrow).performClick();
        assertTrue(a.isFinishing());
    }

    /**
     * Concatenates depth first, in child order and with no separator, the text of every TextView
     * under v. Views that are neither a TextView nor a ViewGroup add nothing. Buttons and
     * EditTexts count as well, since they extend TextView.
     */
    private static String collectText(View v) {
        StringBuilder s = new StringBuilder();
        if (v instanceof TextView) {
            s.append(((TextView) v).getText());
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                s.append(collectText(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return s.toString();
    }

    @Test
    public void imageGalleryOpensTheTappedAlbumAndItsPictures() {
        ImageGalleryActivity a = Robolectric.buildActivity(ImageGalleryActivity.class).setup().get();
        // loaded waits until the adapter holds 2 albums. Row 1, counted from 0, is the second
        // album, Events.
        RecyclerView albums = loaded(a, R.id.ImageGalleryRecycler, 2);
        assertEquals("Events", ((TextView) row(albums, 1).findViewById(R.id.title)).getText().toString());
        row(albums, 1).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(ImagesGalleryView.class.getName(), open.getComponent().getClassName());
        // The tap stores the album's title and its 2 images in static Constants fields before the
        // grid screen starts.
        assertEquals("Events", Constants.ALBUM_TITLE);
        assertEquals(2, Constants.albumImages.size());

        // The grid is built from the intent the tap produced, as the system would build it.
        ImagesGalleryView grid = Robolectric.buildActivity(ImagesGalleryView.class, open).setup().get();
        assertEquals("Events", text(grid, R.id.grid_gallery_title));
        GridView gridView = grid.findViewById(R.id.gallery_grid);
        assertEquals(2, gridView.getAdapter().getCount());
        // Tapping image 1 opens a popup whose pager is positioned on that image, not on the first.
        gridView.getAdapter().getView(1, null, gridView).findViewById(R.id.grid_gallery_img).performClick();
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        ViewPager pager = popup.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Events", ((TextView) popup.findViewById(R.id.title)).getText().toString());

        // Built without an intent, so its count of 2, its position 1 and its title come from state
        // left by the earlier taps. It must run after them.
        ImageBrowserActivity browser = Robolectric.buildActivity(ImageBrowserActivity.class).setup().get();
        ViewPager pages = browser.findViewById(R.id.pager);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        assertEquals("Events", text(browser, R.id.gallery_title));
    }

    @Test
    public void videoGalleryListsEachFlagsVideosAndPlaysTheTappedOne() {
        // Each case gives the screen title, the expected row count and the first row's video id.
        // The three flags choose which list the same activity loads.
        String[][] cases = {{"Video Gallery", "2", "gal00000001"}, {"Sector Development", "1", "dev00000001"},
                {"TVC", "1", "tvc0000001"}};
        for (String[] c : cases) {
            // Exactly one flag is true in each round, matching the case title.
            Constants.isGallery = c[0].equals("Video Gallery");
            Constants.isSectorDevelopment = c[0].equals("Sector Development");
            Constants.isTVC = c[0].equals("TVC");
            ActivityVideoGallery a = Robolectric.buildActivity(ActivityVideoGallery.class).setup().get();
            assertEquals(c[0], text(a, R.id.tv_video_activity));
            RecyclerView list = loaded(a, R.id.VideoGalleryRecycler, Integer.parseInt(c[1]));
            row(list, 0).performClick();
            Intent play = shadowOf(a).getNextStartedActivity();
            assertEquals(VideoViewActivity.class.getName(), play.getComponent().getClassName());
            // The tapped row's id goes to the static Constants.VideoID, which the player screen
            // then shows.
            assertEquals(c[2], Constants.VideoID);

            VideoViewActivity v = Robolectric.buildActivity(VideoViewActivity.class, play).setup().get();
            // The player screen shows the same title as the list that opened it.
            assertEquals(c[0], text(v, R.id.tv_video_view));
            assertEquals(c[2], ((YouTubePlayerView) v.findViewById(R.id.youtube_player_view)).getVideoId());
            a.findViewById(R.id.video_back_arrow).performClick();
            assertTrue(a.isFinishing());
            // Going back clears all three flags, so none stays set when the next round starts.
            assertTrue(!Constants.isGallery && !Constants.isSectorDevelopment && !Constants.isTVC);
        }
    }

    @Test
    public void tvcListPlaysTheTappedAdvert() {
        TVCActivity a = Robolectric.buildActivity(TVCActivity.class).setup().get();
        // Rows are counted from 0, so row 1 is the second advert.
        RecyclerView list = loaded(a, R.id.TvcRecycler, 2);
        assertEquals("A city within a city", ((TextView) row(list, 1).findViewById(R.id.title)).getText().toString());
        row(list, 1).performClick();
        assertEquals(VideoViewActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // TVCActivity hands off through the same static VideoID as the gallery does.
        assertEquals("tvc0000002", Constants.VideoID);
    }

    @Test
    public void sectorDevelopmentRowsLoadTheirVideoAndOpenItOutside() {
        SectorDevelopmentActivity a = Robolectric.buildActivity(SectorDevelopmentActivity.class).setup().get();
        RecyclerView list = loaded(a, R.id.SectorDevelopmentRecycler, 2);
        View first = row(list, 0);
        assertEquals("Sector A roads", ((TextView) first.findViewById(R.id.title)).getText().toString());
        VideoView video = first.findViewById(R.id.video);
        // After loading, and without any tap, the row's VideoView already holds its file URI.
        assertTrue(shadowOf(video).getVideoURIString().endsWith("sector-a-roads.mp4"));
        first.findViewById(R.id.fullscreen).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("video/mp4", open.getType());
        // The fullscreen button sends that same URI to an outside player as video/mp4, rather than
        // opening FullScreenVideoActivity.
        assertEquals(shadowOf(video).getVideoURIString(), open.getData().toString());
    }

    @Test
    public void fullScreenVideoPlaysTheGivenUri() {
        // The screen reads the video address from the "uri" extra, and the second extra is passed
        // with the value "y".
        Intent intent = new Intent().putExtra("uri", "https://localhost/files/videos/sector-a-roads.mp4")
                .putExtra("fullScreenInd", "y");
        FullScreenVideoActivity a = Robolectric.buildActivity(FullScreenVideoActivity.class, intent).setup().get();
        VideoView video = a.findViewById(R.id.videoView);
        assertEquals("https://localhost/files/videos/sector-a-roads.mp4", shadowOf(video).getVideoURIString());
        // Either state counts as playback having begun, since the shadow may record the start
        // request without reporting that the video is playing.
        assertTrue(video.isPlaying() || shadowOf(video).getCurrentVideoState() == org.robolectric.shadows.ShadowVideoView.START);
        // The flag is checked by bit mask because other window flags may be set as well.
        assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    @Test
    public void galleryReportsAFailedConnection() {
        // The server is stopped before the activity is built, so the gallery's first load fails.
        StandInServer.stop();
        Robolectric.buildActivity(ImageGalleryActivity.class).setup();
        // The failure shows up later as a toast, so the test waits for a toast to exist before
        // reading its text.
        StandInServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Connection failed"));
    }
}
