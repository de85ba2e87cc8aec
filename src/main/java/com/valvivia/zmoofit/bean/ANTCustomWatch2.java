/*
 * Pairs a face layout with an image path that starts out null.
 */
package com.valvivia.zmoofit.bean;

public class ANTCustomWatch2 {
    private FaceLayoutParams lp;
    private String imagePath = null;

    public ANTCustomWatch2() {
        lp = new FaceLayoutParams();
        // CONTENT_CLOSE is 0, the same value as POSITION_TOP, so the time position stays at the
        // layout's default.
        lp.setTimePosition(FaceLayoutParams.CONTENT_CLOSE);
    }

    public FaceLayoutParams getFaceLayoutParams() {
        return lp;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setFaceLayoutParams(FaceLayoutParams lp) {
        this.lp = lp;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

}
