/*
 * Builds Retrofit clients of the single ApiService interface against three base URLs from
 * Constants: the app server, the Bitcoin API and Etherscan. Every client builds on the shared
 * OkHttpClient CLIENT and delivers enqueued callbacks on the main thread through MAIN_THREAD. Only
 * getApiAuthClient adds an interceptor, which stamps a Bearer token read once from
 * SharedPreferencesUtil. Each getter builds a fresh Retrofit instance, so callers keep the
 * returned service only while its settings still fit. Choosing the client is up to the caller:
 * every endpoint exists on every client, and its relative path resolves against that client's base
 * URL.
 */
package com.talneRo.communication;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.talneRo.models.BlockedResponseModel;
import com.talneRo.models.ChatWalletAddressAndBlockModel;
import com.talneRo.models.CheckActiveCallModel;
import com.talneRo.models.RandomWordsPinModel;
import com.talneRo.models.SearchResponseModel;
import com.talneRo.models.btcTransactionModels.BitcoinTransactionModel;
import com.talneRo.models.btcTransactionModels.BitcoinWalletCreateModel;
import com.talneRo.models.response.LoginData;
import com.talneRo.models.response.ResponseModel;
import com.talneRo.models.response.ResponseModelEtherscan;
import com.talneRo.utils.Constants;
import com.talneRo.utils.SharedPreferencesUtil;

import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit clients of the app server (with or without the saved auth token), the Bitcoin API and Etherscan.
 */
public class Api {

    /**
     * Shared by all clients; OkHttp's newBuilder in getApiAuthClient derives a client that reuses
     * this one's connection pool and dispatcher instead of opening its own.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Posts each callback onto the main Looper through a new Handler per command, so callbacks may
     * touch views, such as the dialog in RetrofitLoadingCallback.
     */
    private static final Executor MAIN_THREAD = command -> new Handler(Looper.getMainLooper()).post(command);

