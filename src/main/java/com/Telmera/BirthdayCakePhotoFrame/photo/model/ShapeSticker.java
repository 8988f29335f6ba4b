/*
 * Mutable record of one shape choice: a category name shown in PhotoShapeBaseActivity's dialog and
 * a category image fetched when that name is chosen.
 */
package com.Telmera.BirthdayCakePhotoFrame.photo.model;

import com.Telmera.BirthdayCakePhotoFrame.photo.corephoto.surface.operation.IOperation;

import java.util.ArrayList;

public class ShapeSticker {
    private String categoryName;
    private String categoryImage;
    private ArrayList<IOperation> arrayListThumbURLs;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Passed straight to Volley as a URL, so it must be a network address.
     */
    public String getCategoryImage() {
        return categoryImage;
    }

    public void setCategoryImage(String categoryImage) {
        this.categoryImage = categoryImage;
    }

    public void setArrayListThumbURLs(ArrayList<IOperation> arrayListThumbURLs) {
        this.arrayListThumbURLs = arrayListThumbURLs;
    }
}
