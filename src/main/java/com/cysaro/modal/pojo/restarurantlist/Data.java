/*
 * One restaurant as Gson parses it from the restaurant list. Every scalar is kept as the server's
 * string, including is_open, delivery_est and minimum_order, so anything that compares or sums
 * them must parse them first. offers is null when the key is missing.
 */
package com.cysaro.modal.pojo.restarurantlist;

/** One restaurant of the restaurant list. */
public class Data {
    private String merchant_id;
    private String restaurant_name;
    private String phone_number;
    private String is_open;
    private String delivery_est;
    private String minimum_order;
    private String[] offers;

    public String getMerchant_id() {
        return merchant_id;
    }

    public String getRestaurant_name() {
        return restaurant_name;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public String getIs_open() {
        return is_open;
    }

    public String getDelivery_est() {
        return delivery_est;
    }

    public String getMinimum_order() {
        return minimum_order;
    }

    public String[] getOffers() {
        return offers;
    }
}
