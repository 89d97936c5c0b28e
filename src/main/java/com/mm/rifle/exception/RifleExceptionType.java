/*
 * Kinds a RifleException can have; Java is the only one.
 */
package com.mm.rifle.exception;

/**
 * Kind of a manually reported exception.
 */
public enum RifleExceptionType {
    JAVA
}