    /**
     * Builds a new Retrofit and service proxy on every call, with no caching. Retrofit rejects a
     * base URL that does not end in a slash. The literal endpoint paths below have no leading
     * slash, so they append to the base URL's path rather than replacing it.
     */
    private static ApiService create(String baseUrl, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                // answers come on the main thread, as Retrofit does on Android by itself
                .callbackExecutor(MAIN_THREAD)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * Sends the logged-in user's auth_token as "Authorization: Bearer ...".
     */
    public static ApiService getApiAuthClient(Context context) {
        // Reads the token once, when the client is built; a later login or logout is not seen by
        // this client, so fetch a new one after the session changes.
        LoginData loginData = SharedPreferencesUtil.getLoginData(context);
        // A missing LoginData or token gives an empty token, and the header is then sent as
        // "Bearer " with nothing after it rather than left out.
        String token = loginData != null && loginData.getAuth_token() != null ? loginData.getAuth_token() : "";
        // header() replaces any Authorization header a request already has, so every call on this
        // client carries exactly this token.
        return create(Constants.MY_API_BASE_URL, CLIENT.newBuilder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Authorization", "Bearer " + token).build()))
                .build());
    }

    public static ApiService getApiNoAuthClient(Context context) {
        return create(Constants.MY_API_BASE_URL, CLIENT);
    }

    public static ApiService getApiBitcoinClient(Context context) {
        return create(Constants.BITCOIN_API_BASE_URL, CLIENT);
    }

    public static ApiService getApiEtherscanClient(Context context) {
        return create(Constants.ETHERSCAN_API_BASE_URL, CLIENT);
    }

    /**
     * One interface serves all four clients; the grouping comments mark which base URL each method
     * is meant for, and calling a method on another client sends it to the wrong host.
     */
    public interface ApiService {

        // app server, no session
        @POST("user/register")
        Call<ResponseModel<LoginData>> registerAccount(@Body JsonObject body);

        @POST("user/login")
        Call<ResponseModel<LoginData>> login(@Body JsonObject body);

        @POST("user/forgot_password")
        Call<ResponseModel<LoginData>> forgotPassword(@Body JsonObject body);

        @POST("user/save_new_password")
        Call<ResponseModel<Object>> saveNewPassword(@Body JsonObject body);

        // app server, logged in
        @POST("user/logout")
        Call<ResponseModel<Object>> logOut(@Body JsonObject body);

        @POST("user/change_password")
        Call<ResponseModel<Object>> changePassword(@Body JsonObject body);

        @POST("user/set_name")
        Call<ResponseModel<Object>> setName(@Body JsonObject body);

        @POST("user/set_lang")
        Call<ResponseModel<Object>> setLanguage(@Body JsonObject body);

        @POST("user/set_accessibility")
        Call<ResponseModel<Object>> setAccessibility(@Body JsonObject body);

        @POST("user/set_notifications")
        Call<ResponseModel<Object>> setNotifications(@Body JsonObject body);

        /**
         * The single part is sent as given, so the caller builds the part's name, file name and
         * media type.
         */
        @Multipart
        @PUT("avatar/set")
        Call<ResponseModel<Object>> setAvatar(@Part MultipartBody.Part avatar);

        @DELETE("avatar/remove")
        Call<ResponseModel<Object>> removeAvatar();

        @GET("contacts")
        Call<ResponseModel<LoginData>> getContacts();

        @POST("contacts/add")
        Call<ResponseModel<LoginData>> addContact(@Body JsonObject body);

        @POST("contacts/remove")
        Call<ResponseModel<LoginData>> removeContact(@Body JsonObject body);

        @POST("contacts/import")
        Call<ResponseModel<LoginData>> importContacts(@Body JsonObject body);

        @POST("contacts/search")
        Call<ResponseModel<SearchResponseModel>> searchContacts(@Body JsonObject body);

        @GET("contacts/blocked")
        Call<ResponseModel<BlockedResponseModel>> getBblockContacts();

        @POST("contacts/block")
        Call<ResponseModel<Object>> blockContact(@Body JsonObject body);

        @POST("contacts/unblock")
        Call<ResponseModel<Object>> unblockContact(@Body JsonObject body);

        @POST("call/check_active")
        Call<ResponseModel<CheckActiveCallModel>> checkIsCallActive(@Body JsonObject body);

        @POST("wallet/restore_pin")
        Call<ResponseModel<RandomWordsPinModel>> restoreWalletPin(@Body JsonObject body);

        @POST("wallet/set_pin")
        Call<ResponseModel<Object>> setWalletPin(@Body JsonObject body);

        @POST("wallet/set_addresses")
        Call<ResponseModel<Object>> setWalletAddresses(@Body JsonObject body);

        @POST("wallet/contact")
        Call<ResponseModel<ChatWalletAddressAndBlockModel>> getWalletAddressAndBlock(@Body JsonObject body);

        // Bitcoin API (paths relative to its base URL, so no leading slash)
        @GET("transactions/{address}")
        Call<ResponseModel<List<BitcoinTransactionModel>>> getBtcTransactionsHistory(@Path("address") String address, @Query("page") int page);

        @GET("address/{privateKey}")
        Call<ResponseModel<BitcoinWalletCreateModel>> generateBtcAddress(@Path("privateKey") String privateKey);

        @POST("wallet")
        Call<ResponseModel<BitcoinWalletCreateModel>> createBtcWallet();

        @GET("balance/{address}")
        Call<ResponseModel<BitcoinWalletCreateModel>> getBtcBalance(@Path("address") String address);

        /**
         * Body {priv_key, to_address, amount, fee_address, fee} (BTC amounts); answers the sent transaction.
         */
        @POST("send")
        Call<ResponseModel<BitcoinTransactionModel>> sendBtcTransaction(@Body JsonObject body);

        // Etherscan
        @GET(Constants.ETHERSCAN_ETH_API_URL)
        Call<ResponseModelEtherscan> getEtherscanTransactions(@Query(Constants.ADDRESS) String address);

        /**
         * The query names come from Constants and are appended to whatever URL
         * Constants.ETHERSCAN_ERC20_API_URL holds; a null argument makes Retrofit leave that query
         * parameter out.
         */
        @GET(Constants.ETHERSCAN_ERC20_API_URL)
        Call<ResponseModelEtherscan> getEtherscanERC20TokenContractTransactions(@Query(Constants.CONTRACT_ADDRESS) String contractAddress, @Query(Constants.ADDRESS) String address);
    }
}
