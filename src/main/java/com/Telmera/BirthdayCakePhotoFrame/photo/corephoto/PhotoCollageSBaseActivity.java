/*
 * Inherits the nine-photo limit of PhotoCollageBaseActivity without changes.
 */
package com.Telmera.BirthdayCakePhotoFrame.photo.corephoto;

public class PhotoCollageSBaseActivity extends PhotoCollageBaseActivity {
}
