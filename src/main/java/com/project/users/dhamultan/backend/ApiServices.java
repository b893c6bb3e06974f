/*
 * Exposes the app's server calls as one Retrofit interface and hands out a single proxy of it,
 * built on the shared client from ApiClient. Every method POSTs to the same relative path
 * "mobileApp/", so neither the path nor the HTTP method tells calls apart, and the JSON body built
 * from ParamsModel must carry which operation is meant. The Gson converter parses replies into
 * GenericResponse wrapping each call's payload type, except GenerateChallan, which receives the
 * raw body. Calls that need a signed-in user take the Authorization header value as a parameter,
 * so the caller supplies the token on every such request.
 */
package com.project.users.dhamultan.backend;

import android.content.Context;

import com.google.gson.JsonObject;
import com.project.users.dhamultan.Models.ChairmanMessageModel;
import com.project.users.dhamultan.Models.ChallanDetails;
import com.project.users.dhamultan.Models.ChallanFormParams;
import com.project.users.dhamultan.Models.ChallanFormResponse;
import com.project.users.dhamultan.Models.ChallanImgParam;
import com.project.users.dhamultan.Models.ChangePasswordModel;
import com.project.users.dhamultan.Models.CityModel;
import com.project.users.dhamultan.Models.ComplaintCategoryModel;
import com.project.users.dhamultan.Models.ComplaintHistoryModel;
import com.project.users.dhamultan.Models.ComplaintModel;
import com.project.users.dhamultan.Models.ComplaintSubCategoryModel;
import com.project.users.dhamultan.Models.CountryModel;
import com.project.users.dhamultan.Models.FeaturedModel;
import com.project.users.dhamultan.Models.ForgotPassResponse;
import com.project.users.dhamultan.Models.ForgotPasswordParms;
import com.project.users.dhamultan.Models.GenerateChallanModel;
import com.project.users.dhamultan.Models.GenericResponse;
import com.project.users.dhamultan.Models.GuideMapResponse;
import com.project.users.dhamultan.Models.HomeContentModel;
import com.project.users.dhamultan.Models.ImageGalleryModel;
import com.project.users.dhamultan.Models.ImageModel;
import com.project.users.dhamultan.Models.InfoDialogueResponse;
import com.project.users.dhamultan.Models.InstallmentModel;
import com.project.users.dhamultan.Models.LoginModel;
import com.project.users.dhamultan.Models.MapZoomParam;
import com.project.users.dhamultan.Models.MemberCnic;
import com.project.users.dhamultan.Models.MyPlotsModel;
import com.project.users.dhamultan.Models.NewsFlashModel;
import com.project.users.dhamultan.Models.ParamsModel;
import com.project.users.dhamultan.Models.ProfilePicParam;
import com.project.users.dhamultan.Models.ResetPasswordParms;
import com.project.users.dhamultan.Models.ResultArray;
import com.project.users.dhamultan.Models.SectorDevelopmentModel;
import com.project.users.dhamultan.Models.SectorMapImgModel;
import com.project.users.dhamultan.Models.SectorMapModel;
import com.project.users.dhamultan.Models.SendOtpEmailParm;
import com.project.users.dhamultan.Models.SendOtpModel;
import com.project.users.dhamultan.Models.SignupModel;
import com.project.users.dhamultan.Models.TVCModel;
import com.project.users.dhamultan.Models.TokenRefreshModel;
import com.project.users.dhamultan.Models.UnifiedChallanParam;
import com.project.users.dhamultan.Models.UnifiedChallanResponse;
import com.project.users.dhamultan.Models.UpcomingModel;
import com.project.users.dhamultan.Models.UpdateProfileModel;
import com.project.users.dhamultan.Models.User;
import com.project.users.dhamultan.Models.VerifiedMemberModel;
import com.project.users.dhamultan.Models.VerifyOtpModel;
import com.project.users.dhamultan.Models.VerifySignUpModel;
import com.project.users.dhamultan.Models.VideoGalleryModel;
import com.project.users.dhamultan.Models.VillasModel;
import com.project.users.dhamultan.Models.WebTokenParam;
import com.project.users.dhamultan.Models.WebTokenResponse;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public class ApiServices {

    /**
     * Once created, this proxy is shared by all callers and stays bound to whatever base URL
     * ApiClient held when it was first built.
     */
    private static GenerixMISService generixMISService;


    /**
     * Creates the proxy on first use and reuses it afterwards. Each interface method returns a
     * fresh Call, which Retrofit lets run only once, by execute or enqueue, and which must be
     * cloned to retry.
     */
    static GenerixMISService getGenerixMISService(Context context) {
        if (generixMISService == null) {
            generixMISService = ApiClient.getApiClient(context).create(GenerixMISService.class);
        }
        return generixMISService;
    }

    @SuppressWarnings("unused")
    public interface GenerixMISService {

        /**
         * Sends no Authorization header and returns a User payload, the same type TokenRefresh
         * returns.
         */
        @POST("mobileApp/")
        Call<GenericResponse<User>> Login(@Body ParamsModel<LoginModel> temp);

        //forgot password api
        @POST("mobileApp/")
        Call<GenericResponse<ForgotPassResponse>> ForgotpasswordApi(@Body ParamsModel<ForgotPasswordParms> paramsModel);

        /**
         * SendOtpApi and VerifyOtpApi send no token and return only a String payload inside the
         * wrapper.
         */
        @POST("mobileApp/")
        Call<GenericResponse<String>> SendOtpApi(@Body ParamsModel<SendOtpModel> paramsModel);

        @POST("mobileApp/")
        Call<GenericResponse<String>> VerifyOtpApi(@Body ParamsModel<VerifyOtpModel> paramsModel);

        /**
         * This is the only password-recovery call here that sends an Authorization header. The
         * string is passed through verbatim, so any scheme prefix must already be part of it.
         */
        @POST("mobileApp/")
        Call<GenericResponse<String>> resetPassword(@Header("Authorization") String token, @Body ParamsModel<ResetPasswordParms> paramsModel);


        /**
         * Uses LoginModel as its body type, so any field added to LoginModel also appears in this
         * request.
         */
        @POST("mobileApp/")
        Call<GenericResponse<List<HomeContentModel>>> GetHomeContent(@Body ParamsModel<LoginModel> temp);

        /**
         * This call and the other public listings below (upcoming projects, news, galleries,
         * sliders, sector maps, TVC) all use ParamsModel<ComplaintModel> as their body. A change
         * to ComplaintModel therefore alters every one of those requests.
         */
        @POST("mobileApp/")
        Call<GenericResponse<List<FeaturedModel>>> FeaturedProducts(@Body ParamsModel<ComplaintModel> temp);

        @POST("mobileApp/")
        Call<GenericResponse<List<SectorMapImgModel>>> SectorMapZoom(@Body ParamsModel<MapZoomParam> temp);

        @POST("mobileApp/")
        Call<GenericResponse<List<UpcomingModel>>> UpcomingProjects(@Body ParamsModel<ComplaintModel> temp);

        /**
         * Uses the same body type as the public listings but also needs the Authorization header.
         */
        @POST("mobileApp/")
        Call<GenericResponse<List<ComplaintHistoryModel>>> ComplaintHistory(@Header("Authorization") String token, @Body ParamsModel<ComplaintModel> temp);

        @POST("mobileApp/")
        Call<GenericResponse<List<NewsFlashModel>>> NewsFlash(@Body ParamsModel<ComplaintModel> temp);

        /**
         * GetCityList takes CountryModel as its body, the same type this call returns as list
         * elements.
         */
        @POST("mobileApp/")
        Call<GenericResponse<List<CountryModel>>> GetCountryList(@Body ParamsModel<ComplaintCategoryModel> temp);

        @POST("mobileApp/")
        Call<GenericResponse<List<CityModel>>> GetCityList(@Body ParamsModel<CountryModel> temp);

        /**
         * Category and subcategory lookups share one body type, and both need the token.
         */
        @POST("mobileApp/")
        Call<GenericResponse<List<ComplaintCategoryModel>>> ComplaintCategory(@Header("Authorization") String token, @Body ParamsModel<ComplaintCategoryModel> temp);

        @POST("mobileApp/")
        Call<GenericResponse<List<ComplaintSubCategoryModel>>> ComplaintSubCategory(@Header("Authorization") String token, @Body ParamsModel<ComplaintCategoryModel> temp);

        @POST("mobileApp/")
        Call<GenericResponse<List<MyPlotsModel>>> GetPlotInformation(@Header("Authorization") String token, @Body ParamsModel<LoginModel> temp);

        /**
         * GetChellanDetails and GetChellanImg take the same ChallanImgParam body. The image comes
         * back as a String payload rather than as raw bytes.
         */
        @POST("mobileApp/")
        Call<GenericResponse<ChallanDetails>> GetChellanDetails(@Header("Authorization") String token, @Body ParamsModel<ChallanImgParam> temp);

        @POST("mobileApp/")
        Call<GenericResponse<String>> GetChellanImg(@Header("Authorization") String token, @Body ParamsModel<ChallanImgParam> temp);


        /**
         * The sign-up calls send no token. MemberVerification and RegisterUser both send
         * SignupModel, while VerifyUser sends VerifySignUpModel.
         */
        @POST("mobileApp/")
        Call<GenericResponse<VerifiedMemberModel>> MemberVerification(@Body ParamsModel<SignupModel> temp);

        @POST("mobileApp/")
        Call<GenericResponse<String>> VerifyUser(@Body ParamsModel<VerifySignUpModel> temp);

        @POST("mobileApp/")
        Call<GenericResponse<String>> RegisterUser(@Body ParamsModel<SignupModel> temp);

        @POST("mobileApp/")
        Call<GenericResponse<String>> SubmitComplaint(@Header("Authorization") String token, @Body ParamsModel<ComplaintModel> temp);

        @POST("mobileApp/")
        Call<GenericResponse<List<ImageGalleryModel>>> ImageGallery(@Body ParamsModel<ComplaintModel> temp);

        @POST("mobileApp/")
        Call<GenericResponse<List<VideoGalleryModel>>> VideoGallery(@Body ParamsModel<ComplaintModel> temp);

        /**
         * VillaSlider and SliderImage return the same VillasModel element type for the same body
         * type.
         */
        @POST("mobileApp/")
        Call<GenericResponse<List<VillasModel>>> VillaSlider(@Body ParamsModel<ComplaintModel> temp);

        @POST("mobileApp/")
        Call<GenericResponse<List<SectorDevelopmentModel>>> SectorDevelopment(@Body ParamsModel<ComplaintModel> temp);

        @POST("mobileApp/")
        Call<GenericResponse<List<SectorMapModel>>> SectorMaps(@Body ParamsModel<ComplaintModel> temp);

        @POST("mobileApp/")
        Call<GenericResponse<List<VillasModel>>> SliderImage(@Body ParamsModel<ComplaintModel> temp);

        @POST("mobileApp/")
        Call<GenericResponse<List<TVCModel>>> GetTVC(@Body ParamsModel<ComplaintModel> temp);

        /**
         * Returns ResponseBody, so the Gson converter is skipped and no GenericResponse wrapping
         * applies. The caller reads the raw bytes and must close the body to release the
         * connection.
         */
        @POST("mobileApp/")
        Call<ResponseBody> GenerateChallan(@Header("Authorization") String token, @Body ParamsModel<GenerateChallanModel> temp);

        @POST("mobileApp/")
        Call<GenericResponse<ChallanFormResponse>> GetChallanForm(@Header("Authorization") String token, @Body ParamsModel<ChallanFormParams> temp);

        /**
         * Returns GenericResponse<User> like Login, so refreshed session data arrives in the same
         * shape. LogOut below sends the same TokenRefreshModel body.
         */
        @POST("mobileApp/")
        Call<GenericResponse<User>> TokenRefresh(@Header("Authorization") String token, @Body ParamsModel<TokenRefreshModel> temp);

        @POST("mobileApp/")
        Call<GenericResponse<String>> LogOut(@Header("Authorization") String token, @Body ParamsModel<TokenRefreshModel> temp);

        @POST("mobileApp/")
        Call<GenericResponse<List<ResultArray>>> MemberPhone(@Body ParamsModel<MemberCnic> temp);

        @POST("mobileApp/")
        Call<GenericResponse<String>> SendOtpEmail(@Body ParamsModel<SendOtpEmailParm> temp);

        @POST("mobileApp/")
        Call<GenericResponse<String>> UploadChallan(@Header("Authorization") String token, @Body ParamsModel<ImageModel> temp);

        /**
         * The payload is an untyped JsonObject, so the caller must look up fields by name.
         * GetInstallments below works the same way.
         */
        @POST("mobileApp/")
        Call<GenericResponse<JsonObject>> GetRealEstateAgents(@Body ParamsModel<ComplaintModel> temp);

        /**
         * Shares its body type, ForgotPasswordParms, with ForgotpasswordApi.
         */
        @POST("mobileApp/")
        Call<GenericResponse<GuideMapResponse>> GetInteractiveMap(@Body ParamsModel<ForgotPasswordParms> temp);

        @POST("mobileApp/")
        Call<GenericResponse<List<ChairmanMessageModel>>> GetMessageList(@Body ParamsModel<ComplaintCategoryModel> temp);

        // user profile pic update
        @POST("mobileApp/")
        Call<GenericResponse<String>> UploadDp(@Header("Authorization") String token, @Body ParamsModel<ProfilePicParam> temp);


        /**
         * UpdateProfile sends UpdateProfileModel, and GetUserProfile below both sends and receives
         * that type, so one model class describes the profile in both directions.
         */
        @POST("mobileApp/")
        Call<GenericResponse<String>> UpdateProfile(@Header("Authorization") String token, @Body ParamsModel<UpdateProfileModel> temp);

        @POST("mobileApp/")
        Call<GenericResponse<String>> ChangePassword(@Header("Authorization") String token, @Body ParamsModel<ChangePasswordModel> temp);

        @POST("mobileApp/")
        Call<GenericResponse<JsonObject>> GetInstallments(@Header("Authorization") String token, @Body ParamsModel<InstallmentModel> temp);

        @POST("mobileApp/")
        Call<GenericResponse<UpdateProfileModel>> GetUserProfile(@Header("Authorization") String token, @Body ParamsModel<UpdateProfileModel> temp);

        /**
         * Sends no Authorization header and returns a typed WebTokenResponse.
         */
        @POST("mobileApp/")
        Call<GenericResponse<WebTokenResponse>> GetWebToken(@Body ParamsModel<WebTokenParam> temp);

        /**
         * InfoDialogueAPI and GetUnifiedChallan share UnifiedChallanParam as their body. Only
         * GetUnifiedChallan sends the token, and it returns a list.
         */
        @POST("mobileApp/")
        Call<GenericResponse<InfoDialogueResponse>> InfoDialogueAPI(@Body ParamsModel<UnifiedChallanParam> temp);

        @POST("mobileApp/")
        Call<GenericResponse<List<UnifiedChallanResponse>>> GetUnifiedChallan(@Header("Authorization") String token, @Body ParamsModel<UnifiedChallanParam> temp);

    }


}
