/*
 * Collects an e-mail and password and sends them through LoginPresenter on submit, then handles
 * every answer the server gives. Code "1" saves the token and first name to preferences; any other
 * code shows msg. It uses the framework android.app.Fragment, and it must be created with
 * arguments, because setAdapters reads next_step from them.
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
import com.cysaro.presenter.LoginPresenter;
import com.cysaro.utils.Dialogs;
import com.cysaro.utils.PrefrencesStorege;

/** Logs a user in; on success the token and first name are saved and next_step "home" goes back. */
public class LoginFragment extends Fragment implements View.OnClickListener {
    private EditText email;
    private EditText password;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        email = (EditText) view.findViewById(R.id.login_email);
        password = (EditText) view.findViewById(R.id.login_password);
        view.findViewById(R.id.login_submit).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Each tap sends a new request, with the fields read as typed, empty ones included.
        new LoginPresenter().callPresenter(this, email.getText().toString(), password.getText().toString());
    }

    public void setAdapters(Login data) {
        // Failed answers arrive here too, because LoginPresenter does not use successOnly.
        if (data.getCode().equals("1")) {
            PrefrencesStorege prefrencesStorege = new PrefrencesStorege(getActivity());
            // Saved before navigating away, so the screen the user returns to can read them.
            prefrencesStorege.saveStringData("token", data.getDetails().getToken());
            prefrencesStorege.saveStringData("first_name", data.getDetails().getFirst_name());
            // With any other next_step the fragment stays on screen after a successful login,
            // though the values are still saved.
            if ("home".equals(getArguments().getString("next_step")))
                getActivity().onBackPressed();
        } else
            Dialogs.showMessage(getActivity(), data.getMsg());
    }
}
