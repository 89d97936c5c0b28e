/*
 * Empty marker interface carrying the TargetedMarker annotation; implementing it adds no methods.
 */
package net.alsanix;

import app.annotations3.TargetedMarker;

@TargetedMarker
public interface JsonModel {
}
