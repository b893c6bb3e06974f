/*
 * Loads the signed-in user's profile from the server, shows it, and lets a non-member edit and
 * save it; a member ("1") gets a read-only view. onCreate builds the views and calls getProfile.
 * Every server answer comes back through onNetworkResponse, keyed by a request-type string, and
 * the profile answer fills the screen through PopulateViews, which then asks for the city list
 * and, for non-members, the country list. Saving either sends the update directly or, when the
 * normalised mobile number changed, requests a code and hands the edited values to
 * CodeVerificationActivity through static Constants fields. A tapped picture is encoded to Base64
 * PNG, uploaded, and the activity is recreated.
 */
package com.project.users.dhamultan.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.hbb20.CountryCodePicker;
import com.project.users.dhamultan.Helpers.Constants;
import com.project.users.dhamultan.Helpers.SharedPreferenceHelper;
import com.project.users.dhamultan.Helpers.UIHelper;
import com.project.users.dhamultan.Interfaces.INetworkResponseListener;
import com.project.users.dhamultan.Models.CityModel;
import com.project.users.dhamultan.Models.ComplaintCategoryModel;
import com.project.users.dhamultan.Models.CountryModel;
import com.project.users.dhamultan.Models.ProfilePicParam;
import com.project.users.dhamultan.Models.SendOtpModel;
import com.project.users.dhamultan.Models.TokenRefreshModel;
import com.project.users.dhamultan.Models.UpdateProfileModel;
import com.project.users.dhamultan.Models.User;
import com.project.users.dhamultan.R;
import com.project.users.dhamultan.backend.ApiCalls;
import com.project.users.dhamultan.utils.ImageUtils;
import com.project.users.dhamultan.utils.PermissionManager;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

public class EditProfile extends AppCompatActivity implements INetworkResponseListener, View.OnClickListener {
    Context context;
    private ImageView ProfileDp;
    private Button btn_save, btn_changepass;
    private EditText fname, lname, address, phone, email,mem_name,mem_city;
    private TextView title,mem_country,mem_gender,cc_mem,cnic;
    private SearchableSpinner SpinCity, SpinCountry;
    private Spinner SpinGender;
    private Context mContext;
    /**
     * Passed to EasyImage when opening the gallery or the camera, and returned as the type in
     * onImagePicked to pick the matching branch there.
     */
    private static final int SELECT_FILE = 0;
    private static final int REQUEST_CAMERA = 1;
    private String userChoosenTask;
    private MultipartBody.Part dp;
    /**
     * Country holds the selected country name that the update request and the code flow send. It
     * is set by the country spinner or by the preselection in the "Country" response.
     */
    private String Country = "", code = "",mobile_cc="",countryCode="";
    private ImageView back_arrow, flag;
    /**
     * City is the spinner city. existing_mobile is the stored number, normalised in PopulateViews.
     * edited_mobile is the field's number, normalised on save. The two are compared to decide
     * between a direct update and code verification. existingCountry is the country from the
     * server profile.
     */
    private String City="",gender="",existing_mobile="",edited_mobile="",existingCountry="";
    /**
     * isEditCity starts false. When true, the city comes from the typed mem_city field instead of
     * the spinner; Validate, save and the SendOtp handler all branch on it.
     */
    private Boolean CountrySelected = false,CitySelected=false,isEditCity=CitySelected;
    private Uri photoURI;
    private List<String> countrylist = new ArrayList<>();
    private List<String> citylist = new ArrayList<>();
    /**
     * Set only in PopulateViews, so the country and city responses preselect the profile's values
     * only after the profile has been shown.
     */
    private boolean isResumed = false;
    private ProgressDialog progressDialog;
    /**
     * Assigned from the "GetUserProfileData" answer before PopulateViews runs; the country and
     * city handlers read it to find the entries to preselect.
     */
    private UpdateProfileModel existingprofilemodel;
    private CountryCodePicker ccp;
    SharedPreferenceHelper sharedPrefs;
    /**
     * "1" selects the read-only member layout and turns field taps into a notice dialog; "0" loads
     * the country list and the gender spinner.
     */
    String member;
    MediaType mediaType = MediaType.parse("");
    /**
     * encodedstring holds the Base64 of the last picture picked; it stays null until a pick
     * succeeds, and uploads check it first.
     */
    private String img_path,encodedstring,imageFilePath="";
    private LinearLayout ccp_lay,MemLay,nonMemNames;
    /**
     * True when the server profile's country is not Pakistan, so the first country selection keeps
     * the typed city; picking any other country resets it to false.
     */
    private boolean isOtherCity=false;
    private boolean isDpChanged=false;

