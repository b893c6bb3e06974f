/*
 * Drives the app's start, home and log-in screens under Robolectric against the API server that
 * StandInServer starts fresh before each test and stops after it. Each test builds activities,
 * clicks their views, then lets StandInServer.waitFor run the main looper until the app has
 * handled the server's answer. It then checks the next activity started, the dialogs or toasts
 * shown, and what SharedPreferenceHelper stored. The assertions treat a log-in state of "1" as
 * logged in and "" as logged out.
 */
package com.project.users.dhamultan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.project.users.dhamultan.Activity.CodeVerificationActivity;
import com.project.users.dhamultan.Activity.LoginScreen;
import com.project.users.dhamultan.Activity.LoginSignupActivity;
import com.project.users.dhamultan.Activity.MainActivity;
import com.project.users.dhamultan.Activity.MemberAreaActivity;
import com.project.users.dhamultan.Activity.SplashScreen;
import com.project.users.dhamultan.Helpers.Constants;
import com.project.users.dhamultan.Helpers.SharedPreferenceHelper;
import com.project.users.dhamultan.Models.TokenRefreshModel;
import com.project.users.dhamultan.apiserver.ApiServer;
import com.project.users.dhamultan.backend.ApiCalls;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Set;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** Start (splash, log-in/sign-up choice), Home (grids, drawer, slider, renewal, log-out) and Log in. */
@RunWith(RobolectricTestRunner.class)
public class StartHomeLoginTest {

    /**
     * Fetched after StandInServer.start, which reset the helper's cached instance and stored the
     * server's endpoint, so this is the instance the app's calls read.
     */
    private SharedPreferenceHelper prefs;

    @Before
    public void setUp() throws Exception {
        // Must run before any activity is built, so the endpoint preference and the cleared API
        // client singletons are in place before the first call.
        StandInServer.start();
        // The device's Android ID. The server keys each session by user name plus device id, so
        // "phone-a" is the device every test logs in from unless it sets another.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "phone-a");
        // Cleared so the id is filled in again. The first test asserts that the splash sets it to
        // "phone-a".
        Constants.DEVICE_ID = "";
        prefs = SharedPreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Closes the HTTPS server and shuts down its worker threads, so the next test gets a new
        // port and empty server state.
        StandInServer.stop();
    }

    /**
     * Takes the next queued activity start and checks its class. Robolectric removes the intent
     * from the queue, so a second call for the same start fails. If nothing was started, the null
     * intent makes getComponent throw.
     */
    private static Intent next(Activity a, Class<?> expected) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Advances the main looper two seconds so the splash's delayed step runs. The returned intent
     * shows where it went: the log-in/sign-up choice on first launch, MainActivity once logged in.
     */
    private static Intent splash() {
        SplashScreen s = Robolectric.buildActivity(SplashScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(s.isFinishing());
        return shadowOf(s).getNextStartedActivity();
    }

    /**
     * The answer to the log-in click comes back on a server thread, so callers must waitFor its
     * effect afterwards.
     */
    private static void type(Activity a, String user, String password) {
        ((EditText) a.findViewById(R.id.email)).setText(user);
        ((EditText) a.findViewById(R.id.password)).setText(password);
        a.findViewById(R.id.login).performClick();
    }

    private static GridView grid(Activity a) {
        return a.findViewById(R.id.category_grid);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void firstLaunchLogsInFromTheLauncherAndTheSessionSurvivesRenewal() {
        Intent choice = splash();
        assertEquals(LoginSignupActivity.class.getName(), choice.getComponent().getClassName());
        assertEquals("phone-a", Constants.DEVICE_ID); // what the log-in sends, as the renewal does
        LoginSignupActivity ls = Robolectric.buildActivity(LoginSignupActivity.class, choice).setup().get();
        ls.findViewById(R.id.btnlogin).performClick();
        LoginScreen login = Robolectric.buildActivity(LoginScreen.class, next(ls, LoginScreen.class)).setup().get();
        type(login, "ahmed", "Secret@123");
        StandInServer.waitFor(() -> "1".equals(prefs.getLoginState()));
        Intent home = next(login, MainActivity.class);
        assertTrue(login.isFinishing());
        String token = prefs.getLoggedInUserToken();
        assertTrue(token.length() > 0);
        assertEquals("ahmed", prefs.getUserName());
        assertEquals("Ahmed", prefs.getFirstName());

        // Opening home while logged in renews the token. The server issues a new random token on
        // each renewal, so waiting for the stored token to change proves the renewal's answer was
        // stored.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        StandInServer.waitFor(() -> !token.equals(prefs.getLoggedInUserToken()));
        assertEquals("1", prefs.getLoginState());
        assertEquals("0", prefs.getFirstLaunch());
        assertEquals("Ahmed Raza", text(main.findViewById(R.id.navigation_view), R.id.tV_name));
        // A logged-in user sees 8 grid items; a guest sees 7, as the later tests assert.
        assertEquals(8, grid(main).getAdapter().getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.logout_user).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.login_user).getVisibility());

        // Members area renews the token first, then opens.
        grid(main).getAdapter().getView(7, null, grid(main)).findViewById(R.id.Homelayout_item).performClick();
        // The member-area click renews the token before starting the screen, so the start is
        // awaited. peekNextStartedActivity leaves the intent queued for next() to check.
        StandInServer.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        next(main, MemberAreaActivity.class);

        // Later launches go straight home.
        assertEquals(MainActivity.class.getName(), splash().getComponent().getClassName());
    }

