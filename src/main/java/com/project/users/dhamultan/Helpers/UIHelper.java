/*
 * Provides one lazily created shared instance, with no state of its own besides that instance. Its
 * connectivity check asks the system connectivity service, its confirmation dialog finishes a
 * chosen activity on "Yes", and its bitmap decoding reads an image's size before decoding it
 * subsampled.
 */
package com.project.users.dhamultan.Helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import com.project.users.dhamultan.utils.ImageUtils;

import java.io.IOException;
import java.io.InputStream;

public class UIHelper {

    /**
     * Created on the first getInstance call and kept for the rest of the process.
     */
    private static UIHelper instance;

    public static UIHelper getInstance() {
        if (instance == null) {
            instance = new UIHelper();
        }
        return instance;
    }

    public boolean isInternetAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            // A missing connectivity service is reported as no connection.
            return false;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives false; isConnected reports a link to a network, not that the
        // internet is reachable beyond it.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Asks for confirmation in a dialog shown on activity; "Yes" finishes activityToFinish, "No"
     * only closes the dialog. The colour resource tints the two buttons.
     */
    public void ShowLogoutDialog(String title, String message, int icon, int color, Activity activity, final Activity activityToFinish) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setIcon(icon)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The finished activity can differ from the one the dialog is shown on.
                        activityToFinish.finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        // Must run before getButton, because an AlertDialog's buttons exist only once the dialog
        // has been shown.
        dialog.show();
        // The color argument is a colour resource id, resolved here into an ARGB value.
        int buttonColor = ContextCompat.getColor(activity, color);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(buttonColor);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(buttonColor);
    }

    /**
     * Decodes the image at uri, sampled down so that neither side exceeds ImageUtils.MAX_IMAGE_SIZE. Returns
     * null if the content is not a decodable image.
     */
    public Bitmap decodeUri(Context context, Uri uri) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // This first pass fills only outWidth and outHeight and allocates no pixels.
        bounds.inJustDecodeBounds = true;
        try (InputStream input = context.getContentResolver().openInputStream(uri)) {
            // The stream is used up by this pass, so the second pass opens the uri again;
            // try-with-resources closes each stream even when decoding throws.
            BitmapFactory.decodeStream(input, null, bounds);
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // BitmapFactory divides both sides by this value and rounds it down to a power of two, so
        // 4 turns a 4000x3000 image into 1000x750.
        options.inSampleSize = ImageUtils.sampleSize(bounds);
        try (InputStream input = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(input, null, options);
        }
    }
}
