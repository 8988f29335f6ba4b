/*
 * Receives the image URL or path of an item tapped in ThumbImageViewAdapter.
 */
package com.Telmera.BirthdayCakePhotoFrame.birthdays.adapter;

public interface RvOnItemClickListener {
    void rvOnItemClick(String str);
}
