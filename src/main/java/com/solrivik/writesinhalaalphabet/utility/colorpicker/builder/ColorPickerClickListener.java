package com.solrivik.writesinhalaalphabet.utility.colorpicker.builder;

import android.content.DialogInterface;

/**
 * The colour dialog's positive button: gets the selected colour and all colours of the picker.
 */
public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
