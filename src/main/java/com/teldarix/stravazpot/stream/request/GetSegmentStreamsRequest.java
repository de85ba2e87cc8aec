/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.teldarix.stravazpot.stream.request;

public class GetSegmentStreamsRequest {
}
