/*
 * Walks through the members area under Robolectric after signing in through StandInServer. It
 * checks profile viewing and editing, picture upload, plots with installments and payment,
 * complaints, and challan photo upload. Several tests log in with an already expired token, so the
 * opened screen's first request gets a 302, and then wait until the screen has renewed the token
 * and loaded. Screens pass state to one another through static Constants fields, which setUp
 * resets together with FileProvider's process-wide root cache. Picture flows grant storage and
 * camera permissions on the application shadow, answer the chooser dialog, and return a generated
 * image as the picker's or camera's result.
 */
package com.project.users.dhamultan;

import static com.project.users.dhamultan.Screens.laidOut;
import static com.project.users.dhamultan.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hbb20.CountryCodePicker;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.project.users.dhamultan.Activity.ActivityCompliant;
import com.project.users.dhamultan.Activity.ActivityInstallmentsDetails;
import com.project.users.dhamultan.Activity.ChallanActivity;
import com.project.users.dhamultan.Activity.CodeVerificationActivity;
import com.project.users.dhamultan.Activity.EditProfile;
import com.project.users.dhamultan.Activity.MemberAreaActivity;
import com.project.users.dhamultan.Activity.OnlinePaymentActivity;
import com.project.users.dhamultan.Activity.PlotsActivity;
import com.project.users.dhamultan.Helpers.Constants;
import com.project.users.dhamultan.Helpers.SharedPreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

