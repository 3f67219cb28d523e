/*
 * EditText that hides its own soft keyboard when a back key reaches it before the input method.
 */
package com.solvetro.act;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import core.kit.util.tools.Keyboards;

public class HideKeyboardEditText extends EditText {

    /**
     * Context kept from construction for the Keyboards helper in onKeyPreIme.
     */
    private Context appContext;

    public HideKeyboardEditText(Context context) {
        super(context);
        this.appContext = context;
    }

    public HideKeyboardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.appContext = context;
    }

    // The back key hides the soft keyboard.
    @Override
    public boolean onKeyPreIme(
            int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Keyboards.of(appContext).hide(this);
        }
        // Returning false leaves the event unconsumed, so after the keyboard is hidden the back
        // key still gets its normal handling.
        return false;
    }

}
