/*
 * Carries a url with product id, project id and sign strings, all stored and read through plain
 * accessors.
 */
package com.valvivia.zmoofit.bean;

public class CustomSportInfo {
    private String url; // URL
    private String productId; //产品 id
    private String projectId; //项目 id
    /**
     * The sign is stored as given; nothing in this class computes or checks it against the other
     * fields.
     */
    private String sign; // 签名

    public String getProductId() {
        return productId;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getSign() {
        return sign;
    }

    public String getUrl() {
        return url;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
