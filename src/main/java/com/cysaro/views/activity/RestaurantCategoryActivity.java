/*
 * Lists a restaurant's menu categories in a two-column grid and opens CategoryMenu for the tapped
 * one. onCreate takes restaurant_id from the intent, builds the grid and asks the presenter for
 * the menu. setAdapters then fills the adapter. When the menu reports offers_found "2", it also
 * shows the offer text in a banner and a dialog and starts a thread that blinks the banner until
 * onDestroy interrupts it.
 */
package com.cysaro.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cysaro.R;
import com.cysaro.adapter.CategoryListAdapter;
import com.cysaro.modal.pojo.MenuCategory.Menu_category;
import com.cysaro.modal.pojo.MenuCategory.RestroMenu;
import com.cysaro.presenter.RestaurantCategoryActivity_Presenter;
import com.cysaro.utils.Dialogs;
import com.cysaro.utils.GridSpacingItemDecoration;

import java.util.ArrayList;

public class RestaurantCategoryActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView category_recyclerview;
    private RestaurantCategoryActivity_Presenter presenter;
    private CategoryListAdapter categoryListAdapter;
    private String catid;
    private TextView discount_news;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restaurant_category);
        setAppBar("Category",true,this);
        setCounter();
        restaurantid=getIntent().getStringExtra("restaurant_id");
        category_recyclerview =(RecyclerView)findViewById(R.id.category_recyclerview);
        discount_news=(TextView)findViewById(R.id.discount_news);
        GridLayoutManager llm=new GridLayoutManager(this,2);

        category_recyclerview.setLayoutManager(llm);
        category_recyclerview.setHasFixedSize(true);
        // The decoration's span count must match the GridLayoutManager's 2 columns above.
        int spanCount = 2;
        int spacing = 10;
        boolean includeEdge = true;
        category_recyclerview.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        categoryListAdapter = new CategoryListAdapter(this);
        category_recyclerview.setAdapter(categoryListAdapter);
        presenter=new RestaurantCategoryActivity_Presenter();
        presenter.callPresenter(this,restaurantid);

    }

    @Override
    protected void onResume() {
        super.onResume();
        setCounter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Interrupting ends the blink loop: during sleep it raises InterruptedException, and
        // otherwise the isInterrupted check stops the next pass.
        t.interrupt();
    }

    private String restaurantid;
    /**
     * Blink counter shared with the UI-thread runnable. It starts at 1, so the first pass makes it
     * 2 and shows the gray background with black text.
     */
    private int count=1;
    // Blinks the discount banner between two colour schemes
    Thread t = new Thread() {

        @Override
        public void run() {
            try {
                while (!isInterrupted()) {
                    count++;
                    // Each pass waits 800 ms and then sets the colours by parity: even counts give
                    // a gray background with black text, odd counts give primary with white, so
                    // the banner changes every 800 ms.
                    Thread.sleep(800);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(count%2==0)
                            {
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
    public void setAdapters(ArrayList<Menu_category> data,RestroMenu restroMenu) {
        // Only an offers_found value of "2" shows the offer. The message and validity dates form
        // the same string in both the banner and the dialog.
        if(restroMenu.getDetails().getOffers_found().equals("2"))
        {
            discount_news.setText(restroMenu.getDetails().getOffers().getMessage() +" Valid from: "+restroMenu.getDetails().getOffers().getValid_from() +" to "+restroMenu.getDetails().getOffers().getValid_to());
            discount_news.setVisibility(View.VISIBLE);
            // The blink thread starts here rather than in onCreate, so it runs only when an offer
            // is shown.
            t.start();
            Dialogs.showMessage(this,restroMenu.getDetails().getOffers().getMessage() +" Valid from: "+restroMenu.getDetails().getOffers().getValid_from() +" to "+restroMenu.getDetails().getOffers().getValid_to());
        }
        categoryListAdapter.setData(data);
        categoryListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch(v.getId())
        {
            case R.id.category_card_view:
               // Each category card carries its category id as a tag under R.string.keycatid. It
               // is sent together with this restaurant's id, which goes as merchant_id.
               catid= v.getTag(R.string.keycatid).toString();
           Intent intent=new Intent(getApplicationContext(),CategoryMenu.class);
                intent.putExtra("merchant_id",restaurantid);
                intent.putExtra("cat_id",catid);
                startActivity(intent);
                break;
        }

    }
}
