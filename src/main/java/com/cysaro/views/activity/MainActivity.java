/*
 * Runs the home screen. onCreate shows any notification text passed in the launch intent, binds
 * the header views and buttons, attaches the navigation drawer to the toolbar, fills the image
 * slider and posts a request through the find-restaurant presenter. setAdapters receives a list of
 * restaurant Data, stores the first restaurant's merchant id and name in preferences, and fills
 * the delivery, minimum-order and offer labels. The tel and restaurant_id it keeps are used later
 * by the call and order buttons. Each resume clears the shared CartManager order state. Login and
 * signup open as fragments over fragment_container, and the back key closes them before the screen
 * is left.
 */
package com.cysaro.views.activity;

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

import com.cysaro.R;
import com.cysaro.adapter.SlidingImage_Adapter;
import com.cysaro.modal.pojo.restarurantlist.Data;
import com.cysaro.presenter.FindRestaurantActivity_Presenter;
import com.cysaro.utils.CartManager;
import com.cysaro.utils.Dialogs;
import com.cysaro.utils.PrefrencesStorege;
import com.cysaro.views.fragment.DrawerFragment;
import com.cysaro.views.fragment.LoginFragment;
import com.cysaro.views.fragment.SignupFragment;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import org.json.JSONArray;

public class MainActivity extends AppCompatActivity implements  View.OnClickListener{
    /**
     * Drawable ids for the slider pages, copied into ImagesList in the order i1, i2, i3 when
     * init's posted task runs.
     */
    private static final Integer[] IMAGES= {R.drawable.i1,R.drawable.i2, R.drawable.i3};
    private ArrayList<Integer> ImagesList = new ArrayList<Integer>();
    private ViewPager mPager;
    private FindRestaurantActivity_Presenter presenter;
    private TextView preorder;
    private TextView delivery_distance;
    private TextView min_order;
    private TextView offer;
    private ImageView call_image;
    private PrefrencesStorege prefrencesStorage;
    private Button login;
    private Button signup;
    private Button findrestro;
    private Toolbar appbar;
    private DrawerLayout mDrawerLayout;
    Fragment loginFragment;
    Fragment signupfrag;
   private DrawerFragment fragment;
    /**
     * Both start empty and are set only by setAdapters; until it runs, the order button passes an
     * empty restaurant_id and the call icon dials a bare "tel:".
     */
    String restaurant_id="";
    String tel="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Intent i=getIntent();
        // A "notification" extra, when present, is shown as a message dialog right after the
        // layout is set; launches without it show nothing.
        if(i!=null)
        {
            String q=i.getStringExtra("notification");
            if(q!=null)
            {
                Dialogs.showMessage(this,q);
            }
        }
        preorder=(TextView)findViewById(R.id.preorder);
        delivery_distance=(TextView)findViewById(R.id.delivery_distance);
        min_order=(TextView)findViewById(R.id.min_order);
        offer=(TextView)findViewById(R.id.offer);
        call_image=(ImageView)findViewById(R.id.call_image);
        call_image.setOnClickListener(this);
        prefrencesStorage=new PrefrencesStorege(this);
        login=(Button)findViewById(R.id.login_button);
        signup=(Button)findViewById(R.id.signup_button);
        findrestro=(Button)findViewById(R.id.order_now);
        login.setOnClickListener(this);
        signup.setOnClickListener(this);
        findrestro.setOnClickListener(this);

        appbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(appbar);
        appbar.setTitleTextColor(Color.WHITE);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The drawer is found in the support fragment manager, whereas onClick and onBackPressed
        // work on the framework manager's fragment_container.
        fragment = (DrawerFragment)
                getSupportFragmentManager().findFragmentById(R.id.drawer_fragment);
        fragment.setUp(mDrawerLayout,appbar);
        init();
        // Posting to the view's queue defers creating the presenter and making the call until
        // onCreate has returned and the main loop reaches this task.
        preorder.post(new Runnable() {
            @Override
            public void run() {
                presenter=new FindRestaurantActivity_Presenter();
                presenter.callPresenter(MainActivity.this);
            }
        });

    }

    /**
     * Every return to this screen starts a fresh order. The cart arrays, counter, address,
     * delivery date and time, and transaction type shared through CartManager are reset, the same
     * reset ReceiptActivity performs after an order.
     */
    @Override
    public void onResume() {
        super.onResume();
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
     * Only element 0 is read, so the list must hold at least one restaurant. The background thread
     * only hands the work to runOnUiThread, so every view update runs on the main thread.
     */
    public void setAdapters(final ArrayList<Data> data)
    {
        Thread t=new Thread(new Runnable(){
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The merchantId saved here is what PaymentOption later reads to load
                        // payment options and place the order.
                        prefrencesStorage.saveStringData("merchantId",""+data.get(0).getMerchant_id());
                        prefrencesStorage.saveStringData("merchan tName",""+data.get(0).getRestaurant_name());
                        restaurant_id=data.get(0).getMerchant_id();
                        tel=data.get(0).getPhone_number();
                        preorder.setText(data.get(0).getIs_open());
                        delivery_distance.setText("Delivery Time "+data.get(0).getDelivery_est());
                        min_order.setText("Min Delivery: "+data.get(0).getMinimum_order());
                        // The offer label changes only when the offers array has entries, and then
                        // shows just the first one: for example, offers ["10% off"] gives "Hurry!!
                        // 10% off Today."
                        if(data.get(0).getOffers().length>0) {
                            offer.setVisibility(View.VISIBLE);
                            offer.setText("Hurry!! " + data.get(0).getOffers()[0] + " Today.");
                        }
                    }});
            }});
        t.start();
    }
    @Override
    public void onBackPressed() {
        //Closing the fragment shown in the container, if any
        if (getFragmentManager().findFragmentById(R.id.fragment_container)!=null) {
            // A fragment that exists but is not visible is left alone, and in that case the key
            // does nothing. A visible one is removed and the whole back stack, including any
            // "login" or "signup" entry, is popped.
            if (getFragmentManager().findFragmentById(R.id.fragment_container).isVisible()) {
                getFragmentManager().beginTransaction().remove(getFragmentManager().findFragmentById(R.id.fragment_container)).commit();
                getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        } else {
            super.onBackPressed();
            //calls finish() method
        }
    }
    private void init() {
        mPager = (ViewPager) findViewById(R.id.pager);
           // The slider is filled in a posted task that runs after onCreate. init is called once,
           // so the three ids are appended to ImagesList once.
           mPager.post(new Runnable() {
               @Override
               public void run() {
                   for (int i = 0; i < IMAGES.length; i++)
                       ImagesList.add(IMAGES[i]);

                   CirclePageIndicator indicator = (CirclePageIndicator)
                           findViewById(R.id.indicator);
                   mPager.setAdapter(new SlidingImage_Adapter(MainActivity.this, ImagesList));

                   indicator.setViewPager(mPager);
               }});
    }

    @Override
    public void onClick(View v) {
        // A transaction is begun on every click, but only the login and signup cases commit it;
        // the call and order cases start activities instead.
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.animator.enter, R.animator.exit);
        switch (v.getId())
        {

            case R.id.call_image:
                Intent callintent=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+tel));
                startActivity(callintent);
                break;
            case R.id.order_now:
                Intent i=new Intent(this,RestaurantCategoryActivity.class);
                i.putExtra("restaurant_id",""+restaurant_id);
                startActivity(i);
                break;
            // Both fragments get next_step "home" and replace whatever is in fragment_container;
            // their back-stack entries are what onBackPressed pops.
            case R.id.login_button:
                loginFragment = new LoginFragment();
                                Bundle bundle=new Bundle();
                bundle.putString("next_step","home");
                loginFragment.setArguments(bundle);
                fragmentTransaction.replace(R.id.fragment_container, loginFragment,"LL");
                fragmentTransaction.addToBackStack("login");
                fragmentTransaction.commit();
                break;
            case R.id.signup_button:
                signupfrag = new SignupFragment();
                               Bundle bundle1=new Bundle();
                bundle1.putString("next_step","home");
                signupfrag.setArguments(bundle1);
                fragmentTransaction.replace(R.id.fragment_container, signupfrag);
                fragmentTransaction.addToBackStack("signup");
                fragmentTransaction.commit();
                break;

        }

    }

    /**
     * Results are forwarded only to the login fragment, and only after a login click has created
     * it; the signup fragment never receives them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(loginFragment!=null)
        loginFragment.onActivityResult(requestCode, resultCode, data);
    }
}
