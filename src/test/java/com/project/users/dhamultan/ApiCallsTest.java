/*
 * Drives ApiCalls end to end against StandInServer and checks what each request hands its
 * listener: a status, a message, a tag and parsed data. Each test starts the server in setUp and
 * stops it in tearDown. The call helper blocks until the listener fires, so requests run one after
 * another and every result can be read straight away. The login, renewal and plots helpers build
 * request models and pass them through call. Tests chain these helpers to follow a token through
 * its life, and two tests swap the transport to check an HTTP error and a refused connection.
 */
package com.project.users.dhamultan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.project.users.dhamultan.Helpers.Constants;
import com.project.users.dhamultan.Helpers.SharedPreferenceHelper;
import com.project.users.dhamultan.Interfaces.INetworkResponseListener;
import com.project.users.dhamultan.Models.LoginModel;
import com.project.users.dhamultan.Models.SendOtpModel;
import com.project.users.dhamultan.Models.TokenRefreshModel;
import com.project.users.dhamultan.Models.User;
import com.project.users.dhamultan.Models.VerifyOtpModel;
import com.project.users.dhamultan.backend.ApiCalls;
import com.project.users.dhamultan.backend.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.Consumer;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The rules every job rests on, through ApiCalls against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ApiCallsTest {

    /**
     * Holds the last listener result as {status, message, tag, data}. It is a field because the
     * listener lambda cannot assign a local variable.
     */
    private Object[] reply;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    /**
     * Clears reply first so that waitFor cannot return the previous call's result. It then passes
     * a listener that packs its four arguments into an array and blocks until that listener has
     * run. Index 0 is the status, 1 the message, 2 the tag the ApiCalls method reports, and 3 the
     * parsed data.
     */
    private Object[] call(Consumer<INetworkResponseListener> request) {
        reply = null;
        request.accept((status, message, tag, data) -> reply = new Object[]{status, message, tag, data});
        StandInServer.waitFor(() -> reply != null);
        return reply;
    }

    private ApiCalls api() {
        return ApiCalls.getInstance(RuntimeEnvironment.getApplication());
    }

    private SharedPreferenceHelper preferences() {
        return SharedPreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Logs in with fixed credentials for the given device id. With force true, a login that would
     * otherwise collide with another device's session goes through, as the second-device test
     * shows after OTP verification.
     */
    private Object[] logIn(String device, boolean force) {
        LoginModel model = new LoginModel();
        model.setUsername("ahmed");
        model.setPassword("Secret@123");
        model.setDevice_id(device);
        model.setDevice_type("android");
        model.setForce_login(force);
        return call(l -> api().Login("generateToken", model, l));
    }

    /**
     * Renews the token for the fixed user and device. Tests expect 200 with a new User, or 117
     * once another device has taken over the session.
     */
    private Object[] renew(String device) {
        TokenRefreshModel model = new TokenRefreshModel();
        model.setUsername("ahmed");
        model.setDeviceId(device);
        return call(l -> api().TokenUpdate("renewToken", model, l));
    }

    /**
     * Sends only the username. Tests store a token in preferences before calling this, and the
     * outcome (302 or 200) follows that stored token.
     */
    private Object[] plots() {
        LoginModel model = new LoginModel();
        model.setUsername("ahmed");
        return call(l -> api().GetMyPlotsContent("getPlots", model, l));
    }

    @Test
    public void logInReplyReachesTheListenerUnderItsTagWithTheUser() {
        Object[] reply = logIn("device-1", false);
        assertEquals(200, reply[0]);
        // The tag is "Login" even though the request names "generateToken", so the tag identifies
        // the ApiCalls method, not the endpoint.
        assertEquals("Login", reply[2]);
        User user = (User) reply[3];
        assertNotNull(user.getToken());
        assertEquals("1", user.getMember());
    }

    @Test
    public void expiredTokenAnswers302AndRenewalRenewsIt() {
        // A zero lifetime makes the token from this login expired as soon as it is issued. The
        // lifetime is restored before any renewal so that the renewed token stays valid.
        StandInServer.server.setTokenLifetimeMillis(0);
        preferences().setLoggedInUserToken(((User) logIn("device-1", false)[3]).getToken());
        StandInServer.server.setTokenLifetimeMillis(3600000);
        // An expired token reaches the listener as status 302.
        assertEquals(302, plots()[0]);

        Object[] renewed = renew("device-1");
        assertEquals(200, renewed[0]);
        assertEquals("TokenRefresh", renewed[2]);
        // The renewed token must be stored before the next call, because the following plots
        // request is judged on the stored token.
        preferences().setLoggedInUserToken(((User) renewed[3]).getToken());
        Object[] plots = plots();
        assertEquals(200, plots[0]);
        assertFalse(((List<?>) plots[3]).isEmpty());
    }

    @Test
    public void logInOnASecondDeviceEndsTheFirstSession() {
        // The first device logs in and keeps its token, so there is an open session for the second
        // login to collide with.
        preferences().setLoggedInUserToken(((User) logIn("device-1", false)[3]).getToken());
        Object[] elsewhere = logIn("device-2", false);
        // Status 120 reports a session already open elsewhere. The returned User still carries the
        // mobile and email that the OTP steps need.
        assertEquals(120, elsewhere[0]);
        User user = (User) elsewhere[3];

        SendOtpModel send = new SendOtpModel();
        send.setMobileNumber(user.getMobile());
        send.setEmail(user.getEmail());
        // The auth code is encoded from mobile, then email, then the fixed string, concatenated in
        // that order. Changing the order changes the code.
        send.setAuth_code(Constants.encodeAuth(user.getMobile() + user.getEmail() + "YOUR_AUTH_PASS"));
        send.setForce_login(true);
        assertEquals(200, call(l -> api().SendOtp("getOTP", send, l))[0]);
        VerifyOtpModel verify = new VerifyOtpModel();
        verify.setMobile_number(user.getMobile());
        verify.setEmail(user.getEmail());
        // Index 0 assumes that this OTP send is the first message in the server's outbox in this
        // test.
        verify.setOtp(StandInServer.server.outbox().get(0).code);
        assertEquals(200, call(l -> api().VerifyOtp("VerifyOtp", verify, l))[0]);
        assertEquals(200, logIn("device-2", true)[0]);

        // Status 117 shows that device-1 can no longer renew, since the forced login on device-2
        // replaced its session.
        assertEquals(117, renew("device-1")[0]);
    }

    @Test
    public void httpErrorStatusWithoutABodyReachesTheListener() throws Exception {
        // A server that answers every call with HTTP 500 and no envelope.
        OkHttpClient failing = new OkHttpClient.Builder().addInterceptor(chain -> new Response.Builder()
                .request(chain.request()).protocol(Protocol.HTTP_1_1).code(500).message("Server Error")
                .body(ResponseBody.create(MediaType.get("text/plain"), "")).build()).build();
        // Sets ApiClient's static retrofitClient through reflection, with a null receiver because
        // the field is static, so that ApiCalls runs on the failing client. The interceptor
        // answers before any network access, so the base URL is never reached.
        Field client = ApiClient.class.getDeclaredField("retrofitClient");
        client.setAccessible(true);
        client.set(null, new Retrofit.Builder().client(failing).baseUrl("https://localhost/")
                .addConverterFactory(GsonConverterFactory.create()).build());
        Object[] reply = logIn("device-1", false);
        // With no JSON envelope, the status and message come from the HTTP response itself: code
        // 500 and its reason phrase.
        assertEquals(500, reply[0]);
        assertEquals("Server Error", reply[1]);
        assertEquals("Login", reply[2]);
    }

    @Test
    public void closedPortReports404WithTheConnectionMessage() {
        // Stopping the server leaves its port closed, so the request fails when it tries to
        // connect.
        StandInServer.server.stop();
        Object[] reply = logIn("device-1", false);
        // A connection failure reaches the listener as 404 with a fixed message, not as an
        // exception.
        assertEquals(404, reply[0]);
        assertEquals("Connection failed, please check internet and try again", reply[1]);
        assertEquals("Login", reply[2]);
    }
}
