/*
 * Declares one method that receives a GalleryFragment so its fields can be injected.
 */
package com.mg.dashcam.fragments;

public interface GalleryFragment_GeneratedInjector {
  void injectGalleryFragment(GalleryFragment galleryFragment);
}
