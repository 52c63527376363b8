/*
 * All state lives in static fields for the life of the process, so emptying the cart means
 * resetting each relevant field by hand. cartcounter is kept apart from cartarray and has to be
 * changed together with it.
 */
package com.cysaro.utils;

import org.json.JSONArray;

/**
 * The cart shared by the screens: CategoryMenu adds items and counts them, PaymentOption sends
 * them, and MainActivity.onResume and ReceiptActivity empty it.
 */
public class CartManager {
    /**
     * Each element is a JSONObject with item_id, item_name, price and qty 1, added once per tap,
     * so an item tapped twice appears twice.
     */
    public static JSONArray cartarray = new JSONArray();
    public static JSONArray sub_item = new JSONArray();
    public static JSONArray cooking_ref = new JSONArray();
    public static JSONArray ingredients = new JSONArray();
    /**
     * Equals cartarray.length() only as long as both are changed together, as
     * CategoryMenu.onItemClick does.
     */
    public static int cartcounter = 0;
    public static String search_address = "";
    public static String delivery_date = "";
    public static String delivery_time = "";
    public static String transaction_type = "";
}
