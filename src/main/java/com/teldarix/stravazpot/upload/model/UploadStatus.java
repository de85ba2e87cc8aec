/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.teldarix.stravazpot.upload.model;

public class UploadStatus {
}
