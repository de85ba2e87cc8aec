/*
 * Lifecycle states plus an empty hook that subclasses override to react.
 */
package com.valvivia.zmoofit.moudle.home.delegate;

public class BaseActionDelegate {
    public enum State {
        Pause, Resume, Create, Showing, Hidden, Destroy
    }

    public void onStateChanged(State state) {
    }
}
