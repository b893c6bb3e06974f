package com.project.users.dhamultan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.widget.EditText;

import com.project.users.dhamultan.Activity.LoginScreen;
import com.project.users.dhamultan.Helpers.SharedPreferenceHelper;
import com.project.users.dhamultan.apiserver.ApiServer;
import com.project.users.dhamultan.backend.ApiCalls;
import com.project.users.dhamultan.backend.ApiClient;
import com.project.users.dhamultan.backend.ApiServices;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Starts the stand-in API server for one test, with fresh state, and points the app at it before
 * its first call, as the "ApiEndPoint" preference does on a device.
 */
public final class StandInServer {

    static {
        // Retrofit and OkHttp pick their Android platform (callbacks on the main looper) by this
        // name, which a device's VM reports.
        System.setProperty("java.vm.name", "Dalvik");
    }

    public static ApiServer server;

    private StandInServer() {
    }

    public static ApiServer start() throws Exception {
        startProviders();
        server = ApiServer.start(0);
        // The app keeps these for the whole process; each test is a new process for the app.
        clear(ApiClient.class, "retrofitClient");
        clear(ApiServices.class, "generixMISService");
        clear(ApiCalls.class, "instance");
        clear(SharedPreferenceHelper.class, "helperInstance");
        SharedPreferenceHelper.getInstance(RuntimeEnvironment.getApplication())
                .setApiEndPoint("localhost:" + server.port());
        return server;
    }

    public static void stop() {
        server.stop();
    }

    /** Runs the main looper, as the app's own thread would, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs in through the app's own log-in screen; the stored state is then the app's. */
    public static void logIn(String userName, String password) {
        LoginScreen screen = Robolectric.buildActivity(LoginScreen.class).setup().get();
        ((EditText) screen.findViewById(R.id.email)).setText(userName);
        ((EditText) screen.findViewById(R.id.password)).setText(password);
        screen.findViewById(R.id.login).performClick();
        waitFor(() -> "1".equals(SharedPreferenceHelper.getInstance(screen).getLoginState()));
    }

    /** Android creates the manifest's providers (Firebase, Facebook, Picasso) as the process starts. */
    @SuppressWarnings("unchecked")
    private static void startProviders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : info.providers) {
            Class<? extends ContentProvider> type = (Class<? extends ContentProvider>) Class.forName(provider.name);
            Robolectric.buildContentProvider(type).create(provider);
        }
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
