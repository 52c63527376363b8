/*
 * Home screen that loads the first restaurant's details through FindRestaurantActivity_Presenter,
 * which calls back setAdapters. It also shows an image slider and a navigation drawer, and opens
 * login or signup fragments over the page. setAdapters fills the summary views. It stores the
 * merchant id and name in preferences, and PaymentOption later reads that id back. The order
 * button passes the same id to RestaurantCategoryActivity. Every onResume empties the static
 * CartManager state, so returning here discards any unfinished order. The call icon dials the
 * number that setAdapters stored.
 */
package com.ralsatec.views.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsatec.R;
import com.cysaro.adapter.SlidingImage_Adapter;
import com.cysaro.modal.pojo.restarurantlist.Data;
import com.ralsatec.presenter.FindRestaurantActivity_Presenter;
import com.cysaro.utils.CartManager;
import com.cysaro.utils.Dialogs;
import com.cysaro.utils.PrefrencesStorege;
import com.cysaro.views.fragment.DrawerFragment;
import com.cysaro.views.fragment.LoginFragment;
import com.cysaro.views.fragment.SignupFragment;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import org.json.JSONArray;

public class MainActivity extends AppCompatActivity implements View.OnClickListener{
    private ViewPager mPager;
    /**
     * Drawable ids for the slider pages, copied into ImagesList in init.
     */
    private static final Integer[] IMAGES= {R.drawable.i1,R.drawable.i2,R.drawable.i3};
    private ArrayList<Integer> ImagesList = new ArrayList<>();
    private Button findrestro;
    private TextView preorder;
    private TextView delivery_distance;
    private TextView min_order;
    private TextView offer;
    /**
     * Stays "" until setAdapters runs, so an early "order now" tap sends an empty restaurant_id.
     */
    String restaurant_id="";
    String tel="";
    private ImageView call_image;
    private FindRestaurantActivity_Presenter presenter;
    private Toolbar appbar;
    private DrawerLayout mDrawerLayout;
    private DrawerFragment fragment;
    private Button login,signup;
    Fragment loginFragment,signupfrag;
    private PrefrencesStorege prefrencesStorage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A launch that carries a "notification" extra shows its text in a dialog before the rest
        // of the screen is built.
        Intent i = getIntent();
        if(i!=null){
            String q = i.getStringExtra("notification");
            if(q!=null) {
                Dialogs.showMessage(this, q);
            }
        }
        preorder = (TextView) findViewById(R.id.preorder);
        delivery_distance = (TextView) findViewById(R.id.delivery_distance);
        min_order = (TextView) findViewById(R.id.min_order);
        offer = (TextView) findViewById(R.id.offer);
        call_image = (ImageView) findViewById(R.id.call_image);
        call_image.setOnClickListener(this);
        prefrencesStorage = new PrefrencesStorege(this);
        login = (Button) findViewById(R.id.login_button);
        signup     = (Button) findViewById(R.id.signup_button);
        findrestro    = (Button) findViewById(R.id.order_now);
        login.setOnClickListener(this);
        signup.setOnClickListener(this);
        findrestro.setOnClickListener(this);


