package com.teldarix.stravazpot.common.api;

/**
 * Stand-in for the Strava client's StravaAPI (Strava is a web service that is not reached from
 * here): the base of the client's API classes, holding the access token they would send.
 */
public class StravaAPI {

    private final String accessToken;

    protected StravaAPI(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
