/*
 * Shows news-flash images in a RecyclerView list, each loaded by Picasso into a zoomable PhotoView
 * behind a spinner placeholder. Tapping a row opens a dialog with a larger zoomable copy and a
 * "Download Image" button. That button first checks the external-storage write permission: if it
 * is granted, the URL goes to AltexImageDownloader; if not, the permission is requested from the
 * hosting Activity. The adapter also holds a blocking URL-to-Bitmap fetch, a JPEG writer into the
 * public Pictures folder, and an AsyncTask that chains the two off the main thread.
 */
package com.project.users.dhamultan.Adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.artjimlop.altex.AltexImageDownloader;
import com.github.chrisbanes.photoview.PhotoView;
import com.project.users.dhamultan.Models.NewsFlashModel;
import com.project.users.dhamultan.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Random;

public class NewsFlashAdapter extends RecyclerView.Adapter<NewsFlashAdapter.NewsFlashAdapterViewHolder> {
    private List<NewsFlashModel> IDS;
    private Context context;
    private Activity activity;
    /**
     * Replaced on every bind, so popup() uses whichever spinner the most recent bind created as
     * its placeholder.
     */
    CircularProgressDrawable circularProgressDrawable;
    public NewsFlashAdapter(Context context, List<NewsFlashModel> modelList) {
        this.IDS = modelList;
        this.context = context;
        // The context must really be an Activity, or construction fails with ClassCastException;
        // the permission request in requestPermission() needs the Activity.
        activity=(Activity)context;
    }

    @NonNull
    @Override
    public NewsFlashAdapter.NewsFlashAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layoutnewsflash, parent, false);
        return new NewsFlashAdapter.NewsFlashAdapterViewHolder(v);
    }



    @Override
    public void onBindViewHolder(@NonNull final NewsFlashAdapter.NewsFlashAdapterViewHolder holder, final int position) {
        // Each bind builds its own spinner, so every row's placeholder animates on its own.
        circularProgressDrawable = new CircularProgressDrawable(context);
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.setCenterRadius(30f);
        circularProgressDrawable.start();
        // Exceptions thrown while Picasso builds the request, such as for an empty path, are
        // printed so one bad row does not break the bind; a failed download shows the noimg
        // drawable instead.
        try {
            Picasso.get().load(IDS.get(position).getImage_path()).placeholder(circularProgressDrawable).error(R.drawable.noimg).into(holder.Image);
        }catch (Exception e){
            e.printStackTrace();
        }
        holder.Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path is read again at tap time; a null or empty path shows a toast instead
                // of opening the dialog.
                if (!isNullOrEmpty(IDS.get(position).getImage_path())) {
                    popup(IDS.get(position).getImage_path(),"News Flash");
                }else{
                    Toast.makeText(context,"Wait for Image to Load",Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * Only null and "" count as empty; a whitespace-only string such as " " returns false.
     */
    public static boolean isNullOrEmpty(String str) {
        if(str == null || str.isEmpty())
            return true;
        return false;
    }

    public void popup(final String imagePath, String title){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        final View dialogLayout = inflater.inflate(R.layout.custom_layout, null);
        TextView textView = dialogLayout.findViewById(R.id.title);
        textView.setText(title);
        ImageView imageView=dialogLayout.findViewById(R.id.image);
        PhotoView photoView=dialogLayout.findViewById(R.id.photoview);
        // The same URL is loaded again into the dialog's zoomable PhotoView; Picasso's cache
        // usually makes this fast after the row has loaded.
        Picasso.get().load(imagePath).placeholder(circularProgressDrawable).into(photoView);
        builder.setPositiveButton("Download Image", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // Without the permission this tap only asks for it, and nothing is downloaded.
                if (checkPermission()) {
                    Toast.makeText(context,"Downloading ..",Toast.LENGTH_SHORT).show();
                    AltexImageDownloader.writeToDisk(context,imagePath,"IMAGES");
                } else  {
                    requestPermission();
                }
            }
        });
        // The AlertDialog dismisses itself on any button, so Close needs no body.
        builder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setView(dialogLayout);
        builder.show();
    }
    /**
     * Blocking network call, so it must not run on the main thread. It returns null on any
     * IOException, and also when BitmapFactory cannot decode the bytes.
     */
    public Bitmap getBitmapFromURL(String src) {
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            try (InputStream input = connection.getInputStream()) {
                Bitmap myBitmap = BitmapFactory.decodeStream(input);
                return myBitmap;
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 90 into Pictures/saved_images, creating that folder
     * if needed.
     */
    private void SaveImage(@NonNull Bitmap finalBitmap) {

        String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        File myDir = new File(root + "/saved_images");
        myDir.mkdirs();
        Random generator = new Random();
        int n = 10000;
        // nextInt(10000) gives 0 to 9999, for example 4271 becomes "Image-4271.jpg". A repeat
        // number deletes and replaces the earlier file of that name.
        n = generator.nextInt(n);
        String fname = "Image-" + n + ".jpg";
        File file = new File(myDir, fname);
        if (file.exists()) file.delete();
        try (FileOutputStream out = new FileOutputStream(file)) {
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();

        } catch (Exception e) {
            e.printStackTrace();
        }


        // The media scan is requested even when compress threw, so the gallery indexes whatever
        // file is on disk.
        MediaScannerConnection.scanFile(context, new String[]{file.toString()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });

    }

    /**
     * Runs getBitmapFromURL then SaveImage with params[0] as the URL, on a background thread, and
     * logs any exception. The result is always 1, and onPostExecute does nothing with it.
     */
    private class AsyncGettingBitmapFromUrl extends AsyncTask<String, Void, Integer> {

        @Override
        protected void onPostExecute(Integer result) {
        }
        @Override
        protected Integer doInBackground(String... params) {
            try {
                String src = params[0];
                Bitmap bitmap = getBitmapFromURL(src);
                SaveImage(bitmap);
            } catch (Exception e) {
                Log.d("+++", "doInBackground: " + e.toString());
            }
            return 1;
        }
    }

    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED){
            return true;
        } else {
            return false;
        }
    }

    private static final int PERMISSION_REQUEST_CODE = 1;

    private void requestPermission() {

        // When Android says to show a rationale, only a toast appears and no system dialog is
        // raised. Otherwise the request uses code 1, and Android reports the answer to the
        // Activity's onRequestPermissionsResult.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            Toast.makeText(context,"Write External Storage permission allows us to do store images. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        }
    }
    @Override
    public int getItemCount() {
        return IDS.size();
    }

    /**
     * Swaps in the caller's list by reference and redraws every row.
     */
    public void updateidlist(List<NewsFlashModel> modelList) {
        this.IDS = modelList;
        notifyDataSetChanged();
    }

    static class NewsFlashAdapterViewHolder extends RecyclerView.ViewHolder {
        private PhotoView Image;

        NewsFlashAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            Image = itemView.findViewById(R.id.image);
        }
    }
}
