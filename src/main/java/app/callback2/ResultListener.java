/*
 * Callback contract with a single method that hands a ResultInfo to its implementer.
 */
package app.callback2;

import result.ResultInfo;

public interface ResultListener {
    void onResult(ResultInfo resultInfo);
}
