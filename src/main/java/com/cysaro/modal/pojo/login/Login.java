/*
 * Parsed answer to both login and signup. details carries the session token and the user's first
 * name, which LoginFragment saves to preferences when code is "1".
 */
package com.cysaro.modal.pojo.login;

import com.cysaro.modal.pojo.Reply;

/** The server's answer to login and signup. */
public class Login extends Reply {
    private Details details;

    public Details getDetails() {
        return details;
    }

    public static class Details {
        private String token;
        private String first_name;

        public String getToken() {
            return token;
        }

        public String getFirst_name() {
            return first_name;
        }
    }
}
