/*
 * Declares an empty abstract base type that carries no members.
 */
package com.valvivia.zmoofit.manager;

public abstract class PlaceholderBase {}
