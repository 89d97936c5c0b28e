// Stands in for Cling's (org.fourthline.cling, not served) device registry, the type a registry
// listener is handed with each device event; nothing here calls its members.
package org.fourthline.cling.registry;

public interface Registry {
}
