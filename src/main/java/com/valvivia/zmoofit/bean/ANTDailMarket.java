/*
 * Serializable list of dial market entries. Each entry holds bin, image and preview urls, a name,
 * an id, a download count, and creation and update dates, all exposed only through getters.
 */
package com.valvivia.zmoofit.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ANTDailMarket implements Serializable {
    /**
     * There is no setter or initializer here, so the list is null until it is assigned by some
     * other means.
     */
    private List<ANTDailItem> list;

    public List<ANTDailItem> getList() {
        return this.list;
    }

    /**
     * The class is static nested, so an item holds no reference to the outer market object. It
     * also has no setters.
     */
    public static class ANTDailItem implements Serializable {
        private String binUrl;
        private Date createAt;
        private int downloadCount;
        private int id;
        private String imageUrl;
        private String name;
        private String previewUrl;
        private Date updateAt;

        public String getBinUrl() {
            return this.binUrl;
        }

        public Date getCreateAt() {
            return this.createAt;
        }

        public int getDownloadCount() {
            return this.downloadCount;
        }

        public int getId() {
            return this.id;
        }

        public String getImageUrl() {
            return this.imageUrl;
        }

        public String getName() {
            return this.name;
        }

        public String getPreviewUrl() {
            return this.previewUrl;
        }

        public Date getUpdateAt() {
            return this.updateAt;
        }
    }
}
