/*
 * List of one enum type's values that also carries KotlinCollectionMarker; it declares no members
 * of its own.
 */
package app.enums;

import java.util.List;

import app.collections.KotlinCollectionMarker;
import app.meta.FormerlyExperimental;
import app.meta.SinceVersion;

@FormerlyExperimental(markerClass = {kotlin.ExperimentalStdlibApi.class})
@SinceVersion(version = "1.9")
public interface EnumEntryList<E extends Enum<E>> extends List<E>, KotlinCollectionMarker {
}
