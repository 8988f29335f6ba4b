/*
 * Callback receiving categories parsed by FetchOnlineData from network, cached or asset JSON.
 */
package com.Telmera.BirthdayCakePhotoFrame.util;

import com.Telmera.BirthdayCakePhotoFrame.birthdays.model.images.BirthdayImages;

import java.util.ArrayList;

public interface AvailableBirthdayList {
    void onDataAvailable(ArrayList<BirthdayImages> arrayList);
}
