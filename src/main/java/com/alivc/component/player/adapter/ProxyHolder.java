/*
 * Pairs a loaded listener interface with a proxy that implements it.
 */
package com.alivc.component.player.adapter;

public class ProxyHolder {
    public Class<?> proxyClass;
    public Object proxy;
}
