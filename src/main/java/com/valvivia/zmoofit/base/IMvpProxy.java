/*
 * Empty marker interface, declared by MvpProxyImpl for MVP proxy types.
 */
package com.valvivia.zmoofit.base;

public interface IMvpProxy {
}
