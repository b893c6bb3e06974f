/*
 * Builds the home screen: a drawer of navigation links, a grid of feature tiles chosen by the
 * stored login state, and a top banner of slider images. onCreate wires the views through
 * initViews, picks the grid, and fires the server requests: slider images, guide map, and, when a
 * user name is stored, a token renewal. Every reply comes back through onNetworkResponse, which
 * branches on the method name. That method fills the banner, stores the map URL, updates the saved
 * token, or clears the stored profile on logout and on response code 117. The static progress
 * dialog and the static slide counter are shared by all of these steps.
 */
package com.project.users.dhamultan.Activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.messaging.FirebaseMessaging;
import com.project.users.dhamultan.Adapter.HomeGridAdapter;
import com.project.users.dhamultan.Adapter.VillasPagerAdapter;
import com.project.users.dhamultan.Helpers.Constants;
import com.project.users.dhamultan.Helpers.SharedPreferenceHelper;
import com.project.users.dhamultan.Helpers.TinyDB;
import com.project.users.dhamultan.Helpers.UIHelper;
import com.project.users.dhamultan.Interfaces.INetworkResponseListener;
import com.project.users.dhamultan.Models.ComplaintModel;
import com.project.users.dhamultan.Models.ForgotPasswordParms;
import com.project.users.dhamultan.Models.GuideMapResponse;
import com.project.users.dhamultan.Models.HomeGridModel;
import com.project.users.dhamultan.Models.TokenRefreshModel;
import com.project.users.dhamultan.Models.User;
import com.project.users.dhamultan.Models.VillasModel;
import com.project.users.dhamultan.R;
import com.project.users.dhamultan.backend.ApiCalls;
import com.synnapps.carouselview.CirclePageIndicator;
import com.synnapps.carouselview.ImageListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, INetworkResponseListener {
    /**
     * Index of the next slide to show. It is static, so its value outlives recreate() and is
     * shared by every instance of this screen. Both the auto-advance runnable and the page-change
     * listener write to it.
     */
    static int currentPage = 0;
    LinearLayout memberarealayout, layoutmapssector, layoutnewsflash, layoutupcoming, layoutrealestate, layoutsectordevelopment, dhavillaslayout, Homelayout;
    VillasPagerAdapter villasPagerAdapter;
    TextView NavHeaderText, NavEmailText;
    ArrayList<Bitmap> arrayList = new ArrayList<>();
    ArrayList<String> stringbitmap = new ArrayList<>();
    CircleImageView nav_img;
    ImageView imview_back_arrow;
    /**
     * Number of slides in the pager. init() sets it from sliderList, and the runnable uses it to
     * know when to wrap back to slide 0.
     */
    private static int NUM_PAGES = 0;
    private ProgressBar progressBar;
    private TinyDB tinydb;
    private DrawerLayout drawerLayout;
    private ImageView img_navigation;
    private GridView gridView;
    private List<VillasModel> sliderImageModelList;
    private List<VillasModel> sliderList;
    /**
     * Filled from the GuideMap reply. Until that reply arrives it stays empty, so the
     * interactive-map link parses an empty URI and normally falls into the
     * ActivityNotFoundException toast.
     */
    private String guideMapUrl = "";
    ImageView carouselView;
    RelativeLayout homeSlider, gallery;
    LinearLayout home, contactUs, tvc, imageGallery, videoGallery, ourMessage, childView, interactiveMap, privacyPolicy;
    LinearLayout MainLayout;
    private NavigationView navigationView;
    private ViewPager homePager;
    /**
     * Static so that every request path can dismiss the same dialog. It must be built in
     * SetProgressBar before any request is sent, or a reply would dismiss a null dialog.
     */
    public static ProgressDialog progressDialog;
    CircularProgressDrawable circularProgressDrawable;
    /**
     * Tracks whether the gallery sub-menu in the drawer is open. It is toggled by the gallery row
     * and read by updateDrawer.
     */
    Boolean isGalleryExpanded = false;
    ImageListener imageListener = new ImageListener() {
        @Override
        public void setImageForPosition(int position, ImageView imageView) {
            // Supplies a carousel bitmap by position from arrayList. That list is only filled by
            // AsyncGettingBitmapFromUrl, so the position must already be loaded there.
            imageView.setImageBitmap(arrayList.get(position));
        }
    };
    private RelativeLayout login_user, signup_user, logout_user;
    private User loggedInUser;

    String loginstate;
    Timer timer;
    SharedPreferenceHelper sharedPrefs;
    /**
     * Holds the ANDROID_ID read in onCreate. tokenRefresh and logOut both send it, so it has to be
     * set before either runs.
     */
    String device_id = "";
    private Uri[] sampleImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        sharedPrefs = new SharedPreferenceHelper(MainActivity.this);
        Constants.EDIT_DP = false;
        // The dialog is created first because initViews already sends the slider request, and its
        // reply dismisses this dialog.
        SetProgressBar();
        initViews();
        // With this flag true, a successful TokenRefresh reply does not open MemberAreaActivity.
        // So the renewal started from this screen only stores the new token.
        Constants.is117 = true;
        childView.setVisibility(View.GONE);
        Log.e("User Name", sharedPrefs.getUserName());


        // The per-device ANDROID_ID is kept both here and in Constants.DEVICE_ID, so other screens
        // can read it too.
        device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.e("Device ID", device_id);
        Constants.DEVICE_ID = device_id;
        SharedPreferenceHelper.getInstance(getApplicationContext()).setFirstLaunch("0");
        loginstate = SharedPreferenceHelper.getInstance(getApplicationContext()).getLoginState();
        navigationView = findViewById(R.id.navigation_view);

        // A stored login state of "1" gives members an eighth "Members Area" tile and shows
        // logout. Any other value, including null, gives the seven-tile guest grid with login and
        // sign-up.
        if ("1".equals(loginstate)) {
            Constants.IS_MEMBER = true;
            HomeGridModel[] imageModels = new HomeGridModel[]{
                    new HomeGridModel("Features", R.drawable.featuress),
                    new HomeGridModel("Sector Maps", R.drawable.sector_maps),
                    new HomeGridModel("Upcoming Projects", R.drawable.dha_villas),
                    new HomeGridModel("News Flash", R.drawable.news_flash),
                    new HomeGridModel("Sector Development", R.drawable.sector_developement),
                    new HomeGridModel("Estate Agents", R.drawable.estate_agents),
                    new HomeGridModel("DHA Villas", R.drawable.villa_icon),
                    new HomeGridModel("Members Area", R.drawable.member_area),
            };
            // The activity is passed in as the click listener for the tiles.
            HomeGridAdapter homeGridAdapter = new HomeGridAdapter(MainActivity.this, imageModels, this);
            gridView.setAdapter(homeGridAdapter);
            logout_user.setVisibility(View.VISIBLE);
            login_user.setVisibility(View.GONE);
            signup_user.setVisibility(View.GONE);
        } else {
            Constants.IS_MEMBER = false;
            HomeGridModel[] imageModels = new HomeGridModel[]{
                    new HomeGridModel("Features", R.drawable.featuress),
                    new HomeGridModel("Sector Maps", R.drawable.sector_maps),
                    new HomeGridModel("Upcoming Projects", R.drawable.dha_villas),
                    new HomeGridModel("News Flash", R.drawable.news_flash),
                    new HomeGridModel("Sector Development", R.drawable.sector_developement),
                    new HomeGridModel("Estate Agents", R.drawable.estate_agents),
                    new HomeGridModel("DHA Villas", R.drawable.villa_icon)
            };
            HomeGridAdapter homeGridAdapter = new HomeGridAdapter(MainActivity.this, imageModels, this);
            gridView.setAdapter(homeGridAdapter);
            login_user.setVisibility(View.VISIBLE);
            signup_user.setVisibility(View.VISIBLE);
            logout_user.setVisibility(View.GONE);
        }



        Log.e("User Name", sharedPrefs.getUserName());
        // Renewal runs only for a stored non-empty user name. A failure while reading the name,
        // such as a null, is caught here so the rest of onCreate still runs.
        try {
            if (!sharedPrefs.getUserName().equals("")) {
                tokenRefresh();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The guide-map request needs no fields, so an empty parameter object is sent.
        ForgotPasswordParms forgotPasswordParms = new ForgotPasswordParms();

        ApiCalls.getInstance(this).GetGuideMap("getGuideMap", forgotPasswordParms, this);


        // Subscribes the device to the push topic. The completion result is read but not acted on,
        // so a failed subscription passes silently.
        FirebaseMessaging.getInstance().subscribeToTopic("DHAMultan")
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        task.isSuccessful();
                    }
                });


        // Each tap flips the gallery sub-menu between shown and hidden. The sub-menu starts hidden
        // because onCreate sets childView to GONE.
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isGalleryExpanded = !isGalleryExpanded;
                if (isGalleryExpanded) {
                    childView.setVisibility(View.VISIBLE);
                } else {
                    childView.setVisibility(View.GONE);
                }
            }
        });

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every drawer link below follows the same rule: act only when a connection is
                // reported, otherwise show a "No Internet Connection" snackbar on MainLayout.
                if (UIHelper.getInstance().isInternetAvailable(getApplicationContext())) {
                    drawerLayout.closeDrawers();
                } else {
                    // Moves MainLayout's content to the top before the snackbar is shown.
                    MainLayout.setGravity(Gravity.TOP);
                    Snackbar.make(MainLayout, "No Internet Connection", Snackbar.LENGTH_LONG).show();
                }
            }
        });

        contactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UIHelper.getInstance().isInternetAvailable(getApplicationContext())) {
                    Intent intent = new Intent(getApplicationContext(), ActivityContactUs.class);
                    startActivity(intent);
                } else {
                    MainLayout.setGravity(Gravity.TOP);
                    Snackbar.make(MainLayout, "No Internet Connection", Snackbar.LENGTH_LONG).show();

                }
            }
        });

        // TVC and Video Gallery open the same activity. They differ only in the Constants flag set
        // just before the intent: isTVC here, isGallery below.
        tvc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UIHelper.getInstance().isInternetAvailable(getApplicationContext())) {
                    Constants.isTVC = true;
                    Intent intent = new Intent(getApplicationContext(), ActivityVideoGallery.class);
                    startActivity(intent);
                } else {
                    MainLayout.setGravity(Gravity.TOP);
                    Snackbar.make(MainLayout, "No Internet Connection", Snackbar.LENGTH_LONG).show();

                }
            }
        });

        imageGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UIHelper.getInstance().isInternetAvailable(getApplicationContext())) {
                    Intent intent = new Intent(MainActivity.this, ImageGalleryActivity.class);
                    startActivity(intent);
                } else {
                    MainLayout.setGravity(Gravity.TOP);
                    Snackbar.make(MainLayout, "No Internet Connection", Snackbar.LENGTH_LONG).show();

                }
            }
        });

        videoGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UIHelper.getInstance().isInternetAvailable(getApplicationContext())) {
                    Constants.isGallery = true;
                    Intent intent = new Intent(getApplicationContext(), ActivityVideoGallery.class);
                    startActivity(intent);
                } else {
                    MainLayout.setGravity(Gravity.TOP);
                    Snackbar.make(MainLayout, "No Internet Connection", Snackbar.LENGTH_LONG).show();

                }
            }
        });

        interactiveMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UIHelper.getInstance().isInternetAvailable(getApplicationContext())) {
                    // guideMapUrl is opened in whatever app handles ACTION_VIEW. An empty or
                    // unhandled URL reaches the catch below.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(guideMapUrl));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No guide-map URL yet (its request is pending or failed), or no app opens it.
                        Toast.makeText(getApplicationContext(), "The map is not available, please try again", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    MainLayout.setGravity(Gravity.TOP);
                    Snackbar.make(MainLayout, "No Internet Connection", Snackbar.LENGTH_LONG).show();

                }
            }

        });

        ourMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UIHelper.getInstance().isInternetAvailable(getApplicationContext())) {
                    Intent intent = new Intent(MainActivity.this, ChairmanMessageActivity.class);
                    startActivity(intent);
                } else {
                    MainLayout.setGravity(Gravity.TOP);
                    Snackbar.make(MainLayout, "No Internet Connection", Snackbar.LENGTH_LONG).show();
                }
            }
        });

        privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UIHelper.getInstance().isInternetAvailable(getApplicationContext())) {
                    Intent intent = new Intent(MainActivity.this, PrivacyPolicy.class);
                    startActivity(intent);
                } else {

                    MainLayout.setGravity(Gravity.TOP);
                    Snackbar.make(MainLayout, "No Internet Connection", Snackbar.LENGTH_LONG).show();
                }
            }
        });

        login_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UIHelper.getInstance().isInternetAvailable(getApplicationContext())) {
                    Intent intent = new Intent(MainActivity.this, LoginScreen.class);
                    startActivity(intent);
                } else {
                    MainLayout.setGravity(Gravity.TOP);
                    Snackbar.make(MainLayout, "No Internet Connection", Snackbar.LENGTH_LONG).show();
                }
            }
        });


        signup_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UIHelper.getInstance().isInternetAvailable(getApplicationContext())) {
                    Intent intent = new Intent(MainActivity.this, SignupActivity.class);
                    startActivity(intent);
                } else {
                    MainLayout.setGravity(Gravity.TOP);
                    Snackbar.make(MainLayout, "No Internet Connection", Snackbar.LENGTH_LONG).show();

                }
            }

        });


        // Logout needs a connection because the server call in logOut must succeed before the
        // local profile is cleared in the LogOut reply.
        logout_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UIHelper.getInstance().isInternetAvailable(getApplicationContext())) {
                    logOut();
                } else {
                    MainLayout.setGravity(Gravity.TOP);
                    Snackbar.make(MainLayout, "No Internet Connection", Snackbar.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Shows the blocking dialog, then asks the server to renew the token for this device and user
     * name. The reply arrives as "TokenRefresh" and dismisses the dialog on every branch.
     */
    private void tokenRefresh() {
        progressDialog.show();
        TokenRefreshModel tokenUpdateModel = new TokenRefreshModel();
        tokenUpdateModel.setDeviceId(device_id);
        tokenUpdateModel.setUsername(sharedPrefs.getUserName());
        ApiCalls.getInstance(getApplicationContext()).TokenUpdate("renewToken", tokenUpdateModel, this);
    }

    /**
     * The dialog cannot be cancelled by the user, so only a reply branch that calls dismiss()
     * removes it.
     */
    private void SetProgressBar() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
    }

    /**
     * Sets up the auto-scrolling slider. It may only be called once sliderList holds at least one
     * item, because NUM_PAGES and the adapter are taken from it.
     */
    private void init() {
        villasPagerAdapter = new VillasPagerAdapter(this, sliderList);
        homePager.setAdapter(villasPagerAdapter);
        CirclePageIndicator indicator = findViewById(R.id.indicator_home);
        indicator.setViewPager(homePager);
        final float density = getResources().getDisplayMetrics().density;
        //Set circle indicator radius
        indicator.setRadius(3 * density);

        // NUM_PAGES is fixed at this moment. A later change to sliderList does not change the wrap
        // point.
        NUM_PAGES = sliderList.size();

        // Auto start of viewpager
        final Handler handler = new Handler();
        // Runs on the main thread through the handler. With 3 slides it shows 0, 1, 2. On the
        // fourth tick currentPage equals 3, so it resets to 0 and shows slide 0 again.
        final Runnable Update = new Runnable() {
            public void run() {
                if (currentPage == NUM_PAGES) {
                    currentPage = 0;
                    villasPagerAdapter.notifyDataSetChanged();
                }
                villasPagerAdapter.notifyDataSetChanged();
                homePager.setCurrentItem(currentPage++, true);
            }
        };

        // A new timer is stored on each call. It first fires after 2500 ms, then every 2500 ms
        // after that. TimerTask runs on a background thread, so it only posts Update and never
        // touches views directly.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 2500, 2500);

        // Pager listener over indicator
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Keeps auto-advance in step with manual swipes. After the user swipes to slide 2,
                // the next tick moves to slide 2 and then goes on from 3.
                currentPage = position;

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Looks up every view this screen uses and fills the drawer header. It also starts the
     * slider-image request, whose reply hides progressBar again. The slider request must come
     * after the view lookups, because its reply uses carouselView, homeSlider and progressBar.
     */
    private void initViews() {
        tinydb = new TinyDB(getApplicationContext());
        drawerLayout = findViewById(R.id.drawer_layout);
        img_navigation = findViewById(R.id.imv_navigation);
        homePager = findViewById(R.id.pager_home);
        home = findViewById(R.id.home);
        contactUs = findViewById(R.id.contact_us);
        tvc = findViewById(R.id.tvc);
        homeSlider = findViewById(R.id.home_slider);
        gallery = findViewById(R.id.gallery);
        imageGallery = findViewById(R.id.image_gallery);
        videoGallery = findViewById(R.id.video_gallery);
        ourMessage = findViewById(R.id.our_message);
        childView = findViewById(R.id.child_view);
        interactiveMap = findViewById(R.id.interactive_map);
        privacyPolicy = findViewById(R.id.privacy_policy_lay);
        progressBar = findViewById(R.id.progressbar);
        MainLayout = findViewById(R.id.linearlayout);
        login_user = findViewById(R.id.login_user);
        signup_user = findViewById(R.id.signup_user);
        logout_user = findViewById(R.id.logout_user);
        gridView = findViewById(R.id.category_grid);
        loggedInUser = SharedPreferenceHelper.getInstance(this).getLoggedInUser();
        navigationView = findViewById(R.id.navigation_view);
        View header = navigationView.getHeaderView(0);
        NavHeaderText = header.findViewById(R.id.tV_name);
        NavEmailText = header.findViewById(R.id.tV_email);
        nav_img = header.findViewById(R.id.nav_image);
        img_navigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the drawer from the start edge when the menu icon is tapped.
                drawerLayout.openDrawer(Gravity.START);
                drawerLayout.computeScroll();
            }
        });


        // The header shows the stored name, email and profile picture only when a logged-in user
        // object is saved. Otherwise it shows "Guest Account" with an empty email.
        if (loggedInUser != null) {
            NavHeaderText.setText(sharedPrefs.getFirstName() + " " + sharedPrefs.getLastName());
            NavEmailText.setText(sharedPrefs.getEmail());
            Glide.with(this).load(sharedPrefs.getProfilePic()).placeholder(R.drawable.ic_person).into(nav_img);
        } else {
            NavHeaderText.setText("Guest Account");
            NavEmailText.setText("");
        }


        carouselView = findViewById(R.id.carouselView);
        progressBar.setVisibility(View.VISIBLE);
        ComplaintModel complaintModel = new ComplaintModel();
        // The slider list comes back as "SliderImages". The progress bar made visible just above
        // stays up until that reply arrives.
        ApiCalls.getInstance(getApplicationContext()).SliderImages("sliderImages", complaintModel, this);
    }


    @Override
    public void onBackPressed() {
        // Back does not leave the screen directly. It shows the exit dialog, with this activity as
        // both context and listener.
        UIHelper.getInstance().ShowLogoutDialog("Exit", "Do you really want to exit?", R.drawable.exit,
                R.color.colorPurple, this, this);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Reopens the drawer only while the gallery sub-menu is expanded, so the user comes back to
     * the expanded menu.
     */
    public void updateDrawer() {
        if (isGalleryExpanded) {
            drawerLayout.openDrawer(Gravity.START);
        }
    }

    /**
     * Downloads a slider image, scales it to 1000x1000 and stores it in arrayList for the carousel
     * listener. onPostExecute hides progressBar when it is done.
     */
    private class AsyncGettingBitmapFromUrl extends AsyncTask<String, Void, Integer> {
        @Override
        protected Integer doInBackground(String... strings) {
            // The loop bound of 1 means only the image at index 0 of sliderImageModelList is
            // fetched. The first exception stops the loop.
            for (int x = 0; x < 1; x++) {
                try {
                    String image_url = sliderImageModelList.get(x).getImagePath();
                    Bitmap original = getBitmapFromURL(image_url);
                    Bitmap resized = getResizedBitmap(original, 1000, 1000);
                    arrayList.add(x, resized);
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), ex.toString(), Toast.LENGTH_SHORT).show();
                    break;
                }
            }

            return 1;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Opens an HTTP connection to src and decodes the response body into a Bitmap. An IOException
     * gives null, and so can a body that BitmapFactory cannot decode.
     */
    public Bitmap getBitmapFromURL(String src) {
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            return myBitmap;
        } catch (IOException e) {
            // Log exception
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Scales each axis separately, so the aspect ratio is not kept. For example, 2000x500 to
     * 1000x1000 gives scales of 0.5 and 2.0. The input bitmap must be non-null.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth(); // the original bitmap to be resized
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // Create the matrix for the transformation
        Matrix matrix = new Matrix();
        // Resize the bitmap
        matrix.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        Bitmap resizedBitmap = Bitmap.createBitmap(
                bm, 0, 0, width, height, matrix, false);
        // The source bitmap is recycled here, so callers must not draw or reuse bm after this
        // call. Only the returned bitmap is valid.
        bm.recycle();
        return resizedBitmap;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The slide timer would otherwise go on posting to this screen after it is gone.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Sends only the device ID to the server. The local profile is not cleared until a 200 reply
     * arrives under "LogOut".
     */
    private void logOut() {

        TokenRefreshModel tokenUpdateModel = new TokenRefreshModel();
        tokenUpdateModel.setDeviceId(device_id);
        ApiCalls.getInstance(getApplicationContext()).LogOutUser("logOut", tokenUpdateModel, this);
    }

    /**
     * All server replies end up here. The method branches on methodName, and these names differ
     * from the action strings passed with each request, such as "renewToken" or "logOut". Names
     * that are not listed are ignored.
     */
    @Override
    public void onNetworkResponse(int responseCode, String str_message, String methodName, Object obj_Response) {
        switch (methodName) {
            case "TokenRefresh":
                if (responseCode == 200) {
                    progressDialog.dismiss();
                    User user = (User) obj_Response;
                    SharedPreferenceHelper.getInstance(this).setLoggedInUserToken(user.getToken());
                    // onCreate sets is117 to true before it sends the renewal, so on this path the
                    // member area opens only if the flag has been cleared in the meantime.
                    if (!Constants.is117) {
                        startActivity(new Intent(getApplicationContext(), MemberAreaActivity.class));
                    }
                } else if (responseCode == 117) {
                    Constants.is117 = true;

                    progressDialog.dismiss();
                    NavHeaderText.setText("Guest Account");
                    NavEmailText.setText("");
                    nav_img.setImageResource(R.drawable.ic_person);
                    SharedPreferenceHelper.getInstance(getApplicationContext()).setUserName("");
                    SharedPreferenceHelper.getInstance(getApplicationContext()).setProfilePic("");
                    SharedPreferenceHelper.getInstance(getApplicationContext()).setLastName("");
                    SharedPreferenceHelper.getInstance(getApplicationContext()).setFirstName("");
                    logout_user.setVisibility(View.GONE);
                    login_user.setVisibility(View.VISIBLE);
                    signup_user.setVisibility(View.VISIBLE);

                    sharedPrefs.setUserName("");
                    // The wiped values are also written through the shared helper instance, so
                    // later screens read an empty profile.
                    SharedPreferenceHelper.getInstance(getApplicationContext()).logoutCurrentUser();
                    Log.e("", sharedPrefs.getUserName());
                    SharedPreferenceHelper.getInstance(getApplicationContext()).setLoggedInUser(null);
                    Toast.makeText(this, "You have been logged out!", Toast.LENGTH_LONG).show();

                    // Restarts this activity so onCreate runs again. The grid, buttons and drawer
                    // header are then rebuilt from the cleared stored state.
                    recreate();

                } else {
                    progressDialog.dismiss();
                    Toast.makeText(this, str_message, Toast.LENGTH_LONG).show();
                }
                break;
            case "GuideMap":
                if (responseCode == 200) {
                    GuideMapResponse guideMapResponse = (GuideMapResponse) obj_Response;
                    // Later taps on the interactive-map link open this path.
                    guideMapUrl = guideMapResponse.getPath();
                } else {
                    // The dialog is dismissed even though this request never showed it, because
                    // another pending request may have shown it.
                    progressDialog.dismiss();
                    Toast.makeText(this, str_message, Toast.LENGTH_SHORT).show();
                }
                break;
            case "SliderImages":
                if (responseCode == 200) {
                    circularProgressDrawable = new CircularProgressDrawable(this);
                    circularProgressDrawable.setStrokeWidth(5f);
                    circularProgressDrawable.setCenterRadius(30f);
                    circularProgressDrawable.start();
                    sliderImageModelList = ((List<VillasModel>) obj_Response);
                    // Two or more images go to the auto-scrolling pager. Zero or one goes to the
                    // single image view.
                    if (sliderImageModelList.size() > 1) {
                        sliderList = new ArrayList<>();
                        carouselView.setVisibility(View.GONE);
                        homeSlider.setVisibility(View.VISIBLE);
                        // Copies every item in order into a new list, so the pager's list is
                        // separate from the reply list.
                        for (int i = 0; i <= sliderImageModelList.size() - 1; i++) {
                            sliderList.add(sliderImageModelList.get(i));
                        }
                        if (sliderList.size() != 0) {
                            init();
                        }
                    } else {
                        homeSlider.setVisibility(View.GONE);
                        carouselView.setVisibility(View.VISIBLE);
                        try {
                            // Shows only the first image. With an empty reply, get(0) throws. The
                            // catch absorbs it and leaves the view showing nothing.
                            Glide.with(this).load(sliderImageModelList.get(0).getImagePath()).placeholder(circularProgressDrawable).into(carouselView);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    progressBar.setVisibility(View.GONE);
                    progressDialog.dismiss();
                } else {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), str_message, Toast.LENGTH_SHORT).show();
                }
                break;
            case "LogOut":
                if (responseCode == 200) {
                    Toast.makeText(this, "" + obj_Response, Toast.LENGTH_LONG).show();
                    sharedPrefs.setUserName("");
                    SharedPreferenceHelper.getInstance(getApplicationContext()).logoutCurrentUser();
                    SharedPreferenceHelper.getInstance(getApplicationContext()).setUserName("");
                    SharedPreferenceHelper.getInstance(getApplicationContext()).setProfilePic("");
                    SharedPreferenceHelper.getInstance(getApplicationContext()).setFirstName("");
                    SharedPreferenceHelper.getInstance(getApplicationContext()).setLastName("");
                    Log.e("", sharedPrefs.getUserName());
                    SharedPreferenceHelper.getInstance(getApplicationContext()).setLoggedInUser(null);

                    // After a successful logout the splash screen starts fresh, and finish() takes
                    // this screen off the back stack.
                    startActivity(new Intent(getApplicationContext(), SplashScreen.class));
                    finish();
                } else {
                    // On failure the reply object is shown as the message, and nothing stored is
                    // changed.
                    Toast.makeText(this, "" + obj_Response, Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    private void Visible(boolean visible) {
    }

}
