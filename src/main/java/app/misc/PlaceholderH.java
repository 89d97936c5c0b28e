package app.misc;

/**
 * Final class with no fields, methods or declared constructor.
 */
public final class PlaceholderH {
}
