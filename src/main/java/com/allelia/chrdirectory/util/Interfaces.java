package com.allelia.chrdirectory.util;

/**
 * Callbacks of the app's own dialogs.
 */
public class Interfaces {

    public interface CustomDialogListener {
        void onCameraClick();

        void onGalleryClick();

        void onCancel();
    }
}