    CircularProgressDrawable circularProgressDrawable;


    private PermissionManager permissionsManager;
    private String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.SYSTEM_ALERT_WINDOW,
            Manifest.permission.CAMERA,

    };
    /**
     * Returns the text from the first non-'0' character on, e.g. "03001234567" gives "3001234567";
     * an empty or all-zero string gives "", and null throws a NullPointerException from length().
     */
    public static String trimLeadingZeros(String str) {
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) != '0') {
                return str.substring(i);
            }
        }
        return "";
    }
    public static boolean isEmailValid(String email) {
        String expression = "[a-zA-Z0-9._-]+@([a-z0-9-]+\\.)+[a-z]+";
        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(email);
        if (matcher.matches())
            return true;
        else
            return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        // Reset on every creation, including the recreate after a successful picture upload.
        isDpChanged=false;
        ccp = findViewById(R.id.ccp_edit);

        // Request code 111 is the one onRequestPermissionsResult checks to ask again.
        permissionsManager = new PermissionManager();
        permissionsManager = PermissionManager.getInstance(EditProfile.this);
        permissionsManager.getPermissionifNotAvailble(new String[]{
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA}, 111);

        // member must be read before initViews, which branches on it; a missing logged-in user
        // would fail here.
        sharedPrefs = new SharedPreferenceHelper(this);
        member = sharedPrefs.getLoggedInUser().getMember();

        context = this;
        // The progress dialog must exist before getProfile shows it, and the views must exist
        // before the listeners are attached and the profile is filled in.
        SetProgressBar();
        initViews();
        // Starts the picker at +92 until PopulateViews changes it; until then, numbers normalised
        // by addcountryCodeAndTrim get this prefix.
        ccp.setCountryForPhoneCode(92);
        setlisteners();
        getProfile();

        ProfileDp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When reading storage is not granted, the request uses code 1, which
                // onRequestPermissionsResult does not handle, so after granting the user taps the
                // picture again to open the chooser.
                if (ContextCompat.checkSelfPermission(getApplicationContext(),  Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(EditProfile.this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            1);
                } else {
                    selectImage();

                }
            }
        });

        }

        /**
         * Binds every view and, for members, locks the form into view mode. It has to run after
         * member is read in onCreate.
         */
        public void initViews() {
        SpinCity = findViewById(R.id.spincity);
            SpinCountry = findViewById(R.id.spincountry_edit);
            btn_save = findViewById(R.id.btn_save);
            ccp = findViewById(R.id.ccp_edit);
            ProfileDp=findViewById(R.id.dp_img);
            back_arrow=findViewById(R.id.imv_back_arrow);
            btn_changepass=findViewById(R.id.btn_changePassword);
            fname=findViewById(R.id.fname);
            lname=findViewById(R.id.lname);
            title=findViewById(R.id.tv_edit_text);
            address=findViewById(R.id.address);
            phone=findViewById(R.id.phone);
            email=findViewById(R.id.email_edit);
            cc_mem=findViewById(R.id.cc_mem);
            flag=findViewById(R.id.flag);
            cnic=findViewById(R.id.cnic_edit);
            mem_name=findViewById(R.id.mem_name);
            mem_city=findViewById(R.id.mem_city);
            mem_country=findViewById(R.id.mem_country);
            nonMemNames=findViewById(R.id.nonMem_lay);
            ccp_lay=findViewById(R.id.ccp_lay);
            SpinGender=findViewById(R.id.spinGender_edit);
            mem_gender=findViewById(R.id.mem_gender);

            // Member mode makes the edit fields non-focusable, disables and hides the spinners,
            // and shows the read-only text views. It also hides the save button. Non-focusable
            // fields still deliver clicks, which onClick sends to memDialog.
            if(member.equals("1")){
                title.setText("View Profile");
                fname.setFocusable(false);
                lname.setFocusable(false);
                address.setFocusable(false);
                ccp.setEnabled(false);
                ccp.setFocusable(false);
                phone.setFocusable(false);
                email.setFocusable(false);
                mem_city.setFocusable(false);
                mem_country.setFocusable(false);
                mem_name.setFocusable(false);
                SpinCountry.setEnabled(false);
                SpinCity.setEnabled(false);
                SpinGender.setEnabled(false);
                ccp_lay.setVisibility(View.VISIBLE);
                ccp.setVisibility(View.GONE);

                mem_name.setVisibility(View.VISIBLE);
                mem_city.setVisibility(View.VISIBLE);
                mem_country.setVisibility(View.VISIBLE);
                mem_gender.setVisibility(View.VISIBLE);

                nonMemNames.setVisibility(View.GONE);
                SpinCity.setVisibility(View.GONE);
                SpinGender.setVisibility(View.GONE);
                SpinCountry.setVisibility(View.GONE);

                btn_save.setVisibility(View.GONE);



            }






    }
    /**
     * One shared non-cancelable dialog is shown before each request and dismissed in the matching
     * branch of onNetworkResponse.
     */
    private void SetProgressBar() {

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false); // disable dismiss by tapping outside of the dialog
    }
    /**
     * The activity is the click handler for all of these. Apart from save, change password and
     * back, the taps only open the member notice.
     */
    public void setlisteners() {
        btn_changepass.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        back_arrow.setOnClickListener(this);
        mem_city.setOnClickListener(this);
        mem_country.setOnClickListener(this);
        mem_gender.setOnClickListener(this);
        mem_name.setOnClickListener(this);
        cc_mem.setOnClickListener(this);
        address.setOnClickListener(this);
        cnic.setOnClickListener(this);
        email.setOnClickListener(this);
        phone.setOnClickListener(this);
        ccp_lay.setOnClickListener(this);
    }
    /**
     * The parameter shadows the field of the same name. The list arrives as the "City" case of
     * onNetworkResponse, and its entries are appended to citylist.
     */
    private void getCityList(String code) {
        CountryModel countryModel = new CountryModel();
        countryModel.setCode(code);
        ApiCalls.getInstance(getApplicationContext()).GetCityList("getCities", countryModel, this);

    }
    /**
     * Checks run in order and stop at the first failure, which puts an error on that field.
     * Emptiness is tested on untrimmed text, so "  " in address passes. Names are trimmed and must
     * be letters only, so "Ann Marie" fails on the inner space. A phone of 8 characters fails the
     * length check. The typed city is required only while isEditCity is true.
     */
    public boolean Validate() {
         if (fname.getText().toString().isEmpty()) {
                fname.setError("This field is required.");
                return false;
            }
            if (lname.getText().toString().isEmpty()) {
                lname.setError("This field is required.");
                return false;
            }
            if (address.getText().toString().isEmpty()) {
                address.setError("This field is required.");
                return false;
            }
            if (phone.getText().toString().isEmpty()) {
                phone.setError("This field is required.");
                return false;
            }
            if (email.getText().toString().isEmpty()) {
                email.setError("This field is required.");
                return false;
            }
            if (isEditCity && mem_city.getText().toString().isEmpty()) {
                mem_city.setError("Enter City");
                return false;
            }
            if(phone.getText().toString().length()<10){
                phone.setError("Please enter valid mobile");
                Toast.makeText(this,"Mobile number minimum length should be 10 digits",Toast.LENGTH_LONG).show();
                return false;

            }
        if(!fname.getText().toString().trim().matches("^[A-Za-z]+$")){
            fname.setError("Don't use Specials characters or space");
            Toast.makeText(this,"Don't use Specials characters or space in First name",Toast.LENGTH_LONG).show();
            return false;
        }
        if(!lname.getText().toString().trim().matches("^[A-Za-z]+$")){
            lname.setError("Don't use Specials characters or space");
            Toast.makeText(this,"Don't use Specials characters or space in Last name",Toast.LENGTH_LONG).show();
            return false;
        }

            if (!isEmailValid(email.getText().toString().trim())) {
                email.setError("Enter a valid Email");
                Toast.makeText(this, "Use a valid Email", Toast.LENGTH_LONG).show();
                return false;
            }

            return true;
        }
    /**
     * The auth code is Constants.encodeAuth over the new mobile, the trimmed email and a fixed
     * suffix, in that order. The answer is handled in the "SendOtp" case.
     */
    private void SendCode() {
        progressDialog.show();
        String Encodestr=edited_mobile+email.getText().toString().trim()+"YOUR_AUTH_SALT";
        SendOtpModel sendotp=new SendOtpModel();
        sendotp.setForce_login(false);
        sendotp.setMobileNumber(edited_mobile);
        sendotp.setEmail(email.getText().toString().trim());
        sendotp.setAuth_code(Constants.encodeAuth(Encodestr));
        ApiCalls.getInstance(this).SendOtp("getOTP", sendotp, this);
    }
    @Override
    public void onClick(View v) {
        // Member-only information fields all route to memDialog, which does nothing for
        // non-members, so for them these taps only focus the field.
        switch (v.getId()) {
            case R.id.phone:
                memDialog();
                    break;
            case R.id.email_edit:
                memDialog();
                break;
            case R.id.cnic_edit:
                memDialog();
                break;
            case R.id.btn_changePassword:
                Intent c = new Intent(getApplicationContext(), ChangePassword.class);
                startActivity(c);
                break;
            case R.id.address:
                memDialog();
                break;
            // Same navigation as onBackPressed: after a picture upload, return to
            // MemberAreaActivity with the stack above it cleared.
            case R.id.imv_back_arrow:

                if (Constants.EDIT_DP) {
                    Intent i;
                    i = new Intent(this, MemberAreaActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    finish();

                } else {
                    super.onBackPressed();
                }

                break;
            case R.id.mem_name:
                memDialog();
                break;
            case R.id.mem_country:
                memDialog();
                break;
            case R.id.mem_city:
                // For non-members mem_city is the editable typed-city field, so the notice is
                // shown only to members.
                if(member.equals("1")) {
                    memDialog();
                }
                break;
            case R.id.mem_gender:
                memDialog();
                break;
            case R.id.ccp_lay:
                memDialog();
                break;
            case R.id.btn_save:

                if(Validate()){
                    // Normalised the same way as existing_mobile, so an untouched field compares
                    // equal. With +92 selected, a field showing "3001234567" gives
                    // "+923001234567", as does the stored "03001234567".
                    edited_mobile = addcountryCodeAndTrim(phone.getText().toString()).trim();
                   // Unchanged number: the update is sent at once. The mobile goes as the raw
                   // field text, with the picker's code sent separately.
                   if(Matches(existing_mobile, edited_mobile)){
                       UpdateProfileModel updatemodel=new UpdateProfileModel();
                       updatemodel.setFirst_name(fname.getText().toString());
                       updatemodel.setLast_name(lname.getText().toString());
                       updatemodel.setAddress(address.getText().toString());
                       updatemodel.setCountry(Country);
                       if(isEditCity){
                           updatemodel.setCity(mem_city.getText().toString().trim());
                       }else{
                           updatemodel.setCity(City);

                       }
                       updatemodel.setGender(gender);
                       updatemodel.setEmail(email.getText().toString());
                       updatemodel.setMobile(phone.getText().toString());
                       updatemodel.setMobile_cc(ccp.getSelectedCountryCodeWithPlus());
                       progressDialog.show();
                       ApiCalls.getInstance(getApplicationContext()).UpdateProfile("updateUserProfile", updatemodel, this);
                   }else{
                       // a changed mobile number has to be verified by code first
                       existing_mobile="";
                       // Clearing existing_mobile keeps it unequal to EDIT_PHONE in the SendOtp
                       // handler, and it sends any later save through the code path, even when the
                       // number has been set back.
                       SendCode();
                   }
                   }


                break;

        }


    }

    @Override
    public void onBackPressed() {
        // EDIT_DP is set after a successful upload, so back then goes to MemberAreaActivity
        // instead of the previous screen.
        if (Constants.EDIT_DP) {
            Intent i;
            i = new Intent(this, MemberAreaActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();

        } else {
            super.onBackPressed();
        }
    }
    /**
     * Fills the form from the server profile and starts the dependent list requests. It runs only
     * from the "GetUserProfileData" success branch, after existingprofilemodel is set.
     */
    private void PopulateViews(UpdateProfileModel existingprofilemodel) {
        // Enables the preselection of the profile's country and city when their lists arrive.
        isResumed=true;
        fname.setText(existingprofilemodel.getFirst_name());
        lname.setText(existingprofilemodel.getLast_name());
        mem_name.setText(existingprofilemodel.getFirst_name()+" "+existingprofilemodel.getLast_name());
        address.setText(existingprofilemodel.getAddress());
        // The field shows the number without leading zeros. existing_mobile is normalised with the
        // code the picker holds at this point, before the setCountry calls below run.
        phone.setText(trimLeadingZeros(existingprofilemodel.getMobile()));
        existing_mobile=addcountryCodeAndTrim(existingprofilemodel.getMobile());
        gender=existingprofilemodel.getGender();
        email.setText(existingprofilemodel.getEmail());
        mem_city.setText(existingprofilemodel.getCity());
        mem_gender.setText(gender);
        // An animated spinner shows while Glide loads the picture; ic_person is shown if loading
        // fails.
        circularProgressDrawable = new CircularProgressDrawable(context);
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.setCenterRadius(30f);
        circularProgressDrawable.start();
        Glide.with(context)
                .load(existingprofilemodel.getProfile_pic())
                .placeholder(circularProgressDrawable)
                .error(R.drawable.ic_person)
                .into(ProfileDp);
        cnic.setText(existingprofilemodel.getCnic());
        ccp.setCountryForNameCode(existingprofilemodel.getCountry());
        // The cities are requested for the picker's default name code, not for the selected
        // country name.
        getCityList(ccp.getDefaultCountryNameCode());
        if(member.equals("1")) {
            // Members see the code and flag as plain views because the picker itself is hidden in
            // member mode.
            cc_mem.setText(existingprofilemodel.getCc() + " " + existingprofilemodel.getMobile_cc());

            Glide.with(this)
                    .load(existingprofilemodel.getFlags())
                    .error(R.drawable.flag_pakistan)
                    .into(flag);
        }
        // Non-members get the country list, whose answer shows the dialog's dismissal and sets up
        // the country spinner, and a gender spinner built from R.array.gender_array.
        if (member.equals("0")) {
            ccp.setDefaultCountryUsingNameCode(existingprofilemodel.getCc());
            progressDialog.show();
            ComplaintCategoryModel countryModel = new ComplaintCategoryModel();
            ApiCalls.getInstance(this).GetCountryList("getCountries", countryModel, this);
            ccp.setCountryForNameCode(existingprofilemodel.getMobile_cc());
            final ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.gender_array));
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            SpinGender.setAdapter(adapter);
            // Maps the stored gender text to spinner positions 1–3; any other value leaves the
            // default position.
            if(gender.equals("Male")){
                SpinGender.setSelection(1);
            }else if(gender.equals("Female")){
                SpinGender.setSelection(2);
            }else  if(gender.equals("Other")){
                SpinGender.setSelection(3);
            }


            SpinGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is not stored, so gender keeps the profile value unless another
                    // item is chosen.
                    if (position > 0) {
                        gender = parent.getItemAtPosition(position).toString();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }
    /**
     * An empty model is sent; the reply comes back as "GetUserProfileData", and a 302 there leads
     * to tokenRefresh.
     */
    public void getProfile() {
        progressDialog.show();
        UpdateProfileModel updateProfileModel = new UpdateProfileModel();
        ApiCalls.getInstance(getApplicationContext()).GetUserProfile("getUserProfile", updateProfileModel, this);
    }

    /**
     * Renews the token with the device id and stored user name. The "TokenRefresh" reply saves it
     * and recreates the activity, which runs getProfile again.
     */
    private void tokenRefresh() {
        progressDialog.show();
        TokenRefreshModel tokenrefresh = new TokenRefreshModel();
        tokenrefresh.setDeviceId(Constants.DEVICE_ID);
        tokenrefresh.setUsername(sharedPrefs.getUserName());
        ApiCalls.getInstance(getApplicationContext()).TokenUpdate("renewToken", tokenrefresh, this);
    }
    @Override
    public void onNetworkResponse(int statuscode, String message, String requesttype, Object response) {

        // The cases match the request-type strings ApiCalls reports, not the endpoint names passed
        // when the requests were made.
        switch (requesttype) {
            case "Country":
                if (statuscode == 200) {

                    List<CountryModel> countryModels = (List<CountryModel>) response;

                    if (countryModels != null) {

                        // Entries are appended to the field list, so each country reply adds to
                        // what it already holds.
                        for (int i = 0; i <= countryModels.size() - 1; i++) {
                            countrylist.add(countryModels.get(i).getCountry());
                        }
                        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, countrylist);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        SpinCountry.setAdapter(adapter);
                        SpinCountry.setTitle("Select a Country");
                        // Selects the entry equal to the profile's country and sets Country, so a
                        // save without touching the spinner still sends it.
                        if (countrylist.size() > 0 && isResumed) {
                            for (int i = 0; i < countrylist.size(); i++) {
                                String exist = countrylist.get(i);
                                if (exist.equals(existingprofilemodel.getCountry())) {
                                    SpinCountry.setSelection(i);
                                    Country=countrylist.get(i);
                                }
                            }
                        }

                        // With profile country X (not Pakistan), the first callback for X keeps
                        // the typed city. Picking Y clears isOtherCity, city and address. Choosing
                        // X again then also clears them, because isOtherCity is set true only by
                        // the profile reply. Pakistan switches to the city spinner.
                        SpinCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                Country = parent.getItemAtPosition(position).toString();

                                if(!Country.equals(existingCountry)){
                                    isOtherCity = false;
                                }
                                if (Country.equals("Pakistan")) {
                                    isEditCity=false;
                                    SpinCity.setVisibility(View.VISIBLE);
                                    mem_city.setVisibility(View.GONE);
                                } else if (isOtherCity) {
                                    SpinCity.setVisibility(View.GONE);
                                    isEditCity = true;
                                    mem_city.setVisibility(View.VISIBLE);
                                    mem_city.setFocusable(true);
                                } else {
                                    isEditCity=true;
                                    SpinCity.setVisibility(View.GONE);
                                    SpinCity.setFocusable(false);
                                    mem_city.setVisibility(View.VISIBLE);
                                    City = "";
                                    mem_city.setHint("City");
                                    mem_city.setText("");
                                    address.setText("");
                                    address.setHint("Address");

                                }

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                        progressDialog.dismiss();
                    }
                } else {
                    progressDialog.dismiss();
                }

                break;

            case "City":
                if (statuscode == 200) {

                    List<CityModel> cityModels = (List<CityModel>) response;
                    if (cityModels != null) {
                        // The dialog is dismissed only for a non-null list. The adapter is still
                        // rebuilt from citylist either way.
                        progressDialog.dismiss();

                        for (int i = 0; i <= cityModels.size() - 1; i++) {
                            citylist.add(cityModels.get(i).getCity());
                        }
                    }
                    final ArrayAdapter<String> cityadapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, citylist);
                    cityadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    SpinCity.setAdapter(cityadapter);
                    SpinCity.setTitle("Select a city");
                    Log.e("CityList", citylist.toString());
                    // Preselects the profile's city and sets City to it, so an unchanged save
                    // sends that city.
                    if (citylist.size() > 0 && isResumed) {

                        for (int i = 0; i < citylist.size(); i++) {

                            String exist = citylist.get(i);
                            if (exist.equals(existingprofilemodel.getCity())) {
                                SpinCity.setSelection(i);
                                City=citylist.get(i);
                                Log.e("City", City);

                            }
                        }

                    }

                    SpinCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            City = parent.getItemAtPosition(position).toString();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                } else {
                    progressDialog.dismiss();
                }
                break;
            case "TokenRefresh":

                if (statuscode == 200) {
                    // The new token is stored before recreating so the reloaded profile request
                    // uses it. The dialog is not dismissed here because the activity is replaced.
                    User loggedInUser = (User) response;
                    SharedPreferenceHelper.getInstance(this).setLoggedInUserToken(loggedInUser.getToken());
                    Log.e("Token", loggedInUser.getToken());
                    recreateActivityCompat(this);

                }else {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();

                }
                break;

            case "GetUserProfileData":
                if (statuscode == 200) {
                    progressDialog.dismiss();
                    UpdateProfileModel updateProfileModel = (UpdateProfileModel) response;
                    if (updateProfileModel != null) {
                        existingprofilemodel = updateProfileModel;
                        // Name, email and picture are cached in shared preferences on every
                        // successful load.
                        SharedPreferenceHelper.getInstance(this).setFirstName(updateProfileModel.getFirst_name());
                        SharedPreferenceHelper.getInstance(this).setLastName(updateProfileModel.getLast_name());
                        SharedPreferenceHelper.getInstance(this).setEmail(updateProfileModel.getEmail());
                        SharedPreferenceHelper.getInstance(this).setProfilePic(updateProfileModel.getProfile_pic());

                        existingCountry=updateProfileModel.getCountry();
                        // A non-Pakistan profile country makes the first country selection keep
                        // the typed city.
                        if (!updateProfileModel.getCountry().equals("Pakistan")) {
                            isOtherCity = true;
                        }
                        PopulateViews(existingprofilemodel);
                    }
                } else if(statuscode==302){
                    // session expired: renew the token and reload
                    tokenRefresh();
                }else {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }
                break;

            case "SendOtp":
                try {
                    if (statuscode == 200) {
                        Toast.makeText(this, " Code Sent on your Phone Number.", Toast.LENGTH_SHORT).show();
                        // The code screen learns that this is a profile edit from these static
                        // flags: isEditProfile is true and the other modes are false.
                        Constants.isEditProfile = true;
                        Constants.isForgotPass = false;
                        Constants.isForceLogout = false;
                        Constants.isNonMember = false;
                        Constants.isMember = false;

                        // The edited values travel to the verification screen in static Constants
                        // fields, trimmed. The city comes from the typed field or the spinner,
                        // following isEditCity.
                        Constants.EDIT_NAME_F = fname.getText().toString().trim();
                        Constants.EDIT_NAME_L = lname.getText().toString().trim();
                        Constants.EDIT_EMAIL = email.getText().toString().trim();
                        Constants.EDIT_ADDRESS = address.getText().toString().trim();

                        Constants.USER_EMAIL_F="";
                        Constants.FORGOT_EMAIL="";
                        Constants.MemberEmail="";

                        if(isEditCity){
                            Constants.EDIT_CITY = mem_city.getText().toString().trim();
                        }else{
                            Constants.EDIT_CITY =City;
                        }

                        Constants.EDIT_COUNTRY = Country;
                        Constants.EDIT_MOBILE_CC =ccp.getSelectedCountryCodeWithPlus();
                        Constants.EDIT_GENDER = gender;
                        Log.e("Constant Phone",phone.getText().toString());

                        Constants.EDIT_PHONE = edited_mobile;
                        // The save path clears existing_mobile before sending, so this check
                        // passes whenever edited_mobile is non-empty. The activity then finishes.
                        if (!existing_mobile.equals(Constants.EDIT_PHONE)) {
                            Intent member = new Intent(this, CodeVerificationActivity.class);
                            member.putExtra("Mobile_Edit", edited_mobile);
                            startActivity(member);
                            finish();
                        }



                        progressDialog.dismiss();


                    } else {

                        progressDialog.dismiss();
                        Toast.makeText(this, message, Toast.LENGTH_LONG).show();

                    }
                } catch (Exception e) {
                    // Any exception while handling the reply is shown as a toast with its message.
                    e.printStackTrace();
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
                }

                break;
           case "UploadDp":
                if (statuscode == 200) {
                    progressDialog.dismiss();
                    // EDIT_DP changes back navigation, and recreate reloads the profile, including
                    // the new picture from the server.
                    Constants.EDIT_DP=true;
                    isDpChanged=true;
                    recreate();
                }else {

                    progressDialog.dismiss();
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
                break;

            case "UpdateProfile":
                if (statuscode == 200) {
                    progressDialog.dismiss();

                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    // A successful update returns to MemberAreaActivity with the stack above it
                    // cleared and closes this screen.
                    Intent back = new Intent(this, MemberAreaActivity.class);
                    back.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(back);
                    finish();
                } else {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    // strips separators and leading zeros, then prefixes the selected country code
    private String addcountryCodeAndTrim(String the_string) {
        // Removes the characters - + . ^ : and , (spaces stay). With +92 selected, "0300-1234567"
        // becomes "03001234567", then "3001234567", then "+923001234567".
        the_string = the_string.replaceAll("[-+.^:,]","");
        Log.e("Trim Zero Num",trimLeadingZeros(the_string));
        return ccp.getSelectedCountryCodeWithPlus() + trimLeadingZeros(the_string);
    }

    public boolean Matches(String a, String b){
        // Plain String.equals; a must not be null, which holds for existing_mobile because it
        // starts as "".
        if (a.equals(b)){
            return true;}
        else{
            return false;
        }
    }
    public static final void recreateActivityCompat(final Activity a) {
        // From API 11 on, recreate() is used; older versions restart the same intent with
        // transitions turned off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            a.recreate();
        } else {
            final Intent intent = a.getIntent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            a.finish();
            a.overridePendingTransition(0, 0);
            a.startActivity(intent);
            a.overridePendingTransition(0, 0);
        }
    }

    private void galleryIntent()
    {
        // SELECT_FILE is handed back as the type in onImagePicked.
        EasyImage.openGallery(this, SELECT_FILE);
    }
    private void cameraIntent()
    {
        // REQUEST_CAMERA is handed back as the type in onImagePicked.
        EasyImage.openCamera(this, REQUEST_CAMERA);
    }
    public void selectImage() {
                    final CharSequence[] items = {"Take Photo", "Choose from Library",
                "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Choices are matched by their label text, so the labels in items and in these
                // checks must stay the same.
                if (items[item].equals("Take Photo")) {
                    userChoosenTask ="Take Photo";

                    cameraIntent();

                } else if (items[item].equals("Choose from Library")) {
                    userChoosenTask ="Choose from Library";

                    galleryIntent();

                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {

        // Only the first result is checked. While it is denied, the same set is requested again
        // with code 111, unless the user chose not to be asked again. An empty result (a request
        // was already pending) is not asked again.
        if (requestCode == 111) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Please allow the camera permission. Thanks", Toast.LENGTH_SHORT).show();
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) return;
                //ask again
                permissionsManager = PermissionManager.getInstance(EditProfile.this);

                permissionsManager.getPermissionifNotAvailble(new String[]{
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.INTERNET,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA}, 111);

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // EasyImage checks whether the result belongs to it and calls onImagePicked with the type
        // given when the picker was opened.
        super.onActivityResult(requestCode, resultCode, data);
        EasyImage.handleActivityResult(requestCode, resultCode, data, EditProfile.this, new DefaultCallback() {
            @Override
            public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
                if (type == SELECT_FILE){
                // Gallery picks are decoded from the result intent's Uri rather than from
                // imageFile. Decoding errors are swallowed there, leaving encodedstring as it was.
                saveImageToStorage(data);


                // An upload is sent only once some picture has been encoded; the reply arrives as
                // "UploadDp".
                if (encodedstring != null) {

                    progressDialog.show();
                    ProfilePicParam profilePicParam = new ProfilePicParam();

                    Log.e("Upload Ecoded String",encodedstring);
                    profilePicParam.setProfile_pic(encodedstring);
                    progressDialog.show();
                    try {
                        ApiCalls.getInstance(getApplicationContext()).UploadProfilePic("uploadProfilePic", profilePicParam, EditProfile.this);

                        Log.e("", "onClick: " + encodedstring);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(EditProfile.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            } else if (type == REQUEST_CAMERA){

                    Bitmap bitmap;
                    String path = imageFile.getPath();
                    // The camera file is compressed by ImageUtils to a new path, and that file is
                    // decoded, shown and encoded.
                    String imgPath = ImageUtils.compressImage(path);
                    imageFile=new File(imgPath);
                    bitmap= BitmapFactory.decodeFile(imageFile.getPath());
                    setCameraImage(bitmap);


                if (encodedstring != null) {

                    progressDialog.show();
                    ProfilePicParam profilePicParam = new ProfilePicParam();

                    Log.e("Upload Ecoded String",encodedstring);
                    profilePicParam.setProfile_pic(encodedstring);
                    progressDialog.show();
                    try {
                        ApiCalls.getInstance(getApplicationContext()).UploadProfilePic("uploadProfilePic", profilePicParam, EditProfile.this);

                        Log.e("", "onClick: " + encodedstring);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(EditProfile.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
                }



            }

        });
    }

    /**
     * The bitmap is shown and its PNG bytes are Base64-encoded with DEFAULT flags, which insert
     * line breaks into the string.
     */
    private void setCameraImage(Bitmap bitmap) {
        byte[] bytes=getBytesImage(bitmap);
        ProfileDp.setImageBitmap(bitmap);
        encodedstring = Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    public byte[] getBytesImage(Bitmap bitmap){
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect; a null bitmap throws here.
        bitmap.compress(Bitmap.CompressFormat.PNG,100,stream);
        byte[] byteArray = stream.toByteArray();

        return byteArray;
    }
    /**
     * Both version branches decode the Uri, show the bitmap and encode it the same way. Any
     * exception is caught silently, so the view and encodedstring stay as they were.
     */
    private void saveImageToStorage(Intent data) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                final Bitmap selectedImage = UIHelper.getInstance().decodeUri(this, data.getData());
                byte[] byteArray=getBytesImage(selectedImage);

                ProfileDp.setImageBitmap(selectedImage);
                encodedstring = Base64.encodeToString(byteArray, Base64.DEFAULT);
                Log.e("Ecoded String",encodedstring);
            } else {

                final Bitmap selectedImage = UIHelper.getInstance().decodeUri(this, data.getData());
                byte[] byteArray=getBytesImage(selectedImage);

                ProfileDp.setImageBitmap(selectedImage);
                encodedstring = Base64.encodeToString(byteArray, Base64.DEFAULT);
                Log.e("Ecoded String",encodedstring);
            }
        } catch (Exception e) {
        }
    }
    private void memDialog(){
        // Only members see the notice telling them to raise a complaint; for non-members the call
        // does nothing.
        if (member.equals("1")) {
            new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)

                    .setContentText("Please generate complaint for the required purpose. In case of any query kindly contact our support at 000-000-000-000 for assistance.")
                    .setConfirmText("Ok")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                        }
                    })
                    .show();

        }
    }


}
