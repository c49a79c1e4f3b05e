/*
 * Declares one method that receives a GalleryMettaX so its fields can be injected.
 */
package com.mg.dashcam.fragments;

public interface GalleryMettaX_GeneratedInjector {
  void injectGalleryMettaX(GalleryMettaX galleryMettaX);
}
