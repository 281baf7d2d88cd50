/*
 * Checks that AmountView.getAmount0 scales typed text to minor units by the exponent, and that the
 * view itself refuses fraction digits beyond the exponent.
 */
package ru.galtatra.samplepayapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The amount rules every payment screen sends by: text in major units, amount in minor units.
 */
@RunWith(RobolectricTestRunner.class)
public class AmountViewTest {

    @Test
    public void amountIsScaledByTheExponentAndExtraDigitsAreDropped() {
        // "497.6" at two places becomes 49760, so a short fraction is padded with zeros.
        assertEquals(49760, AmountView.getAmount0("497.6", 2));
        assertEquals(49, AmountView.getAmount0(".49", 2));
        assertEquals(1200, AmountView.getAmount0("12", 2));
        // Extra fraction digits are cut, not rounded: 1.239 gives 123, not 124.
        assertEquals(123, AmountView.getAmount0("1.239", 2));
        // Empty text and a lone point both count as 0.
        assertEquals(0, AmountView.getAmount0("", 2));
        assertEquals(0, AmountView.getAmount0(".", 2));
        // Exponent 0 drops the whole fraction, so 12.9 gives 12.
        assertEquals(12, AmountView.getAmount0("12.9", 0));
        try {
            // A comma is not taken as the decimal separator and makes getAmount0 throw.
            AmountView.getAmount0("1,5", 2);
            fail();
        } catch (IllegalArgumentException expected) {
            // not an amount
        }
    }

    @Test
    public void typingPastTheFractionDigitsIsRejected() {
        AmountView view = new AmountView(RuntimeEnvironment.getApplication());
        view.setText("12.34");
        // A third fraction digit is refused, so the text and the amount stay the same.
        view.append("5");
        assertEquals("12.34", view.getText().toString());
        assertEquals(1234, view.getAmount());

        // Raising the exponent to 3 lets the next digit in, so 12.345 gives 12345.
        view.setExponent(3);
        view.append("5");
        assertEquals(12345, view.getAmount());
    }
}
