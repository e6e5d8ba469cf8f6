package com.elrilor.exam.bean;

import java.io.Serializable;

/**
 * Token from /oauth2/token; stored with the user as the access_token and expires_in columns.
 */
public class TokenBean implements Serializable {
    /**
     * Room stores these as columns of user_info through the setters. The field names are the
     * column names, so renaming them changes the table.
     */
    private String access_token;
    private int expires_in;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(int expires_in) {
        this.expires_in = expires_in;
    }
}
