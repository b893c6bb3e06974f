/*
 * Robolectric tests that drive the account screens against StandInServer. Each test builds an
 * activity, types into its fields, clicks, and waits on a UI or server condition before asserting.
 * Sign-up, forgot-password, force-logout and edit-profile flows all pass through
 * CodeVerificationActivity, which takes the code the server recorded in its outbox and moves on to
 * the login, new-password, main or member screen. State is shared through static Constants fields
 * and SharedPreferenceHelper. That is why setUp resets the flags and device id before every test,
 * and tearDown stops the server.
 */
package com.project.users.dhamultan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.hbb20.CountryCodePicker;

import com.project.users.dhamultan.Activity.ChangePassword;
import com.project.users.dhamultan.Activity.CodeVerificationActivity;
import com.project.users.dhamultan.Activity.ForgotPassword;
import com.project.users.dhamultan.Activity.LoginScreen;
import com.project.users.dhamultan.Activity.MainActivity;
import com.project.users.dhamultan.Activity.MemberAreaActivity;
import com.project.users.dhamultan.Activity.NewPasswordActivity;
import com.project.users.dhamultan.Activity.SignupActivity;
import com.project.users.dhamultan.Helpers.Constants;
import com.project.users.dhamultan.Helpers.SharedPreferenceHelper;
import com.project.users.dhamultan.apiserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/** Sign-up (member, non-member), code verification, forgot password, change password. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    @Before
    public void setUp() throws Exception {
        // Started before every test and stopped after it. Later waits for an exact outbox size,
        // such as 1 or 2, assume the outbox holds only the current test's deliveries.
        StandInServer.start();
        // Statics outlive each activity, and several tests set these flags to choose a flow. A
        // flag left true by one test would otherwise steer the next test's code screen.
        Constants.isMember = Constants.isNonMember = Constants.isForgotPass = false;
        Constants.isForceLogout = Constants.isEditProfile = false;
        // Empty unless a test sets its own; the force-logout test switches between two ids.
        Constants.DEVICE_ID = "";
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    /**
     * Sets the text directly, without key events. If the id is not an EditText, the cast throws
     * and the test fails there.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Waits for the activity to finish, then checks the class of the next started intent. It
     * returns that intent so the following screen can be built with the same extras. If nothing
     * was started, getNextStartedActivity returns null and the getComponent call fails the test.
     */
    private static Intent next(Activity a, Class<?> expected) {
        StandInServer.waitFor(a::isFinishing);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The last code the stand-in delivered to that address. */
    private static String lastCode(String to) {
        List<ApiServer.Delivery> outbox = StandInServer.server.outbox();
        // Scans from newest to oldest, so a resent code wins over an earlier code to the same
        // address. For example, with codes to one address at indexes 0 and 1, the code at index 1
        // is returned.
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (outbox.get(i).to.equals(to)) {
                return outbox.get(i).code;
            }
        }
        // Failing here means no delivery to that address was recorded at all, which is a different
        // failure from a code being rejected.
        throw new AssertionError("no code sent to " + to);
    }

    /** Opens the code screen as the caller's intent does and enters the code. */
    private static CodeVerificationActivity verify(Intent intent, String code) {
        // Builds a fresh activity from the same intent for each attempt, so a wrong try and the
        // right try run on separate screens with identical extras.
        CodeVerificationActivity a = Robolectric.buildActivity(CodeVerificationActivity.class, intent).setup().get();
        type(a, R.id.verification_code, code);
        a.findViewById(R.id.btn_verify).performClick();
        return a;
    }

    @Test
    public void memberSignsUpWithACodeAndLogsIn() {
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        // The member form's fields may appear only after setup, so the test waits for the CNIC
        // field before typing.
        StandInServer.waitFor(() -> signup.findViewById(R.id.mem_cnic) != null);
        type(signup, R.id.mem_cnic, "36302-7654321-2");
        type(signup, R.id.mem_username, "sara");
        type(signup, R.id.mem_password, "Sara@2025x");
        type(signup, R.id.mem_confirm_password, "Sara@2025x");
        ((CheckBox) signup.findViewById(R.id.checkBox_member)).setChecked(true);
        signup.findViewById(R.id.mem_login).performClick();
        // Reaching the code screen shows the form was accepted, and isMember must have been set
        // along the way.
        Intent intent = next(signup, CodeVerificationActivity.class);
        assertTrue(Constants.isMember);

        // A wrong code is refused and the screen stays.
        String code = lastCode("+923211112222");
        // The code comes from the delivery to +923211112222, a number the form never typed. The
        // wrong guess can never match it: it is 000000, or 111111 when the real code is 000000.
        String wrong = code.equals("000000") ? "111111" : "000000";
        CodeVerificationActivity wrongTry = verify(intent, wrong);
        // Waits for the refusal toast text rather than sleeping for a fixed time.
        StandInServer.waitFor(() -> "Invalid or expired code".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(wrongTry.isFinishing());

        // The correct code, used with the same intent, must lead to LoginScreen.
        next(verify(intent, code), LoginScreen.class);
        StandInServer.logIn("sara", "Sara@2025x");
        // Logging in stores the user, whose member value must be the string "1" after this member
        // sign-up.
        assertEquals("1", SharedPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).getLoggedInUser().getMember());
    }

    @Test
    public void nonMemberSignsUpWithABirthDateBefore1970() {
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        ((ViewPager) signup.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Waits until the city spinner exists and has an adapter, meaning the first country's
        // cities are loaded.
        StandInServer.waitFor(() -> signup.findViewById(R.id.spincity) != null
                && ((Spinner) signup.findViewById(R.id.spincity)).getAdapter() != null);
        // Pakistan again after another country lists its cities once.
        Spinner country = signup.findViewById(R.id.spincountry);
        Spinner city = signup.findViewById(R.id.spincity);
        // Keeps the first list's count and its adapter object so the reloaded list can be compared
        // against them.
        int cities = city.getAdapter().getCount();
        Object pakistan = city.getAdapter();
        // Moving to the previous country must hide the city spinner entirely.
        country.setSelection(country.getSelectedItemPosition() - 1);
        StandInServer.waitFor(() -> city.getVisibility() == View.GONE);
        // Moving back must install a new adapter, compared by identity, with the same count as
        // before. So the cities are listed again once, neither missing nor appended twice.
        country.setSelection(country.getSelectedItemPosition() + 1);
        StandInServer.waitFor(() -> city.getAdapter() != pakistan);
        assertEquals(cities, city.getAdapter().getCount());

        type(signup, R.id.nonmem_firstname, "Omar");
        type(signup, R.id.nonmem_lastname, "Farooq");
        type(signup, R.id.nonmem_username, "omar");
        // The CNIC is typed here without dashes, while the member test types it with dashes.
        type(signup, R.id.nonmem_cnic, "3520299999999");
        type(signup, R.id.nonmem_email, "omar.farooq@mail-2.example.com.pk");
        ((CountryCodePicker) signup.findViewById(R.id.ccp)).setCountryForNameCode("AE");
        // With the picker on AE, the code +971 is put before these digits; the intent extra is
        // checked below.
        type(signup, R.id.nonmem_phone, "5007778888");
        type(signup, R.id.nonmem_address, "House 5, Cantt");
        type(signup, R.id.nonmem_password, "Omar@2025x");
        type(signup, R.id.nonmem_confirm_password, "Omar@2025x");
        ((Spinner) signup.findViewById(R.id.spinGender)).setSelection(1);
        ((CheckBox) signup.findViewById(R.id.checkBox_non_member)).setChecked(true);

        // The date picker reaches back to 1920 (not to 1970, as a min date of 1920 ms did).
        signup.findViewById(R.id.date_picker_text).performClick();
        // The click must have opened a DatePickerDialog, which is taken as the latest dialog
        // shown.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The minimum is the millis of 1 January 1920 in the default time zone.
        assertEquals(new GregorianCalendar(1920, Calendar.JANUARY, 1).getTimeInMillis(), picker.getDatePicker().getMinDate());
        // 1960 falls before the 1970 epoch, so its time in millis is negative; this checks that
        // such a date is still accepted.
        picker.updateDate(1960, Calendar.MAY, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandInServer.waitFor(() -> true);
        // The label shows day/month/year without padding. The month index MAY is 4, and the label
        // must show 5, so the month is shown 1-based.
        assertEquals("5/5/1960", ((TextView) signup.findViewById(R.id.date_picker_text)).getText().toString());

        signup.findViewById(R.id.nonmem_next).performClick();
        Intent intent = next(signup, CodeVerificationActivity.class);
        // +971 and 5007778888 are joined with no separator.
        assertEquals("+9715007778888", intent.getStringExtra("phoneNumber"));
        assertEquals("+971", Constants.NON_MEMBER_MOBILE_CC);
        assertTrue(Constants.isNonMember && !Constants.isMember);
        // The city must come out as Multan, although the test never picks a city.
        assertEquals("Multan", Constants.NON_MEMBER_CITY);

        next(verify(intent, lastCode("+9715007778888")), LoginScreen.class);
        StandInServer.logIn("omar", "Omar@2025x");
        // "0" marks this account as a non-member.
        assertEquals("0", SharedPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).getLoggedInUser().getMember());
    }

    @Test
    public void forgotPasswordWithACodeByEmailSetsANewPassword() {
        ForgotPassword forgot = Robolectric.buildActivity(ForgotPassword.class).setup().get();
        type(forgot, R.id.forgot_username, "ahmed");
        type(forgot, R.id.forgot_cnic, "3630212345671");
        type(forgot, R.id.forgot_mobile, "3001234567");
        forgot.findViewById(R.id.submit_email).performClick();
        Intent intent = next(forgot, CodeVerificationActivity.class);

        // The code sent again to the account's e-mail is accepted.
        CodeVerificationActivity code = Robolectric.buildActivity(CodeVerificationActivity.class, intent).setup().get();
        // The e-mail resend adds a second delivery, so the outbox reaches 2 entries and the second
        // entry's channel is email.
        code.findViewById(R.id.resend_email).performClick();
        StandInServer.waitFor(() -> StandInServer.server.outbox().size() == 2);
        assertEquals("email", StandInServer.server.outbox().get(1).channel);
        // lastCode takes the newest code to that address, which is the resent one.
        type(code, R.id.verification_code, lastCode("ahmed.raza@example.com"));
        code.findViewById(R.id.btn_verify).performClick();
        next(code, NewPasswordActivity.class);

        // Built without the previous intent, so whatever this screen needs from the verified step
        // cannot come from intent extras.
        NewPasswordActivity reset = Robolectric.buildActivity(NewPasswordActivity.class).setup().get();
        type(reset, R.id.new_password_forgot, "Newpass@123");
        type(reset, R.id.confirm_password_forgot, "Newpass@123");
        reset.findViewById(R.id.btn_changePassword_forgot).performClick();
        next(reset, LoginScreen.class);
        // Logging in with the new password shows the server stored it.
        StandInServer.logIn("ahmed", "Newpass@123");
    }

    @Test
    public void changePasswordChecksTheOldOne() {
        // The screen needs a logged-in session before it opens.
        StandInServer.logIn("zainab", "Zainab@2024");
        ChangePassword change = Robolectric.buildActivity(ChangePassword.class).setup().get();
        type(change, R.id.old_password, "Wrong@2024");
        type(change, R.id.new_password, "Zainab@2025");
        type(change, R.id.confirm_password, "Zainab@2025");
        change.findViewById(R.id.btn_change_password).performClick();
        // A wrong old password must produce this toast and leave the screen open.
        StandInServer.waitFor(() -> "The old password is incorrect".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());

        // Only the old password is retyped; the new and confirm fields keep their earlier text.
        type(change, R.id.old_password, "Zainab@2024");
        change.findViewById(R.id.btn_change_password).performClick();
        StandInServer.waitFor(change::isFinishing);
        // The screen closing and the new password then working show the change was saved.
        StandInServer.logIn("zainab", "Zainab@2025");
    }

    @Test
    public void forceLogoutCodeByResentSmsLogsInAgain() {
        // Logs ahmed in under device id phone-b, then clears the stored login state so the app
        // acts as logged out.
        Constants.DEVICE_ID = "phone-b";
        StandInServer.logIn("ahmed", "Secret@123");
        SharedPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).setLoginState("");
        // The code screen below gets no intent, so its flow, credentials and contact addresses
        // come from these statics, now under device id phone-a.
        Constants.DEVICE_ID = "phone-a";
        Constants.isForceLogout = true;
        Constants.USER_NAME_F = "ahmed";
        Constants.USER_Password_F = "Secret@123";
        Constants.USER_MOBILE_F = "+923001234567";
        Constants.USER_EMAIL_F = "ahmed.raza@example.com";
        CodeVerificationActivity code = Robolectric.buildActivity(CodeVerificationActivity.class).setup().get();
        code.findViewById(R.id.resend_sms).performClick();
        // Waits for exactly one delivery after the SMS resend click, then reads that code.
        StandInServer.waitFor(() -> StandInServer.server.outbox().size() == 1);
        type(code, R.id.verification_code, lastCode("+923001234567"));
        code.findViewById(R.id.btn_verify).performClick();
        // The MainActivity intent must carry login_state "1". The same value, plus the username,
        // must also be saved in preferences.
        assertEquals("1", next(code, MainActivity.class).getStringExtra("login_state"));
        assertEquals("1", SharedPreferenceHelper.getInstance(code).getLoginState());
        assertEquals("ahmed", SharedPreferenceHelper.getInstance(code).getUserName());
    }

    @Test
    public void editProfileCodeSavesTheNewMobile() {
        StandInServer.logIn("zainab", "Zainab@2024");
        // The edited values travel through Constants, while the new number also arrives as the
        // Mobile_Edit extra.
        Constants.isEditProfile = true;
        Constants.EDIT_NAME_F = "Zainab";
        Constants.EDIT_NAME_L = "Ali";
        Constants.EDIT_EMAIL = "zainab.ali@example.com";
        Constants.EDIT_ADDRESS = "Flat 3, Gulberg III";
        Constants.EDIT_COUNTRY = "Pakistan";
        Constants.EDIT_CITY = "Lahore";
        Constants.EDIT_GENDER = "Female";
        Constants.EDIT_MOBILE_CC = "+92";
        Constants.EDIT_PHONE = "+923001112233";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CodeVerificationActivity.class)
                .putExtra("Mobile_Edit", "+923001112233");
        CodeVerificationActivity code = Robolectric.buildActivity(CodeVerificationActivity.class, intent).setup().get();
        code.findViewById(R.id.resend_sms).performClick();
        // Waits for exactly one delivery after the SMS resend, sent to the new number.
        StandInServer.waitFor(() -> StandInServer.server.outbox().size() == 1);
        type(code, R.id.verification_code, lastCode("+923001112233"));
        code.findViewById(R.id.btn_verify).performClick();
        // A correct code must lead to MemberAreaActivity, followed by the success toast.
        next(code, MemberAreaActivity.class);
        assertEquals("Profile updated successfully", ShadowToast.getTextOfLatestToast());
    }
}
