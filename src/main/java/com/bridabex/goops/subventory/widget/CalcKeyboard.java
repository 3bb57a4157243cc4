/*
 * Builds a calculator keypad view from one of two layouts and evaluates a running expression one
 * operation at a time. The constructor reads the button style attribute. prepareView inflates the
 * layout and wires every key to one BtnListener, which holds all calculation state: the typed
 * expression, the displayed text, the numeric result, the count of operator presses and the
 * pending operators. Each key press edits that state and then passes the display text to the
 * registered CalculatorKeyboardListener. When a second operator is pressed, compute evaluates the
 * pending operation, and the expression becomes the result followed by the new operator. saveState
 * and restoreState carry only the operator state through a Bundle.
 */
package com.bridabex.goops.subventory.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.bridabex.goops.R;
import com.bridabex.goops.subventory.main.MainActivity;
import com.bridabex.goops.subventory.utilities.CalculatorKeyboardListener;
import com.bridabex.goops.subventory.utilities.SubwayLog;
import com.bridabex.goops.subventory.utilities.Utilities;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public class CalcKeyboard extends LinearLayout {

    /**
     * Set from an inflate call that attaches to this view, which makes inflate return this view
     * itself, so lookups through it search the inflated keys.
     */
    private View rootView;
    /**
     * Created in prepareView, which every constructor reaches, so setValue, saveState and
     * restoreState can only be used once construction has finished.
     */
    private BtnListener listener;

    /**
     * May stay null, in which case key presses still change the state but no update is sent.
     */
    private CalculatorKeyboardListener mListener;

    /**
     * Button styles that can be chosen from XML; Both and CircledButtons inflate the same layout.
     */
    private enum SWCalculatorType {
        SWCalculatorTypeBoth,
        SWCalculatorTypeRoundSquareButtons,
        SWCalculatorTypeCircledButtons

    }

    private SWCalculatorType type;

    private Button multiplyButton;
    private Button equalsButton;

    /**
     * Kept in step with the multiply key's label by useMultiplyButton; onClick tests the label,
     * not this field.
     */
    private Boolean useMultiply = true;

    /**
     * Disables the decimal key so the keypad cannot type a separator; it needs the key that
     * prepareView has already inflated.
     */
    public void hideDecimalPont()
    {
        ((Button) rootView.findViewById(R.id.btnPointId)).setEnabled(false);
    }

    public CalcKeyboard(Context context)
    {
        this(context, null);
    }

    /**
     * Attribute values the constructor recognises; any other value, or no value, falls back to the
     * combined style.
     */
    private static final String kTypeRoundSquare = "roundSquare";

    private static final String kTypeCircle = "circle";


    public CalcKeyboard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalcKeyboard(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);

        // a.getString(0) below reads the first attribute of the CalcKeyboard styleable, and the
        // array has to be recycled once the value is read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CalcKeyboard, defStyle,0);

        //  Read selected button style from XML


        String boolValue = a.getString(0);

        // Example: "circle" selects CircledButtons, while a missing attribute or "square" selects
        // Both.
        if(boolValue != null)
        {
            if(boolValue.equals(kTypeRoundSquare))
            {
                type = SWCalculatorType.SWCalculatorTypeRoundSquareButtons;
            }
            else if(boolValue.equals(kTypeCircle))
            {
                type = SWCalculatorType.SWCalculatorTypeCircledButtons;
            } else
            {
                type = SWCalculatorType.SWCalculatorTypeBoth;
            }
        }
        else
        {
            type = SWCalculatorType.SWCalculatorTypeBoth;
        }

        a.recycle();

        // type must be set before this call, because prepareView switches on it to pick the
        // layout.
        prepareView(context);

    }

    /**
     * Inflates the layout chosen by type and gives every key the same BtnListener; the decimal
     * key's label is set to the separator that Utilities returns.
     */
    public void prepareView(Context context) {

        LayoutInflater inflater;
        inflater = ( LayoutInflater ) context.getSystemService
                ( Context.LAYOUT_INFLATER_SERVICE );
        switch (type)
        {
            case SWCalculatorTypeBoth:
                rootView = inflater.inflate(R.layout.calc_layout, this, true);
                break;
            case SWCalculatorTypeRoundSquareButtons:
                // The two-argument inflate also attaches to this view because the root is
                // non-null, matching the other branches.
                rootView = inflater.inflate(R.layout.calculator_round_squared_layout, this);
                break;
            case SWCalculatorTypeCircledButtons:
                rootView = inflater.inflate(R.layout.calc_layout, this, true);
                break;
        }

        listener = new BtnListener();

        ((Button) rootView.findViewById(R.id.btnNum0Id)).setOnClickListener(listener);
        ((Button) rootView.findViewById(R.id.btnNum1Id)).setOnClickListener(listener);
        ((Button) rootView.findViewById(R.id.btnNum2Id)).setOnClickListener(listener);
        ((Button) rootView.findViewById(R.id.btnNum3Id)).setOnClickListener(listener);
        ((Button) rootView.findViewById(R.id.btnNum4Id)).setOnClickListener(listener);
        ((Button) rootView.findViewById(R.id.btnNum5Id)).setOnClickListener(listener);
        ((Button) rootView.findViewById(R.id.btnNum6Id)).setOnClickListener(listener);
        ((Button) rootView.findViewById(R.id.btnNum7Id)).setOnClickListener(listener);
        ((Button) rootView.findViewById(R.id.btnNum8Id)).setOnClickListener(listener);
        ((Button) rootView.findViewById(R.id.btnNum9Id)).setOnClickListener(listener);
        ((Button) rootView.findViewById(R.id.btnAddId)).setOnClickListener(listener);
        ((Button) rootView.findViewById(R.id.btnSubId)).setOnClickListener(listener);

        multiplyButton = (Button) rootView.findViewById(R.id.btnMulId);
        multiplyButton.setOnClickListener(listener);
        // Must follow the multiplyButton lookup, since useMultiplyButton writes to that field.
        useMultiplyButton(useMultiply);

        ((Button) rootView.findViewById(R.id.btnPointId)).setOnClickListener(listener);
        ((Button) rootView.findViewById(R.id.btnPointId)).setText(Utilities.getInstance().getDecimalSeparator());
        ((ImageButton) rootView.findViewById(R.id.btnClearId)).setOnClickListener(listener);

        equalsButton = (Button) rootView.findViewById(R.id.btnEqualId);
        equalsButton.setOnClickListener(listener);
    }

    /**
     * Switches the multiply key between multiplying ("x") and clearing everything ("AC"); onClick
     * chooses the role from this label.
     */
    public void useMultiplyButton(Boolean use) {
        useMultiply = use;
        multiplyButton.setText(use ? "x" : "AC");
    }

    public void setCalcKeyboardListener(final CalculatorKeyboardListener pListener) {
        mListener = pListener;
    }

    /**
     * Replaces the expression and the display text with val while keeping the operator state, and
     * parses val into result; text that does not parse leaves result at 0, and the listener is not
     * notified.
     */
    public void setValue(final String val) {
        listener.reset(val, listener.lastOperator, listener.originalOperator, listener.operCount);
    }

    /**
     * Runs the equals key's own click path, so the same guard applies and the listener is notified
     * unless that guard rejects the current text.
     */
    public void validateCalc() {
        equalsButton.performClick();
    }

    /**
     * Only the operator state is written; the expression text and the result are not stored.
     */
    public void saveState(Bundle outState) {
        outState.putChar("calcOriginalOperator", listener.originalOperator);
        outState.putChar("calcLastOperator", listener.lastOperator);
        outState.putInt("calcOperCount", listener.operCount);
    }

    /**
     * Missing keys restore the idle state: blank operators and a count of 0.
     */
    public void restoreState(Bundle savedInstanceState) {
        listener.lastOperator = savedInstanceState.getChar("calcLastOperator", ' ');
        listener.originalOperator = savedInstanceState.getChar("calcOriginalOperator", ' ');
        listener.operCount = savedInstanceState.getInt("calcOperCount", 0);
    }

    /**
     * inStr is the expression being built, txtResult the text sent to the listener, and a
     * lastOperator of '=' marks that the shown value is a finished result.
     */
    public class BtnListener implements OnClickListener {
        boolean mChecked;

        private String txtResult = "0", inStr = "0";

        private float result = 0;

        /**
         * Operator presses since the last reset or equals; the first press only appends its
         * symbol, and a later one may trigger evaluation.
         */
        private int operCount = 0;

        MainActivity currentSelectedRow = null;

        /**
         * lastOperator is the symbol at the end of the expression, or ' ' or '='; originalOperator
         * is the operation that compute evaluates.
         */
        private char lastOperator = ' ', originalOperator = ' ';

        @Override
        public void onClick(View v) {
            // Cleared on every click, including presses that return early.
            MainActivity.allowSwitch = false;
            mChecked = false;
            int id = v.getId();
            switch (id) {
                case R.id.btnAddId:
                    // An empty expression or display ignores the press, and the early return skips
                    // the listener update.
                    if (!inStr.equals("") && inStr != null
                            && inStr.length() != 0 && !txtResult.toString().equals("")) {
                        // A second '+' in a row is ignored.
                        if (inStr.substring(inStr.length() - 1, inStr.length()).matches("[+]"))
                            return;
                        ++operCount;
                        if (operCount > 1) {
                            // A trailing operator of another kind is swapped without evaluating,
                            // e.g. "12-" becomes "12+".
                            if (lastOperator != '+'
                                    && inStr.substring(inStr.length() - 1, inStr.length()).matches("[-+*/]")) {
                                inStr = inStr.substring(0, inStr.length() - 1);
                                inStr += "+";
                                txtResult = inStr;
                                lastOperator = '+';
                                break;
                            }

                            // The pending operation is evaluated: with "12*3" pending, pressing
                            // '+' sets originalOperator to '*', and compute turns the text into
                            // "36+".
                            if (lastOperator == '+' ||
                                    !("" + lastOperator).matches("[-*/]"))
                                originalOperator = '+';
                            else
                                originalOperator = lastOperator;
                            lastOperator = '+';
                            compute();
                        } else {
                            // First operator: appended without evaluating, e.g. "12" becomes
                            // "12+".
                            inStr += "+";
                            txtResult = inStr;
                            lastOperator = '+';
                        }
                    } else
                        return;
                    break;
                // Same flow as addition, with '-' as the new operator.
                case R.id.btnSubId:
                    if (!inStr.equals("") && inStr != null
                            && inStr.length() != 0 && !txtResult.toString().equals("")) {
                        if (inStr.substring(inStr.length() - 1, inStr.length()).matches("[-]"))
                            return;
                        ++operCount;
                        if (operCount > 1) {
                            if (lastOperator != '-'
                                    && inStr.substring(inStr.length() - 1, inStr.length()).matches("[-+*/]")) {
                                inStr = inStr.substring(0, inStr.length() - 1);
                                inStr += "-";
                                txtResult = inStr;
                                lastOperator = '-';
                                break;
                            }
                            // Example: with "12+3" pending, pressing '-' gives originalOperator
                            // '+', and compute yields "15-".
                            if (lastOperator == '-' ||
                                    !("" + lastOperator).matches("[+*/]"))
                                originalOperator = '-';
                            else
                                originalOperator = lastOperator;

                            lastOperator = '-';
                            compute();
                        } else {
                            inStr += "-";
                            txtResult = inStr;
                            lastOperator = '-';
                        }
                    } else
                        return;
                    break;
                case R.id.btnMulId:
                    // With the label "x" the key multiplies, using the same flow as addition; any
                    // other label makes it clear everything.
                    if(multiplyButton.getText().toString().equalsIgnoreCase("x")) {
                        if (!inStr.equals("") && inStr != null
                                && inStr.length() != 0 && !txtResult.toString().equals("")) {
                            if (inStr.substring(inStr.length() - 1, inStr.length()).matches("[*]"))
                                return;
                            ++operCount;
                            if (operCount > 1) {
                                if (lastOperator != '*'
                                        && inStr.substring(inStr.length() - 1, inStr.length()).matches("[-+*/]")) {
                                    inStr = inStr.substring(0, inStr.length() - 1);
                                    inStr += "*";
                                    txtResult = inStr;
                                    lastOperator = '*';
                                    break;
                                }
                                if (lastOperator == '*' ||
                                        !("" + lastOperator).matches("[+-/]"))
                                    originalOperator = '*';
                                else
                                    originalOperator = lastOperator;

                                lastOperator = '*';
                                compute();
                            } else {
                                inStr += "*";
                                txtResult = inStr;
                                lastOperator = '*';
                            }
                        } else
                            return;
                    }
                    else {
                        // Clear-all: the operator state returns to idle and both strings are
                        // emptied, so the listener receives an empty string and operators are
                        // ignored until a digit is typed.
                        lastOperator = ' ';
                        originalOperator = ' ';
                        operCount = 0;
                        txtResult = "";
                        inStr = "";
                    }
                    break;
                case R.id.btnClearId:
                    // Removes one character; an empty expression ignores the press.
                    if (!inStr.equals("") && inStr != null
                            && inStr.length() != 0 && !txtResult.toString().equals("")) {
                        // Deleting a trailing operator also drops the pending operation, so the
                        // next operator counts as a first press, e.g. "12+" becomes "12" with
                        // operCount 0.
                        if (inStr.substring(inStr.length() - 1, inStr.length()).matches("[-+*/]")) {
                            lastOperator = ' ';
                            originalOperator = ' ';
                            operCount = 0;
                        }
                        inStr = inStr.substring(0, inStr.length() - 1);
                        txtResult = inStr;
                    } else
                        return;
                    break;
                case R.id.btnEqualId:
                    // Equals is ignored while the text is "0" or empty.
                    if (!inStr.equals("0") && !inStr.equals("")
                            && inStr != null && inStr.length() != 0 && !txtResult.toString().equals("")) {
                        calcEqualButton();
                    } else
                        return;
                    break;

                case R.id.btnNum0Id:
                case R.id.btnNum1Id:
                case R.id.btnNum2Id:
                case R.id. btnNum3Id:
                case R.id. btnNum4Id:
                case R.id. btnNum5Id:
                case R.id. btnNum6Id:
                case R.id. btnNum7Id:
                case R.id. btnNum8Id:
                case R.id. btnNum9Id:
                case R.id. btnPointId:
                    String subStr = ((Button) v).getText().toString().trim();
                    // After '=', typing starts a new number instead of extending the shown result.
                    if (lastOperator == '=') {
                        result = 0;
                        lastOperator = ' ';
                        inStr = "0";
                    }
                    // A lone "0" is replaced rather than extended, so pressing 0 and then 5 gives
                    // "5", not "05".
                    if (inStr.equals("0"))
                        inStr = subStr;
                    else
                        inStr += subStr;
                    txtResult = inStr;
                    break;
                default:
                    break;
            }
            // Reached by every press that breaks out of the switch, including unknown ids.
            if(mListener != null)
                mListener.onUpdateCalculatorValue(txtResult);
        }// end onClick()

        /**
         * Evaluates the display text. Grouping separators are stripped first, a trailing operator
         * is dropped without evaluating, and the operation is picked from the symbols present, '+'
         * before '-' before '*'. A '-' only at position 0 is a sign, so "-5" alone stays as it is.
         * Example: "7*6" gives originalOperator '*', and compute produces "42" with no trailing
         * symbol.
         */
        public void calcEqualButton() {
            inStr = txtResult.toString();

            if (inStr == null || inStr.equals(""))
                return;

            inStr = inStr.replace(Utilities.getInstance().getGroupingSeparator(), "");

            txtResult = inStr;

            // Example: "12+" becomes "12" and operCount is reset, with nothing evaluated.
            if (txtResult.substring(txtResult.length() - 1, inStr.length()).matches("[-+*/]")) {
                inStr = inStr.substring(0, inStr.length() - 1);
                txtResult = inStr;
                operCount = 0;
                return;
            } else if (inStr.contains("+"))
                originalOperator = '+';
            else if (inStr.lastIndexOf("-") > 0)
                originalOperator = '-';
            else if (inStr.contains("*"))
                originalOperator = '*';
            else
                return;

            // A blank lastOperator makes compute append nothing after the result.
            lastOperator = ' ';
            compute();
            operCount = 0;
            // '=' marks a finished result, so the next digit replaces it.
            lastOperator = '=';
        }

        // compute method for result
        public void compute() {
            // Splits inStr on originalOperator, combines the first operand with the second when
            // there is one, and rewrites both strings as the result followed by lastOperator; a
            // parse failure resets everything to empty text.
            try {
                if (originalOperator == ' ') {
                    result = 0;
                } else if (originalOperator == '+') {
                    String[] operand = inStr.split("\\+");
                    //This block is for solving multiple addition
                    if (operand.length > 1) {
                        result = stringToFloat(operand[0]) + stringToFloat(operand[1]);
                    } else {
                        //This code block is for single addition
                        result = stringToFloat(operand[0]);
                    }
                } else if (originalOperator == '-') {
                    String[] operand;
                    float first;
                    // A leading '-' is a sign, not the operator: "-5-2" splits "5-2" and negates
                    // the first operand, giving -7.
                    if (inStr.substring(0, 1).equals("-")) {
                        operand = inStr.substring(1).split("\\-");
                        first = stringToFloat(operand[0]) * -1;
                    }else {
                        operand = inStr.split("\\-");
                        first = stringToFloat(operand[0]);
                    }

                    //This block is for solving multiple minus
                    if (operand.length > 1) {
                        result = first - stringToFloat(operand[1]);
                    } else {
                        //This code block is for single minus
                        result = first;
                    }
                } else if (originalOperator == '*') {
                    String[] operand = inStr.split("\\*");
                    //This block for solving multiple multiplication
                    if (operand.length > 1) {
                        result = stringToFloat(operand[0]) * stringToFloat(operand[1]);
                    } else {
                        //This code block is for single multiplication
                        result = stringToFloat(operand[0]);
                    }
                } else if (originalOperator == '/') {
                    // division is not supported, result stays unchanged
                }

                // trim turns a blank lastOperator into an empty suffix.
                String symb = String.valueOf(lastOperator).trim();
                // A whole result is shown without a fraction, so 15.0 becomes "15"; inStr keeps
                // the locale-formatted form, which stringToFloat parses back.
                if (result == (int) result) {
                    txtResult = (String.valueOf((int)result) + symb);
                    inStr = floatToString(result) + symb;
                }
                else {
                    txtResult = floatToString(result) + symb;
                    inStr = floatToString(result) + symb;
                }
            } catch (NumberFormatException | ParseException e) {
                SubwayLog.e("NumberFormatException: calling CalcKeyboardListener.compute()");
                reset("", ' ', ' ', 0);
            }
        }

        /**
         * Parses with the default locale's number format, so separators follow that locale; text
         * with no leading number raises ParseException.
         */
        private float stringToFloat(final String str) throws ParseException {
            DecimalFormat format = (DecimalFormat) NumberFormat.getInstance(Locale.getDefault());

            return format.parse(str).floatValue();
        }

        /**
         * The default locale format may add grouping separators and rounds to at most three
         * fraction digits, e.g. 1.23456 becomes "1.235" in an English locale.
         */
        private String floatToString(final float val) throws ParseException {
            DecimalFormat format = (DecimalFormat) NumberFormat.getInstance(Locale.getDefault());

            return format.format(val);
        }


        /**
         * Replaces all state at once; result is parsed from str and falls back to 0 when str is
         * empty or not a number.
         */
        private void reset(final String str, final char lastOperator, final char originalOperator, final int operCount) {
            inStr = str;
            txtResult = str;
            this.lastOperator = lastOperator;
            this.originalOperator = originalOperator;
            this.operCount = operCount;

            try {
                CalcKeyboard.this.listener.result = stringToFloat(str);
            } catch (NumberFormatException | ParseException e) {
                CalcKeyboard.this.listener.result = 0;
            }
        }
    }
}
