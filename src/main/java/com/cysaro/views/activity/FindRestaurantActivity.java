/*
 * Provides a screen built on BaseActivity: on creation it runs the base setup first and then sets
 * activity_find_restaurant as its content view, and on resume it defers to the base class. It also
 * takes the click-listener role and exposes a setAdapters entry point that accepts a list of
 * restaurant Data.
 */
package com.cysaro.views.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cysaro.R;
import com.cysaro.adapter.RestaurantListAdapter;
import com.cysaro.modal.pojo.restarurantlist.Data;
import com.cysaro.presenter.FindRestaurantActivity_Presenter;

import java.util.ArrayList;

public class FindRestaurantActivity extends BaseActivity implements View.OnClickListener{

    private FindRestaurantActivity_Presenter presenter;
    private RecyclerView findrestaurant_recyclerview;
    private int setAdapterFlag=0;
    private RestaurantListAdapter restaurantListAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_restaurant);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {

    }

    public void setAdapters(ArrayList<Data> data) {
    }
}
