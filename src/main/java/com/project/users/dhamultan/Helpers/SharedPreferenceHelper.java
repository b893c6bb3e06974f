/*
 * Persists login and profile data in one private SharedPreferences file under a fixed name. Each
 * setter writes with apply, which updates the in-memory copy at once and saves to disk in the
 * background, so a getter called right after sees the new value. String getters return an empty
 * string for a key that was never set; the API endpoint instead falls back to a fixed host. The
 * logged-in user is stored as Gson JSON and rebuilt on each read.
 */
package com.project.users.dhamultan.Helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.project.users.dhamultan.Models.User;

public class SharedPreferenceHelper {

    //Shared Preferences
    private static final String SHARED_PREFERENCE_NAME = "GenerixSharedPreference";
    /**
     * These key names are what is stored on disk; renaming one makes values saved under the old
     * name unreadable.
     */
    private static final String LENDING_TYPE = "LendingType";
    private static final String FIRST_LAUNCH = "FirstLaunch";
    private static final String LOGIN_STATE = "LoginState";
    private static final String API_END_POINT = "ApiEndPoint";
    private static final String DP = "Dp";
    private static final String EMAIL = "Email";
    private static final String FIRST_NAME = "FirstName";
    private static final String LAST_NAME = "LastName";
    private static final String USER_NAME = "UserName";
    private static final String LOGGED_IN_USER = "LoggedInUser";
    private static final String MEMEBER = "Member";
    private static final String LOGGED_IN_USER_TOKEN = "LoggedInUserToken";


    Context context;
    private SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;
    private static SharedPreferenceHelper helperInstance;


    /**
     * Only the first Context is used to open the file. The constructor is also public, so extra
     * instances can exist, but Android returns the same SharedPreferences object for this name
     * within a process, so all instances see the same data.
     */
    public static SharedPreferenceHelper getInstance(Context context){

        if (helperInstance == null){
            helperInstance = new SharedPreferenceHelper(context);
        }

        return helperInstance;

    }

    public SharedPreferenceHelper(Context context){
        sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public String getLendingType() {
        return sharedPreferences.getString(LENDING_TYPE,"");
    }

    public void setLendingType(String lendingType) {
        sharedPreferences.edit().putString(LENDING_TYPE, lendingType).apply();
    }

    public String getFirstLaunch() {
        return sharedPreferences.getString(FIRST_LAUNCH,"");
    }

    public void setFirstLaunch(String firstLaunch) {
        sharedPreferences.edit().putString(FIRST_LAUNCH, firstLaunch).apply();
    }

    public String getLoginState() {
        return sharedPreferences.getString(LOGIN_STATE,"");
    }

    public void setLoginState(String loginState) {
        sharedPreferences.edit().putString(LOGIN_STATE, loginState).apply();
    }

    public void setApiEndPoint(String apiEndPoint){
        sharedPreferences.edit().putString(API_END_POINT,apiEndPoint).apply();
    }

    public String getApiEndPoint() {
        // The fixed host is used only when no endpoint was ever saved; if setApiEndPoint saved an
        // empty string, that empty string is returned.
        return sharedPreferences.getString(API_END_POINT, "api.housing.example");
    }

    public void setUserName(String name){
        sharedPreferences.edit().putString(USER_NAME, name).apply();
    }

    public String getUserName() {
        return sharedPreferences.getString(USER_NAME, "");
    }

    public void setLastName(String name){
        sharedPreferences.edit().putString(LAST_NAME, name).apply();
    }

    public String getLastName() {
        return sharedPreferences.getString(LAST_NAME, "");
    }

    public void setFirstName(String name){
        sharedPreferences.edit().putString(FIRST_NAME, name).apply();
    }

    public String getFirstName() {
        return sharedPreferences.getString(FIRST_NAME, "");
    }

    public void setEmail(String email){
        sharedPreferences.edit().putString(EMAIL, email).apply();
    }

    public String getEmail() {
        return sharedPreferences.getString(EMAIL, "");
    }

    public void setProfilePic(String dp){
        sharedPreferences.edit().putString(DP, dp).apply();
    }

    public String getProfilePic() {
        return sharedPreferences.getString(DP, "");
    }

    public void setLoggedInUserToken(String loggedInUserToken){
        sharedPreferences.edit().putString(LOGGED_IN_USER_TOKEN, loggedInUserToken).apply();
    }

    public String getLoggedInUserToken() {
        return sharedPreferences.getString(LOGGED_IN_USER_TOKEN, "");
    }

    /**
     * Gson serializes the user's fields to JSON; setLoggedInUser(null) stores the text "null",
     * which getLoggedInUser later turns back into null.
     */
    public void setLoggedInUser(User user){
        Gson gson = new Gson();
        String loggedInUser = gson.toJson(user);
        sharedPreferences.edit().putString(LOGGED_IN_USER, loggedInUser).apply();
    }

    /**
     * In one batched edit, clears only the user, its token and the login state; names, email,
     * profile picture, endpoint, first-launch and lending-type values survive logout.
     */
    public void logoutCurrentUser() {
        sharedPreferences.edit()
                .remove(LOGGED_IN_USER)
                .remove(LOGGED_IN_USER_TOKEN)
                .remove(LOGIN_STATE)
                .apply();
    }

    public User getLoggedInUser() {
        String userJson = sharedPreferences.getString(LOGGED_IN_USER, "");
        // An empty value means the user was never saved or was removed by logoutCurrentUser, and
        // the method then returns null, so callers must check. Malformed stored JSON makes Gson
        // throw JsonSyntaxException instead of returning null.
        if (!userJson.isEmpty()){
            Gson gson = new Gson();
            User user = gson.fromJson(userJson, User.class);
            return user;
        }

        return null;
    }
}
