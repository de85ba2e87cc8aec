/*
 * Serializable user record that holds only a username, which getName returns.
 */
package com.valvivia.zmoofit.account;

import java.io.Serializable;

/**
 * <pre>
 *     desc   :用户信息实体
 * </pre>
 */

public class Account implements Serializable {

    public String username;

    public String getName() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
