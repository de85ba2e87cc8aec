/*
 * Subclasses StravaAPI with a protected constructor that passes null to the superclass
 * constructor.
 */
package com.teldarix.stravazpot.stream.api;

import com.teldarix.stravazpot.common.api.StravaAPI;

public class StreamAPI extends StravaAPI {
   protected StreamAPI() {
      super(null);}


}
