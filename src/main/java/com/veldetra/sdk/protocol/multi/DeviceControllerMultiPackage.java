/*
 * Encodes a device control command: a two-byte header with the payload size, then the controller
 * id and each controller parameter as one byte. Binary data, when present, follows as a length
 * byte and then the data itself. createHeader repeats the size calculation from createData, so the
 * two must change together.
 */
package com.veldetra.sdk.protocol.multi;

import com.veldetra.sdk.bean.MultiDeviceController;
import com.veldetra.sdk.util.ByteDataConvertUtil;

/**
 * 多数据包-设置表控参数
 */
public class DeviceControllerMultiPackage extends BaseMultiPackage<MultiDeviceController> {

    private final int DATA_LENGTH = 0;

    public DeviceControllerMultiPackage(MultiDeviceController dataBean) {
        super(dataBean);
    }

    @Override
    public byte[] createData(MultiDeviceController dataBean) {
        if (dataBean == null) {
            throw new IllegalArgumentException("MultiDeviceController value can not be null");
        }
        int[] controllerParam = dataBean.getControllerParam();
        byte[] binaryParamData = dataBean.getData();
        // The size is 1 for the id, plus one byte per parameter, plus 1 and the binary length when
        // binary data is present; params {3, 5} with 4 binary bytes give 1 + 2 + 1 + 4 = 8.
        int controllerParamLength = 1;
        if (controllerParam != null) {
            controllerParamLength += controllerParam.length;
        }
        if (binaryParamData != null) {
            controllerParamLength += 1;
            controllerParamLength += binaryParamData.length;
        }
        byte[] dataByte = createDataCmd(controllerParamLength);
        dataByte[0] = ((byte) dataBean.getControllerId().getValue());
        int index = 1;
        // A length of 1 means no parameters (or an empty parameter array) and no binary data, so
        // only the id byte is sent.
        if (controllerParamLength != 1) {
            if (controllerParam != null) {
                for (int param : controllerParam) {
                    // Each parameter is cut to its low 8 bits.
                    dataByte[index] = (byte) param;
                    index += 1;
                }
            }
            if (binaryParamData != null) {
                // The binary length is written in a single byte.
                System.arraycopy(ByteDataConvertUtil.intToBytes(binaryParamData.length, 1), 0, dataByte, index, 1);
                index += 1;
                System.arraycopy(binaryParamData, 0, dataByte, index, binaryParamData.length);
            }
        }
        return dataByte;
    }

    @Override
    public byte[] createHeader(MultiDeviceController dataBean) {
        byte[] headCmd = new byte[2];
        int controllerParamLength = 1;
        if (dataBean.getControllerParam() != null) {
            controllerParamLength += dataBean.getControllerParam().length;
        }
        if (dataBean.getData() != null) {
            controllerParamLength += 1;
            controllerParamLength += dataBean.getData().length;
        }
        System.arraycopy(ByteDataConvertUtil.intToBytes(controllerParamLength, 2), 0, headCmd, 0, 2);
        return headCmd;
    }
}
