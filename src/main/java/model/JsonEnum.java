/*
 * Every enum already has name(), so implementing this adds no methods.
 */
package model;

/**
 * An enum whose constants JsonUtils writes as their lower-cased names.
 */
public interface JsonEnum {
    String name();
}