        appbar=(Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(appbar);
        appbar.setTitleTextColor(Color.BLACK);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The drawer fragment is taken from the support fragment manager and must already be
        // declared in activity_main. setUp links it to the drawer layout and the toolbar.
        fragment = (DrawerFragment)
                getSupportFragmentManager().findFragmentById(R.id.drawer_fragment);
        fragment.setUp(mDrawerLayout, appbar);

        init();
        // Posting to a view queues the presenter call on the main thread, so it runs after
        // onCreate has finished and the views above are bound.
        preorder.post(new Runnable() {
            @Override
            public void run() {
                presenter = new FindRestaurantActivity_Presenter();
                presenter.callPresenter(MainActivity.this);
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Each return to this screen replaces every CartManager collection with a new empty array
        // and blanks the delivery fields. A checkout started earlier therefore begins again from
        // nothing.
        CartManager.cartarray = new JSONArray();
        CartManager.sub_item = new JSONArray();
        CartManager.cooking_ref = new JSONArray();
        CartManager.ingredients = new JSONArray();
        CartManager.cartcounter=0;
        CartManager.search_address="";
        CartManager.delivery_date="";
        CartManager.delivery_time="";
        CartManager.transaction_type="";
    }
    /**
     * Only items.get(0) is read, so the list must hold at least one entry. The worker thread does
     * no work of its own and only posts the view updates to the UI thread.
     */
    public void setAdapters(ArrayList<Data> items) {
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                MainActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        // The stored "merchantId" is what PaymentOption reads back to load payment
                        // methods and vouchers.
                        prefrencesStorage.saveStringData("merchantId",""+items.get(0).getMerchant_id());
                        prefrencesStorage.saveStringData("merchan tName",""+items.get(0).getRestaurant_name());

                        restaurant_id=items.get(0).getMerchant_id();
                        tel= items.get(0).getPhone_number();
                        preorder.setText(items.get(0).getIs_open());
                        delivery_distance.setText("Delivery Time "+ items.get(0).getDelivery_est());
                        min_order.setText("Min Delivery: "+ items.get(0).getMinimum_order());
                        // The offer line is shown only when there is at least one offer, and it
                        // uses only the first one. With no offers, its visibility is left as the
                        // layout set it.
                        if(items.get(0).getOffers().length > 0) {
                            offer.setVisibility(View.VISIBLE);
                            offer.setText("Hurry!! " + items.get(0).getOffers()[0] + " Today.");
                        }
                    }
                });
            }
        });
        thread.start();
    }
    @Override
    public void onBackPressed() {
        // Login and signup are added through the framework FragmentManager, the same one checked
        // here. A visible fragment is removed and the whole back stack is popped. A fragment that
        // is present but not visible makes back do nothing.
        if (getFragmentManager().findFragmentById(R.id.fragment_container) != null) {
            if (getFragmentManager().findFragmentById(R.id.fragment_container).isVisible()) {
                getFragmentManager().beginTransaction().remove(getFragmentManager().findFragmentById(R.id.fragment_container)).commit();
                getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        } else {
            super.onBackPressed();
        }
    }
    /**
     * Fills the slider after layout. Each run appends the three ids to ImagesList, and the
     * indicator is bound only after the adapter is set.
     */
    private void init() {
        mPager = (ViewPager) findViewById(R.id.pager);

        mPager.post(new Runnable() {
            @Override
            public void run() {
                for(int i=0;i<IMAGES.length;i++)
                    ImagesList.add(IMAGES[i]);

                CirclePageIndicator indicator = (CirclePageIndicator)
                        findViewById(R.id.indicator);
                mPager.setAdapter(new SlidingImage_Adapter(MainActivity.this,ImagesList));

                indicator.setViewPager(mPager);
            }
        });
    }



    @Override
    public void onClick(View v) {
        // The animated transaction is built for every click but committed only in the login and
        // signup branches.
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.animator.enter,R.animator.exit);
        switch (v.getId()){
            case R.id.call_image:
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call, so no call permission is needed.
                Intent callintent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" +tel));
                startActivity(callintent);
                break;
            case R.id.order_now:
                Intent i = new Intent(this, RestaurantCategoryActivity.class);
                i.putExtra("restaurant_id",""+restaurant_id);
                startActivity(i);
                break;
            case R.id.login_button:
                // Both fragments get "next_step" = "home" and replace fragment_container. The
                // back-stack name is "login" here and "signup" below, and the login fragment is
                // also tagged "LL".
                loginFragment = new LoginFragment();
                Bundle bundle = new Bundle();
                bundle.putString("next_step", "home");
                loginFragment.setArguments(bundle);
                fragmentTransaction.replace(R.id.fragment_container,
                        loginFragment,"LL");
                fragmentTransaction.addToBackStack("login");
                fragmentTransaction.commit();
                break;
            case R.id.signup_button:
                signupfrag = new SignupFragment();
                Bundle signupBundle = new Bundle();
                signupBundle.putString("next_step", "home");
                signupfrag.setArguments(signupBundle);
                fragmentTransaction.replace(R.id.fragment_container, signupfrag);
                fragmentTransaction.addToBackStack("signup");
                fragmentTransaction.commit();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only to the most recently created login fragment, if any. Signup
        // never receives them.
        if (loginFragment != null) {
            loginFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
