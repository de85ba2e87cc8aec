/*
 * Package-private marker interface with no methods, implemented by CommonTimeoutTask.
 */
package com.valvivia.zmoofit.sdk.timer;

interface ICommonTimeoutTask {
}
