/*
 * Parsed answer to the restaurant list request. FindRestaurantActivity_Presenter hands
 * details.data, one Data per restaurant, to MainActivity.setAdapters once code is "1".
 */
package com.cysaro.modal.pojo.restarurantlist;

import com.cysaro.modal.pojo.Reply;

import java.util.ArrayList;

/** The server's answer to the restaurant list request. */
public class RestaurantList extends Reply {
    private Details details;

    public Details getDetails() {
        return details;
    }

    public static class Details {
        private ArrayList<Data> data;

        public ArrayList<Data> getData() {
            return data;
        }
    }
}
