/*
 * Declares no methods, so implementing it adds no behaviour.
 */
package com.valvivia.zmoofit.network.inter;

public interface IDevicePreviewModel {
}