/** Members area: profile, picture, plots and installments, complaints, challan upload, 302 renewal. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MembersAreaTest {

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps its roots for the process, but each test has its own data directory.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        StandInServer.start();
        // These static fields are set by screens as a side effect and are cleared so that one
        // test's picture change or profile edit does not steer the next. ChallanNature starts at
        // "1", and the installments test sees it become "2" when the second radio button is
        // chosen.
        Constants.EDIT_DP = false;
        Constants.isEditProfile = false;
        Constants.ChallanImg = "";
        Constants.ChallanNature = "1";
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    /** Logs in with a token that has already expired, so the screen's first call meets a 302. */
    private static void logInExpired(String user, String password) {
        // A lifetime of -1 ms makes the token expired as soon as it is issued. Right after, the
        // lifetime goes back to 3600 × 1000 = 3,600,000 ms, one hour, so the token the screen gets
        // by renewal stays valid.
        StandInServer.server.setTokenLifetimeMillis(-1);
        StandInServer.logIn(user, password);
        StandInServer.server.setTokenLifetimeMillis(3600 * 1000L);
    }

    /** Grants what the picture pickers check; the profile screen's other requests stay open. */
    private static void grantStorage() {
        // Granted on the application shadow, so the permission checks of every activity built
        // later in the test pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * The row must already be laid out, because findViewHolderForAdapterPosition returns null
     * otherwise. That is why the tests call laidOut before cell.
     */
    private static String cell(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Returns 0 while the spinner or its item list is still missing, so waitFor can poll before
     * the categories arrive.
     */
    private static int items(MaterialSpinner spinner) {
        return spinner == null || spinner.getItems() == null ? 0 : spinner.getItems().size();
    }

    private static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps trigger, chooses "Choose from Library" and returns a PNG from the gallery. */
    private static void pickFromGallery(Activity a, View trigger) throws IOException {
        trigger.performClick();
        // Item 1 of the chooser dialog is the library option. The challan test uses item 0, the
        // camera.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(1);
        // The picker must have been started for a result, and its request intent is matched back
        // in receiveResult below.
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        File png = new File(a.getCacheDir(), "picked.png");
        // A 40 by 30 solid blue PNG is written to the cache directory and handed back as the data
        // URI of a RESULT_OK result.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    @Test
    public void memberViewsProfileReadOnlyAndChangesPictureAfterRenewal() throws Exception {
        logInExpired("ahmed", "Secret@123");
        grantStorage();
        // These are asserted right after setup with no wait, so they come from data already
        // present when the screen is created.
        MemberAreaActivity area = Robolectric.buildActivity(MemberAreaActivity.class).setup().get();
        assertEquals("Ahmed Raza", text(area, R.id.tV_name));
        assertEquals(View.VISIBLE, area.findViewById(R.id.myplots).getVisibility());
        assertEquals(View.VISIBLE, area.findViewById(R.id.complaint).getVisibility());

        // getUserProfile meets the expired token: renewal, then the screen reloads itself.
        ActivityController<EditProfile> controller = Robolectric.buildActivity(EditProfile.class).setup();
        // The profile screen meets the 302, renews and reloads, so the test waits for the name
        // instead of reading it at once.
        StandInServer.waitFor(() -> "Ahmed Raza".equals(text(controller.get(), R.id.mem_name)));
        EditProfile edit = controller.get();
        assertEquals("View Profile", text(edit, R.id.tv_edit_text));
        // For a member the profile is read-only: the save button is gone and the fields do not
        // take focus.
        assertEquals(View.GONE, edit.findViewById(R.id.btn_save).getVisibility());
        assertFalse(edit.findViewById(R.id.phone).isFocusable());
        assertEquals("36302-1234567-1", text(edit, R.id.cnic_edit));

        pickFromGallery(edit, edit.findViewById(R.id.dp_img));
        SharedPreferenceHelper prefs = SharedPreferenceHelper.getInstance(edit);
        // The picked image is uploaded. Completion shows as EDIT_DP being set and the stored
        // picture path pointing at the member's uploaded profile file.
        StandInServer.waitFor(() -> Constants.EDIT_DP && prefs.getProfilePic().contains("profile/ahmed"));

        // After a picture change the header comes from the server.
        prefs.setFirstName("");
        // With the stored first name blanked, this header can show the name only by fetching it,
        // which the comment above ties to the picture change.
        MemberAreaActivity again = Robolectric.buildActivity(MemberAreaActivity.class).setup().get();
        StandInServer.waitFor(() -> "Ahmed Raza".equals(text(again, R.id.tV_name)));
        assertEquals("ahmed.raza@example.com", text(again, R.id.Tv_Email));
    }

    @Test
    public void nonMemberSeesTwoTilesSavesProfileAndVerifiesANewMobile() {
        // A non-member login, so the area below shows only the profile and password tiles.
        StandInServer.logIn("zainab", "Zainab@2024");
        MemberAreaActivity area = Robolectric.buildActivity(MemberAreaActivity.class).setup().get();
        assertEquals("Edit Profile", text(area, R.id.edit_profile));
        for (int id : new int[]{R.id.myplots, R.id.uploadchallan, R.id.complaint, R.id.online_payment}) {
            assertEquals(View.GONE, area.findViewById(id).getVisibility());
        }
        assertEquals(View.VISIBLE, area.findViewById(R.id.passwordchange).getVisibility());

        EditProfile edit = Robolectric.buildActivity(EditProfile.class).setup().get();
        // Waits for the first name and for both the city and country spinner adapters, which
        // arrive separately.
        StandInServer.waitFor(() -> "Zainab".equals(text(edit, R.id.fname))
                && ((Spinner) edit.findViewById(R.id.spincity)).getAdapter() != null
                && ((Spinner) edit.findViewById(R.id.spincountry_edit)).getAdapter() != null);
        EditText fname = edit.findViewById(R.id.fname);
        // A digit in the first name fails validation, and the error is set on the field itself.
        fname.setText("Za1nab");
        edit.findViewById(R.id.btn_save).performClick();
        assertNotNull(fname.getError());

        fname.setText("Zainab");
        ((EditText) edit.findViewById(R.id.address)).setText("House 9, Model Town");
        ((EditText) edit.findViewById(R.id.email_edit)).setText("zainab.ali@mail-2.example.com.pk");
        edit.findViewById(R.id.btn_save).performClick();
        // A successful save finishes the screen and starts MemberAreaActivity.
        StandInServer.waitFor(edit::isFinishing);
        assertEquals(MemberAreaActivity.class.getName(),
                shadowOf(edit).getNextStartedActivity().getComponent().getClassName());

        // The next load shows the saved address; a changed mobile, with the code the user
        // picked, asks for a code first.
        EditProfile again = Robolectric.buildActivity(EditProfile.class).setup().get();
        StandInServer.waitFor(() -> "House 9, Model Town".equals(text(again, R.id.address))
                && ((Spinner) again.findViewById(R.id.spincity)).getAdapter() != null
                && ((Spinner) again.findViewById(R.id.spincountry_edit)).getAdapter() != null);
        ((CountryCodePicker) again.findViewById(R.id.ccp_edit)).setCountryForNameCode("AE");
        ((EditText) again.findViewById(R.id.phone)).setText("5011122334");
        again.findViewById(R.id.btn_save).performClick();
        StandInServer.waitFor(again::isFinishing);
        Intent code = shadowOf(again).getNextStartedActivity();
        assertEquals(CodeVerificationActivity.class.getName(), code.getComponent().getClassName());
        assertEquals("+9715011122334", code.getStringExtra("Mobile_Edit"));
        // When a changed mobile turns the save into a verification step, the country code, the
        // edit flag and the pending address are left in static Constants fields.
        assertEquals("+971", Constants.EDIT_MOBILE_CC);
        assertTrue(Constants.isEditProfile);
        assertEquals("House 9, Model Town", Constants.EDIT_ADDRESS);
        // The last outbox message went to the new full number, so the code had been sent by the
        // time the verification screen opened.
        assertEquals("+9715011122334", StandInServer.server.outbox().get(StandInServer.server.outbox().size() - 1).to);
    }

    @Test
    public void profilePermissionsRefusedForGoodAreNotAskedAgain() {
        StandInServer.logIn("zainab", "Zainab@2024");
        EditProfile edit = Robolectric.buildActivity(EditProfile.class).setup().get();
        // Captures the permission request made at startup. Finding the same object afterwards
        // means no new request was made.
        Object asked = shadowOf(edit).getLastRequestedPermission();
        String[] camera = {Manifest.permission.CAMERA};
        int[] denied = {PackageManager.PERMISSION_DENIED};
        // With no rationale to show, a denial is taken as final and the permission is not
        // requested again.
        edit.onRequestPermissionsResult(111, camera, denied);
        assertSame(asked, shadowOf(edit).getLastRequestedPermission());

        // Refused once, with the system still offering to ask: asked again.
        shadowOf(edit.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        // Now shouldShowRequestPermissionRationale is true, so the same denial leads to a new
        // request.
        edit.onRequestPermissionsResult(111, camera, denied);
        assertNotSame(asked, shadowOf(edit).getLastRequestedPermission());
    }

    @Test
    public void plotsLeadToInstallmentRowsTotalsAndPayAfterRenewal() {
        logInExpired("ahmed", "Secret@123");
        PlotsActivity plots = Robolectric.buildActivity(PlotsActivity.class).setup().get();
        RecyclerView list = plots.findViewById(R.id.PlotRecycler);
        // Waits for both plots, since the first load meets the 302 and renews the token before
        // loading.
        StandInServer.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Layout is needed before cell can reach the view holders.
        laidOut(list);
        assertEquals("1 Kanal", cell(list, 0, R.id.title));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.more_details).performClick();
        Intent open = shadowOf(plots).getNextStartedActivity();
        // More details passes the plot's application id as the int extra app_id.
        assertEquals(5001, open.getIntExtra("app_id", 0));

        ActivityInstallmentsDetails details = Robolectric.buildActivity(ActivityInstallmentsDetails.class, open).setup().get();
        // Waits on the total, then checks its parts: 1500000 due less 1100000 paid leaves 400000
        // outstanding, and adding the 20000 surcharge gives the 420000 total.
        StandInServer.waitFor(() -> !text(details, R.id.total_outstandings).isEmpty());
        assertEquals("1500000", text(details, R.id.sum_dues));
        assertEquals("1100000", text(details, R.id.sum_paid));
        assertEquals("400000", text(details, R.id.sum_outstanding_installments));
        assertEquals("20000", text(details, R.id.sum_outstanding_surcharge));
        assertEquals("420000", text(details, R.id.total_outstandings));
        RecyclerView rows = laidOut(details.findViewById(R.id.installmentDetails));
        assertEquals(6, rows.getAdapter().getItemCount());
        assertEquals("Booking", cell(rows, 1, R.id.description));
        assertEquals("15-Jan-2022", cell(rows, 1, R.id.due_date));
        // Row 5 has no received date and shows an empty cell rather than a placeholder.
        assertEquals("", cell(rows, 5, R.id.received_date));

        ((RadioButton) ((RadioGroup) details.findViewById(R.id.radiogroup)).getChildAt(1)).setChecked(true);
        // Checking the second radio button sets ChallanNature to "2" at once, before the challan
        // button is pressed.
        assertEquals("2", Constants.ChallanNature);
        details.findViewById(R.id.generatechallan).performClick();
        Intent pay = shadowOf(details).getNextStartedActivity();
        assertEquals(OnlinePaymentActivity.class.getName(), pay.getComponent().getClassName());
        // The member and application ids go on as strings, although app_id arrived as an int.
        assertEquals("1001", pay.getStringExtra("MEMBER_ID"));
        assertEquals("5001", pay.getStringExtra("APP_ID"));
        assertFalse(Constants.isOnline);
    }

    @Test
    public void plotsOfflineAndAnotherMembersInstallmentsAreRefused() {
        StandInServer.logIn("ahmed", "Secret@123");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the screen sees as having no connection, and the toast is
        // already there when setup returns.
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.buildActivity(PlotsActivity.class).setup();
        assertEquals("No Internet Connection", lastToast());

        // Application 5003 is not among this member's plots, so the server refuses it and the
        // screen shows the server's message.
        Intent foreign = new Intent(RuntimeEnvironment.getApplication(), ActivityInstallmentsDetails.class).putExtra("app_id", 5003);
        ActivityInstallmentsDetails details = Robolectric.buildActivity(ActivityInstallmentsDetails.class, foreign).setup().get();
        StandInServer.waitFor(() -> "No plot found for this application".equals(lastToast()));
        // When the plot is refused, the list keeps a single row and the sums stay empty.
        assertEquals(1, ((RecyclerView) details.findViewById(R.id.installmentDetails)).getAdapter().getItemCount());
        assertEquals("", text(details, R.id.sum_dues));
    }

    @Test
    public void complaintIsSubmittedAndShownInHistoryAfterRenewal() {
        logInExpired("ahmed", "Secret@123");
        ActivityCompliant screen = Robolectric.buildActivity(ActivityCompliant.class).setup().get();
        // The threshold is above one, so a list holding only one item does not end the wait.
        StandInServer.waitFor(() -> items(screen.findViewById(R.id.spincategory)) > 1);

        screen.findViewById(R.id.btn_submit).performClick();
        // Submitting with nothing chosen is refused with a toast.
        assertEquals("Please fill required data", lastToast());

        MaterialSpinner category = screen.findViewById(R.id.spincategory);
        // Selecting the first category loads its subcategories, which the next wait polls for.
        category.getListView().performItemClick(null, 0, 0);
        MaterialSpinner sub = screen.findViewById(R.id.spinsubcategory);
        StandInServer.waitFor(() -> items(sub) > 1);
        sub.getListView().performItemClick(null, 0, 0);
        ((EditText) screen.findViewById(R.id.message)).setText("The street light is out");

        // Another category needs its own subcategory.
        category.getListView().performItemClick(null, 1, 1);
        // Item 1 reading "Street lights" shows that the second category's list has replaced the
        // first.
        StandInServer.waitFor(() -> "Street lights".equals(sub.getItems().get(1).toString()));
        screen.findViewById(R.id.btn_submit).performClick();
        // Changing the category drops the earlier subcategory choice, so submit puts an error on
        // the subcategory spinner.
        assertNotNull(sub.getError());
        sub.getListView().performItemClick(null, 0, 0);
        screen.findViewById(R.id.btn_submit).performClick();
        StandInServer.waitFor(() -> "Complaint Has Been Successfully Registered".equals(lastToast()));

        // Showing the history tab loads the list again.
        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Looks the list up afresh on each poll and expects exactly one complaint, the one just
        // filed.
        StandInServer.waitFor(() -> {
            RecyclerView list = screen.findViewById(R.id.historyrecycler);
            return list.getAdapter().getItemCount() == 1;
        });
        RecyclerView list = laidOut(screen.findViewById(R.id.historyrecycler));
        assertEquals("C-10001", cell(list, 0, R.id.description));
        assertEquals("Pending", cell(list, 0, R.id.status));
        assertEquals("Maintenance", cell(list, 0, R.id.Category));
    }

    @Test
    public void challanPhotoIsUploadedAfterRenewal() throws Exception {
        logInExpired("ahmed", "Secret@123");
        ChallanActivity screen = Robolectric.buildActivity(ChallanActivity.class).setup().get();
        screen.findViewById(R.id.btn_upload).performClick();
        // With ChallanImg reset to empty in setUp, an upload with no image is refused with a
        // toast.
        assertEquals("Please select the challan image", lastToast());

        // Without storage access the permissions are asked for, not the picker.
        Dialog before = ShadowAlertDialog.getLatestDialog();
        screen.findViewById(R.id.btn_select).performClick();
        // No chooser dialog appears, since the latest dialog is still the one from before the tap.
        assertEquals(before, ShadowAlertDialog.getLatestDialog());
        // READ_EXTERNAL_STORAGE is the first permission in the request.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);

        // The camera writes a large photo into the file it is offered; a smaller copy is kept.
        grantStorage();
        screen.findViewById(R.id.btn_select).performClick();
        // Item 0 of the chooser is the camera.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera's target file lies under EasyImage in the cache directory. The test writes a
        // 2400 by 1800 JPEG into it, as a camera app would.
        File photo = new File(new File(screen.getCacheDir(), "EasyImage"), output.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(2400, 1800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data intent, so the photo must be read from the file named in the
        // request.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        // ChallanImg holds the kept image as Base64. Decoding it shows the width was cut from 2400
        // to at most 1024.
        byte[] kept = Base64.decode(Constants.ChallanImg, Base64.DEFAULT);
        assertTrue(BitmapFactory.decodeByteArray(kept, 0, kept.length).getWidth() <= 1024);

        screen.findViewById(R.id.btn_upload).performClick();
        // The upload finishes the screen, after which the success toast is read.
        StandInServer.waitFor(screen::isFinishing);
        assertEquals("Challan uploaded successfully", lastToast());
    }
}
