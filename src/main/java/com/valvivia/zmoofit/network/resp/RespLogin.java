package com.valvivia.zmoofit.network.resp;

import com.valvivia.zmoofit.bean.PersonInfo;

/**
 * Data of a login answer. personinfo is null for an account that has no profile yet.
 */
public class RespLogin {
    private String token;
    private Integer userId;
    private PersonInfo personinfo;

    public String getToken() {
        return token;
    }

    public Integer getUserId() {
        return userId;
    }

    public PersonInfo getPersoninfo() {
        return personinfo;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setPersoninfo(PersonInfo personinfo) {
        this.personinfo = personinfo;
    }
}
