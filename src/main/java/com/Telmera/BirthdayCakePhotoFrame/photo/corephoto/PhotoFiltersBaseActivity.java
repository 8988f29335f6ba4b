/*
 * Adds nothing; it behaves exactly like PhotoEditorBaseActivity with one photo.
 */
package com.Telmera.BirthdayCakePhotoFrame.photo.corephoto;

public class PhotoFiltersBaseActivity extends PhotoEditorBaseActivity {
}
