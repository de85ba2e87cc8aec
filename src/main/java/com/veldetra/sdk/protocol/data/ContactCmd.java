/*
 * Serialises a contact list into one block and splits it into numbered packets for the 0x02/0x13
 * command. createContact turns each contact into a record. getMultiPackData prefixes the records
 * with total length and count, then cuts the block into a first packet of 13 header bytes plus 7
 * data bytes and later packets of 4 header bytes plus 16 data bytes. Finally it runs each packet
 * through getAesData.
 */
package com.veldetra.sdk.protocol.data;

import com.veldetra.sdk.bean.Contact;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * description: 联系人指令
 */
public class ContactCmd extends MultiPackCmd{
    protected List<Contact> contacts;



    public ContactCmd(List<Contact> contacts) {
        this.contacts = contacts;
    }


    /**
     * Record layout is [index, index, nameLen, phoneLen, name, phone], so a record is 4 bytes
     * longer than its name and phone bytes. The index is masked to one byte, so index 256 repeats
     * as 0.
     */
    private byte[] createContact(int index , Contact contact ) {
        byte[] cmd = null;
        index = index&0xFF;
        byte indexByte = (byte) index;
        byte[] indexBytes = new byte[]{indexByte,indexByte};
        String name = contact.getName();
        if(name.length()> 64){
            name = name.substring(0,64);
        }


        byte[] nameBytes;

        try {
            // The name is cut to 64 characters, then two characters at a time until its UTF-8 form
            // fits 64 bytes; 64 Chinese characters (192 bytes) end at 20 characters, 60 bytes.
            nameBytes = name.getBytes("UTF-8");

            // 名称编码后最多64字节
            while(nameBytes.length> 64){
                name = name.substring(0,name.length() - 2);
                nameBytes = name.getBytes("UTF-8");
            }




            byte nameLen =(byte)(nameBytes.length);
            String phoneNumber = contact.getPhoneNumber();
            if(phoneNumber.length()>32){
                phoneNumber = phoneNumber.substring(0,32);
            }

            // The phone number gets the same treatment with 32-character and 32-byte limits.
            byte[] phoneNumberBytes = phoneNumber.getBytes("UTF-8");

            // 号码编码后最多32字节
            while(phoneNumberBytes.length > 32) {
                phoneNumber = phoneNumber.substring(0, phoneNumber.length() - 2);
                phoneNumberBytes = phoneNumber.getBytes("UTF-8");
            }

            byte phoneLen = (byte)(phoneNumberBytes.length);
            cmd = new byte[nameBytes.length + phoneNumberBytes.length + 4];
            System.arraycopy(indexBytes , 0 , cmd , 0 , indexBytes.length);
            cmd[2] = nameLen;
            cmd[3] = phoneLen;
            System.arraycopy(nameBytes , 0 , cmd , indexBytes.length+2 , nameBytes.length);
            System.arraycopy(phoneNumberBytes , 0 , cmd , nameBytes.length + 4, phoneNumberBytes.length);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return cmd;
    }
    @Override
    public List<byte[]> getMultiPackData() {


        List<byte[]> result = new ArrayList<>();

        // This local list of records shadows the contacts field, which still holds the input
        // Contact objects; null records are left out of it and of len.
        List<byte[]> contacts =  new ArrayList<>();

        byte[] contantBytes ;
        int len = 4 ;
        for(int i = 0 ; i < this.contacts.size() ; i++){



            contantBytes = createContact(i , this.contacts.get(i));
            if(contantBytes != null) {
                contacts.add(contantBytes);
                len += contantBytes.length;
            }
        }

        byte[] contactBytes = new byte[len] ;

        int contactNum = this.contacts.size();
        // Block header: total length including these 4 bytes, then the list size, each as two
        // little-endian bytes.
        contactBytes[0] = (byte) (len & 0xFF);
        contactBytes[1] = (byte) ((len >> 8) & 0xFF);
        contactBytes[2] = (byte) (contactNum & 0xFF);
        contactBytes[3] = (byte) ((contactNum >> 8) & 0xFF);
        int index = 4 ;
        for(int i = 0 ; i < contacts.size() ; i++){
            System.arraycopy(contacts.get(i) , 0 , contactBytes , index ,  contacts.get(i).length);
            index += contacts.get(i).length;
        }


        // 首包带7字节数据，其余每包16字节
        int pkgNum = (len + 8) / 16;
        // For len 26, pkgNum is (26 + 8) / 16 = 2 and lastPckLen is (26 - 7) % 16 = 3. That gives
        // packets of 20, 20 and 7 bytes carrying 7, 16 and 3 data bytes. A remainder of 0 means a
        // full last packet of 16, and len of 7 or less fits entirely in packet 0.
        int lastPckLen = len - 7;

        if (lastPckLen > 0) {
            lastPckLen = (lastPckLen % 16);
            lastPckLen = (lastPckLen != 0) ? lastPckLen : 16;
        } else {
            lastPckLen = len;
        }


        for (int i = 0; i < pkgNum + 1; i++) {
            // 最后一包按剩余长度，其余包20字节
            int pkgSize = ((i == pkgNum) ? (lastPckLen + ((i == 0) ? 13 : 4)) : 20);
            byte[] tmpDataPkg = new byte[pkgSize];
            tmpDataPkg [0] = 0x02;
            tmpDataPkg [1] = 0x13;
            // Packet 0 carries the total length as four little-endian bytes, its own index in
            // bytes 8 and 9, and the last packet's data length in byte 12. Later packets carry
            // only their index in bytes 2 and 3.
            if (i == 0) {
                tmpDataPkg[2] = (byte) (len & 0xFF);
                tmpDataPkg[3] = (byte) ((len >> 8) & 0xFF);
                tmpDataPkg[4] = (byte) ((len >> 16) & 0xFF);
                tmpDataPkg[5] = (byte) ((len >> 24) & 0xFF);
                tmpDataPkg[6] = 0x01;
                tmpDataPkg[7] = 0x00;
                tmpDataPkg[8] = (byte) (i & 0xFF);
                tmpDataPkg[9] = (byte) ((i >> 8) & 0xFF);
                tmpDataPkg[10] = 0x01;
                tmpDataPkg[11] = 0x01;
                tmpDataPkg[12] = (byte) lastPckLen;
            } else {
                tmpDataPkg[2] = (byte) (i & 0xFF);
                tmpDataPkg[3] = (byte) ((i >> 8) & 0xFF);
            }

            if(i == pkgNum){
                if(i == 0){
                    System.arraycopy(contactBytes, 0, tmpDataPkg, 13, lastPckLen);
                }else{
                    System.arraycopy(contactBytes , (i - 1) * 16 + 7, tmpDataPkg, 4, lastPckLen);
                }

            }else{
                if(i == 0){
                    System.arraycopy(contactBytes, 0, tmpDataPkg, 13, 7);
                }else{
                    System.arraycopy(contactBytes, 7 + (i - 1) * 16, tmpDataPkg, 4, pkgSize - 4);
                }
            }
            result.add(tmpDataPkg);
        }






        // aes加密
        return getAesFormatData(result);
    }


}
