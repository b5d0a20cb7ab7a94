/*
 * Plain holder for one image record, with an id, isSaved and favorite ints, and the image name.
 */
package com.solvatix.biblequoteswallpapers.models;

public class ImageModel {

    private int _id,isSaved,favorite;
    /**
     * Asset file name that GifWallpaperService opens under the "wall/" folder.
     */
    private String image;

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }


    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getIsSaved() {
        return isSaved;
    }

    public void setIsSaved(int isSaved) {
        this.isSaved = isSaved;
    }
}
