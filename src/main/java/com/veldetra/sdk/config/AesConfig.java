/*
 * Stores one static AesExpand, which is null until initAesExpand sets it; later calls replace it.
 */
package com.veldetra.sdk.config;

import com.veldetra.sdk.bean.AesExpand;

public class AesConfig {

    private static AesExpand aesExpand;

    public static AesExpand getAesExpand() {
        return aesExpand;
    }

    public static void initAesExpand(AesExpand aesExpand) {
        AesConfig.aesExpand = aesExpand;
    }
}
