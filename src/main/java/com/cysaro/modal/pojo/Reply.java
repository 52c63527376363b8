/*
 * Gives every answer type the two fields that ApiClient.Answer checks, filled by Gson from the
 * keys code and msg. There are no setters, so only parsing sets them.
 */
package com.cysaro.modal.pojo;

import java.io.Serializable;

/**
 * What every answer of the ordering server carries: code "1" for success, else msg says why.
 * Serializable so that OrderPlace keeps both when it is passed to ReceiptActivity.
 */
public class Reply implements Serializable {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
