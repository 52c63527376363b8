package com.cysaro.adapter;

/** Named by FindRestaurantActivity's field, which nothing fills yet. */
public class RestaurantListAdapter {
}
