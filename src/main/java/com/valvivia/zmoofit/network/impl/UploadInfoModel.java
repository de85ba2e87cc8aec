/*
 * Implements IUploadInfoModel without adding any members.
 */
package com.valvivia.zmoofit.network.impl;

import com.valvivia.zmoofit.network.inter.IUploadInfoModel;

public class UploadInfoModel implements IUploadInfoModel {
}
