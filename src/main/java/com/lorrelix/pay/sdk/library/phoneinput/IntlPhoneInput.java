package com.lorrelix.pay.sdk.library.phoneinput;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A phone number field with its international dialling code: "+" code (86 to start with) and the
 * number, both typed by the user.
 */
public class IntlPhoneInput extends LinearLayout {
    private static final int DEFAULT_COUNTRY_CODE = 86;

    private final EditText codeEdit;
    private final EditText numberEdit;

    public IntlPhoneInput(Context context) {
        this(context, null);
    }

    public IntlPhoneInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        codeEdit = new EditText(context);
        codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        codeEdit.setText(String.valueOf(DEFAULT_COUNTRY_CODE));
        numberEdit = new EditText(context);
        numberEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        numberEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        addView(codeEdit, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(numberEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    /**
     * The dialling code, 0 when none was typed.
     */
    public int getCountryCode() {
        try {
            return Integer.parseInt(codeEdit.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The typed number without spaces or dashes.
     */
    public String getInputPhoneNumber() {
        return numberEdit.getText().toString().replaceAll("[\\s-]", "");
    }

    /**
     * A dialling code and a number of 5 to 15 digits (with the code at most 15, as E.164 allows).
     */
    public boolean isValid() {
        int code = getCountryCode();
        String number = getInputPhoneNumber();
        if (code <= 0 || !number.matches("\\d{5,15}")) {
            return false;
        }
        return String.valueOf(code).length() + number.length() <= 15;
    }
}
