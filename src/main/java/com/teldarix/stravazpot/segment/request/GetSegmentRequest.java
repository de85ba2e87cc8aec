/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.teldarix.stravazpot.segment.request;

public class GetSegmentRequest {
}
