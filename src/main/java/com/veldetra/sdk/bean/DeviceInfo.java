/*
 * Holds a device's identifiers: two integer ids for product and project, and four string ids for
 * boot, firmware, image and font. Objects are built empty and filled through setters, or filled at
 * once through the six-argument constructor; no field is checked or converted on the way in.
 */
package com.veldetra.sdk.bean;

public class DeviceInfo{

    /**
     * 产品id
     */
    private int productId;
    /**
     * 项目id
     */
    private int projectId;
    /**
     * bootId
     */
    private String bootId;
    /**
     * 固件Id
     */
    private String firmwareId;
    /**
     * 图片Id
     */
    private String imageId;
    /**
     * 字库Id
     */
    private String fontId;


    public String getBootId() {
        return bootId;
    }

    public String getFirmwareId() {
        return firmwareId;
    }

    public String getFontId() {
        return fontId;
    }

    public String getImageId() {
        return imageId;
    }

    public int getProductId() {
        return productId;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setBootId(String bootId) {
        this.bootId = bootId;
    }

    public void setFirmwareId(String firmwareId) {
        this.firmwareId = firmwareId;
    }

    public void setFontId(String fontId) {
        this.fontId = fontId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    @Override
    public String toString() {
        // Every value, the two int ids included, is wrapped in single quotes, and a null string id
        // prints as 'null'.
        return "DeviceInfo{" +
                "productId='" + productId + '\'' +
                ", projectId='" + projectId + '\'' +
                ", bootId='" + bootId + '\'' +
                ", firmwareId='" + firmwareId + '\'' +
                ", imageId='" + imageId + '\'' +
                ", fontId='" + fontId + '\'' +
                '}';
    }

    public DeviceInfo() {
    }

    /**
     * Parameters follow field order: productId, projectId, then bootId, firmwareId, imageId and
     * fontId. The four strings share a type, so passing them in the wrong order still compiles.
     */
    public DeviceInfo(int productId, int projectId, String bootId, String firmwareId, String imageId, String fontId) {
        this.productId = productId;
        this.projectId = projectId;
        this.bootId = bootId;
        this.firmwareId = firmwareId;
        this.imageId = imageId;
        this.fontId = fontId;
    }
}
