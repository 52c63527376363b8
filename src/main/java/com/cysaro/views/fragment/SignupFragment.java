/*
 * Binds the five signup fields and the submit button each time the view is inflated. Each tap
 * reads the fields' current texts and passes them, with this fragment, to a new SignupPresenter. A
 * Login answer comes back to the screen through setAdapters.
 */
package com.cysaro.views.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cysaro.R;
import com.cysaro.modal.pojo.login.Login;
import com.cysaro.presenter.SignupPresenter;
import com.cysaro.utils.Dialogs;

/** Registers a new user; the server's message is shown, and on success next_step "home" goes back. */
public class SignupFragment extends Fragment implements View.OnClickListener {
    private EditText first_name;
    private EditText last_name;
    private EditText email;
    private EditText phone;
    private EditText password;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_signup, container, false);
        first_name = (EditText) view.findViewById(R.id.signup_first_name);
        last_name = (EditText) view.findViewById(R.id.signup_last_name);
        email = (EditText) view.findViewById(R.id.signup_email);
        phone = (EditText) view.findViewById(R.id.signup_phone);
        password = (EditText) view.findViewById(R.id.signup_password);
        view.findViewById(R.id.signup_submit).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The texts are read at tap time, so every tap sends a new request with whatever the
        // fields hold then.
        new SignupPresenter().callPresenter(this, first_name.getText().toString(), last_name.getText().toString(),
                email.getText().toString(), phone.getText().toString(), password.getText().toString());
    }

    public void setAdapters(Login data) {
        Dialogs.showMessage(getActivity(), data.getMsg());
        // Success needs both code "1" and a next_step argument of "home". A refusal, such as a
        // taken email in HomeScreenTest, only shows its msg and leaves the form up for another
        // try.
        if (data.getCode().equals("1") && "home".equals(getArguments().getString("next_step")))
            getActivity().onBackPressed();
    }
}
