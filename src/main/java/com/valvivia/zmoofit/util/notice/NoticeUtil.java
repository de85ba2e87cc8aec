/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.valvivia.zmoofit.util.notice;

public class NoticeUtil {
}