    @Test
    public void guestHomeShowsGuestGridSliderGuideMapAndAsksBeforeExit() throws InterruptedException {
        // Threads alive before the screen exists, so the slider timer's thread can be told apart
        // when the screen is destroyed.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        LoginSignupActivity ls = Robolectric.buildActivity(LoginSignupActivity.class).setup().get();
        ls.findViewById(R.id.skip).performClick();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next(ls, MainActivity.class)).setup();
        MainActivity main = controller.get();
        assertEquals(7, grid(main).getAdapter().getCount());
        assertEquals("Guest Account", text(main.findViewById(R.id.navigation_view), R.id.tV_name));
        assertEquals(View.GONE, main.findViewById(R.id.logout_user).getVisibility());
        // The progress bar hides once the home content has loaded from the server. Only then are
        // the slider and its pages checked.
        StandInServer.waitFor(() -> main.findViewById(R.id.progressbar).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_slider).getVisibility());
        assertEquals(3, ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.pager_home)).getAdapter().getCount());

        main.findViewById(R.id.interactive_map).performClick();
        Intent map = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The server rewrites each "files/..." path it knows into an https URL on the requested
        // host. So only the end of the URL is stable, because the port changes per test.
        assertTrue(map.getDataString().endsWith("files/maps/guide-map.png"));

        main.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you really want to exit?", shadowOf(exit).getMessage().toString());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the dialog click posted, so the activity has finished by the next line.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());

        // The slider's timer ends with the screen.
        Screens.assertTimerEndsOnDestroy(before, controller);
    }

    @Test
    public void interactiveMapWithoutTheGuideMapSaysSo() {
        // With the server down, the guide map cannot be fetched. checkActivities(true) makes
        // Robolectric throw when no activity matches an intent, instead of just recording the
        // start.
        StandInServer.server.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main.getApplication()).checkActivities(true);
        main.findViewById(R.id.interactive_map).performClick();
        assertEquals("The map is not available, please try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginScreen login = Robolectric.buildActivity(LoginScreen.class).setup().get();
        type(login, "ahmed", "Wrong@123");
        // The server answers status 401 with this message, and the app shows the server's message
        // as a toast. The toast is awaited because the answer arrives asynchronously.
        StandInServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast());
        // A failed log-in stores nothing and starts no screen.
        assertEquals("", prefs.getLoginState());
        assertEquals(null, shadowOf(login).getNextStartedActivity());
        login.findViewById(R.id.forgot_username).performClick();
        // The forgot-user-name link opens a SweetAlertDialog rather than a platform dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
    }

    @Test
    public void loggedInElsewhereSendsACodeAndOpensVerification() {
        // Log in first from "phone-b" through the app, so the server holds a live session for this
        // user on another device.
        Constants.DEVICE_ID = "phone-b";
        StandInServer.logIn("ahmed", "Secret@123");
        // Back on "phone-a", the log-in without force_login gets status 120 and this question
        // instead of a token.
        Constants.DEVICE_ID = "phone-a";
        LoginScreen login = Robolectric.buildActivity(LoginScreen.class).setup().get();
        type(login, "ahmed", "Secret@123");
        // ProgressDialog is a kind of AlertDialog, so waiting until the latest one is no longer
        // the progress dialog waits for the question to replace it.
        StandInServer.waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(ask).getMessage().toString().startsWith("You are logged in on another device."));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        StandInServer.waitFor(() -> login.isFinishing());
        next(login, CodeVerificationActivity.class);
        // The outbox holds one entry per code sent since this test's server started. The earlier
        // log-in sent none, so index 0 is the code requested after answering yes.
        ApiServer.Delivery sms = StandInServer.server.outbox().get(0);
        assertEquals("sms", sms.channel);
        assertEquals("+923001234567", sms.to);
        // These flags tell the verification screen it is clearing another device's session, not
        // signing up a member or resetting a password.
        assertTrue(Constants.isForceLogout && !Constants.isMember && !Constants.isForgotPass);
        assertEquals("ahmed", Constants.USER_NAME_F);
        assertEquals("+923001234567", Constants.USER_MOBILE_F);
    }

    @Test
    public void logOutEndsTheSessionAndRestartsFromSplash() {
        // The splash runs first so DEVICE_ID holds the Android ID before logging in, as it would
        // on a device.
        splash();
        StandInServer.logIn("ahmed", "Secret@123");
        String token = prefs.getLoggedInUserToken();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for home's token renewal to finish, so the log-out is sent with the current token.
        StandInServer.waitFor(() -> !token.equals(prefs.getLoggedInUserToken()));
        main.findViewById(R.id.logout_user).performClick();
        StandInServer.waitFor(() -> main.isFinishing());
        next(main, SplashScreen.class);
        // Log-out clears the stored state to "" and restarts from the splash.
        assertEquals("", prefs.getLoginState());
        assertEquals("", prefs.getUserName());
        assertEquals("", prefs.getLoggedInUserToken());
    }

    @Test
    public void renewalAnswered117LogsOutToTheGuestHome() {
        // As in the log-out test, the splash sets the device id the session is bound to.
        splash();
        StandInServer.logIn("ahmed", "Secret@123");
        // The session ends elsewhere (a log-out with the same token) while the app keeps its data.
        TokenRefreshModel model = new TokenRefreshModel();
        model.setDeviceId(Constants.DEVICE_ID);
        boolean[] done = {false};
        // Logs out through the app's own API client with the stored token and the same device id.
        // The server marks that session ended and drops its tokens, but the app's stored user data
        // stays.
        ApiCalls.getInstance(RuntimeEnvironment.getApplication()).LogOutUser("logOut", model,
                (code, message, name, result) -> done[0] = true);
        StandInServer.waitFor(() -> done[0]);

        // Home's renewal now finds the session ended, and the server answers 117. Waiting for the
        // user name to be cleared shows the app has handled that answer.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        StandInServer.waitFor(() -> "".equals(prefs.getUserName()));
        assertEquals("You have been logged out!", ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs.getLoginState());
        assertEquals(null, prefs.getLoggedInUser());
        // Runs the UI work posted after the log-out, so the grid and buttons show the guest state
        // before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = controller.get();
        assertEquals(7, grid(main).getAdapter().getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.login_user).getVisibility());
        // Accepts either GONE or INVISIBLE; only visible would fail.
        assertNotEquals(View.VISIBLE, main.findViewById(R.id.logout_user).getVisibility());
    }
}
