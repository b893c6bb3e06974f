/*
 * Lets the user pick a challan photo and send it to the server. A tap on the image or on the
 * select button checks storage permission, then selectImage hands off to EasyImage.
 * onActivityResult decodes the result into a bitmap, shows it, and stores it Base64-encoded in the
 * shared Constants.ChallanImg, which uploadChallan reads. onNetworkResponse branches on the
 * request tag: a 302 on upload starts tokenRefresh, and a 200 token reply stores the new token and
 * uploads again, with the progress dialog kept up across that retry.
 */
package com.project.users.dhamultan.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.project.users.dhamultan.Helpers.Constants;
import com.project.users.dhamultan.Helpers.SharedPreferenceHelper;
import com.project.users.dhamultan.Helpers.UIHelper;
import com.project.users.dhamultan.Interfaces.INetworkResponseListener;
import com.project.users.dhamultan.Models.ImageModel;
import com.project.users.dhamultan.Models.TokenRefreshModel;
import com.project.users.dhamultan.Models.User;
import com.project.users.dhamultan.R;
import com.project.users.dhamultan.backend.ApiCalls;
import com.project.users.dhamultan.utils.ImageUtils;
import com.project.users.dhamultan.utils.PermissionManager;

import java.io.ByteArrayOutputStream;
import java.io.File;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

/**
 * Uploads a photo of a paid challan. The photo comes from the camera or the gallery, as on the
 * profile screen, and is held as Base64 PNG in Constants.ChallanImg until it is uploaded.
 */
public class ChallanActivity extends AppCompatActivity implements INetworkResponseListener, View.OnClickListener {
    /**
     * Both values are handed to EasyImage when the camera or gallery opens and are compared with
     * the type onImagePicked receives, so they must stay distinct.
     */
    private static final int SELECT_FILE = 0;
    private static final int REQUEST_CAMERA = 1;
    private ImageView imv_back_arrow, challanImg;
    private Button btn_select, btn_upload;
    private ProgressDialog progressDialog;
    /**
     * Only tokenRefresh reads this instance, for the stored user name; the new token is saved
     * through SharedPreferenceHelper.getInstance instead.
     */
    SharedPreferenceHelper sharedPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challan);
        sharedPrefs = new SharedPreferenceHelper(this);
        // A photo picked on an earlier visit is not uploaded by mistake.
        Constants.ChallanImg = "";
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        // The dialog cannot be dismissed by the user while a request is out; the response handler
        // closes it when a request ends in success or an error.
        progressDialog.setCancelable(false);

        imv_back_arrow = (ImageView) findViewById(R.id.imv_back_arrow);
        challanImg = (ImageView) findViewById(R.id.challan_img);
        btn_select = (Button) findViewById(R.id.btn_select);
        btn_upload = (Button) findViewById(R.id.btn_upload);
        imv_back_arrow.setOnClickListener(this);
        challanImg.setOnClickListener(this);
        btn_select.setOnClickListener(this);
        btn_upload.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imv_back_arrow:
                super.onBackPressed();
                break;
            // The image and the select button fall through to one branch, so either one opens the
            // picker.
            case R.id.challan_img:
            case R.id.btn_select:
                // Without storage access the permissions are asked first; the picker opens on the
                // next tap.
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Storage and camera are asked for in one request, so a single prompt covers
                    // both picker choices.
                    PermissionManager.getInstance(this).getPermissionifNotAvailble(new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA}, 1);
                } else {
                    selectImage();
                }
                break;
            case R.id.btn_upload:
                // An empty string means no photo has been picked since onCreate cleared it or
                // since the last successful upload.
                if (Constants.ChallanImg.isEmpty()) {
                    Toast.makeText(this, "Please select the challan image", Toast.LENGTH_SHORT).show();
                } else {
                    uploadChallan();
                }
                break;
        }
    }

    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Choices are matched by their text, so renaming an item in the array also needs
                // the matching string here changed.
                if (items[item].equals("Take Photo")) {
                    EasyImage.openCamera(ChallanActivity.this, REQUEST_CAMERA);
                } else if (items[item].equals("Choose from Library")) {
                    EasyImage.openGallery(ChallanActivity.this, SELECT_FILE);
                } else {
                    // "Cancel" is the only remaining item; it just closes the dialog.
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The type argument carries the value given to openCamera or openGallery, which is how the
        // callback tells the two sources apart.
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
            @Override
            public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
                Bitmap bitmap = null;
                try {
                    if (type == SELECT_FILE) {
                        // A gallery pick is decoded from the content URI in the result intent
                        // rather than from imageFile.
                        bitmap = UIHelper.getInstance().decodeUri(ChallanActivity.this, data.getData());
                    } else if (type == REQUEST_CAMERA) {
                        // A camera shot is first compressed to a new file, and that file is
                        // decoded.
                        String imgPath = ImageUtils.compressImage(imageFile.getPath());
                        bitmap = BitmapFactory.decodeFile(imgPath);
                    }
                } catch (Exception e) {
                    // Any decode failure leaves bitmap null, which falls through to the error
                    // toast below.
                    e.printStackTrace();
                }
                if (bitmap != null) {
                    challanImg.setImageBitmap(bitmap);
                    // Base64.DEFAULT wraps the output with line breaks every 76 characters; this
                    // exact string is what uploadChallan sends.
                    Constants.ChallanImg = Base64.encodeToString(getBytesImage(bitmap), Base64.DEFAULT);
                } else {
                    Toast.makeText(ChallanActivity.this, "Could not read the image", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private byte[] getBytesImage(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    private void uploadChallan() {
        progressDialog.show();
        ImageModel imageModel = new ImageModel();
        // The shared string is read at call time, so a retry after a token refresh sends the same
        // photo.
        imageModel.setImage(Constants.ChallanImg);
        ApiCalls.getInstance(getApplicationContext()).UploadChallan("UploadChallan", imageModel, this);
    }

    /**
     * Asks for a new token for the stored user name; a successful reply uploads again.
     */
    private void tokenRefresh() {
        // During a retry the dialog is already showing from the upload, so showing it again
        // changes nothing.
        progressDialog.show();
        TokenRefreshModel tokenRefreshModel = new TokenRefreshModel();
        tokenRefreshModel.setDeviceId(Constants.DEVICE_ID);
        tokenRefreshModel.setUsername(sharedPrefs.getUserName());
        ApiCalls.getInstance(getApplicationContext()).TokenUpdate("renewToken", tokenRefreshModel, this);
    }

    @Override
    public void onNetworkResponse(int statusCode, String message, String tag, Object response) {
        switch (tag) {
            case "UploadChallan":
                // On success the held photo is cleared so it cannot be sent again, and the screen
                // closes.
                if (statusCode == 200) {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    Constants.ChallanImg = "";
                    finish();
                } else if (statusCode == 302) {
                    // A 302 leads to a token refresh; the dialog is left showing because
                    // tokenRefresh ends in another upload on success.
                    tokenRefresh();
                } else {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }
                break;
            case "TokenRefresh":
                if (statusCode == 200) {
                    User user = (User) response;
                    // The new token is stored before uploadChallan runs, so it is in place for the
                    // retried upload.
                    SharedPreferenceHelper.getInstance(this).setLoggedInUserToken(user.getToken());
                    Log.e("Token", user.getToken());
                    uploadChallan();
                } else {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
