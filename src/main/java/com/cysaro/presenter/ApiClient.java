/*
 * Declares the ordering server's endpoints for Retrofit and builds one shared client for them,
 * with Gson turning each JSON answer into its Reply subclass. A presenter calls api(context),
 * calls an endpoint and enqueues an Answer. Retrofit runs the request off the main thread and on
 * Android delivers onResponse or onFailure on the main thread. There Answer either shows a dialog
 * or passes the parsed body to onAnswer.
 */
package com.cysaro.presenter;

import android.content.Context;

import com.cysaro.R;
import com.cysaro.modal.pojo.MenuCategory.CategoryItems;
import com.cysaro.modal.pojo.MenuCategory.RestroMenu;
import com.cysaro.modal.pojo.Reply;
import com.cysaro.modal.pojo.login.Login;
import com.cysaro.modal.pojo.orderplace.OrderPlace;
import com.cysaro.modal.pojo.paymentOptions.PaymentOptions;
import com.cysaro.modal.pojo.restarurantlist.RestaurantList;
import com.cysaro.modal.pojo.voucher.Voucher;
import com.cysaro.utils.Dialogs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The HTTP client that every presenter of both brands uses: the ordering server at base_url. */
public class ApiClient {
    public interface Api {
        @GET("restaurantList")
        Call<RestaurantList> restaurantList();

        @GET("menuCategory")
        Call<RestroMenu> menuCategory(@Query("merchant_id") String merchant_id);

        @GET("categoryItems")
        Call<CategoryItems> categoryItems(@Query("merchant_id") String merchant_id, @Query("cat_id") String cat_id);

        @GET("paymentOptions")
        Call<PaymentOptions> paymentOptions(@Query("merchant_id") String merchant_id);

        /**
         * cart is a single form field holding the cart's JSON array as text.
         */
        @FormUrlEncoded
        @POST("applyVoucher")
        Call<Voucher> applyVoucher(@Field("merchant_id") String merchant_id, @Field("voucher_name") String voucher_name, @Field("cart") String cart);

        @FormUrlEncoded
        @POST("placeOrder")
        Call<OrderPlace> placeOrder(@Field("merchant_id") String merchant_id, @Field("street") String street,
                                    @Field("city") String city, @Field("state") String state,
                                    @Field("phone") String phone, @Field("zipcode") String zipcode,
                                    @Field("location_name") String location_name, @Field("delivery_date") String delivery_date,
                                    @Field("delivery_time") String delivery_time, @Field("search_address") String search_address,
                                    @Field("transaction_type") String transaction_type, @Field("payment_type") String payment_type,
                                    @Field("voucher_code") String voucher_code, @Field("voucher_amount") String voucher_amount,
                                    @Field("voucher_type") String voucher_type, @Field("cart") String cart);

        /**
         * login and signup both parse into Login, so one fragment-side handler shape serves both.
         */
        @FormUrlEncoded
        @POST("login")
        Call<Login> login(@Field("email") String email, @Field("password") String password);

        @FormUrlEncoded
        @POST("signup")
        Call<Login> signup(@Field("first_name") String first_name, @Field("last_name") String last_name,
                           @Field("email") String email, @Field("contact_phone") String contact_phone,
                           @Field("password") String password);
    }

    /**
     * Cached after the first api call; every later call returns this instance whatever context it
     * is given.
     */
    private static Api api;

    /** The one client, built on first use, so that every request shares its connections and threads. */
    public static Api api(Context context) {
        // The context is only used here to read base_url, so later contexts have no effect.
        // Retrofit's baseUrl throws IllegalArgumentException unless the URL path ends in "/".
        if (api == null)
            api = new Retrofit.Builder()
                    .baseUrl(context.getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(Api.class);
        return api;
    }

    /**
     * Hands the server's answer to onAnswer. A failed request, and with successOnly an answer whose
     * code is not "1", shows its message instead.
     */
    public abstract static class Answer<T extends Reply> implements Callback<T> {
        /**
         * Used only to show dialogs, so it must be a context that can host one, such as an
         * activity.
         */
        private Context context;
        /**
         * True where an unsuccessful answer is useless to the caller. False where the caller reads
         * code and msg itself, as LoginFragment does.
         */
        private boolean successOnly;

        public Answer(Context context, boolean successOnly) {
            this.context = context;
            this.successOnly = successOnly;
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            // Retrofit leaves body null for a non-2xx status; response.message() is then the HTTP
            // reason phrase, for example "Not Found" for a 404.
            T body = response.body();
            if (body == null)
                Dialogs.showMessage(context, response.message());
            else if (successOnly && !"1".equals(body.getCode()))
                Dialogs.showMessage(context, body.getMsg());
            else
                onAnswer(body);
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            // Reached for no connection, timeouts and JSON that Gson cannot turn into T; the
            // exception's message becomes the dialog text.
            Dialogs.showMessage(context, t.getMessage());
        }

        /**
         * Always receives a non-null body, and its code is "1" when successOnly is set.
         */
        protected abstract void onAnswer(T body);
    }
}
