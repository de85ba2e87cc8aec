package com.valvivia.zmoofit.keeplive.observer.util;

public abstract class ObserverBaseD {
}
