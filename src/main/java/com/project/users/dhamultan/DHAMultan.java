/*
 * Application class that keeps a static reference to itself for code without a Context and, on API
 * 26 and above, registers a high-importance notification channel at startup.
 */
package com.project.users.dhamultan;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class DHAMultan extends Application {

    public static final String CHANNEL_ID = "Screenshot Notification";
    /**
     * Set in onCreate; before the application has been created, instance() returns null and
     * context() throws a NullPointerException.
     */
    private static DHAMultan mCurrentInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mCurrentInstance = this;
        // Notification channels exist only from API 26 (O); older versions have no
        // NotificationChannel class to call.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            createNotificationChannel();
        }
    }

    public static DHAMultan instance() {
        return mCurrentInstance;
    }

    public static Context context() {
        return mCurrentInstance.getApplicationContext();
    }

    private void createNotificationChannel() {
        // Create the NotificationChannel, only on API 26+
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel ID doubles as the channel name shown to the user.
                int importance = NotificationManager.IMPORTANCE_HIGH;
                // Creating a channel whose ID is already registered updates it instead of adding a
                // second one, so running this on every start keeps a single channel.
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_ID, importance);
                NotificationManager notificationManager = getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(channel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
