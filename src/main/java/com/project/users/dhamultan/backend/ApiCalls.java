/*
 * Wraps each remote endpoint of the backend in one asynchronous method that answers through
 * INetworkResponseListener. Each method packs its argument and a caller-chosen name into a
 * ParamsModel, gets the Retrofit service from ApiServices using the stored Context, enqueues the
 * call and returns at once. The reply later reaches onNetworkResponse as four things: a status
 * code, a message, a fixed string tag naming the call, and a payload that is usually the
 * envelope's result or null. Several methods read the saved login token from
 * SharedPreferenceHelper at call time and send it as a Bearer value. The class is a process-wide
 * singleton, so getInstance must run before any call, and the first Context it receives serves
 * every later request.
 */
package com.project.users.dhamultan.backend;

import android.content.Context;

import com.google.gson.JsonObject;
import com.project.users.dhamultan.Helpers.SharedPreferenceHelper;
import com.project.users.dhamultan.Interfaces.INetworkResponseListener;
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
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This Class Simplifies the Network Calls
 * Pass INetworkResponseListener to trigger response to client app from API call
 */
public class ApiCalls {
    /**
     * Shared instance, created lazily by getInstance and only assigned while it is still null, so
     * once set it stays for as long as the class stays loaded.
     */
    private static ApiCalls instance;
    /**
     * Context passed to ApiServices and SharedPreferenceHelper by every request method. It is the
     * one given when the singleton was first built, and the singleton keeps a reference to it for
     * its whole lifetime.
     */
    private Context context;

    /**
     * Private so that objects come only through getInstance; it stores the given Context on the
     * new object, which is the only place the field is written.
     */
    private ApiCalls(Context context) {
        if (this.context == null) {
            this.context = context;
        }
    }

    /**
     * Returns the shared instance, building it on the first call only. On later calls the context
     * argument is ignored: calling first with screen A's Context and then with screen B's still
     * returns an object that uses A's Context for services and preferences.
     */
    public static ApiCalls getInstance(Context context) {
        if (instance == null) {
            instance = new ApiCalls(context);
        }
        return instance;
    }

