/*
 * Empty abstract class that declares no fields, constructors or methods.
 */
package com.valvivia.zmoofit.launcher.task.impl;

public abstract class AbstractTaskImpl {
}
