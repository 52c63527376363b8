/*
 * Sends the entered credentials to login and passes the whole answer, success or not, to
 * LoginFragment.setAdapters, which checks the code itself. Here only a failed request or an empty
 * body shows a dialog.
 */
package com.cysaro.presenter;

import com.cysaro.modal.pojo.login.Login;
import com.cysaro.views.fragment.LoginFragment;

/** Checks an e-mail and password with the server. */
public class LoginPresenter {
    public void callPresenter(final LoginFragment fragment, String email, String password) {
        // getActivity supplies both the client's context and the dialog context, so the fragment
        // must be attached when this is called.
        ApiClient.api(fragment.getActivity()).login(email, password).enqueue(new ApiClient.Answer<Login>(fragment.getActivity(), false) {
            @Override
            protected void onAnswer(Login body) {
                fragment.setAdapters(body);
            }
        });
    }
}
