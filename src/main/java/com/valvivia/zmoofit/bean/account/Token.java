package com.valvivia.zmoofit.bean.account;

/**
 * The login of the signed-in account: the token sent with every request and the user's id.
 */
public class Token {

    private String token;
    private Integer userId;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "Token{" +
                "token='" + token + '\'' +
                ", userId=" + userId +
                '}';
    }
}
