package com.solrivik.writesinhalaalphabet.drawview;

/**
 * Holds the colour change callback that ContentFragment implements; the colour wheel itself is
 * built with utility.colorpicker.builder.ColorPickerDialogBuilder.
 */
public class ColorPickerDialog {

    public interface OnColorChangedListener {
        void colorChanged(int color);
    }
}
