/*
 * An edit text for money amounts that turns typed decimal text into a long count of minor units.
 * An input filter refuses edits that would leave more digits after the point than the exponent
 * allows, and getAmount parses the text through getAmount0 with the same exponent. The filter
 * reads the exponent through AmountViewInternal on every edit, so a changed exponent applies from
 * then on.
 */
package ru.galtatra.samplepayapp;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AmountView extends AppCompatEditText implements AmountViewInternal {

    // Example: "497." -> ["497.", "497", ""]
    // Example: "497.6" -> ["497.6", "497", "6"]
    // Example: ".49" -> [".49", "", "49"]
    final private static Pattern AMOUNT_PATTERN = Pattern.compile("(\\d*)\\.?(\\d*)?");

    /**
     * Number of digits kept after the decimal point; with 2, the text "12.34" becomes 1234.
     */
    private int exponent = 2;

    public AmountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFilters(createFilters(this));
    }

    public AmountView(Context context) {
        super(context);
        setFilters(createFilters(this));
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(createFilters(this));
    }

    static protected long getAmount0(String src, int exponent) {
        Matcher matcher = AMOUNT_PATTERN.matcher(src);
        if (!matcher.matches()) {
            // Any other character, such as a second point or a minus sign, rejects the text;
            // getAmount passes this exception on to its caller.
            throw new IllegalArgumentException("Value '"+src+"' not amount");
        }
        // m becomes 10 to the power of exponent, for example 100 for exponent 2; as an int it
        // stays exact only up to exponent 9.
        int m = 1;
        for (int i = 0; i < exponent; i++) { // MB ints are enough in reality
            m *= 10;
        }

        String g1 = matcher.group(1);
        // An empty integer part, as in ".49", counts as zero.
        if (g1.isEmpty()) {
            g1 = "0";
        }
        long amount = Long.parseLong(g1) * m;
        if (matcher.groupCount() > 1) {
            long add = 0;
            // Fraction digits are read from the left, at most exponent of them, then padded with
            // zeros. With exponent 2, "497.6" gives add 60 and "497.678" gives 67, so the amounts
            // are 49760 and 49767.
            byte[] bytes = matcher.group(2).getBytes();
            int i = 0;
            for (; (i < bytes.length && i < exponent); i++) {
                add = add * 10 + (bytes[i] - '0');
            }
            for (;i < exponent; i++) {
                add = add * 10;
            }

            amount += add;
        }
        return amount;
    }

    static protected InputFilter[] createFilters(final AmountViewInternal amountView) {
        InputFilter filter1 = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Rebuilds the text as it would read after the edit: the kept prefix, the inserted
                // source range, then the kept suffix.
                StringBuilder edited = new StringBuilder(dstart != 0 ? dest.subSequence(0, dstart) : "");
                edited.append(source.subSequence(start, end));
                if (dend < dest.length()) {
                    edited.append(dest.subSequence(dend, dest.length()));
                }

                int pointIndex = edited.indexOf(".");

                // Returning an empty string drops the edit when more than exponent digits follow
                // the point. With exponent 2, "1.23" passes (point at 1, and 2+1+1=4 is not below
                // length 4), while "1.234" is refused.
                if (pointIndex != -1 && amountView.getExponent() + pointIndex + 1 < edited.length())
                    return "";
                return source;

            }
        };
        return new InputFilter[] {filter1};
    }

    public long getAmount() {
        return getAmount0(getText().toString(), exponent);
    }

    @Override
    public int getExponent() {
        return exponent;
    }

    /**
     * Text that is already typed is not checked again; only later edits and getAmount use the new
     * value.
     */
    public void setExponent(int exponent) {
        this.exponent = exponent;
    }

    @Override
    public void showError(String message) {
        setError(message);
    }
}
