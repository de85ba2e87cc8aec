/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.teldarix.stravazpot.upload.request;

public class UploadFileRequest {
}
