/*
 * Shows the find-restaurant layout when the screen is created. It holds a list view, a presenter
 * and a list adapter as fields. Resuming, clicks and setAdapters add nothing beyond what
 * BaseActivity already does, so the screen renders only what the layout itself declares.
 */
package com.ralsatec.views.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralsatec.R;
import com.cysaro.adapter.RestaurantListAdapter;
import com.cysaro.modal.pojo.restarurantlist.Data;
import com.ralsatec.presenter.FindRestaurantActivity_Presenter;

import java.util.ArrayList;

public class FindRestaurantActivity extends BaseActivity implements View.OnClickListener{

    private RecyclerView findrestaurant_recyclerview;
    private FindRestaurantActivity_Presenter presenter;
    private RestaurantListAdapter restaurantListAdapter;
    private int setAdapterFlag = 0;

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

    public void setAdapters(ArrayList<Data> items) {
    }
}
