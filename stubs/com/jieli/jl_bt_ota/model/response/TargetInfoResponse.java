package com.jieli.jl_bt_ota.model.response;

/**
 * Stand-in for JieLi jl_bt_ota's TargetInfoResponse: the device's answer to the upgrade query,
 * naming the device it came from.
 */
public class TargetInfoResponse {

    private final String address;

    public TargetInfoResponse(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
