/*
 * Drives the payment screens under Robolectric against a local server that is started before and
 * stopped after each test. Most tests log in, then open OnlinePaymentActivity with an application
 * id and a member id. They wait for the payment types to load, type amounts and submit. Each
 * result is checked through the intent the screen starts next or the dialog, toast or view it
 * shows. Results that arrive over the network are polled with StandInServer.waitFor until a
 * condition holds, since the screens load them asynchronously.
 */
package com.project.users.dhamultan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.project.users.dhamultan.Activity.ActivityInstallmentsDetails;
import com.project.users.dhamultan.Activity.InstallmentPayment;
import com.project.users.dhamultan.Activity.OnlinePaymentActivity;
import com.project.users.dhamultan.Activity.PlotSelectionForPayment;
import com.project.users.dhamultan.Activity.ReviewPaymentActivity;
import com.project.users.dhamultan.Helpers.Constants;
import com.project.users.dhamultan.Helpers.SharedPreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Payments: online challan, bank challan document, refused amounts, token expiry on the types. */
@RunWith(RobolectricTestRunner.class)
public class PaymentsTest {

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server run, and tearDown stops it, so nothing one test sets on
        // the server reaches the next.
        StandInServer.start();
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    /** Logs in the member and drops the home screen the log-in opened. */
    private static void logIn() {
        StandInServer.logIn("ahmed", "Secret@123");
        // Pops started intents until the queue is empty, discarding the home screen intent the
        // log-in started, so a later getNextStartedActivity returns only what the test itself
        // caused.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    /** Opens the online payment form as the plot screen does, and waits for the payment types. */
    private static OnlinePaymentActivity form() {
        // Set before the activity is built, so the form is created with the flag already on.
        Constants.isOnline = true;
        // Both ids go in as strings under the same keys the plot list puts in its intent, as the
        // first test checks.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnlinePaymentActivity.class)
                .putExtra("APP_ID", "5001").putExtra("MEMBER_ID", "1001");
        OnlinePaymentActivity a = Robolectric.buildActivity(OnlinePaymentActivity.class, intent).setup().get();
        // The submit button becoming visible is taken as the sign that the payment types have
        // arrived, so callers can type amounts right after this returns.
        StandInServer.waitFor(() -> a.findViewById(R.id.payment_submit).getVisibility() == View.VISIBLE);
        return a;
    }

    private static void type(OnlinePaymentActivity a, int id, String amount) {
        ((EditText) a.findViewById(id)).setText(amount);
    }

    private static void assertNoProgressShowing() {
        // Checks every dialog shown so far, not just the latest, so a progress dialog still open
        // under a later dialog is caught.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse("a progress dialog is left over the form", d instanceof ProgressDialog && d.isShowing());
        }
    }

    @Test
    public void onlinePaymentOfAChosenPlotGivesAChallanNumber() {
        logIn();
        PlotSelectionForPayment plots = Robolectric.buildActivity(PlotSelectionForPayment.class).setup().get();
        RecyclerView list = plots.findViewById(R.id.PlotSelectionRecycler);
        // The member has two plots; the adapter is read only after both have arrived.
        StandInServer.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // RecyclerView creates no view holders until it is measured and laid out, so without these
        // two calls findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("DM/1K/A/0012", ((TextView) row.findViewById(R.id.reference_plot_p)).getText().toString());
        row.findViewById(R.id.view_more_item).performClick();
        // A one-element array lets the waitFor lambda store the intent it finds, since a captured
        // local could not be assigned.
        Intent[] next = new Intent[1];
        StandInServer.waitFor(() -> (next[0] = shadowOf(plots).getNextStartedActivity()) != null);
        assertEquals(OnlinePaymentActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("5001", next[0].getStringExtra("APP_ID"));
        assertEquals("1001", next[0].getStringExtra("MEMBER_ID"));

        OnlinePaymentActivity a = Robolectric.buildActivity(OnlinePaymentActivity.class, next[0]).setup().get();
        // lay3 showing and lay4 hidden means this plot offers the type rows up to the fourth
        // (title3) and no more.
        StandInServer.waitFor(() -> a.findViewById(R.id.lay3).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.lay4).getVisibility());
        assertEquals("Installments", ((TextView) a.findViewById(R.id.title0)).getText().toString());
        assertEquals("Possession Charges", ((TextView) a.findViewById(R.id.title3)).getText().toString());
        type(a, R.id.desired_item_et0, "150000");
        type(a, R.id.desired_item_et3, "25000");
        // The total field follows the typed amounts: 150000 + 25000 = 175000.
        assertEquals("175000", ((EditText) a.findViewById(R.id.desired_item_et_total)).getText().toString());

        a.findViewById(R.id.payment_submit).performClick();
        StandInServer.waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(ReviewPaymentActivity.class.getName(), next[0].getComponent().getClassName());
        String challanNo = next[0].getStringExtra("CHALLAN_NO");
        // The challan number has the form UC-, four digits, a dash, six digits.
        assertTrue(challanNo.matches("UC-\\d{4}-\\d{6}"));
        // The bank screen built from the same intent must show the number it was given.
        ReviewPaymentActivity bank = Robolectric.buildActivity(ReviewPaymentActivity.class, next[0]).setup().get();
        assertEquals(challanNo, ((TextView) bank.findViewById(R.id.challan_no)).getText().toString());
    }

