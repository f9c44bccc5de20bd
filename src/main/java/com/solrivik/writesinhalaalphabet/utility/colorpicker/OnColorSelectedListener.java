package com.solrivik.writesinhalaalphabet.utility.colorpicker;

/**
 * Told of each colour that the user picks on the wheel or with the lightness slider.
 */
public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
