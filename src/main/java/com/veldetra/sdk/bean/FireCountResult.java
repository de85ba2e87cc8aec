/*
 * Collects Result entries, each a public day and count, in a list that callers fill through
 * getResults, since there is no setter; toString prints only how many entries there are.
 */
package com.veldetra.sdk.bean;

import java.util.ArrayList;
import java.util.List;

public class FireCountResult {

    private List<Result> results = new ArrayList<>();

    public List<Result> getResults() {
        return results;
    }

    @Override
    public String toString() {
        return "FireCountResult{" +
                "results=" + results.size() +
                '}';
    }

    public static class Result {
        public int day;
        public int count;
    }
}
