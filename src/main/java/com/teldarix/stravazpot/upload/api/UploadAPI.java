/*
 * Subclasses StravaAPI with a protected constructor that passes null to the superclass
 * constructor.
 */
package com.teldarix.stravazpot.upload.api;

import com.teldarix.stravazpot.common.api.StravaAPI;

public class UploadAPI extends StravaAPI {
    protected UploadAPI() {
        super(null);
    }
}
