/*
 * Wraps the checkout screen's three requests. Each is queued through ApiClient, and its answer
 * goes to a matching PaymentOption method, so the screen learns each result only after the call
 * has returned.
 */
package com.ralsatec.presenter;

import com.cysaro.modal.pojo.orderplace.OrderPlace;
import com.cysaro.modal.pojo.paymentOptions.PaymentOptions;
import com.cysaro.modal.pojo.voucher.Voucher;
import com.cysaro.presenter.ApiClient;
import com.cysaro.utils.CartManager;
import com.ralsatec.views.activity.PaymentOption;

import org.json.JSONArray;

/** The checkout screen's calls: place order, payment methods and apply voucher. */
public class PaymentOptionPresenter {
    public void callPresenter(final PaymentOption activity, String merchant_id, String street, String city, String state,
                              String phone, String zipcode, String location_name, String delivery_date,
                              String delivery_time, String search_address, String transaction_type, String payment_type,
                              String voucher_code, String voucher_amount, String voucher_type, JSONArray cart) {
        // Every order field is sent as text in this fixed order, and the cart JSONArray is sent as
        // its string form. The OrderPlace answer goes unchanged to setAdapters.
        ApiClient.api(activity).placeOrder(merchant_id, street, city, state, phone, zipcode, location_name, delivery_date,
                delivery_time, search_address, transaction_type, payment_type, voucher_code, voucher_amount, voucher_type,
                cart.toString()).enqueue(new ApiClient.Answer<OrderPlace>(activity, false) {
            @Override
            protected void onAnswer(OrderPlace body) {
                activity.setAdapters(body);
            }
        });
    }

    public void getPaymentOptions(final PaymentOption activity, String merchant_id) {
        // Only merchant_id is sent, and the answer's PaymentOptions reach the screen through
        // setPaymentOptions.
        ApiClient.api(activity).paymentOptions(merchant_id).enqueue(new ApiClient.Answer<PaymentOptions>(activity, true) {
            @Override
            protected void onAnswer(PaymentOptions body) {
                activity.setPaymentOptions(body);
            }
        });
    }

    public void applyVoucher(final PaymentOption activity, String merchant_id, String voucher_name) {
        // Unlike callPresenter, which prices the cart it is given, this reads the shared
        // CartManager.cartarray at call time. A voucher is therefore checked against whatever the
        // cart holds right now.
        ApiClient.api(activity).applyVoucher(merchant_id, voucher_name, CartManager.cartarray.toString())
                .enqueue(new ApiClient.Answer<Voucher>(activity, false) {
                    @Override
                    protected void onAnswer(Voucher body) {
                        activity.setVoucher(body);
                    }
                });
    }
}
