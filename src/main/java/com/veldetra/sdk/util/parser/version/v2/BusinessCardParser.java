/*
 * Decodes a count-prefixed list of cards. Each card is an id byte, a one-byte name length with
 * UTF-8 name bytes, and a two-byte URL length with UTF-8 URL bytes. Before every read it checks
 * the bytes that remain, and it stops at the first card that would run past the end.
 */
package com.veldetra.sdk.util.parser.version.v2;

import com.veldetra.sdk.bean.BusinessCardInfo;
import com.veldetra.sdk.util.ByteDataConvertUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 名片
 */
public class BusinessCardParser extends DataParser<List<BusinessCardInfo>> {

    public BusinessCardParser(boolean isMainThread) {
        super(201, isMainThread);
    }

    public BusinessCardParser(boolean isMainThread, int day) {
        super(201, isMainThread, day);
    }

    @Override
    public List<BusinessCardInfo> parseToData(byte[] bytes) {
        List<BusinessCardInfo> businessCardInfoList = new ArrayList<>();
        int index = 0;

        // Null or empty input yields an empty list rather than an exception.
        if (bytes == null || bytes.length < 1) {
            return businessCardInfoList;
        }
        int size = ByteDataConvertUtil.bytesToInt(bytes, index++, 1);

        for (int i = 0; i < size; i++) {
            // A card needs at least its id and name-length bytes. With fewer left, the loop ends
            // even if size promised more cards.
            if (bytes.length - index < 2) {
                break;
            }
            BusinessCardInfo businessCardInfo = new BusinessCardInfo();
            businessCardInfo.setId(ByteDataConvertUtil.bytesToInt(bytes, index++, 1));
            int nameLength = ByteDataConvertUtil.bytesToInt(bytes, index++, 1);
            // The name and the two URL-length bytes must both fit. For example, with index 3,
            // nameLength 4 and an 8-byte array, 5 bytes remain but 6 are needed, so parsing stops.
            if (nameLength < 0 || bytes.length - index < nameLength + 2) {
                break;
            }
            byte[] nameBytes = new byte[nameLength];
            System.arraycopy(bytes, index, nameBytes, 0, nameLength);
            index = index + nameLength;
            try {
                // Every Java platform must support UTF-8, so this catch never runs in practice.
                businessCardInfo.setName(new String(nameBytes, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
            }

            int urlLength = ByteDataConvertUtil.bytesToInt(bytes, index, 2);
            index = index + 2;
            // A card whose URL is truncated is discarded even though its id and name were already
            // read, because it is added only after both strings are read.
            if (urlLength < 0 || bytes.length - index < urlLength) {
                break;
            }
            byte[] urlBytes = new byte[urlLength];
            System.arraycopy(bytes, index, urlBytes, 0, urlLength);
            index = index + urlLength;
            try {
                businessCardInfo.setUrl(new String(urlBytes, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
            }

            businessCardInfoList.add(businessCardInfo);
        }

        return businessCardInfoList;
    }
}
