/*
 * Lets a type present itself as a JSONObject; BaseLog and ThreadInfo implement it.
 */
package apm.config;

import org.json.JSONObject;

public interface JsonSerializable {

  JSONObject toJson();
}
