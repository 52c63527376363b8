/*
 * Lists a restaurant's menu categories in a two-column grid, requested from
 * RestaurantCategoryActivity_Presenter with the restaurant_id extra. When the response reports
 * offers, a banner with the offer text is shown, the same text appears in a dialog, and thread t
 * starts switching the banner's colours. Tapping a category opens CategoryMenu with the merchant
 * and category ids. onDestroy interrupts t to end the colour loop.
 */
package com.ralsatec.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralsatec.R;
import com.cysaro.adapter.CategoryListAdapter;
import com.cysaro.modal.pojo.MenuCategory.Menu_category;
import com.cysaro.modal.pojo.MenuCategory.RestroMenu;
import com.ralsatec.presenter.RestaurantCategoryActivity_Presenter;
import com.cysaro.utils.Dialogs;
import com.cysaro.utils.GridSpacingItemDecoration;

import java.util.ArrayList;

public class RestaurantCategoryActivity extends BaseActivity implements View.OnClickListener{

    private RestaurantCategoryActivity_Presenter presenter;
    private RecyclerView category_recyclerview;
    private CategoryListAdapter categoryListAdapter;
    private String restaurantid;
    private String catid;
    private TextView discount_news;

    /**
     * Shared by thread t and its UI callbacks. Each tick increments it, and its parity picks the
     * banner colours.
     */
    private int count=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restaurant_category);
        setAppBar("Category", true, this);
        setCounter();
        restaurantid = getIntent().getStringExtra("restaurant_id");
        category_recyclerview = (RecyclerView) findViewById(R.id.category_recyclerview);
        discount_news = (TextView) findViewById(R.id.discount_news);
        GridLayoutManager llm = new GridLayoutManager(this, 2);
        category_recyclerview.setLayoutManager(llm);
        category_recyclerview.setHasFixedSize(true);
        category_recyclerview.addItemDecoration(new GridSpacingItemDecoration(2, 10, true));
        categoryListAdapter = new CategoryListAdapter(this);
        category_recyclerview.setAdapter(categoryListAdapter);
        presenter = new RestaurantCategoryActivity_Presenter();
        presenter.callPresenter(this, restaurantid);

    }
    @Override
    protected void onResume() {
        super.onResume();
        // setCounter is called again on every resume, after running once in onCreate.
        setCounter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Interrupting t ends its loop. If t was never started, interrupt has no effect.
        t.interrupt();
    }

    public void setAdapters(ArrayList<Menu_category> items, RestroMenu data) {
        // Only an offers_found of "2" shows the banner. A Thread can be started only once, so this
        // branch may run at most once for each activity.
        if (data.getDetails().getOffers_found().equals("2")) {
            discount_news.setText(data.getDetails().getOffers().getMessage() + " Valid from: " + data.getDetails().getOffers().getValid_from() + " to " + data.getDetails().getOffers().getValid_to());
            discount_news.setVisibility(View.VISIBLE);
            t.start();
            Dialogs.showMessage(this,data.getDetails().getOffers().getMessage() + " Valid from: " + data.getDetails().getOffers().getValid_from() + " to " + data.getDetails().getOffers().getValid_to());
        }
        categoryListAdapter.setData(items);
        categoryListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.category_card_view:
                // The category id is read from the tag stored on the clicked card under the key
                // R.string.keycatid.
                catid = v.getTag(R.string.keycatid).toString();
                Intent intent = new Intent(getApplicationContext(),CategoryMenu.class);
                intent.putExtra("merchant_id",restaurantid);
                intent.putExtra("cat_id", catid);
                startActivity(intent);
                break;
        }
    }

    // Alternates the discount banner colours every 800 ms
    Thread t = new Thread() {
        @Override
        public void run() {
            try {
                // The count goes up before each 800 ms sleep. With count starting at 1, the first
                // tick sees 2 and paints gray with black text, the next sees 3 and paints primary
                // with white, and so on. An interrupt during the sleep throws and ends the loop.
                // An interrupt at any other point is caught by the loop check.
                while (!isInterrupted()) {
                    count=count+1;
                    Thread.sleep(800);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(count%2==0){
                                discount_news.setBackgroundResource(R.color.gray);
                                discount_news.setTextColor(getResources().getColor(R.color.black));
                            }
                            else
                            {
                                discount_news.setBackgroundResource(R.color.primary);
                                discount_news.setTextColor(getResources().getColor(R.color.white));
                            }
                        }
                    });
                }
            } catch (InterruptedException e) {
            }
        }
    };
}
