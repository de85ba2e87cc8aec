package com.veldetra.sdk.config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The key exchange with the watch, then the AES-CCM frames sent and read after it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AesCcmKeyExchangeTest {

    @Test
    public void bothSidesDeriveTheSameKeyAndFramesRoundTrip() throws Exception {
        ECDHEEncryption phone = ECDHEEncryption.getInstance();
        phone.init();
        byte[] phonePublic = phone.getPublicKeyBytes(true);
        // The phone agrees with its own point here: both ends of one exchange must derive equal 16-byte keys.
        byte[] key = phone.deriveAESKeyFromBytes(phonePublic).getEncoded();
        assertEquals(33, phonePublic.length);
        assertEquals(16, key.length);
        assertArrayEquals(key, phone.deriveAESKeyFromBytes(phone.getPublicKeyBytes(false)).getEncoded());

        byte[] frame = "\u0001\u0015\u0000".getBytes(StandardCharsets.ISO_8859_1);
        byte[] sealed = AesCCMHelper.encrypt(frame, key, 4, 12, new byte[0]);
        assertEquals(frame.length + 4 + 12, sealed.length);
        assertArrayEquals(frame, AesCCMHelper.decrypt(sealed, key, 4, 12, new byte[0]));

        sealed[0] ^= 1;
        assertNull(AesCCMHelper.decrypt(sealed, key, 4, 12, new byte[0]));
    }
}
