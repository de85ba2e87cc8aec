/*
 * Pairs a one-byte parameter id with a data payload and works out how many bytes the two take
 * together.
 */
package com.veldetra.sdk.bean;

public class CustomCommand {
    private byte parameterId;
    private byte[] data;

    /**
     * A non-zero id adds one byte and data adds its length: id 5 with 3 data bytes gives 4, while
     * id 0 with null data gives 0.
     */
    public int calcDataLength(){
        int len = 0;
        if(parameterId != 0 ){
            len ++;
        }

        if(data != null){
            len += data.length;
        }
        return len;
    }

    public byte[] getData() {
        return data;
    }

    public byte getParameterId() {
        return parameterId;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setParameterId(byte parameterId) {
        this.parameterId = parameterId;
    }

}
