/*
 * Holds two empty nested types, a concrete one extending an abstract base.
 */
package com.valvivia.zmoofit.util.notification;

public final class MockDatabase {

    public static class TextNotificationData extends MockNotificationData {
    }

    public static abstract class MockNotificationData {
    }
}
