/*
 * Event carrying one of three account states: logout, password reset or login success. It can only
 * be built through create, because the constructor is private.
 */
package com.valvivia.zmoofit.bean.eventbus;

public class AccountSafeMessageEvent extends MessageEvent<AccountSafeMessageEvent.State> {

    private AccountSafeMessageEvent(State message) {
        super(message);
    }


    public static AccountSafeMessageEvent create(State message) {
        return new AccountSafeMessageEvent(message);
    }

    public enum State {
        LOGOUT,
        RESET_PWD,
        LOGIN_SUCCESS
    }

}