    /**
     * Sends the signup form with no auth header and reports under the tag RegisterUser. Unlike
     * most methods in this class, a parsed reply hands the whole GenericResponse to the listener
     * instead of only its result, so the listener must unwrap getResponse().getResult() itself.
     */
    public void RegisterUser(String name, SignupModel signupModel, final INetworkResponseListener iNetworkResponseListener) {
        ParamsModel<SignupModel> upcomingModelParamsModel = new ParamsModel<>();
        upcomingModelParamsModel.setData(signupModel);
        upcomingModelParamsModel.setName(name);
        // A new Call is built on every invocation. A Retrofit Call can be executed only once, so
        // sending again means calling this method again rather than reusing the Call.
        Call<GenericResponse<String>> modelCall = ApiServices.getGenerixMISService(context).RegisterUser(upcomingModelParamsModel);
        // enqueue runs the request off the calling thread and returns at once. No Call handle is
        // returned to the caller, so the request cannot be cancelled from outside, and the
        // listener is invoked whenever the reply arrives.
        modelCall.enqueue(new Callback<GenericResponse<String>>() {
            @Override
            public void onResponse(Call<GenericResponse<String>> call, Response<GenericResponse<String>> response) {
                // Retrofit fills body() only for a successful HTTP reply that the converter could
                // parse. The status and message forwarded here come from the server's own
                // envelope, not from the HTTP status line, so an HTTP 200 can still carry a
                // failure status.
                if (response.body() != null) {

                    // The code reads getResponse() three times without a null check, so it relies
                    // on the parsed body always carrying the inner response object.
                    iNetworkResponseListener.onNetworkResponse(response.body().getResponse().getStatus(), response.body().getResponse().getMessage(), "RegisterUser", response.body());
                } else {
                    // With no parsed body, this method reports a fixed 404 together with the HTTP
                    // reason phrase instead of the real HTTP code. A 500 reply therefore reaches
                    // the listener as 404 with the server's reason text.
                    iNetworkResponseListener.onNetworkResponse(404, response.message(), "RegisterUser", null);
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<String>> call, Throwable t) {

                // Transport errors reach onFailure: no connection, a timeout, or a body the
                // converter could not parse. The listener gets code 404 and a fixed user-facing
                // text, so it sees the same code as a server-side 404 from the branch above.
                iNetworkResponseListener.onNetworkResponse(404, "Connection failed, please check internet and try again", "RegisterUser", null);

                // The throwable is only printed and not passed on, so its details exist only in
                // the device log.
                t.printStackTrace();
            }
        });
    }

    /**
     * Follows the same flow as RegisterUser under the tag MemberVerification, but the service
     * answers with a VerifiedMemberModel. The listener again receives the whole envelope rather
     * than the model, and a reply without a parsed body again arrives as a fixed 404.
     */
    public void MemberVerification(String name, SignupModel signupModel, final INetworkResponseListener iNetworkResponseListener) {
        ParamsModel<SignupModel> upcomingModelParamsModel = new ParamsModel<>();
        upcomingModelParamsModel.setData(signupModel);
        upcomingModelParamsModel.setName(name);
        Call<GenericResponse<VerifiedMemberModel>> modelCall = ApiServices.getGenerixMISService(context).MemberVerification(upcomingModelParamsModel);
        modelCall.enqueue(new Callback<GenericResponse<VerifiedMemberModel>>() {
            @Override
            public void onResponse(Call<GenericResponse<VerifiedMemberModel>> call, Response<GenericResponse<VerifiedMemberModel>> response) {
                if (response.body() != null) {
                    // The payload is response.body(), the GenericResponse itself, not getResult().
                    // Listeners written against the other methods of this class would receive the
                    // wrong type here.
                    iNetworkResponseListener.onNetworkResponse(response.body().getResponse().getStatus(), response.body().getResponse().getMessage(), "MemberVerification", response.body());
                } else {
                    iNetworkResponseListener.onNetworkResponse(404, response.message(), "MemberVerification", null);
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<VerifiedMemberModel>> call, Throwable t) {

                // Same fixed 404 and connection text as RegisterUser. A caller retrying on 404
                // will also retry on a plain network outage.
                iNetworkResponseListener.onNetworkResponse(404, "Connection failed, please check internet and try again", "MemberVerification", null);

                t.printStackTrace();
            }
        });
    }

    /**
     * Sends the credentials with no auth header, because no token exists yet at this point. A
     * parsed reply delivers only the User from the envelope's result under the tag Login.
     */
    public void Login(String name, LoginModel loginModel, final INetworkResponseListener iNetworkResponseListener) {
        ParamsModel<LoginModel> loginModelParamsModel = new ParamsModel<>();
        loginModelParamsModel.setData(loginModel);
        loginModelParamsModel.setName(name);
        Call<GenericResponse<User>> modelCall = ApiServices.getGenerixMISService(context).Login(loginModelParamsModel);
        modelCall.enqueue(new Callback<GenericResponse<User>>() {
            @Override
            public void onResponse(Call<GenericResponse<User>> call, Response<GenericResponse<User>> response) {
                if (response.body() != null) {
                    // The envelope status can report a failed login even on HTTP 200, so the
                    // listener should check the code before treating the User payload as signed
                    // in. The payload may also be null when the server leaves the result empty.
                    iNetworkResponseListener.onNetworkResponse(response.body().getResponse().getStatus(), response.body().getResponse().getMessage(), "Login", response.body().getResponse().getResult());
                } else {

                    // From this method on, an unparsed reply forwards the real HTTP code. For
                    // example, a 401 reply arrives as 401 with its reason phrase and a null
                    // payload, which differs from the fixed 404 used by the two methods above.
                    iNetworkResponseListener.onNetworkResponse(response.code(), response.message(), "Login", null);
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<User>> call, Throwable t) {
                iNetworkResponseListener.onNetworkResponse(404, "Connection failed, please check internet and try again", "Login", null);

                t.printStackTrace();
            }
        });
    }

    /**
     * Requests a password reset with no token through the service method ForgotpasswordApi. The
     * payload is the ForgotPassResponse result, and the tag is ForgotPassword rather than the
     * method's own name, so listeners must match on ForgotPassword.
     */
    public void ForgotPass(String name, ForgotPasswordParms loginModel, final INetworkResponseListener iNetworkResponseListener) {
        ParamsModel<ForgotPasswordParms> loginModelParamsModel = new ParamsModel<>();
        loginModelParamsModel.setData(loginModel);
        loginModelParamsModel.setName(name);
        Call<GenericResponse<ForgotPassResponse>> modelCall = ApiServices.getGenerixMISService(context).ForgotpasswordApi(loginModelParamsModel);
        modelCall.enqueue(new Callback<GenericResponse<ForgotPassResponse>>() {
            @Override
            public void onResponse(Call<GenericResponse<ForgotPassResponse>> call, Response<GenericResponse<ForgotPassResponse>> response) {
                if (response.body() != null) {
                    // Only the envelope's result is forwarded. The envelope itself is dropped
                    // after its status and message are copied out.
                    iNetworkResponseListener.onNetworkResponse(response.body().getResponse().getStatus(), response.body().getResponse().getMessage(), "ForgotPassword", response.body().getResponse().getResult());
                } else {

                    iNetworkResponseListener.onNetworkResponse(response.code(), response.message(), "ForgotPassword", null);
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<ForgotPassResponse>> call, Throwable t) {
                iNetworkResponseListener.onNetworkResponse(404, "Connection failed, please check internet and try again", "ForgotPassword", null);

                t.printStackTrace();
            }
        });
    }

    /**
     * Sends a ResetPasswordParms with the stored token to resetPassword and delivers the String
     * result under the tag ResetPassword.
     */
    public void ResetPass(String name, ResetPasswordParms loginModel, final INetworkResponseListener iNetworkResponseListener) {
        // The token is read from preferences on every call, so a token saved by a later login or
        // refresh is picked up without rebuilding this singleton. If nothing is stored, the header
        // still begins with Bearer followed by whatever the helper returns.
        String token = "Bearer " + SharedPreferenceHelper.getInstance(context).getLoggedInUserToken();
        ParamsModel<ResetPasswordParms> loginModelParamsModel = new ParamsModel<>();
        loginModelParamsModel.setData(loginModel);
        loginModelParamsModel.setName(name);
        // The token is the first argument and the wrapped request the second, which is the order
        // the service interface expects for every authorised endpoint in this class.
        Call<GenericResponse<String>> modelCall = ApiServices.getGenerixMISService(context).resetPassword(token, loginModelParamsModel);
        modelCall.enqueue(new Callback<GenericResponse<String>>() {
            @Override
            public void onResponse(Call<GenericResponse<String>> call, Response<GenericResponse<String>> response) {
                if (response.body() != null) {
                    iNetworkResponseListener.onNetworkResponse(response.body().getResponse().getStatus(), response.body().getResponse().getMessage(), "ResetPassword", response.body().getResponse().getResult());
                } else {

                    iNetworkResponseListener.onNetworkResponse(response.code(), response.message(), "ResetPassword", null);
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<String>> call, Throwable t) {
                iNetworkResponseListener.onNetworkResponse(404, "Connection failed, please check internet and try again", "ResetPassword", null);

                t.printStackTrace();
            }
        });
    }

    /**
     * Fetches a list of HomeContentModel with no token, reusing LoginModel as the request data.
     * The tag HomeContent is constant across success, HTTP error and transport failure, so the
     * code is what separates them.
     */
    public void GetHomeContent(String name, LoginModel request, final INetworkResponseListener iNetworkResponseListener) {
        ParamsModel<LoginModel> upcomingModelParamsModel = new ParamsModel<>();
        upcomingModelParamsModel.setData(request);
        upcomingModelParamsModel.setName(name);
        Call<GenericResponse<List<HomeContentModel>>> modelCall = ApiServices.getGenerixMISService(context).GetHomeContent(upcomingModelParamsModel);
        modelCall.enqueue(new Callback<GenericResponse<List<HomeContentModel>>>() {
            @Override
            public void onResponse(Call<GenericResponse<List<HomeContentModel>>> call, Response<GenericResponse<List<HomeContentModel>>> response) {
                if (response.body() != null) {
                    // The result is passed through unchanged. An empty list and a null result both
                    // reach the listener as they arrived, with no defaulting here.
                    iNetworkResponseListener.onNetworkResponse(response.body().getResponse().getStatus(), response.body().getResponse().getMessage(), "HomeContent", response.body().getResponse().getResult());
                } else {

                    iNetworkResponseListener.onNetworkResponse(response.code(), response.message(), "HomeContent", null);
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<List<HomeContentModel>>> call, Throwable t) {
                iNetworkResponseListener.onNetworkResponse(404, "Connection failed, please check internet and try again", "HomeContent", null);

                t.printStackTrace();
            }
        });
    }

    /**
     * Looks up records by MemberCnic with no token and reports a list of ResultArray under the tag
     * MemberPhone.
     */
    public void GetMemberPhone(String name, MemberCnic request, final INetworkResponseListener iNetworkResponseListener) {
        ParamsModel<MemberCnic> upcomingModelParamsModel = new ParamsModel<>();
        upcomingModelParamsModel.setData(request);
        upcomingModelParamsModel.setName(name);
        Call<GenericResponse<List<ResultArray>>> modelCall = ApiServices.getGenerixMISService(context).MemberPhone(upcomingModelParamsModel);
        modelCall.enqueue(new Callback<GenericResponse<List<ResultArray>>>() {
            @Override
            public void onResponse(Call<GenericResponse<List<ResultArray>>> call, Response<GenericResponse<List<ResultArray>>> response) {
                if (response.body() != null) {
                    // This success path has no guard, unlike the error path below. An exception
                    // thrown by the listener here propagates out of the Retrofit callback.
                    iNetworkResponseListener.onNetworkResponse(response.body().getResponse().getStatus(), response.body().getResponse().getMessage(), "MemberPhone", response.body().getResponse().getResult());
                } else {
                    // Only this unparsed-reply path is wrapped. An exception thrown by the
                    // listener while handling the error is printed and dropped instead of leaving
                    // the callback.
                    try {
                        iNetworkResponseListener.onNetworkResponse(response.code(), response.message(), "MemberPhone", null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<GenericResponse<List<ResultArray>>> call, Throwable t) {
                iNetworkResponseListener.onNetworkResponse(404, "Connection failed, please check internet and try again", "MemberPhone", null);

                t.printStackTrace();
            }
        });
    }

    /**
     * Sends LoginModel data with the stored Bearer token to GetPlotInformation and returns a list
     * of MyPlotsModel under the tag MyPlots.
     */
    public void GetMyPlotsContent(String name, LoginModel request, final INetworkResponseListener iNetworkResponseListener) {
        // The token is built before the request object; both must exist before the service call
        // below, because the service method takes them together.
        String token = "Bearer " + SharedPreferenceHelper.getInstance(context).getLoggedInUserToken();
        ParamsModel<LoginModel> upcomingModelParamsModel = new ParamsModel<>();
        upcomingModelParamsModel.setData(request);
        upcomingModelParamsModel.setName(name);
        Call<GenericResponse<List<MyPlotsModel>>> modelCall = ApiServices.getGenerixMISService(context).GetPlotInformation(token, upcomingModelParamsModel);
        modelCall.enqueue(new Callback<GenericResponse<List<MyPlotsModel>>>() {
            @Override
            public void onResponse(Call<GenericResponse<List<MyPlotsModel>>> call, Response<GenericResponse<List<MyPlotsModel>>> response) {
                if (response.body() != null) {
                    iNetworkResponseListener.onNetworkResponse(response.body().getResponse().getStatus(), response.body().getResponse().getMessage(), "MyPlots", response.body().getResponse().getResult());
                } else {
                    // An expired or missing token typically surfaces here as an HTTP error without
                    // a parsed body, so the listener receives that HTTP code and a null list.
                    iNetworkResponseListener.onNetworkResponse(response.code(), response.message(), "MyPlots", null);
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<List<MyPlotsModel>>> call, Throwable t) {
                iNetworkResponseListener.onNetworkResponse(404, "Connection failed, please check internet and try again", "MyPlots", null);

                t.printStackTrace();
            }
        });
    }

    /**
     * Sends a ComplaintCategoryModel with the token and receives a list of the same model type
     * back under the tag ComplaintCategory. The request and the elements of the result are both
     * ComplaintCategoryModel.
     */
    public void ComplaintCategory(String name, ComplaintCategoryModel request, final INetworkResponseListener iNetworkResponseListener) {
        String token = "Bearer " + SharedPreferenceHelper.getInstance(context).getLoggedInUserToken();
        ParamsModel<ComplaintCategoryModel> upcomingModelParamsModel = new ParamsModel<>();
        upcomingModelParamsModel.setData(request);
        upcomingModelParamsModel.setName(name);
        Call<GenericResponse<List<ComplaintCategoryModel>>> modelCall = ApiServices.getGenerixMISService(context).ComplaintCategory(token, upcomingModelParamsModel);
        modelCall.enqueue(new Callback<GenericResponse<List<ComplaintCategoryModel>>>() {
            @Override
            public void onResponse(Call<GenericResponse<List<ComplaintCategoryModel>>> call, Response<GenericResponse<List<ComplaintCategoryModel>>> response) {
                if (response.body() != null) {
                    iNetworkResponseListener.onNetworkResponse(response.body().getResponse().getStatus(), response.body().getResponse().getMessage(), "ComplaintCategory", response.body().getResponse().getResult());
                } else {
                    iNetworkResponseListener.onNetworkResponse(response.code(), response.message(), "ComplaintCategory", null);
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<List<ComplaintCategoryModel>>> call, Throwable t) {
                iNetworkResponseListener.onNetworkResponse(404, "Connection failed, please check internet and try again", "ComplaintCategory", null);

                t.printStackTrace();
            }
        });
    }

    /**
     * Fetches a list of ChairmanMessageModel through GetMessageList, which takes only the wrapped
     * request and no header argument.
     */
    public void GetChairmanMessage(String name, ComplaintCategoryModel request, final INetworkResponseListener iNetworkResponseListener) {
        String token = "Bearer " + SharedPreferenceHelper.getInstance(context).getLoggedInUserToken();
        ParamsModel<ComplaintCategoryModel> upcomingModelParamsModel = new ParamsModel<>();
        upcomingModelParamsModel.setData(request);
        upcomingModelParamsModel.setName(name);
        // The service call here receives the ParamsModel alone, so the request goes out without
        // the Bearer value built just above it.
        Call<GenericResponse<List<ChairmanMessageModel>>> modelCall = ApiServices.getGenerixMISService(context).GetMessageList(upcomingModelParamsModel);
        modelCall.enqueue(new Callback<GenericResponse<List<ChairmanMessageModel>>>() {
            @Override
            public void onResponse(Call<GenericResponse<List<ChairmanMessageModel>>> call, Response<GenericResponse<List<ChairmanMessageModel>>> response) {
                if (response.body() != null) {
                    iNetworkResponseListener.onNetworkResponse(response.body().getResponse().getStatus(), response.body().getResponse().getMessage(), "ComplaintCategory", response.body().getResponse().getResult());
                } else {
                    iNetworkResponseListener.onNetworkResponse(response.code(), response.message(), "ComplaintCategory", null);
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<List<ChairmanMessageModel>>> call, Throwable t) {
                iNetworkResponseListener.onNetworkResponse(404, "Connection failed, please check internet and try again", "ComplaintCategory", null);

                t.printStackTrace();
            }
        });
    }

    /**
     * Requests a list of CountryModel through GetCountryList, passing only the wrapped
     * ComplaintCategoryModel; the tag is Country.
     */
    public void GetCountryList(String name, ComplaintCategoryModel request, final INetworkResponseListener iNetworkResponseListener) {
        String token = "Bearer " + SharedPreferenceHelper.getInstance(context).getLoggedInUserToken();
        ParamsModel<ComplaintCategoryModel> upcomingModelParamsModel = new ParamsModel<>();
        upcomingModelParamsModel.setData(request);
        upcomingModelParamsModel.setName(name);
        Call<GenericResponse<List<CountryModel>>> modelCall = ApiServices.getGenerixMISService(context).GetCountryList(upcomingModelParamsModel);
        modelCall.enqueue(new Callback<GenericResponse<List<CountryModel>>>() {
            @Override
            public void onResponse(Call<GenericResponse<List<CountryModel>>> call, Response<GenericResponse<List<CountryModel>>> response) {
                if (response.body() != null) {
                    // The status and message come from the envelope, so a country list can arrive
                    // with a non-success status and a null result, which the listener must handle
                    // itself.
                    iNetworkResponseListener.onNetworkResponse(response.body().getResponse().getStatus(), response.body().getResponse().getMessage(), "Country", response.body().getResponse().getResult());
                } else {
                    iNetworkResponseListener.onNetworkResponse(response.code(), response.message(), "Country", null);
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<List<CountryModel>>> call, Throwable t) {
                iNetworkResponseListener.onNetworkResponse(404, "Connection failed, please check internet and try again", "Country", null);

                t.printStackTrace();
            }
        });
    }

    /**
     * Sends the chosen CountryModel itself as the request data and returns a list of CityModel
     * under the tag City. As with GetCountryList, no token is passed to the service call.
     */
    public void GetCityList(String name, CountryModel country, final INetworkResponseListener iNetworkResponseListener) {
        String token = "Bearer " + SharedPreferenceHelper.getInstance(context).getLoggedInUserToken();
        ParamsModel<CountryModel> upcomingModelParamsModel = new ParamsModel<>();
        // The whole CountryModel object is serialised into the request, not just an identifier
        // field, so every field it holds goes to the server.
        upcomingModelParamsModel.setData(country);
        upcomingModelParamsModel.setName(name);
        Call<GenericResponse<List<CityModel>>> modelCall = ApiServices.getGenerixMISService(context).GetCityList(upcomingModelParamsModel);
        modelCall.enqueue(new Callback<GenericResponse<List<CityModel>>>() {
            @Override
            public void onResponse(Call<GenericResponse<List<CityModel>>> call, Response<GenericResponse<List<CityModel>>> response) {
                if (response.body() != null) {
                    iNetworkResponseListener.onNetworkResponse(response.body().getResponse().getStatus(), response.body().getResponse().getMessage(), "City", response.body().getResponse().getResult());
                } else {
                    iNetworkResponseListener.onNetworkResponse(response.code(), response.message(), "City", null);
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<List<CityModel>>> call, Throwable t) {
                iNetworkResponseListener.onNetworkResponse(404, "Connection failed, please check internet and try again", "City", null);

                t.printStackTrace();
            }
        });
    }

    /**
     * Sends a ComplaintCategoryModel with the Bearer token and receives a list of
     * ComplaintSubCategoryModel under the tag ComplaintSubCategory.
     */
    public void ComplaintSubCategory(String name, ComplaintCategoryModel request, final INetworkResponseListener iNetworkResponseListener) {
        String token = "Bearer " + SharedPreferenceHelper.getInstance(context).getLoggedInUserToken();
        ParamsModel<ComplaintCategoryModel> upcomingModelParamsModel = new ParamsModel<>();
        upcomingModelParamsModel.setData(request);
        upcomingModelParamsModel.setName(name);
        Call<GenericResponse<List<ComplaintSubCategoryModel>>> modelCall = ApiServices.getGenerixMISService(context).ComplaintSubCategory(token, upcomingModelParamsModel);
        modelCall.enqueue(new Callback<GenericResponse<List<ComplaintSubCategoryModel>>>() {
            @Override
            public void onResponse(Call<GenericResponse<List<ComplaintSubCategoryModel>>> call, Response<GenericResponse<List<ComplaintSubCategoryModel>>> response) {
                if (response.body() != null) {
                    iNetworkResponseListener.onNetworkResponse(response.body().getResponse().getStatus(), response.body().getResponse().getMessage(), "ComplaintSubCategory", response.body().getResponse().getResult());
                } else {
                    iNetworkResponseListener.onNetworkResponse(response.code(), response.message(), "ComplaintSubCategory", null);
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<List<ComplaintSubCategoryModel>>> call, Throwable t) {
                iNetworkResponseListener.onNetworkResponse(404, "Connection failed, please check internet and try again", "ComplaintSubCategory", null);

                t.printStackTrace();
            }
        });
    }

    /**
     * Sends an InstallmentModel with the token. The result stays a raw Gson JsonObject, so the
     * listener must read the fields itself under the tag GetInstallments.
     */
    public void GetInstallments(String name, InstallmentModel request, final INetworkResponseListener iNetworkResponseListener) {
        String token = "Bearer " + SharedPreferenceHelper.getInstance(context).getLoggedInUserToken();
        ParamsModel<InstallmentModel> upcomingModelParamsModel = new ParamsModel<>();
        upcomingModelParamsModel.setData(request);
        upcomingModelParamsModel.setName(name);
        Call<GenericResponse<JsonObject>> modelCall = ApiServices.getGenerixMISService(context).GetInstallments(token, upcomingModelParamsModel);
        modelCall.enqueue(new Callback<GenericResponse<JsonObject>>() {
            @Override
            public void onResponse(Call<GenericResponse<JsonObject>> call, Response<GenericResponse<JsonObject>> response) {
                if (response.body() != null) {
                    // Because the result type is JsonObject, no typed model validates the reply
                    // shape. A missing or renamed field shows up only when the listener reads it.
                    iNetworkResponseListener.onNetworkResponse(response.body().getResponse().getStatus(), response.body().getResponse().getMessage(), "GetInstallments", response.body().getResponse().getResult());
                } else {
                    iNetworkResponseListener.onNetworkResponse(response.code(), response.message(), "GetInstallments", null);
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<JsonObject>> call, Throwable t) {
                // This is the one failure path that passes t.toString() instead of the fixed
                // connection text. The listener sees the exception's class name followed by its
                // message, so that text should not be shown to users unfiltered.
                iNetworkResponseListener.onNetworkResponse(404, t.toString(), "GetInstallments", null);

                t.printStackTrace();
            }
        });
    }

    /**
     * Posts a ComplaintModel with the token to SubmitComplaint and delivers the String result
     * under the tag ComplaintSubmitted.
     */
    public void SubmitComplaint(String name, ComplaintModel request, final INetworkResponseListener iNetworkResponseListener) {
        String token = "Bearer " + SharedPreferenceHelper.getInstance(context).getLoggedInUserToken();

        ParamsModel<ComplaintModel> upcomingModelParamsModel = new ParamsModel<>();
        upcomingModelParamsModel.setData(request);
        upcomingModelParamsModel.setName(name);
        Call<GenericResponse<String>> modelCall = ApiServices.getGenerixMISService(context).SubmitComplaint(token, upcomingModelParamsModel);
        modelCall.enqueue(new Callback<GenericResponse<String>>() {
            @Override
            public void onResponse(Call<GenericResponse<String>> call, Response<GenericResponse<String>> response) {
                if (response.body() != null) {
                    // The tag ComplaintSubmitted is used on every path, including errors, so it
                    // names the call rather than confirming that a complaint was stored; the
                    // status code decides that.
                    iNetworkResponseListener.onNetworkResponse(response.body().getResponse().getStatus(), response.body().getResponse().getMessage(), "ComplaintSubmitted", response.body().getResponse().getResult());
                } else {
                    iNetworkResponseListener.onNetworkResponse(response.code(), response.message(), "ComplaintSubmitted", null);
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<String>> call, Throwable t) {
                iNetworkResponseListener.onNetworkResponse(404, "Connection failed, please check internet and try again", "ComplaintSubmitted", null);

                t.printStackTrace();
            }
        });
    }

    /**
     * Sends a ChallanImgParam with the token to GetChellanImg and delivers the String result under
     * the tag ChallanImg.
     */
    public void GetChallanImg(String name, ChallanImgParam request, final INetworkResponseListener iNetworkResponseListener) {
        String token = "Bearer " + SharedPreferenceHelper.getInstance(context).getLoggedInUserToken();

        ParamsModel<ChallanImgParam> upcomingModelParamsModel = new ParamsModel<>();
        upcomingModelParamsModel.setData(request);
        upcomingModelParamsModel.setName(name);
        // The service method name is spelled GetChellanImg in the interface. Renaming either side
        // must keep the two in step, or the build breaks.
        Call<GenericResponse<String>> modelCall = ApiServices.getGenerixMISService(context).GetChellanImg(token, upcomingModelParamsModel);
        modelCall.enqueue(new Callback<GenericResponse<String>>() {
            @Override
            public void onResponse(Call<GenericResponse<String>> call, Response<GenericResponse<String>> response) {
                if (response.body() != null) {
                    iNetworkResponseListener.onNetworkResponse(response.body().getResponse().getStatus(), response.body().getResponse().getMessage(), "ChallanImg", response.body().getResponse().getResult());
                } else {
                    iNetworkResponseListener.onNetworkResponse(response.code(), response.message(), "ChallanImg", null);
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<String>> call, Throwable t) {
                iNetworkResponseListener.onNetworkResponse(404, "Connection failed, please check internet and try again", "ChallanImg", null);

                t.printStackTrace();
            }
        });
    }

    /**
     * Sends a TokenRefreshModel with the current Bearer token to LogOut under the tag LogOut.
     * Nothing here clears the stored token, so any local sign-out has to be done by the listener.
     */
    public void LogOutUser(String name, TokenRefreshModel request, final INetworkResponseListener iNetworkResponseListener) {
        // The token read here is the one being ended. It must still be in preferences when this
        // runs, so local clearing has to wait until after this line.
        String token = "Bearer " + SharedPreferenceHelper.getInstance(context).getLoggedInUserToken();

        ParamsModel<TokenRefreshModel> upcomingModelParamsModel = new ParamsModel<>();
        upcomingModelParamsModel.setData(request);
        upcomingModelParamsModel.setName(name);
        Call<GenericResponse<String>> modelCall = ApiServices.getGenerixMISService(context).LogOut(token, upcomingModelParamsModel);
        modelCall.enqueue(new Callback<GenericResponse<String>>() {
            @Override
            public void onResponse(Call<GenericResponse<String>> call, Response<GenericResponse<String>> response) {
                if (response.body() != null) {
                    iNetworkResponseListener.onNetworkResponse(response.body().getResponse().getStatus(), response.body().getResponse().getMessage(), "LogOut", response.body().getResponse().getResult());
                } else {
                    iNetworkResponseListener.onNetworkResponse(response.code(), response.message(), "LogOut", null);
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<String>> call, Throwable t) {
                iNetworkResponseListener.onNetworkResponse(404, "Connection failed, please check internet and try again", "LogOut", null);

                t.printStackTrace();
            }
        });
    }

    /**
     * Uses the same ChallanImgParam request type as GetChallanImg but calls GetChellanDetails and
     * delivers a ChallanDetails object under the tag ChallanDetails.
     */
    public void GetChallanDetails(String name, ChallanImgParam request, final INetworkResponseListener iNetworkResponseListener) {
        String token = "Bearer " + SharedPreferenceHelper.getInstance(context).getLoggedInUserToken();

        ParamsModel<ChallanImgParam> upcomingModelParamsModel = new ParamsModel<>();
        upcomingModelParamsModel.setData(request);
        upcomingModelParamsModel.setName(name);
        Call<GenericResponse<ChallanDetails>> modelCall = ApiServices.getGenerixMISService(context).GetChellanDetails(token, upcomingModelParamsModel);
        modelCall.enqueue(new Callback<GenericResponse<ChallanDetails>>() {
            @Override
            public void onResponse(Call<GenericResponse<ChallanDetails>> call, Response<GenericResponse<ChallanDetails>> response) {
                if (response.body() != null) {
                    iNetworkResponseListener.onNetworkResponse(response.body().getResponse().getStatus(), response.body().getResponse().getMessage(), "ChallanDetails", response.body().getResponse().getResult());
                } else {
                    iNetworkResponseListener.onNetworkResponse(response.code(), response.message(), "ChallanDetails", null);
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<ChallanDetails>> call, Throwable t) {
                iNetworkResponseListener.onNetworkResponse(404, "Connection failed, please check internet and try again", "ChallanDetails", null);

                t.printStackTrace();
            }
        });
    }

    /**
     * Posts an UpdateProfileModel with the token to UpdateProfile and delivers the String result
     * under the tag UpdateProfile. Any refreshed profile has to be fetched with GetUserProfile
     * afterwards.
     */
    public void UpdateProfile(String name, UpdateProfileModel request, final INetworkResponseListener iNetworkResponseListener) {
        String token = "Bearer " + SharedPreferenceHelper.getInstance(context).getLoggedInUserToken();
        ParamsModel<UpdateProfileModel> upcomingModelParamsModel = new ParamsModel<>();
        upcomingModelParamsModel.setData(request);
        upcomingModelParamsModel.setName(name);
        Call<GenericResponse<String>> modelCall = ApiServices.getGenerixMISService(context).UpdateProfile(token, upcomingModelParamsModel);
        modelCall.enqueue(new Callback<GenericResponse<String>>() {
            @Override
            public void onResponse(Call<GenericResponse<String>> call, Response<GenericResponse<String>> response) {
                if (response.body() != null) {
                    iNetworkResponseListener.onNetworkResponse(response.body().getResponse().getStatus(), response.body().getResponse().getMessage(), "UpdateProfile", response.body().getResponse().getResult());
                } else {
                    iNetworkResponseListener.onNetworkResponse(response.code(), response.message(), "UpdateProfile", null);
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<String>> call, Throwable t) {
                iNetworkResponseListener.onNetworkResponse(404, "Connection failed, please check internet and try again", "UpdateProfile", null);

                t.printStackTrace();
            }
        });
    }

    /**
     * Sends the current token both in the header and alongside the TokenRefreshModel to
     * TokenRefresh, and delivers the returned User under the tag TokenRefresh.
     */
    public void TokenUpdate(String name, TokenRefreshModel request, final INetworkResponseListener iNetworkResponseListener) {
        String token = "Bearer " + SharedPreferenceHelper.getInstance(context).getLoggedInUserToken();
        ParamsModel<TokenRefreshModel> upcomingModelParamsModel = new ParamsModel<>();
        upcomingModelParamsModel.setData(request);
        upcomingModelParamsModel.setName(name);
        Call<GenericResponse<User>> modelCall = ApiServices.getGenerixMISService(context).TokenRefresh(token, upcomingModelParamsModel);
        modelCall.enqueue(new Callback<GenericResponse<User>>() {
            @Override
            public void onResponse(Call<GenericResponse<User>> call, Response<GenericResponse<User>> response) {
                if (response.body() != null) {
                    // Nothing in the returned User is saved here. Any token it carries must be
                    // stored by the listener through SharedPreferenceHelper before later calls can
                    // send it.
                    iNetworkResponseListener.onNetworkResponse(response.body().getResponse().getStatus(), response.body().getResponse().getMessage(), "TokenRefresh", response.body().getResponse().getResult());
                } else {
                    iNetworkResponseListener.onNetworkResponse(response.code(), response.message(), "TokenRefresh", null);
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<User>> call, Throwable t) {
                iNetworkResponseListener.onNetworkResponse(404, "Connection failed, please check internet and try again", "TokenRefresh", null);

                t.printStackTrace();
            }
        });
    }

    /**
     * Uses UpdateProfileModel as both the request data and the result type; the result arrives
     * under the tag GetUserProfileData, which differs from the method name.
     */
    public void GetUserProfile(String name, UpdateProfileModel request, final INetworkResponseListener iNetworkResponseListener) {
        String token = "Bearer " + SharedPreferenceHelper.getInstance(context).getLoggedInUserToken();
        ParamsModel<UpdateProfileModel> upcomingModelParamsModel = new ParamsModel<>();
        upcomingModelParamsModel.setData(request);
        upcomingModelParamsModel.setName(name);
        Call<GenericResponse<UpdateProfileModel>> modelCall = ApiServices.getGenerixMISService(context).GetUserProfile(token, upcomingModelParamsModel);
        modelCall.enqueue(new Callback<GenericResponse<UpdateProfileModel>>() {
            @Override
            public void onResponse(Call<GenericResponse<UpdateProfileModel>> call, Response<GenericResponse<UpdateProfileModel>> response) {
                if (response.body() != null) {
                    // The listener receives an UpdateProfileModel filled by the server, so the
                    // same class can be edited and passed straight back to UpdateProfile.
                    iNetworkResponseListener.onNetworkResponse(response.body().getResponse().getStatus(), response.body().getResponse().getMessage(), "GetUserProfileData", response.body().getResponse().getResult());
                } else {
                    iNetworkResponseListener.onNetworkResponse(response.code(), response.message(), "GetUserProfileData", null);
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<UpdateProfileModel>> call, Throwable t) {
                iNetworkResponseListener.onNetworkResponse(404, "Connection failed, please check internet and try again", "GetUserProfileData", null);

                t.printStackTrace();
            }
        });
    }

    /**
     * Sends a ChangePasswordModel with the token and delivers the String result under the tag
     * PasswordChanged.
     */
    public void ChangePassword(String name, ChangePasswordModel request, final INetworkResponseListener iNetworkResponseListener) {
        String token = "Bearer " + SharedPreferenceHelper.getInstance(context).getLoggedInUserToken();
        ParamsModel<ChangePasswordModel> upcomingModelParamsModel = new ParamsModel<>();
        upcomingModelParamsModel.setData(request);
        upcomingModelParamsModel.setName(name);
        Call<GenericResponse<String>> modelCall = ApiServices.getGenerixMISService(context).ChangePassword(token, upcomingModelParamsModel);
        modelCall.enqueue(new Callback<GenericResponse<String>>() {
            @Override
            public void onResponse(Call<GenericResponse<String>> call, Response<GenericResponse<String>> response) {
                if (response.body() != null) {
                    // The tag PasswordChanged appears on every path, including HTTP errors and
                    // transport failures, so only the status code tells whether the password
                    // actually changed.
                    iNetworkResponseListener.onNetworkResponse(response.body().getResponse().getStatus(), response.body().getResponse().getMessage(), "PasswordChanged", response.body().getResponse().getResult());
                } else {
                    iNetworkResponseListener.onNetworkResponse(response.code(), response.message(), "PasswordChanged", null);
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<String>> call, Throwable t) {
                iNetworkResponseListener.onNetworkResponse(404, "Connection failed, please check internet and try again", "PasswordChanged", null);

                t.printStackTrace();
            }
        });
    }

    /**
     * Sends a ComplaintModel with the token to ComplaintHistory and returns a list of
     * ComplaintHistoryModel under the tag ComplaintHistory.
     */
    public void ComplaintHistory(String name, ComplaintModel request, final INetworkResponseListener iNetworkResponseListener) {
        String token = "Bearer " + SharedPreferenceHelper.getInstance(context).getLoggedInUserToken();

        ParamsModel<ComplaintModel> upcomingModelParamsModel = new ParamsModel<>();
        upcomingModelParamsModel.setData(request);
        upcomingModelParamsModel.setName(name);
        Call<GenericResponse<List<ComplaintHistoryModel>>> modelCall = ApiServices.getGenerixMISService(context).ComplaintHistory(token, upcomingModelParamsModel);
        modelCall.enqueue(new Callback<GenericResponse<List<ComplaintHistoryModel>>>() {
            @Override
            public void onResponse(Call<GenericResponse<List<ComplaintHistoryModel>>> call, Response<GenericResponse<List<ComplaintHistoryModel>>> response) {
                if (response.body() != null) {
                    iNetworkResponseListener.onNetworkResponse(response.body().getResponse().getStatus(), response.body().getResponse().getMessage(), "ComplaintHistory", response.body().getResponse().getResult());
                } else {
                    iNetworkResponseListener.onNetworkResponse(response.code(), response.message(), "ComplaintHistory", null);
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<List<ComplaintHistoryModel>>> call, Throwable t) {
                iNetworkResponseListener.onNetworkResponse(404, "Connection failed, please check internet and try again", "ComplaintHistory", null);

                t.printStackTrace();
            }
        });
    }

    /**
     * Reuses ForgotPasswordParms as the request data for GetInteractiveMap, sends no token, and
     * delivers a single GuideMapResponse under the tag GuideMap.
     */
    public void GetGuideMap(String name, ForgotPasswordParms request, final INetworkResponseListener iNetworkResponseListener) {
        ParamsModel<ForgotPasswordParms> upcomingModelParamsModel = new ParamsModel<>();
        upcomingModelParamsModel.setData(request);
        upcomingModelParamsModel.setName(name);
        Call<GenericResponse<GuideMapResponse>> modelCall = ApiServices.getGenerixMISService(context).GetInteractiveMap(upcomingModelParamsModel);
        modelCall.enqueue(new Callback<GenericResponse<GuideMapResponse>>() {
            @Override
            public void onResponse(Call<GenericResponse<GuideMapResponse>> call, Response<GenericResponse<GuideMapResponse>> response) {
                if (response.body() != null) {
                    // The result here is one object, not a list, unlike most of the content calls
                    // that follow.
                    iNetworkResponseListener.onNetworkResponse(response.body().getResponse().getStatus(), response.body().getResponse().getMessage(), "GuideMap", response.body().getResponse().getResult());
                } else {
                    iNetworkResponseListener.onNetworkResponse(response.code(), response.message(), "GuideMap", null);
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<GuideMapResponse>> call, Throwable t) {
                iNetworkResponseListener.onNetworkResponse(404, "Connection failed, please check internet and try again", "GuideMap", null);

                t.printStackTrace();
            }
        });
    }

    /**
     * The content calls from here down to ImageGallery all send a ComplaintModel with no token and
     * differ only in endpoint, result element type and tag. This one returns a list of
     * FeaturedModel under the tag Featured.
     */
    public void FeaturedProducts(String name, ComplaintModel request, final INetworkResponseListener iNetworkResponseListener) {

        ParamsModel<ComplaintModel> upcomingModelParamsModel = new ParamsModel<>();
        upcomingModelParamsModel.setData(request);
        upcomingModelParamsModel.setName(name);
        Call<GenericResponse<List<FeaturedModel>>> modelCall = ApiServices.getGenerixMISService(context).FeaturedProducts(upcomingModelParamsModel);
        modelCall.enqueue(new Callback<GenericResponse<List<FeaturedModel>>>() {
            @Override
            public void onResponse(Call<GenericResponse<List<FeaturedModel>>> call, Response<GenericResponse<List<FeaturedModel>>> response) {
                if (response.body() != null) {
                    // Since no token is sent, these content calls can run before login; only the
                    // status code in the envelope tells the listener whether data was returned.
                    iNetworkResponseListener.onNetworkResponse(response.body().getResponse().getStatus(), response.body().getResponse().getMessage(), "Featured", response.body().getResponse().getResult());
                } else {
                    iNetworkResponseListener.onNetworkResponse(response.code(), response.message(), "Featured", null);
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<List<FeaturedModel>>> call, Throwable t) {
                iNetworkResponseListener.onNetworkResponse(404, "Connection failed, please check internet and try again", "Featured", null);

                t.printStackTrace();
            }
        });
    }

    /**
     * Calls SectorDevelopment with a ComplaintModel and no token, returning a list of
     * SectorDevelopmentModel under the tag SectorDevelopment.
     */
    public void SectorDevelopment(String name, ComplaintModel request, final INetworkResponseListener iNetworkResponseListener) {

        ParamsModel<ComplaintModel> upcomingModelParamsModel = new ParamsModel<>();
        upcomingModelParamsModel.setData(request);
        upcomingModelParamsModel.setName(name);
        Call<GenericResponse<List<SectorDevelopmentModel>>> modelCall = ApiServices.getGenerixMISService(context).SectorDevelopment(upcomingModelParamsModel);
        modelCall.enqueue(new Callback<GenericResponse<List<SectorDevelopmentModel>>>() {
            @Override
            public void onResponse(Call<GenericResponse<List<SectorDevelopmentModel>>> call, Response<GenericResponse<List<SectorDevelopmentModel>>> response) {
                if (response.body() != null) {
                    iNetworkResponseListener.onNetworkResponse(response.body().getResponse().getStatus(), response.body().getResponse().getMessage(), "SectorDevelopment", response.body().getResponse().getResult());
                } else {
                    iNetworkResponseListener.onNetworkResponse(response.code(), response.message(), "SectorDevelopment", null);
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<List<SectorDevelopmentModel>>> call, Throwable t) {
                iNetworkResponseListener.onNetworkResponse(404, "Connection failed, please check internet and try again", "SectorDevelopment", null);

                t.printStackTrace();
            }
        });
    }

    /**
     * Calls NewsFlash with no token and returns a list of NewsFlashModel under the tag NewsFlash.
     */
    public void NewsFlash(String name, ComplaintModel request, final INetworkResponseListener iNetworkResponseListener) {
        ParamsModel<ComplaintModel> upcomingModelParamsModel = new ParamsModel<>();
        upcomingModelParamsModel.setData(request);
        upcomingModelParamsModel.setName(name);
        Call<GenericResponse<List<NewsFlashModel>>> modelCall = ApiServices.getGenerixMISService(context).NewsFlash(upcomingModelParamsModel);
        modelCall.enqueue(new Callback<GenericResponse<List<NewsFlashModel>>>() {
            @Override
            public void onResponse(Call<GenericResponse<List<NewsFlashModel>>> call, Response<GenericResponse<List<NewsFlashModel>>> response) {
                if (response.body() != null) {
                    iNetworkResponseListener.onNetworkResponse(response.body().getResponse().getStatus(), response.body().getResponse().getMessage(), "NewsFlash", response.body().getResponse().getResult());
                } else {
                    iNetworkResponseListener.onNetworkResponse(response.code(), response.message(), "NewsFlash", null);
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<List<NewsFlashModel>>> call, Throwable t) {
                iNetworkResponseListener.onNetworkResponse(404, "Connection failed, please check internet and try again", "NewsFlash", null);

                t.printStackTrace();
            }
        });
    }

    /**
     * Calls the SliderImage endpoint and parses each element as a VillasModel, the same type
     * DHAVillaSlider uses, under the tag SliderImages.
     */
    public void SliderImages(String name, ComplaintModel request, final INetworkResponseListener iNetworkResponseListener) {
        ParamsModel<ComplaintModel> upcomingModelParamsModel = new ParamsModel<>();
        upcomingModelParamsModel.setData(request);
        upcomingModelParamsModel.setName(name);
        Call<GenericResponse<List<VillasModel>>> modelCall = ApiServices.getGenerixMISService(context).SliderImage(upcomingModelParamsModel);
        modelCall.enqueue(new Callback<GenericResponse<List<VillasModel>>>() {
            @Override
            public void onResponse(Call<GenericResponse<List<VillasModel>>> call, Response<GenericResponse<List<VillasModel>>> response) {
                if (response.body() != null) {
                    // Both this method and DHAVillaSlider hand over a List of VillasModel, so a
                    // listener serving both must route on the tag, SliderImages here, to know
                    // which endpoint produced the list.
                    iNetworkResponseListener.onNetworkResponse(response.body().getResponse().getStatus(), response.body().getResponse().getMessage(), "SliderImages", response.body().getResponse().getResult());
                } else {
                    iNetworkResponseListener.onNetworkResponse(response.code(), response.message(), "SliderImages", null);
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<List<VillasModel>>> call, Throwable t) {
                iNetworkResponseListener.onNetworkResponse(404, "Connection failed, please check internet and try again", "SliderImages", null);

                t.printStackTrace();
            }
        });
    }

    /**
     * Calls GetRealEstateAgents with no token. Like GetInstallments, it leaves the result as a raw
     * JsonObject under the tag RealEstateAgents for the listener to read.
     */
    public void GetRealEstateAgents(String name, ComplaintModel request, final INetworkResponseListener iNetworkResponseListener) {
        ParamsModel<ComplaintModel> upcomingModelParamsModel = new ParamsModel<>();
        upcomingModelParamsModel.setData(request);
        upcomingModelParamsModel.setName(name);
        Call<GenericResponse<JsonObject>> modelCall = ApiServices.getGenerixMISService(context).GetRealEstateAgents(upcomingModelParamsModel);
        modelCall.enqueue(new Callback<GenericResponse<JsonObject>>() {
            @Override
            public void onResponse(Call<GenericResponse<JsonObject>> call, Response<GenericResponse<JsonObject>> response) {
                if (response.body() != null) {
                    iNetworkResponseListener.onNetworkResponse(response.body().getResponse().getStatus(), response.body().getResponse().getMessage(), "RealEstateAgents", response.body().getResponse().getResult());
                } else {
                    iNetworkResponseListener.onNetworkResponse(response.code(), response.message(), "RealEstateAgents", null);
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<JsonObject>> call, Throwable t) {
                iNetworkResponseListener.onNetworkResponse(404, "Connection failed, please check internet and try again", "RealEstateAgents", null);

                t.printStackTrace();
            }
        });
    }

    /**
     * Calls SectorMaps with a ComplaintModel and no token, returning a list of SectorMapModel
     * under the tag SectorMaps.
     */
    public void GetSectorMaps(String name, ComplaintModel request, final INetworkResponseListener iNetworkResponseListener) {
        ParamsModel<ComplaintModel> upcomingModelParamsModel = new ParamsModel<>();
        upcomingModelParamsModel.setData(request);
        upcomingModelParamsModel.setName(name);
        Call<GenericResponse<List<SectorMapModel>>> modelCall = ApiServices.getGenerixMISService(context).SectorMaps(upcomingModelParamsModel);
        modelCall.enqueue(new Callback<GenericResponse<List<SectorMapModel>>>() {
            @Override
            public void onResponse(Call<GenericResponse<List<SectorMapModel>>> call, Response<GenericResponse<List<SectorMapModel>>> response) {
                if (response.body() != null) {
                    iNetworkResponseListener.onNetworkResponse(response.body().getResponse().getStatus(), response.body().getResponse().getMessage(), "SectorMaps", response.body().getResponse().getResult());
                } else {
                    iNetworkResponseListener.onNetworkResponse(response.code(), response.message(), "SectorMaps", null);
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<List<SectorMapModel>>> call, Throwable t) {
                iNetworkResponseListener.onNetworkResponse(404, "Connection failed, please check internet and try again", "SectorMaps", null);

                t.printStackTrace();
            }
        });
    }

    /**
     * Sends a MapZoomParam, not the usual ComplaintModel, to SectorMapZoom and returns a list of
     * SectorMapImgModel under the tag SectorMapsImg.
     */
    public void GetSectorMapsImg(String name, MapZoomParam request, final INetworkResponseListener iNetworkResponseListener) {
        ParamsModel<MapZoomParam> upcomingModelParamsModel = new ParamsModel<>();
        upcomingModelParamsModel.setData(request);
        upcomingModelParamsModel.setName(name);
        Call<GenericResponse<List<SectorMapImgModel>>> modelCall = ApiServices.getGenerixMISService(context).SectorMapZoom(upcomingModelParamsModel);
        modelCall.enqueue(new Callback<GenericResponse<List<SectorMapImgModel>>>() {
            @Override
            public void onResponse(Call<GenericResponse<List<SectorMapImgModel>>> call, Response<GenericResponse<List<SectorMapImgModel>>> response) {
                if (response.body() != null) {
                    iNetworkResponseListener.onNetworkResponse(response.body().getResponse().getStatus(), response.body().getResponse().getMessage(), "SectorMapsImg", response.body().getResponse().getResult());
                } else {
                    iNetworkResponseListener.onNetworkResponse(response.code(), response.message(), "SectorMapsImg", null);
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<List<SectorMapImgModel>>> call, Throwable t) {
                iNetworkResponseListener.onNetworkResponse(404, "Connection failed, please check internet and try again", "SectorMapsImg", null);

                t.printStackTrace();
            }
        });
    }

    /**
     * Calls GetTVC with no token and returns a list of TVCModel under the tag Get_Tvc, which uses
     * an underscore unlike most tags in this class.
     */
    public void GetTVC(String name, ComplaintModel request, final INetworkResponseListener iNetworkResponseListener) {
        ParamsModel<ComplaintModel> upcomingModelParamsModel = new ParamsModel<>();
        upcomingModelParamsModel.setData(request);
        upcomingModelParamsModel.setName(name);
        Call<GenericResponse<List<TVCModel>>> modelCall = ApiServices.getGenerixMISService(context).GetTVC(upcomingModelParamsModel);
        modelCall.enqueue(new Callback<GenericResponse<List<TVCModel>>>() {
            @Override
            public void onResponse(Call<GenericResponse<List<TVCModel>>> call, Response<GenericResponse<List<TVCModel>>> response) {
                if (response.body() != null) {
                    iNetworkResponseListener.onNetworkResponse(response.body().getResponse().getStatus(), response.body().getResponse().getMessage(), "Get_Tvc", response.body().getResponse().getResult());
                } else {
                    iNetworkResponseListener.onNetworkResponse(response.code(), response.message(), "Get_Tvc", null);
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<List<TVCModel>>> call, Throwable t) {
                iNetworkResponseListener.onNetworkResponse(404, "Connection failed, please check internet and try again", "Get_Tvc", null);

                t.printStackTrace();
            }
        });
    }

    /**
     * Calls UpcomingProjects with no token and returns a list of UpcomingModel under the tag
     * UpcomingProjects.
     */
    public void UpcomingProjects(String name, ComplaintModel request, final INetworkResponseListener iNetworkResponseListener) {
        ParamsModel<ComplaintModel> upcomingModelParamsModel = new ParamsModel<>();
        upcomingModelParamsModel.setData(request);
        upcomingModelParamsModel.setName(name);
        Call<GenericResponse<List<UpcomingModel>>> modelCall = ApiServices.getGenerixMISService(context).UpcomingProjects(upcomingModelParamsModel);
        modelCall.enqueue(new Callback<GenericResponse<List<UpcomingModel>>>() {
            @Override
            public void onResponse(Call<GenericResponse<List<UpcomingModel>>> call, Response<GenericResponse<List<UpcomingModel>>> response) {
                if (response.body() != null) {
                    iNetworkResponseListener.onNetworkResponse(response.body().getResponse().getStatus(), response.body().getResponse().getMessage(), "UpcomingProjects", response.body().getResponse().getResult());
                } else {
                    iNetworkResponseListener.onNetworkResponse(response.code(), response.message(), "UpcomingProjects", null);
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<List<UpcomingModel>>> call, Throwable t) {
                iNetworkResponseListener.onNetworkResponse(404, "Connection failed, please check internet and try again", "UpcomingProjects", null);

                t.printStackTrace();
            }
        });
    }

    /**
     * Calls VideoGallery with no token and returns a list of VideoGalleryModel under the tag
     * VideoGallery.
     */
    public void VideoGallery(String name, ComplaintModel request, final INetworkResponseListener iNetworkResponseListener) {
        ParamsModel<ComplaintModel> upcomingModelParamsModel = new ParamsModel<>();
        upcomingModelParamsModel.setData(request);
        upcomingModelParamsModel.setName(name);
        Call<GenericResponse<List<VideoGalleryModel>>> modelCall = ApiServices.getGenerixMISService(context).VideoGallery(upcomingModelParamsModel);
        modelCall.enqueue(new Callback<GenericResponse<List<VideoGalleryModel>>>() {
            @Override
            public void onResponse(Call<GenericResponse<List<VideoGalleryModel>>> call, Response<GenericResponse<List<VideoGalleryModel>>> response) {
                if (response.body() != null) {
                    iNetworkResponseListener.onNetworkResponse(response.body().getResponse().getStatus(), response.body().getResponse().getMessage(), "VideoGallery", response.body().getResponse().getResult());
                } else {
                    iNetworkResponseListener.onNetworkResponse(response.code(), response.message(), "VideoGallery", null);
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<List<VideoGalleryModel>>> call, Throwable t) {
                iNetworkResponseListener.onNetworkResponse(404, "Connection failed, please check internet and try again", "VideoGallery", null);

                t.printStackTrace();
            }
        });
    }

    /**
     * Calls the VillaSlider endpoint and returns a list of VillasModel under the tag VillaSlider,
     * the same element type as SliderImages.
     */
    public void DHAVillaSlider(String name, ComplaintModel request, final INetworkResponseListener iNetworkResponseListener) {
        ParamsModel<ComplaintModel> upcomingModelParamsModel = new ParamsModel<>();
        upcomingModelParamsModel.setData(request);
        upcomingModelParamsModel.setName(name);
        Call<GenericResponse<List<VillasModel>>> modelCall = ApiServices.getGenerixMISService(context).VillaSlider(upcomingModelParamsModel);
        modelCall.enqueue(new Callback<GenericResponse<List<VillasModel>>>() {
            @Override
            public void onResponse(Call<GenericResponse<List<VillasModel>>> call, Response<GenericResponse<List<VillasModel>>> response) {
                if (response.body() != null) {
                    iNetworkResponseListener.onNetworkResponse(response.body().getResponse().getStatus(), response.body().getResponse().getMessage(), "VillaSlider", response.body().getResponse().getResult());
                } else {
                    iNetworkResponseListener.onNetworkResponse(response.code(), response.message(), "VillaSlider", null);
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<List<VillasModel>>> call, Throwable t) {
                iNetworkResponseListener.onNetworkResponse(404, "Connection failed, please check internet and try again", "VillaSlider", null);

                t.printStackTrace();
            }
        });
    }

    /**
     * Calls ImageGallery with no token and returns a list of ImageGalleryModel under the tag
     * ImageGallery; it is the last of the token-free content calls.
     */
    public void ImageGallery(String name, ComplaintModel request, final INetworkResponseListener iNetworkResponseListener) {
        ParamsModel<ComplaintModel> upcomingModelParamsModel = new ParamsModel<>();
        upcomingModelParamsModel.setData(request);
        upcomingModelParamsModel.setName(name);
        Call<GenericResponse<List<ImageGalleryModel>>> modelCall = ApiServices.getGenerixMISService(context).ImageGallery(upcomingModelParamsModel);
        modelCall.enqueue(new Callback<GenericResponse<List<ImageGalleryModel>>>() {
            @Override
            public void onResponse(Call<GenericResponse<List<ImageGalleryModel>>> call, Response<GenericResponse<List<ImageGalleryModel>>> response) {
                if (response.body() != null) {
                    iNetworkResponseListener.onNetworkResponse(response.body().getResponse().getStatus(), response.body().getResponse().getMessage(), "ImageGallery", response.body().getResponse().getResult());
                } else {
                    iNetworkResponseListener.onNetworkResponse(response.code(), response.message(), "ImageGallery", null);
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<List<ImageGalleryModel>>> call, Throwable t) {
                iNetworkResponseListener.onNetworkResponse(404, "Connection failed, please check internet and try again", "ImageGallery", null);

                t.printStackTrace();
            }
        });
    }

    /**
     * Sends an ImageModel with the token to UploadChallan and delivers the String result under the
     * tag UploadChallan. The image travels inside the same ParamsModel envelope as every other
     * request, not as a multipart part.
     */
    public void UploadChallan(String name, ImageModel request, final INetworkResponseListener iNetworkResponseListener) {
        String token = "Bearer " + SharedPreferenceHelper.getInstance(context).getLoggedInUserToken();
        ParamsModel<ImageModel> upcomingModelParamsModel = new ParamsModel<>();
        upcomingModelParamsModel.setData(request);
        upcomingModelParamsModel.setName(name);
        Call<GenericResponse<String>> modelCall = ApiServices.getGenerixMISService(context).UploadChallan(token, upcomingModelParamsModel);
        modelCall.enqueue(new Callback<GenericResponse<String>>() {
            @Override
            public void onResponse(Call<GenericResponse<String>> call, Response<GenericResponse<String>> response) {
                if (response.body() != null) {
                    iNetworkResponseListener.onNetworkResponse(response.body().getResponse().getStatus(), response.body().getResponse().getMessage(), "UploadChallan", response.body().getResponse().getResult());
                } else {
                    iNetworkResponseListener.onNetworkResponse(response.code(), response.message(), "UploadChallan", null);
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<String>> call, Throwable t) {
                iNetworkResponseListener.onNetworkResponse(404, "Connection failed, please check internet and try again", "UploadChallan", null);

                t.printStackTrace();
            }
        });
    }

    /**
     * Sends a ProfilePicParam with the token to UploadDp and reports under the tag UploadDp. The
     * tag follows the service method name, not this method's name.
     */
    public void UploadProfilePic(String name, ProfilePicParam request, final INetworkResponseListener iNetworkResponseListener) {
        String token = "Bearer " + SharedPreferenceHelper.getInstance(context).getLoggedInUserToken();
        ParamsModel<ProfilePicParam> upcomingModelParamsModel = new ParamsModel<>();
        upcomingModelParamsModel.setData(request);
        upcomingModelParamsModel.setName(name);
        Call<GenericResponse<String>> modelCall = ApiServices.getGenerixMISService(context).UploadDp(token, upcomingModelParamsModel);
        modelCall.enqueue(new Callback<GenericResponse<String>>() {
            @Override
            public void onResponse(Call<GenericResponse<String>> call, Response<GenericResponse<String>> response) {
                if (response.body() != null) {
                    iNetworkResponseListener.onNetworkResponse(response.body().getResponse().getStatus(), response.body().getResponse().getMessage(), "UploadDp", response.body().getResponse().getResult());
                } else {
                    iNetworkResponseListener.onNetworkResponse(response.code(), response.message(), "UploadDp", null);
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<String>> call, Throwable t) {
                iNetworkResponseListener.onNetworkResponse(404, "Connection failed, please check internet and try again", "UploadDp", null);

                t.printStackTrace();
            }
        });
    }

    /**
     * The four calls from here to VerifyOtp send no token, since they run during signup or
     * recovery. This one posts a VerifySignUpModel to VerifyUser and reports under the tag
     * Verify_user.
     */
    public void VerifyUser(String name, VerifySignUpModel signUpModel, final INetworkResponseListener iNetworkResponseListener) {
        ParamsModel<VerifySignUpModel> upcomingModelParamsModel = new ParamsModel<>();
        upcomingModelParamsModel.setData(signUpModel);
        upcomingModelParamsModel.setName(name);
        Call<GenericResponse<String>> modelCall = ApiServices.getGenerixMISService(context).VerifyUser(upcomingModelParamsModel);
        modelCall.enqueue(new Callback<GenericResponse<String>>() {
            @Override
            public void onResponse(Call<GenericResponse<String>> call, Response<GenericResponse<String>> response) {
                if (response.body() != null) {
                    iNetworkResponseListener.onNetworkResponse(response.body().getResponse().getStatus(), response.body().getResponse().getMessage(), "Verify_user", response.body().getResponse().getResult());
                } else {
                    iNetworkResponseListener.onNetworkResponse(response.code(), response.message(), "Verify_user", null);
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<String>> call, Throwable t) {
                iNetworkResponseListener.onNetworkResponse(404, "Connection failed, please check internet and try again", "Verify_user", null);

                t.printStackTrace();
            }
        });
    }

    /**
     * Posts a SendOtpModel to SendOtpApi with no token and delivers the String result under the
     * tag SendOtp.
     */
    public void SendOtp(String name, SendOtpModel signUpModel, final INetworkResponseListener iNetworkResponseListener) {
        ParamsModel<SendOtpModel> upcomingModelParamsModel = new ParamsModel<>();
        upcomingModelParamsModel.setData(signUpModel);
        upcomingModelParamsModel.setName(name);
        Call<GenericResponse<String>> modelCall = ApiServices.getGenerixMISService(context).SendOtpApi(upcomingModelParamsModel);
        modelCall.enqueue(new Callback<GenericResponse<String>>() {
            @Override
            public void onResponse(Call<GenericResponse<String>> call, Response<GenericResponse<String>> response) {
                if (response.body() != null) {
                    iNetworkResponseListener.onNetworkResponse(response.body().getResponse().getStatus(), response.body().getResponse().getMessage(), "SendOtp", response.body().getResponse().getResult());
                } else {
                    iNetworkResponseListener.onNetworkResponse(response.code(), response.message(), "SendOtp", null);
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<String>> call, Throwable t) {
                iNetworkResponseListener.onNetworkResponse(404, "Connection failed, please check internet and try again", "SendOtp", null);

                t.printStackTrace();
            }
        });
    }

    /**
     * Posts a SendOtpEmailParm to SendOtpEmail with no token and reports under the tag
     * SendOtpEmail.
     */
    public void SendOtpOnEmail(String name, SendOtpEmailParm signUpModel, final INetworkResponseListener iNetworkResponseListener) {
        ParamsModel<SendOtpEmailParm> upcomingModelParamsModel = new ParamsModel<>();
        upcomingModelParamsModel.setData(signUpModel);
        upcomingModelParamsModel.setName(name);
        Call<GenericResponse<String>> modelCall = ApiServices.getGenerixMISService(context).SendOtpEmail(upcomingModelParamsModel);
        modelCall.enqueue(new Callback<GenericResponse<String>>() {
            @Override
            public void onResponse(Call<GenericResponse<String>> call, Response<GenericResponse<String>> response) {
                if (response.body() != null) {
                    iNetworkResponseListener.onNetworkResponse(response.body().getResponse().getStatus(), response.body().getResponse().getMessage(), "SendOtpEmail", response.body().getResponse().getResult());
                } else {
                    iNetworkResponseListener.onNetworkResponse(response.code(), response.message(), "SendOtpEmail", null);
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<String>> call, Throwable t) {
                iNetworkResponseListener.onNetworkResponse(404, "Connection failed, please check internet and try again", "SendOtpEmail", null);

                t.printStackTrace();
            }
        });
    }

    /**
     * Posts a VerifyOtpModel to VerifyOtpApi with no token and reports under the tag VerifyOtp.
     * Any state that depends on the OTP being accepted must be set by the listener from the status
     * code.
     */
    public void VerifyOtp(String name, VerifyOtpModel signUpModel, final INetworkResponseListener iNetworkResponseListener) {
        ParamsModel<VerifyOtpModel> upcomingModelParamsModel = new ParamsModel<>();
        upcomingModelParamsModel.setData(signUpModel);
        upcomingModelParamsModel.setName(name);
        Call<GenericResponse<String>> modelCall = ApiServices.getGenerixMISService(context).VerifyOtpApi(upcomingModelParamsModel);
        modelCall.enqueue(new Callback<GenericResponse<String>>() {
            @Override
            public void onResponse(Call<GenericResponse<String>> call, Response<GenericResponse<String>> response) {
                if (response.body() != null) {
                    iNetworkResponseListener.onNetworkResponse(response.body().getResponse().getStatus(), response.body().getResponse().getMessage(), "VerifyOtp", response.body().getResponse().getResult());
                } else {
                    iNetworkResponseListener.onNetworkResponse(response.code(), response.message(), "VerifyOtp", null);
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<String>> call, Throwable t) {
                iNetworkResponseListener.onNetworkResponse(404, "Connection failed, please check internet and try again", "VerifyOtp", null);

                t.printStackTrace();
            }
        });
    }

    /**
     * Sends a GenerateChallanModel with the token but receives the raw OkHttp ResponseBody instead
     * of a parsed envelope. The listener gets that body under the tag GenerateChallan and must
     * read and close it, since an OkHttp body is a one-shot stream.
     */
    public void GenerateChallan(String name, GenerateChallanModel signUpModel, final INetworkResponseListener iNetworkResponseListener) {
        String token = "Bearer " + SharedPreferenceHelper.getInstance(context).getLoggedInUserToken();
        ParamsModel<GenerateChallanModel> upcomingModelParamsModel = new ParamsModel<>();
        upcomingModelParamsModel.setData(signUpModel);
        upcomingModelParamsModel.setName(name);
        Call<ResponseBody> modelCall = ApiServices.getGenerixMISService(context).GenerateChallan(token, upcomingModelParamsModel);
        modelCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The body is not inspected, so any successful HTTP reply, even an empty one, is
                // reported as the synthetic pair 200 and Success, not a status from the server.
                if (response.body() != null) {
                    iNetworkResponseListener.onNetworkResponse(200, "Success", "GenerateChallan", response.body());

                } else {
                    // An HTTP error reply becomes the synthetic code 100 and the text Failed; the
                    // real HTTP code and reason phrase are dropped here.
                    iNetworkResponseListener.onNetworkResponse(100, "Failed", "GenerateChallan", null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                iNetworkResponseListener.onNetworkResponse(404, "Connection failed, please check internet and try again", "GenerateChallan", null);

                t.printStackTrace();
            }
        });
    }

    /**
     * Sends a ChallanFormParams with the token to GetChallanForm and delivers a
     * ChallanFormResponse under the tag ChallanForm.
     */
    public void ChallanForm(String name, ChallanFormParams signUpModel, final INetworkResponseListener iNetworkResponseListener) {
        String token = "Bearer " + SharedPreferenceHelper.getInstance(context).getLoggedInUserToken();
        ParamsModel<ChallanFormParams> upcomingModelParamsModel = new ParamsModel<>();
        upcomingModelParamsModel.setData(signUpModel);
        upcomingModelParamsModel.setName(name);
        Call<GenericResponse<ChallanFormResponse>> modelCall = ApiServices.getGenerixMISService(context).GetChallanForm(token, upcomingModelParamsModel);
        modelCall.enqueue(new Callback<GenericResponse<ChallanFormResponse>>() {
            @Override
            public void onResponse(Call<GenericResponse<ChallanFormResponse>> call, Response<GenericResponse<ChallanFormResponse>> response) {
                if (response.body() != null) {
                    // Here the parsed path is the guarded one. An exception from the envelope
                    // accessors, or from the listener itself, is printed and swallowed, and if it
                    // happens before the listener runs, the caller never hears back for this
                    // request.
                    try {
                        iNetworkResponseListener.onNetworkResponse(response.body().getResponse().getStatus(), response.body().getResponse().getMessage(), "ChallanForm", response.body().getResponse().getResult());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // The error path has no guard, the reverse of GetMemberPhone, so an exception
                    // thrown by the listener here leaves the callback.
                    iNetworkResponseListener.onNetworkResponse(response.code(), response.message(), "ChallanForm", null);
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<ChallanFormResponse>> call, Throwable t) {
                iNetworkResponseListener.onNetworkResponse(404, "Connection failed, please check internet and try again", "ChallanForm", null);

                t.printStackTrace();
            }
        });
    }
    /**
     * Sends a UnifiedChallanParam with the token to GetUnifiedChallan and returns a list of
     * UnifiedChallanResponse under the tag UnifiedChallan.
     */
    public void UnfiedChallan(String name, UnifiedChallanParam param, final INetworkResponseListener iNetworkResponseListener) {
        String token = "Bearer " + SharedPreferenceHelper.getInstance(context).getLoggedInUserToken();
        ParamsModel<UnifiedChallanParam> upcomingModelParamsModel = new ParamsModel<>();
        upcomingModelParamsModel.setData(param);
        upcomingModelParamsModel.setName(name);
        Call<GenericResponse<List<UnifiedChallanResponse>>> modelCall = ApiServices.getGenerixMISService(context).GetUnifiedChallan(token, upcomingModelParamsModel);
        modelCall.enqueue(new Callback<GenericResponse<List<UnifiedChallanResponse>>>() {
            @Override
            public void onResponse(Call<GenericResponse<List<UnifiedChallanResponse>>> call, Response<GenericResponse<List<UnifiedChallanResponse>>> response) {
                if (response.body() != null) {
                    iNetworkResponseListener.onNetworkResponse(response.body().getResponse().getStatus(), response.body().getResponse().getMessage(), "UnifiedChallan", response.body().getResponse().getResult());
                } else {
                    iNetworkResponseListener.onNetworkResponse(response.code(), response.message(), "UnifiedChallan", null);
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<List<UnifiedChallanResponse>>> call, Throwable t) {
                iNetworkResponseListener.onNetworkResponse(404, "Connection failed, please check internet and try again", "UnifiedChallan", null);

                t.printStackTrace();
            }
        });
    }
    /**
     * Sends a WebTokenParam with no Bearer header to GetWebToken and delivers a WebTokenResponse
     * under the tag WebToken. Nothing from the reply is stored here, so the listener must keep
     * whatever it needs.
     */
    public void WebTokenCall(String name, WebTokenParam param, final INetworkResponseListener iNetworkResponseListener) {

        ParamsModel<WebTokenParam> upcomingModelParamsModel = new ParamsModel<>();
        upcomingModelParamsModel.setData(param);
        upcomingModelParamsModel.setName(name);
        Call<GenericResponse<WebTokenResponse>> modelCall = ApiServices.getGenerixMISService(context).GetWebToken(upcomingModelParamsModel);
        modelCall.enqueue(new Callback<GenericResponse<WebTokenResponse>>() {
            @Override
            public void onResponse(Call<GenericResponse<WebTokenResponse>> call, Response<GenericResponse<WebTokenResponse>> response) {
                if (response.body() != null) {
                    iNetworkResponseListener.onNetworkResponse(response.body().getResponse().getStatus(), response.body().getResponse().getMessage(), "WebToken", response.body().getResponse().getResult());
                } else {
                    iNetworkResponseListener.onNetworkResponse(response.code(), response.message(), "WebToken", null);
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<WebTokenResponse>> call, Throwable t) {
                iNetworkResponseListener.onNetworkResponse(404, "Connection failed, please check internet and try again", "WebToken", null);

                t.printStackTrace();
            }
        });
    }

    /**
     * Reuses UnifiedChallanParam as the request data, sends no token to InfoDialogueAPI, and
     * delivers one InfoDialogueResponse under the tag InfoDialogue. The shared parameter type
     * means changes to UnifiedChallanParam affect this request too.
     */
    public void InfoDialogueApi(String name, UnifiedChallanParam param, final INetworkResponseListener iNetworkResponseListener) {
        ParamsModel<UnifiedChallanParam> upcomingModelParamsModel = new ParamsModel<>();
        upcomingModelParamsModel.setData(param);
        upcomingModelParamsModel.setName(name);
        Call<GenericResponse<InfoDialogueResponse>> modelCall = ApiServices.getGenerixMISService(context).InfoDialogueAPI(upcomingModelParamsModel);
        modelCall.enqueue(new Callback<GenericResponse<InfoDialogueResponse>>() {
            @Override
            public void onResponse(Call<GenericResponse<InfoDialogueResponse>> call, Response<GenericResponse<InfoDialogueResponse>> response) {
                if (response.body() != null) {
                    // As with every method of this class, the listener runs inside the Retrofit
                    // callback, so it must do its own thread handling before touching views if
                    // callbacks are not delivered on the main thread.
                    iNetworkResponseListener.onNetworkResponse(response.body().getResponse().getStatus(), response.body().getResponse().getMessage(), "InfoDialogue", response.body().getResponse().getResult());
                } else {
                    iNetworkResponseListener.onNetworkResponse(response.code(), response.message(), "InfoDialogue", null);
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<InfoDialogueResponse>> call, Throwable t) {
                iNetworkResponseListener.onNetworkResponse(404, "Connection failed, please check internet and try again", "InfoDialogue", null);

                t.printStackTrace();
            }
        });
    }
}
