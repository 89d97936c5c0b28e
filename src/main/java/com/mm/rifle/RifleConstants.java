/*
 * Empty final class with no constants or other members.
 */
package com.mm.rifle;

public final class RifleConstants {
}
