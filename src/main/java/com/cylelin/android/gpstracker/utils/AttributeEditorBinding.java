package com.cylelin.android.gpstracker.utils;

import android.view.View;
import android.widget.TextView;

/**
 * The input of the attribute dialog for one value type: the field view and its label. Empty for
 * a value type with no input.
 */
public class AttributeEditorBinding {

    private View fieldView;

    private TextView fieldLabel;

    public AttributeEditorBinding() {
    }

    public AttributeEditorBinding(View fieldView, TextView fieldLabel) {
        this.fieldView = fieldView;
        this.fieldLabel = fieldLabel;
    }

    public View getFieldView() {
        return fieldView;
    }

    public TextView getFieldLabel() {
        return fieldLabel;
    }
}
