/*
 * Holds one category parsed by FetchOnlineData: its name, the preview string shown in the first
 * grid, and its thumb strings.
 */
package com.Telmera.BirthdayCakePhotoFrame.birthdays.model.images;

import java.util.ArrayList;

public class BirthdayImages {
    public final String name;
    public final String preview;
    public final ArrayList<String> thumbs;

    public BirthdayImages(String name, String preview, ArrayList<String> thumbs) {
        this.name = name;
        this.preview = preview;
        this.thumbs = thumbs;
    }
}
