/*
 * Marker interface with no methods; ShapeSticker stores a list of it.
 */
package com.Telmera.BirthdayCakePhotoFrame.photo.corephoto.surface.operation;

public interface IOperation {
}
