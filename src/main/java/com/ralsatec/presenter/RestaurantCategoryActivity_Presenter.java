/*
 * Requests one restaurant's menu categories by restaurant_id. It gives the screen both the
 * category list and the whole RestroMenu answer, from which the rest of the details, such as the
 * offer, can be read.
 */
package com.ralsatec.presenter;

import com.cysaro.modal.pojo.MenuCategory.RestroMenu;
import com.cysaro.presenter.ApiClient;
import com.ralsatec.views.activity.RestaurantCategoryActivity;

/** Fetches a restaurant's menu categories and offer for the category screen. */
public class RestaurantCategoryActivity_Presenter {
    public void callPresenter(final RestaurantCategoryActivity activity, String restaurant_id) {
        ApiClient.api(activity).menuCategory(restaurant_id).enqueue(new ApiClient.Answer<RestroMenu>(activity, true) {
            @Override
            protected void onAnswer(RestroMenu body) {
                activity.setAdapters(body.getDetails().getMenu_category(), body);
            }
        });
    }
}
