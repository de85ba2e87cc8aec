package com.valvivia.zmoofit.util;

/**
 * Deprecated and has no members.
 */
@Deprecated
public class DownloadFileUtil {
}
