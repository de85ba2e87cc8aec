package com.valvivia.zmoofit.util.notification;

/**
 * Holds no members.
 */
public class NotificationUtil {
}
