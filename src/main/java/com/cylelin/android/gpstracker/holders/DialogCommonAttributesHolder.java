package com.cylelin.android.gpstracker.holders;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.cylelin.android.gpstracker.mvp.model.AttributeParser;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.utils.AttributeEditorBinding;
import com.jaredrummler.materialspinner.MaterialSpinner;

/**
 * The views of the attribute dialog (dialog_common_attributes_selection): the attribute spinner
 * and one input per value type (text field, check box, options spinner), of which the create*
 * methods show the one the chosen attribute needs. The text field and check box write the
 * entered value into the attribute; an empty text field leaves no value.
 */
public class DialogCommonAttributesHolder {

    private final TextView titleView;

    private final MaterialSpinner attributeSpinner;

    private final MaterialSpinner optionsSpinner;

    private final TextView valueLabel;

    private final EditText valueField;

    private final CheckBox valueCheck;

    private final Button saveButton;

    private TextWatcher watcher;

    public DialogCommonAttributesHolder(Context context, User user, View view) {
        titleView = view.findViewById(R.id.dialogHeader);
        attributeSpinner = view.findViewById(R.id.attributeSpinner);
        optionsSpinner = view.findViewById(R.id.optionsSpinner);
        valueLabel = view.findViewById(R.id.txtValueLabel);
        valueField = view.findViewById(R.id.txtValue);
        valueCheck = view.findViewById(R.id.chkValue);
        saveButton = view.findViewById(R.id.btnSave);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public MaterialSpinner getAttributeSpinner() {
        return attributeSpinner;
    }

    public MaterialSpinner getOptionsSpinner() {
        return optionsSpinner;
    }

    public Button getSaveButton() {
        return saveButton;
    }

    /** A text field for TEXT, COLOR, NUMBER (a Long) and DECIMAL (a Double) values. */
    public AttributeEditorBinding createTextField(final AttributeParser parser) {
        showOnly(valueField);
        if (watcher != null) {
            valueField.removeTextChangedListener(watcher);
        }
        switch (parser.getValueType()) {
            case NUMBER:
                valueField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
                break;
            case DECIMAL:
                valueField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                        | InputType.TYPE_NUMBER_FLAG_SIGNED);
                break;
            default:
                valueField.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        valueField.setText(parser.getValue() == null ? "" : String.valueOf(parser.getValue()));
        watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                parser.setValue(valueOf(parser, s.toString().trim()));
            }
        };
        valueField.addTextChangedListener(watcher);
        return new AttributeEditorBinding(valueField, valueLabel);
    }

    /** A check box for BOOLEAN values; unticked is false. */
    public AttributeEditorBinding createBooleanField(final AttributeParser parser) {
        showOnly(valueCheck);
        valueCheck.setOnCheckedChangeListener(null);
        valueCheck.setChecked(Boolean.TRUE.equals(parser.getValue()));
        parser.setValue(valueCheck.isChecked());
        valueCheck.setOnCheckedChangeListener((button, checked) -> parser.setValue(checked));
        return new AttributeEditorBinding(valueCheck, valueLabel);
    }

    /** The options spinner for DROP_DOWN values; the caller fills it and hears its choice. */
    public AttributeEditorBinding createDropDownField() {
        showOnly(optionsSpinner);
        return new AttributeEditorBinding(optionsSpinner, valueLabel);
    }

    private void showOnly(View input) {
        valueField.setVisibility(input == valueField ? View.VISIBLE : View.GONE);
        valueCheck.setVisibility(input == valueCheck ? View.VISIBLE : View.GONE);
        optionsSpinner.setVisibility(input == optionsSpinner ? View.VISIBLE : View.GONE);
    }

    /** The typed value of the text: null when empty or not a number where one is needed. */
    private static Object valueOf(AttributeParser parser, String text) {
        if (text.isEmpty()) {
            return null;
        }
        try {
            switch (parser.getValueType()) {
                case NUMBER:
                    return Long.parseLong(text);
                case DECIMAL:
                    return Double.parseDouble(text);
                default:
                    return text;
            }
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
