/*
 * Requests the restaurant list and, when code is "1", gives MainActivity.setAdapters one Data per
 * restaurant. A failed request or any other code shows a dialog, and setAdapters is not called.
 */
package com.cysaro.presenter;

import com.cysaro.modal.pojo.restarurantlist.RestaurantList;
import com.cysaro.views.activity.MainActivity;

/** Fetches the restaurant list for the home screen. */
public class FindRestaurantActivity_Presenter {
    public void callPresenter(final MainActivity activity) {
        ApiClient.api(activity).restaurantList().enqueue(new ApiClient.Answer<RestaurantList>(activity, true) {
            @Override
            protected void onAnswer(RestaurantList body) {
                activity.setAdapters(body.getDetails().getData());
            }
        });
    }
}
