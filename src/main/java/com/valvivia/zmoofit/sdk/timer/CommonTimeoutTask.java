package com.valvivia.zmoofit.sdk.timer;

public class CommonTimeoutTask implements ICommonTimeoutTask {
}
