package com.valvivia.zmoofit.bean;

import java.io.Serializable;

/**
 * A dial cover from the server: url is the picture shown in lists, previewUrl the larger preview
 * (either may be a gif). An empty cover is a placeholder.
 */
public class Cover implements Serializable {

    private String url;
    private String previewUrl;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    @Override
    public String toString() {
        return "Cover{" +
                "url='" + url + '\'' +
                ", previewUrl='" + previewUrl + '\'' +
                '}';
    }
}
