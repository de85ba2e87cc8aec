/*
 * Callback through which a finished BaseMultiPackParser.Result is handed to a decoder.
 */
package com.veldetra.sdk.util.parser.imp;

import com.veldetra.sdk.util.parser.base.BaseMultiPackParser;

public interface IMultiPackParser {
    void onParseFinished(BaseMultiPackParser.Result result);
}
