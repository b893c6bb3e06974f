/*
 * Builds the non-member signup form, fills its country and city spinners from the backend, and
 * turns a valid form into a one-time-code request. Pressing the next button runs ValidateNonMember
 * and the password match, then sends a signup validation request. Every backend reply comes back
 * through onNetworkResponse and is routed by its request type. A successful validation reply
 * copies the form into static Constants fields and requests an OTP; a successful OTP reply sets
 * shared Constants flags and opens CodeVerificationActivity with the formatted phone number. An
 * optional Facebook login pre-fills the names and email through the same Constants fields.
 */
package com.project.users.dhamultan.Fragments;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.hbb20.CountryCodePicker;
import com.project.users.dhamultan.Activity.CodeVerificationActivity;
import com.project.users.dhamultan.Activity.PrivacyPolicy;
import com.project.users.dhamultan.Helpers.Constants;
import com.project.users.dhamultan.Interfaces.INetworkResponseListener;
import com.project.users.dhamultan.Models.CityModel;
import com.project.users.dhamultan.Models.ComplaintCategoryModel;
import com.project.users.dhamultan.Models.CountryModel;
import com.project.users.dhamultan.Models.SendOtpModel;
import com.project.users.dhamultan.Models.SignupModel;
import com.project.users.dhamultan.Models.VerifySignUpModel;
import com.project.users.dhamultan.R;
import com.project.users.dhamultan.backend.ApiCalls;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class SignupNonMember extends Fragment implements INetworkResponseListener, View.OnClickListener {

    private AppCompatButton Next;
    private EditText NonMemEmail;
    private EditText NonMemPhone;
    private EditText NonMemAddress;
    private EditText NonMemFirstName;
    private EditText NonMemLastName;
    private EditText NonMemUsername;
    private EditText NonMemPassword;
    private EditText NonMemConfirmPassword;
    private SignupModel signupModel;
    private ProgressDialog progressDialog;
    private ImageView ic_eye_MP, ic_eye_MC;
    private CheckBox privacy;
    private TextView policy;
    /**
     * Visibility flags for the two eye icons. false means the matching password field is masked,
     * and each tap on an icon flips its flag.
     */
    private Boolean isOpenMp = false;
    private Boolean isOpenMC = false;
    private CountryCodePicker ccp;
    private String phone;

    /**
     * Stays empty until the date dialog sets it, so ValidateNonMember treats an empty value as no
     * birth date chosen.
     */
    String date_of_birth="";

    DatePickerDialog datePickerDialog ;

    private TextView date_picker_text;

    /**
     * Today's date, read again on each tap of the date field and used as the dialog's starting
     * date.
     */
    int year;
    int month;
    int dayOfMonth;
    Calendar calendar;

    Spinner spinGenger;
    /**
     * select_item holds the chosen gender, select_city the spinner city and select_country the
     * spinner country. An empty string in any of them means nothing is chosen yet, which both the
     * validation and the city fallback test for.
     */
    String select_item = "";
    String select_city = "";
    String select_country = "";

    String select_country_code = "";

    int minYear1=1950,minMonth1=0,minDay1=1;

    private SearchableSpinner SpinCountry, SpinCity;
    private EditText NonMemCNIC, NonMemCountry, NonMemCity, OtherCity;
    private LoginButton fb_button;
    private TextView or_text;
    private CallbackManager callbackManager;
    AccessToken accessToken;
    private Boolean CountrySelected = false;
    private Boolean CitySelected = false;
    /**
     * Backing lists for the country and city spinner adapters, filled from the backend replies in
     * onNetworkResponse.
     */
    private List<String> countrylist = new ArrayList<>();
    private List<String> citylist = new ArrayList<>();
    private String country, City;
    private CityModel cityModel;
    /**
     * Drops every leading '0' and returns the rest of the string, so "0300" becomes "300". A
     * string made only of zeros, or an empty one, gives an empty string.
     */
    public static String trimLeadingZeros(String str) {
        for (int i = 0; i < str.length(); ++i)
            if (str.charAt(i) != '0')
                return str.substring(i);
        return "";  // the string contains only zeroes
    }

    public SignupNonMember() {
        // Required empty public constructor
    }

    /**
     * Binds the layout's views to fields. Every listener and request method later dereferences
     * these fields, so this must run first. The country code picker starts on calling code 92,
     * which is also the prefix addcountryCodeAndTrim adds until the user picks another country.
     */
    private void initViews(View view) {
        Next = (AppCompatButton) view.findViewById(R.id.nonmem_next);
        SpinCountry = (SearchableSpinner) view.findViewById(R.id.spincountry);
        SpinCity = (SearchableSpinner) view.findViewById(R.id.spincity);
        NonMemCNIC = (EditText) view.findViewById(R.id.nonmem_cnic);
        fb_button = (LoginButton) view.findViewById(R.id.login_button);
        NonMemFirstName = (EditText) view.findViewById(R.id.nonmem_firstname);
        OtherCity = (EditText) view.findViewById(R.id.other_city);
        NonMemAddress = (EditText) view.findViewById(R.id.nonmem_address);
        NonMemEmail = (EditText) view.findViewById(R.id.nonmem_email);
        NonMemLastName = (EditText) view.findViewById(R.id.nonmem_lastname);
        NonMemPhone = (EditText) view.findViewById(R.id.nonmem_phone);
        NonMemUsername = (EditText) view.findViewById(R.id.nonmem_username);
        NonMemPassword = (EditText) view.findViewById(R.id.nonmem_password);
        NonMemConfirmPassword = (EditText) view.findViewById(R.id.nonmem_confirm_password);
        or_text = (TextView) view.findViewById(R.id.or_text);
        ic_eye_MP = (ImageView) view.findViewById(R.id.ic_eye_non_memp);
        ic_eye_MC = (ImageView) view.findViewById(R.id.ic_eye_non_memc);
        date_picker_text = (TextView) view.findViewById(R.id.date_picker_text);
        policy = (TextView) view.findViewById(R.id.privacy_policy_non);
        privacy = (CheckBox) view.findViewById(R.id.checkBox_non_member);
        ccp = view.findViewById(R.id.ccp);
        ccp.setCountryForPhoneCode(92);
    }

    /**
     * Always asks the backend for the cities of country code PK, whatever country is picked. The
     * reply arrives in onNetworkResponse under the City request type.
     */
    private void getCityList() {
        CountryModel model = new CountryModel();
        model.setCode("PK");
        ApiCalls.getInstance(getContext()).GetCityList("getCities",model,this);

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_signup_non_member, container, false);

        initViews(view);


        // The eye icon switches the password field between plain and masked text and swaps its own
        // image to match. The confirm-password icon below does the same with its own flag.
        ic_eye_MP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOpenMp = !isOpenMp;
                if (isOpenMp) {
                    ic_eye_MP.setImageResource(R.drawable.ic_remove_red_eye_black_24dp);
                    NonMemPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else if (!isOpenMp) {
                    NonMemPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ic_eye_MP.setImageResource(R.drawable.ic_visibility_off_black_24dp);
                }
            }
        });

        ic_eye_MC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOpenMC = !isOpenMC;
                if (isOpenMC) {
                    ic_eye_MC.setImageResource(R.drawable.ic_remove_red_eye_black_24dp);
                    NonMemConfirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else if (!isOpenMC) {
                    NonMemConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ic_eye_MC.setImageResource(R.drawable.ic_visibility_off_black_24dp);
                }
            }
        });


        policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent privacy = new Intent(getContext(), PrivacyPolicy.class);
                getContext().startActivity(privacy);
            }
        });

        // Only the hint changes with the country. Pakistan gets a hint starting with 3, the number
        // without its leading zero; other countries get a plain ten-digit hint. The typed number
        // is not reformatted here.
        ccp.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected() {
                String code = ccp.getSelectedCountryNameCode();
                if (!code.equals("PK")) {
                    NonMemPhone.setHint("XXXXXXXXXX");
                } else {
                    NonMemPhone.setHint("3XXXXXXXXX");
                }

            }
        });


        // The gender choices come from the gender_array resource, shown with the platform's simple
        // spinner layouts.
        spinGenger = (Spinner) view.findViewById(R.id.spinGender);
        ArrayAdapter<String> gengerAdapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.gender_array));

        gengerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinGenger.setAdapter(gengerAdapter);
        spinGenger.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is skipped, so the first entry of gender_array works as a prompt.
                // select_item stays empty until a real choice is made.
                if (i > 0) {
                    select_item = adapterView.getItemAtPosition(i).toString();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Each tap creates a new date dialog that starts on today's date and allows nothing
        // earlier than 1 January 1920.
        date_picker_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Get Current Date
                calendar = Calendar.getInstance();
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                datePickerDialog = new DatePickerDialog(getContext(),
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // DatePicker months are zero-based, hence the +1. Picking 5 March
                                // 1990 gives monthOfYear 2 and the string "5/3/1990", with no zero
                                // padding.
                                date_of_birth=dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
                                date_picker_text.setText(date_of_birth);

                            }
                        }, year, month, dayOfMonth);
                datePickerDialog.getDatePicker().setMinDate(new GregorianCalendar(1920, Calendar.JANUARY, 1).getTimeInMillis());
                datePickerDialog.show();
            }
        });

        FacebookSdk.sdkInitialize(getActivity());

        // Constants.FIRST_NAME is static, so a name kept from an earlier Facebook login in this
        // process hides the Facebook button and its "or" label.
        if (!Constants.FIRST_NAME.isEmpty()) {
            fb_button.setVisibility(View.GONE);
            or_text.setVisibility(View.GONE);

        } else {
            fb_button.setVisibility(View.VISIBLE);
            or_text.setVisibility(View.VISIBLE);
        }

        // The progress dialog must be built before it is shown below. The country reply dismisses
        // it, both on success and on a non-200 code.
        SetProgressBar();
        setonclicklistener();

        progressDialog.show();
        ComplaintCategoryModel model = new ComplaintCategoryModel();
        // The reply comes back to onNetworkResponse under the Country request type, where the
        // country spinner is filled.
        ApiCalls.getInstance(getContext()).GetCountryList("getCountries",model,this);



        // The callback manager only sees the login result because onActivityResult forwards it.
        // Without that forwarding, the callback registered below would not run.
        callbackManager = CallbackManager.Factory.create();

        // checking if the user is already logged in
        accessToken = AccessToken.getCurrentAccessToken();


        // Login is forced through the web dialog and asks only for the public profile and email
        // permissions.
        fb_button.setLoginBehavior(LoginBehavior.WEB_ONLY);
        fb_button.setReadPermissions("public_profile", "email");

        fb_button.setReadPermissions(Arrays.asList(
                "public_profile", "email"));

        if (accessToken != null) {
            accessToken.isExpired();
        }

        // Register a callback to respond to the user
        fb_button.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            // On login, a Graph "me" request fetches id, first name, last name and email. Its
            // callback copies them into static Constants fields, logs out of Facebook, fills the
            // form and shows a dialog asking the user to complete the remaining fields.
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Logged in
                fb_button.setVisibility(View.GONE);

                // Using graph api for getting user data
                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                Log.v("LoginActivity", response.toString());
                                try {
                                    String first_name = object.getString("first_name");
                                    String last_name = object.getString("last_name");
                                    Constants.FIRST_NAME=first_name;
                                    Constants.LAST_NAME=last_name;
                                    // Email sits in its own try block, so a reply without an email
                                    // still keeps the names already stored.
                                    try {
                                        String email = object.getString("email");
                                        Constants.EMAIL=email;
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Only the fetched values are kept; the Facebook session itself is
                                // ended right away.
                                LoginManager.getInstance().logOut();

                                updateUi();
                                final SweetAlertDialog pDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.SUCCESS_TYPE);
                                pDialog.setTitleText("Facebook Login Success!")
                                        .setContentText("Please fill the remaining fields to signup.")
                                        .setConfirmText("Ok")
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {

                                                updateUi();
                                                sDialog.dismissWithAnimation();
                                            }
                                        })

                                        .show();


                            }
                        });
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,first_name,last_name,email");
                request.setParameters(parameters);
                request.executeAsync();


            }

            // Fills both name fields from Constants. Email and birth date are set only when their
            // Constants values are not empty, so an empty value does not overwrite what the user
            // typed. The Facebook button and its label are hidden afterwards.
            private void updateUi() {
                NonMemFirstName.setText(Constants.FIRST_NAME);
                NonMemLastName.setText(Constants.LAST_NAME);
                if(!Constants.EMAIL.equals("")){
                    NonMemEmail.setText(Constants.EMAIL);
                }
                if(!Constants.Birthday_fb.equals("")){
                    date_picker_text.setText(Constants.Birthday_fb);
                }
                fb_button.setVisibility(View.GONE);
                or_text.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {
                Log.v("LoginActivity", "cancel");
            }

            @Override
            public void onError(FacebookException exception) {
                Log.v("LoginActivity", String.valueOf(exception.getCause()));
            }
        });


        return view;

    }

    /**
     * The dialog cannot be cancelled by the user, so it stays up until a reply branch dismisses
     * it.
     */
    private void SetProgressBar() {
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
    }

    private void setonclicklistener() {
        Next.setOnClickListener(this);
    }


    /**
     * Single callback for every backend request made here. requestType picks the branch and
     * responseCode 200 means success. The response object is cast to a list of CountryModel or
     * CityModel, depending on the branch, or only turned into text.
     */
    @Override
    public void onNetworkResponse(int responseCode, String errorMessage, String requestType, Object response) {
        switch (requestType) {
            case "Country":
                if(responseCode==200){
                    List<CountryModel> countries = (List<CountryModel>) response;
                    if (countries != null) {
                        for (int i = 0; i <= countries.size() - 1; i++) {
                            countrylist.add(countries.get(i).getCountry());
                        }
                        ArrayAdapter<String> countryAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, countrylist);
                        countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        SpinCountry.setAdapter(countryAdapter);
                        SpinCountry.setTitle("Select a Country");
                        // Preselects list position 170 before the selection listener is attached.
                        SpinCountry.setSelection(170);

                        SpinCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                select_country = parent.getItemAtPosition(position).toString();

                                // Any country other than Pakistan hides the city spinner, clears
                                // select_city and shows the free-text city field. Pakistan
                                // requests the city list again and shows the spinner.
                                // ValidateNonMember and the Verify_user branch rely on an empty
                                // select_city to fall back to the typed city.
                                if(!select_country.equals("Pakistan")){
                                    SpinCity.setFocusable(false);
                                    select_city = "";
                                    SpinCity.setVisibility(View.GONE);
                                    OtherCity.setVisibility(View.VISIBLE);
                                }
                                else{
                                    getCityList();
                                    SpinCity.setVisibility(View.VISIBLE);
                                    OtherCity.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                        progressDialog.dismiss();
                    }
                }else{
                    progressDialog.dismiss();
                }

                break;
            case "City":
                if(responseCode==200) {
                    List<CityModel> cities = (List<CityModel>) response;
                    if (cities != null) {
                        // Cleared first because each selection of Pakistan requests the list
                        // again; without clearing, every city would appear once per request.
                        citylist.clear();
                        for (int i = 0; i <= cities.size() - 1; i++) {
                            citylist.add(cities.get(i).getCity());

                        }
                        ArrayAdapter<String> cityAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, citylist);
                        cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        SpinCity.setAdapter(cityAdapter);
                        SpinCity.setTitle("Select a city");
                        Log.e("CityList",citylist.toString());

                        // Preselects list position 74 of the returned cities.
                        SpinCity.setSelection(74);
                        Log.e("indexOfCity","");

                        SpinCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                select_city = parent.getItemAtPosition(position).toString();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    } else {
                        // A 200 reply without a list tells the user there are no cities and closes
                        // the dialog.
                        Toast.makeText(getContext(), "No cities exist for selected country", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                }
                else{
                    progressDialog.dismiss();
                }
                break;

            case "Verify_user":
                if (responseCode == 200) {
                    // Requests the OTP and copies the form into the NON_MEMBER_* Constants fields,
                    // where other code can read them. The phone is stored with its calling code,
                    // for example "+923001234567", and the code is also stored alone in
                    // NON_MEMBER_MOBILE_CC.
                    SendCode();
                    Constants.NON_MEMBER_EMAIL = NonMemEmail.getText().toString();
                    Constants.NON_MEMBER_FIRST_NAME = NonMemFirstName.getText().toString();
                    Constants.NON_MEMBER_LAST_NAME = NonMemLastName.getText().toString();
                    Constants.NON_MEMBER_PHONE = addcountryCodeAndTrim(NonMemPhone.getText().toString());
                    Constants.NON_MEMBER_USER_NAME = NonMemUsername.getText().toString();
                    Constants.NON_MEMBER_PASSWORD = NonMemPassword.getText().toString();
                    Constants.NON_MEMBER_MOBILE_CC=ccp.getSelectedCountryCodeWithPlus().trim();
                    // The spinner city is used when set. Otherwise the trimmed free-text city is
                    // stored, which is the path for countries other than Pakistan.
                    if (select_city.equals("")) {
                        Constants.NON_MEMBER_CITY = OtherCity.getText().toString().trim();
                    } else {
                        Constants.NON_MEMBER_CITY = select_city;
                    }
                    Constants.NON_MEMBER_GENDER = select_item;
                    Constants.NON_MEMBER_COUNTRY = select_country;
                    Constants.NON_MEMBER_DOB = date_of_birth;
                    Constants.NON_MEMBER_ADDRESS = NonMemAddress.getText().toString();
                    Constants.NON_MEMBER_CNIC = NonMemCNIC.getText().toString();
                } else {
                    // On failure the dialog is closed and the backend's message shown; nothing is
                    // copied into Constants.
                    progressDialog.dismiss();
                    Toast.makeText(getContext(), errorMessage, Toast.LENGTH_LONG).show();
                }
                break;

            case "SendOtp":
                try {
                    // On success the dialog is closed and the backend message shown. The shared
                    // flags are set to the non-member signup state: isNonMember true, the others
                    // false. CodeVerificationActivity then opens with the formatted phone number,
                    // and the host activity finishes, so back does not return to this form.
                    if(responseCode == 200) {

                        progressDialog.dismiss();
                        String responseReceived = response + "";
                        Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();

                        phone = addcountryCodeAndTrim(NonMemPhone.getText().toString());

                        Constants.isEditProfile =false;
                        Constants.isForgotPass=false;
                        Constants.isForceLogout = false;
                        Constants.isForceLogout = false;
                        Constants.isNonMember = true;
                        Constants.isMember = false;

                        if (phone != null) {
                            Intent code = new Intent(getContext(), CodeVerificationActivity.class);
                            code.putExtra("phoneNumber", phone);
                            startActivity(code);
                            getActivity().finish();
                        }
                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(getContext(), errorMessage, Toast.LENGTH_LONG).show();
                    }
                } catch (Exception exception) {
                    // Exceptions in this branch are only printed.
                    exception.printStackTrace();
                }
                break;
        }

    }

    /**
     * Checks the fields one at a time in a fixed order and stops at the first failure, marking
     * that field's error or showing a toast. true means every check passed. The password match is
     * checked separately in onClick.
     */
    private boolean ValidateNonMember() {

        if ("".equals(NonMemFirstName.getText().toString())) {
            NonMemFirstName.setError("Enter First name");
            return false;
        }

        // Names must be ASCII letters only after trimming. A space, digit, hyphen or accented
        // letter fails, so "Mary Ann" is rejected.
        if (!NonMemFirstName.getText().toString().trim().matches("^[A-Za-z]+$")) {
            NonMemFirstName.setError("Don't use special characters!");
            Toast.makeText(getContext(), "Don't use special characters in First name", Toast.LENGTH_LONG).show();
            return false;
        }

        if (!NonMemLastName.getText().toString().trim().matches("^[A-Za-z]+$")) {
            NonMemLastName.setError("Don't use Special characters");
            Toast.makeText(getContext(), "Don't use special characters in Last name", Toast.LENGTH_LONG).show();
            return false;
        }

        if ("".equals(NonMemLastName.getText().toString())) {
            NonMemLastName.setError("Enter Last name");
            return false;
        }


        if ("".equals(NonMemUsername.getText().toString())) {
            NonMemUsername.setError("Enter user name");
            return false;
        }
        if ("".equals(NonMemCNIC.getText().toString())) {

            Toast.makeText(getContext(), "Please, enter your CNIC", Toast.LENGTH_LONG).show();
            NonMemCNIC.setError("Enter CNIC");
            return false;

        }

        // Only the length of the CNIC is checked: any text of 13 characters or more passes.
        if (NonMemCNIC.getText().toString().length() < 13) {
            NonMemCNIC.setError("Please enter valid CNIC");
            Toast.makeText(getContext(), "CNIC minimum length should be 13 digits", Toast.LENGTH_LONG).show();
            return false;
        }

        if ("".equals(NonMemEmail.getText().toString())) {
            NonMemEmail.setError("Enter Email");
            return false;
        }

        if (!isEmailValid(NonMemEmail.getText().toString().trim())) {
            Toast.makeText(getContext(), "Please enter a valid Email!", Toast.LENGTH_LONG).show();
            NonMemEmail.setError("Please enter a valid Email!");
            return false;
        }

        if ("".equals(NonMemPhone.getText().toString())) {
            NonMemPhone.setError("Enter Phone number");
            return false;
        }

        // Numbers under ten characters are rejected before any formatting, so a typed leading zero
        // counts toward the length.
        if (NonMemPhone.getText().toString().length() < 10) {
            NonMemPhone.setError("Please enter valid mobile");
            Toast.makeText(getContext(), "Mobile number minimum length should be 10 digits", Toast.LENGTH_LONG).show();
            return false;
        }

        if ("".equals(NonMemAddress.getText().toString())) {
            NonMemAddress.setError("Please enter address");
            return false;
        }

        if ("".equals(NonMemPassword.getText().toString())) {
            NonMemPassword.setError("Please enter password");
            return false;
        }

        // The length rule is checked here and the character rules in isValidPassword. That
        // method's own minimum of four characters is therefore already met.
        if (NonMemPassword.getText().toString().length() < 8) {
            NonMemPassword.setError("Please enter valid password");
            Toast.makeText(getContext(), "Password minimum length should be 8 digits", Toast.LENGTH_LONG).show();
            return false;
        }

        if (!isValidPassword(NonMemPassword.getText().toString())) {
            NonMemPassword.setError("Please enter valid password");
            Toast.makeText(getContext(), "Password must contain at least 1 uppercase, 1 number and 1 symbol ", Toast.LENGTH_LONG).show();
            return false;
        }

        if ("".equals(select_country)) {
            Toast.makeText(getContext(), "Please select Country.", Toast.LENGTH_LONG).show();
            return false;
        }

        if ("".equals(date_of_birth)) {
            Toast.makeText(getContext(), "Please select Date of Birth", Toast.LENGTH_LONG).show();
            return false;
        }

        if ("".equals(select_item)) {
            Toast.makeText(getContext(), "Please select Gender!", Toast.LENGTH_LONG).show();
            return false;
        }

        // The city passes if either the spinner city or the free-text city is filled.
        if ("".equals(select_city)&& "".equals(OtherCity.getText().toString())) {
            Toast.makeText(getContext(), "Please Enter City!", Toast.LENGTH_LONG).show();
            return false;
        }

        if ("".equals(NonMemConfirmPassword.getText().toString())) {
            NonMemConfirmPassword.setError("Please enter confirm password");
            return false;
        }

        if (!privacy.isChecked()) {
            Toast.makeText(getContext(), "Please check privacy policy", Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

    public static boolean isEmailValid(String email) {
        String regExpn = "[a-zA-Z0-9._-]+@([a-z0-9-]+\\.)+[a-z]+";
        CharSequence inputStr = email;

        Pattern pattern = Pattern.compile(regExpn, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(inputStr);

        if (matcher.matches())
            return true;
        else
            return false;
    }


    /**
     * Sends the username, the phone with its calling code, the CNIC and the email, together with
     * the fixed auth pass, to the signup validation endpoint. The reply comes back under the
     * Verify_user request type.
     */
    private void ValidateSignUp() {

        VerifySignUpModel model = new VerifySignUpModel();
        model.setAuthPass("AUTH_PASS_PLACEHOLDER");
        model.setUsername(NonMemUsername.getText().toString());
        model.setMobile(addcountryCodeAndTrim(NonMemPhone.getText().toString()));
        model.setCnic(NonMemCNIC.getText().toString());
        model.setEmail(NonMemEmail.getText().toString());
        ApiCalls.getInstance(getContext()).VerifyUser("signupValidation",model,this);
    }

    private void SendCode() {
        progressDialog.show();
        String authentication = addcountryCodeAndTrim(NonMemPhone.getText().toString().trim()) + NonMemEmail.getText().toString().trim() + "AUTH_PASS_PLACEHOLDER";

        SendOtpModel model = new SendOtpModel();
        model.setMobileNumber(addcountryCodeAndTrim(NonMemPhone.getText().toString().trim()));
        model.setEmail(NonMemEmail.getText().toString().trim());
        model.setAuth_code(Constants.encodeAuth(authentication));
        model.setForce_login(false);

        ApiCalls.getInstance(getContext()).SendOtp("getOTP",model,this);
    }

    /**
     * Only the next button is handled, in this order: form validation, then an exact password
     * match, then the server-side validation request.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.nonmem_next) {
            if (ValidateNonMember()) {
                if (Matches(NonMemPassword.getText().toString(),
                        NonMemConfirmPassword.getText().toString())) {
                    ValidateSignUp();
                } else {
                    Toast.makeText(getContext(), "Password does not match", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * An exact, case-sensitive comparison, so a trailing space makes two passwords differ.
     */
    public boolean Matches(String str1, String str2) {
        if (str1.equals(str2)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Requires at least one digit, one uppercase letter and one symbol from @#$%^&+=!, no
     * whitespace, and four or more characters. "Abcdefg1!" passes; "abcdefg1!" fails for lack of
     * an uppercase letter, and "Abcdefg1?" fails because ? is not in the symbol set.
     */
    public static boolean isValidPassword(final String password) {
        Pattern pattern;
        Matcher matcher;

        final String PASSWORD_PATTERN = "^(?=.*[0-9])(?=.*[A-Z])(?=.*[@#$%^&+=!])(?=\\S+$).{4,}$";
        pattern = Pattern.compile(PASSWORD_PATTERN);
        matcher = pattern.matcher(password);

        return matcher.matches();

    }

    /**
     * Removes the characters - + . ^ : and comma, strips leading zeros, then prefixes the picker's
     * calling code. With Pakistan selected, "0300-1234567" becomes "03001234567", then
     * "3001234567", then "+923001234567". Spaces are kept.
     */
    private  String addcountryCodeAndTrim(String phone) {

        String phone_num = phone.replaceAll("[-+.^:,]","");
        Log.e("Trim Zero Num",trimLeadingZeros(phone_num));
        return ccp.getSelectedCountryCodeWithPlus().trim() + trimLeadingZeros(phone_num);

    }

    /**
     * Forwards every activity result to the Facebook callback manager so the login button's
     * callback can run.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
        Log.d("FRAGMENT", "onResultCalled");
    }


}