    @Test
    public void bankChallanShowsTheInstructionsAndOpensTheChallanDocument() {
        logIn();
        // This screen takes the application id as an int under "app_id", unlike the form's string
        // "APP_ID".
        Intent toDetails = new Intent(RuntimeEnvironment.getApplication(), ActivityInstallmentsDetails.class)
                .putExtra("app_id", 5001);
        ActivityInstallmentsDetails details = Robolectric.buildActivity(ActivityInstallmentsDetails.class, toDetails).setup().get();
        // The outstandings text fills in only once the details load, and the challan button is
        // pressed after that.
        StandInServer.waitFor(() -> ((TextView) details.findViewById(R.id.total_outstandings)).length() > 0);
        details.findViewById(R.id.generatechallan).performClick();
        // No wait is needed here because the click starts the form directly.
        Intent toForm = shadowOf(details).getNextStartedActivity();
        assertEquals(OnlinePaymentActivity.class.getName(), toForm.getComponent().getClassName());

        OnlinePaymentActivity a = Robolectric.buildActivity(OnlinePaymentActivity.class, toForm).setup().get();
        // Waits for both the instructions dialog, recognised by its recycler view, and the form's
        // loaded payment types.
        StandInServer.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.info_dialogue_recyclerview) != null
                && a.findViewById(R.id.payment_submit).getVisibility() == View.VISIBLE);
        Dialog instructions = ShadowDialog.getLatestDialog();
        // The instructions dialog lists four entries.
        assertEquals(4, ((RecyclerView) instructions.findViewById(R.id.info_dialogue_recyclerview)).getAdapter().getItemCount());
        instructions.findViewById(R.id.ok_btn_dialogue).performClick();
        // The OK button must close the dialog so the form beneath can be used.
        assertFalse(instructions.isShowing());

        type(a, R.id.desired_item_et1, "20000");
        a.findViewById(R.id.payment_submit).performClick();
        Intent[] next = new Intent[1];
        StandInServer.waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(InstallmentPayment.class.getName(), next[0].getComponent().getClassName());
        String url = next[0].getStringExtra("CHALLAN_URL");
        // The document URL is served from localhost on any port, under files/challans, named by
        // the challan number with .html.
        assertTrue(url, url.matches("https://localhost:\\d+/files/challans/UC-\\d{4}-\\d{6}\\.html"));

        InstallmentPayment document = Robolectric.buildActivity(InstallmentPayment.class, next[0]).setup().get();
        WebView web = document.findViewById(R.id.challan_web_view);
        // The document screen must load exactly the URL it was handed into its WebView.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void amountsTheServerRefusesAreShownAndNoChallanIsMade() {
        logIn();
        OnlinePaymentActivity a = form();
        // Each case pairs a typed amount with text the server's refusal must contain.
        String[][] cases = {
                {"400001", "must be between 0 and 400000"},   // more than the installments due
                {"", "Enter an amount to pay"},                // nothing entered
        };
        for (String[] c : cases) {
            type(a, R.id.desired_item_et0, c[0]);
            // The dialog shown before the click is kept so the wait can tell when a newer one
            // appears.
            AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
            a.findViewById(R.id.payment_submit).performClick();
            // The "Loading..." progress dialog comes first; the server's answer follows it.
            StandInServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before
                    && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
            String shown = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
            assertTrue(shown, shown.contains(c[1]));
            // A refused amount must start no screen, so no challan is made.
            assertNull(shadowOf(a).getNextStartedActivity());
        }

        // Another member's plot: the server's message, and no loading dialog left over the form.
        Intent foreign = new Intent(RuntimeEnvironment.getApplication(), OnlinePaymentActivity.class)
                .putExtra("APP_ID", "5003").putExtra("MEMBER_ID", "1001");
        // APP_ID 5003 belongs to another member, so loading the types fails with the server's
        // message shown as a toast.
        Robolectric.buildActivity(OnlinePaymentActivity.class, foreign).setup();
        StandInServer.waitFor(() -> "No plot found for this application".equals(ShadowToast.getTextOfLatestToast()));
        // After that failure the loading dialog must be dismissed, not left over the form.
        assertNoProgressShowing();
    }

    @Test
    public void amountRowsKeepOneEntryEachWhateverTheOrder() {
        logIn();
        OnlinePaymentActivity a = form();
        List<?>[] sent = new List<?>[1];
        // The form's amounts are observed through local broadcasts with action mrn_intent, whose
        // bundle carries the row list.
        LocalBroadcastManager.getInstance(a).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent[0] = (List<?>) intent.getBundleExtra("BUNDLE_COMMENT").getSerializable("comment_list");
            }
        }, new IntentFilter("mrn_intent"));
        // The form shows four amount rows, one per payment type.
        RecyclerView rows = Screens.loaded(a, R.id.desired_recyclerView, 4);
        EditText third = Screens.row(rows, 2).findViewById(R.id.desired_item_et);
        EditText last = Screens.row(rows, 3).findViewById(R.id.desired_item_et);
        third.setText("700");
        // A later row is left first, and twice; the last row is entered twice before typing.
        for (int i = 0; i < 2; i++) {
            // The focus listeners are called directly to replay an out-of-order sequence: leaving
            // row three and entering row four, twice over.
            third.getOnFocusChangeListener().onFocusChange(third, false);
            last.getOnFocusChangeListener().onFocusChange(last, true);
        }
        // Typing into the last row causes the broadcast the receiver captures.
        last.setText("12");
        StandInServer.waitFor(() -> sent[0] != null);
        // The repeated focus events must not add duplicate entries, leaving exactly one entry per
        // row.
        assertEquals(4, sent[0].size());
    }

    @Test
    public void expiredTokenOnThePaymentTypesRenewsItAndReloadsThem() {
        // With a lifetime of zero, the token issued at log-in is already expired.
        StandInServer.server.setTokenLifetimeMillis(0);
        logIn();
        // Renewed tokens get one hour (3600 * 1000 = 3,600,000 ms), so the replacement stays valid
        // for the rest of the test.
        StandInServer.server.setTokenLifetimeMillis(3600 * 1000L);
        String expired = SharedPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).getLoggedInUserToken();

        OnlinePaymentActivity a = form();
        // A different stored token shows that loading the payment types renewed it.
        assertNotEquals(expired, SharedPreferenceHelper.getInstance(a).getLoggedInUserToken());
        // The payment types were reloaded after renewal, so their rows are shown.
        assertEquals(View.VISIBLE, a.findViewById(R.id.lay3).getVisibility());
        assertNoProgressShowing();
        type(a, R.id.desired_item_et2, "1000");
        a.findViewById(R.id.payment_submit).performClick();
        Intent[] next = new Intent[1];
        StandInServer.waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        // Submitting with the renewed token still yields a challan number.
        assertTrue(next[0].hasExtra("CHALLAN_NO"));
    }
}
