/*
 * Lets a type choose the value that is written in place of itself.
 */
package model;

/**
 * A value that gives its own JSON form (a JSONObject, JSONArray or plain value) when JsonUtils
 * writes it.
 */
public interface JsonValueProvider {
    Object toJsonValue();
}
