/*
 * Declares an empty final class with no members or behavior.
 */
package app.play;

public final class Placeholder {
}
