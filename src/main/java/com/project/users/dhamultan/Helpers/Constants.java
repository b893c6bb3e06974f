/*
 * Holds app-wide values in static fields: final string identifiers, mutable strings and flags that
 * carry form input, profile edits and screen state, and a few string helpers. Every mutable field
 * lives for the whole process, so any writer changes what every later reader sees. The values go
 * back to their initial literals when the process restarts. The helpers normalize phone numbers to
 * a +92 prefix and Base64-encode a string.
 */
package com.project.users.dhamultan.Helpers;

import android.util.Base64;

import com.project.users.dhamultan.Models.AlbumImage;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class Constants {

    /**
     * The final String constants are compile-time constants, so the compiler copies their values
     * into each class that uses them; changing one means rebuilding those classes too.
     */
    public static final String TOKEN_REFRESH = "TokenRefresh";

    public static final String HOMECONTENT = "HomeContent";
    public static final String SLIDER_IMAGES = "SliderImages";
    public static final String CITIES = "City";
    public static final String COUNTRY = "Country";
    public static final String UNIFIED_CHALLAN = "UnifiedChallan";
    public static final String GUIDE_MAP = "GuideMap";
    public static final String COMPLAINT_CATEGOGY = "ComplaintCategory";
    public static final String MESSAGE = "ComplaintCategory";
    public static final String COMPLAINT_SUBCATEGORY = "ComplaintSubCategory";
    public static final String REGISTER_USER = "RegisterUser";
    public static final String LOGIN = "Login";
    public static final String FEATURED = "Featured";
    public static final String NEWS_FLASH = "NewsFlash";
    public static final String UPCOMING_PROJECTS = "UpcomingProjects";
    public static final String SECTOR_DEVELOPMENT = "SectorDevelopment";
    public static final String REAL_ESTATE_AGENTS = "RealEstateAgents";
    public static final String LOG_OUT = "LogOut";
    public static final String GENERATE_CHALLAN = "GenerateChallan";
    public static final String UPLOAD_CHALLAN = "UploadChallan";
    public static final String CHALLAN_FORM = "ChallanForm";
    public static final String CHALLAN_DETAILS = "ChallanDetails";
    public static final String COMPLAINT_SUBMITTED = "ComplaintSubmitted";
    public static final String COMPLAINT_HISTORY = "ComplaintHistory";
    public static final String CONTACT_US = "ContactUs";
    public static final String MYPLOTS = "MyPlots";
    public static final String SECTOR_MAPS = "SectorMaps";
    public static final String FORGOT_PASSWORD = "ForgotPassword";
    public static final String SEND_OTP = "SendOtp";
    public static final String VERIFY_OTP = "VerifyOtp";
    public static final String SEND_OTP_EMAIL = "SendOtpEmail";
    public static final String RESET_PASSWORD = "ResetPassword";
    public static final String PASSWORD_CHANGED = "PasswordChanged";
    public static final String DEVICE_TOKEN = "Device_token";
    public static final String SECTOR_MAPS_IMG = "SectorMapsImg";
    public static final String CHALLAN_IMG = "ChallanImg";
    public static final String INFO_DIALOGUE = "InfoDialogue";
    public static final String GET_USER_PROFILE_DATA = "GetUserProfileData";
    public static final String UPDATE_PROFILE = "UpdateProfile";
    public static final String MEMBERVERIFICATION = "MemberVerification";
    public static final String GET_INSTALLMENTS = "GetInstallments";
    public static final String VIDEO_GALLERY = "VideoGallery";
    public static final String IMAGE_GALLERY = "ImageGallery";
    public static final String GET_TVC = "Get_Tvc";
    public static final String GET_WEB_TOKEN = "WebToken";
    public static final String MEMBER_PHONE = "MemberPhone";
    public static final String UPLOAD_DP = "UploadDp";
    public static final String VERIFY_USER = "Verify_user";


    /**
     * From here on most fields are not final: any class can overwrite them, and a reader sees
     * whatever value the last writer left.
     */
    public static String FIRST_NAME = "";
    public static String LAST_NAME = "";
    public static String EMAIL = "";
    public static String MEMBER_ID = "";
    /**
     * VILLA_SLIDER is final like the identifiers above, although it sits among the mutable fields.
     */
    public static final String VILLA_SLIDER = "VillaSlider";
    public static String Gender_fb = "";
    public static String Birthday_fb = "";


    //Non Member Form Details
    public static String NON_MEMBER_FIRST_NAME = "";
    public static String NON_MEMBER_LAST_NAME = "";
    public static String NON_MEMBER_USER_NAME = "";
    public static String NON_MEMBER_CNIC = "";
    public static String NON_MEMBER_DOB = "";
    public static String NON_MEMBER_GENDER = "";
    public static String NON_MEMBER_EMAIL = "";
    public static String NON_MEMBER_PHONE = "";
    public static String NON_MEMBER_COUNTRY = "";
    public static String NON_MEMBER_MOBILE_CC = "";
    public static String NON_MEMBER_CITY = "";
    public static String NON_MEMBER_ADDRESS = "";
    public static String NON_MEMBER_PASSWORD = "";
    /**
     * Both flags start false and keep their last assigned value for the rest of the process;
     * nothing in this class resets them.
     */
    public static boolean isNonMember = false;
    public static boolean isForceLogout = false;


    //Member Form
    public static String MEMBER_USER_NAME = "";
    public static String MEMBER_CNIC = "";
    public static String MEMBER_PASSWORD = "";
    /**
     * isMember and IS_MEMBER further down are separate fields, so writing one leaves the other
     * unchanged.
     */
    public static boolean isMember = false;
    public static boolean isGallery = false;
    public static boolean isTVC = false;
    public static boolean isSectorDevelopment = false;


    //Forgot Password
    public static boolean isForgotPass = false;
    public static String FORGOT_MOBILE = "";
    public static String FORGOT_EMAIL = "";
    public static String FORGOT_CNIC = "";
    public static String MEMBER_MOBILE = "";
    /**
     * MemberPhone is a mutable field distinct from the final MEMBER_PHONE above; Java names are
     * case-sensitive, so the two never alias.
     */
    public static String MemberPhone = "";
    public static String MemberEmail = "";

    //Edit Profile
    public static String USER_NAME_F = "";
    public static String USER_Password_F = "";
    public static String USER_MOBILE_F = "";
    public static String USER_EMAIL_F = "";
    public static boolean isEditProfile = false;
    public static String EDIT_NAME_F = "";
    public static String EDIT_NAME_L = "";
    public static String EDIT_PHONE = "";
    public static String EDIT_MOBILE_CC = "";
    public static String EDIT_COUNTRY = "";
    public static String EDIT_CITY = "";
    public static String EDIT_ADDRESS = "";
    public static String EDIT_EMAIL = "";
    public static String EDIT_GENDER = "";
    public static boolean EDIT_DP = false;
    public static boolean IS_MEMBER = false;
    public static boolean is117 = false;
    public static boolean isOnline = false;

    //Sector Maps Activity Keys
    public static String SECTOR_MAP_TITLE="MyPlots";
    public static String AppID = "";

    //Challan Pic String
    public static String ChallanImg = "";
    /**
     * ChallanNature starts at "1" rather than empty, so a read before any assignment gets that
     * value.
     */
    public static String ChallanNature = "1";

    //Device ID
    public static String DEVICE_ID = "";
    /**
     * Unlike DEVICE_TOKEN, FCM_TOKEN is not final and can be overwritten at runtime.
     */
    public static String FCM_TOKEN = "Fcm_token";

    /**
     * Strips separator characters, drops leading zeros, then prefixes +92. For example
     * "0300-1234567" becomes "03001234567", then "3001234567", then "+923001234567". The lookahead
     * keeps one zero when the string is all zeros, so "000" yields "+920". Spaces and parentheses
     * are left in, and a null argument throws NullPointerException.
     */
    public static String trimNumber(String phone) {
        phone = Constants.trimNumeric(phone);
        phone = phone.replaceFirst("^0+(?!$)", "");
        phone = "+92"+phone;
        return phone;
    }

    /**
     * The character class removes every '-', '+', '.', '^', ':' and ',' anywhere in the string;
     * the leading '-' and the non-leading '^' are literals here. Digits, letters and spaces pass
     * through.
     */
    public static String trimNumeric(String string) {
        return string.replaceAll("[-+.^:,]","");
    }

    /**
     * Encodes the UTF-8 bytes as Base64 with Android's DEFAULT flags, which wrap long output and
     * end it with a newline. For example "ab" gives "YWI=" followed by a newline.
     */
    public static String encodeAuth(String auth) {
        byte[] data;
        try {
            data = auth.getBytes("UTF-8");
            String base64 = Base64.encodeToString(data, Base64.DEFAULT);
            return base64;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * One list is shared by all readers and writers and is never replaced here, so added items
     * stay until something removes them.
     */
    public static ArrayList<AlbumImage> albumImages = new ArrayList<>();
    public static String ALBUM_TITLE = "Images Gallery";
    public static final String API_KEY_PART_1 = "YOUR_API_KEY_PART_1";
    public static final String API_KEY_PART_2 = "YOUR_API_KEY_PART_2";
    public static final String API_KEY_PART_3 = "YOUR_API_KEY_PART_3";
    public static final String API_KEY_PART_4 = "YOUR_API_KEY_PART_4";

    /***
     *  Position of the selected picture.
     */
    public static int pic_position = 0;
    public static String VideoID="";

}
