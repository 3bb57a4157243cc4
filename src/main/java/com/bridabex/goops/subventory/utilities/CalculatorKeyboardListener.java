package com.bridabex.goops.subventory.utilities;

/**
 * Told the keypad's text after every key that CalcKeyboard accepts.
 */
public interface CalculatorKeyboardListener {
    void onUpdateCalculatorValue(String value);
}
