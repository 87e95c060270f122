/*
 * Receives a photo tap as an integer index.
 */
package com.cymerio.buenosdiasynochesbonitas;

public interface OnPhotoClickListener {
    void onPhotoClick(int index);
}
