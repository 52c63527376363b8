/*
 * Sends the signup form to the server and gives the whole Login answer, success or not, to
 * SignupFragment.setAdapters, which must check the code itself. Only a failed request or an empty
 * body shows a dialog here.
 */
package com.cysaro.presenter;

import com.cysaro.modal.pojo.login.Login;
import com.cysaro.views.fragment.SignupFragment;

/** Registers a new user with the server. */
public class SignupPresenter {
    public void callPresenter(final SignupFragment fragment, String first_name, String last_name, String email,
                              String contact_phone, String password) {
        // The argument order must match signup's parameters: first name, last name, email, phone,
        // password. All are strings, so swapping two still compiles.
        ApiClient.api(fragment.getActivity()).signup(first_name, last_name, email, contact_phone, password)
                .enqueue(new ApiClient.Answer<Login>(fragment.getActivity(), false) {
                    @Override
                    protected void onAnswer(Login body) {
                        fragment.setAdapters(body);
                    }
                });
    }
}
