package com.veldetra.sdk.bean;

import java.io.Serializable;

/**
 * SOS message: phone number, name and text.
 */
public class SosMessage implements Serializable {

    private String number;
    private String name;
    private String message;

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    @Override
    public String toString() {
        return "SosMessage{" +
                "number='" + number + '\'' +
                ", name='" + name + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
