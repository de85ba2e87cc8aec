package com.valvivia.zmoofit.network.resp;

/**
 * The {code, message, data} envelope of every server answer. data stays whatever JSON value the
 * server sent (object, array, string or number).
 */
public class ResponeData {
    private int code;
    private String message;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
