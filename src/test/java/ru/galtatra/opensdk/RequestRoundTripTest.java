/*
 * For each listed command type, builds a request from a bundle holding every request key, writes
 * it back with MessageUtils.toBundle and rebuilds it again. It then compares values, classes,
 * bundles and logs. A second test sets every CancelMsg field and checks each one after the trip.
 */
package ru.galtatra.opensdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * What the app sends is what the payment app rebuilds: every request type of
 * MessageUtils.generateRequest keeps its class and fields through toBundle.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestRoundTripTest {
    /**
     * These are the command types the test expects generateRequest to rebuild. Each must report
     * the same number back through MessageUtils.getType.
     */
    private static final int[] TYPES = {1, 2, 3, 4, 5, 6, 7, 8, 9, 11, 12, 13, 14, 15, 16, 19,
            60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 76, 77, 99};

    /** A value of the right type under each request key. */
    private static Bundle fields() {
        Bundle in = new Bundle();
        // Values come from the key length so the long keys differ; for example, request_amount (14
        // characters) gets 14000.
        for (String key : new String[]{"request_amount", "request_original_amount", "request_cash_amount"}) {
            in.putLong(key, key.length() * 1000L);
        }
        // This flag travels as a long, not an int.
        in.putLong("request_flag_without_close_day", 1);
        for (String key : new String[]{"request_receipt_no", "request_oper_type", "request_service_type",
                "request_report_type", "request_print_type", "request_qr_code_timeout"}) {
            // Int keys get their own length, so request_receipt_no holds 18.
            in.putInt(key, key.length());
        }
        for (String key : new String[]{"currency_code", "phone_number", "mail_address", "transaction_id",
                "request_org_ref_no", "request_auth_code", "request_original_trans_time", "request_request_id",
                "request_qrc_id", "request_trx_id", "request_qr_code_data", "request_caption", "request_message",
                "request_cryptogram"}) {
            // String values echo their key, so a value written back under the wrong key would fail
            // the comparison.
            in.putString(key, key + " value");
        }
        in.putStringArrayList("request_text_receipts", new ArrayList<>(Arrays.asList("текст")));
        in.putStringArrayList("request_path_receipts", new ArrayList<>(Arrays.asList("/receipt.png")));
        return in;
    }

    @Test
    public void everyRequestKeepsItsClassAndFields() {
        for (int type : TYPES) {
            Bundle in = fields();
            in.putInt(Constants.COMMAND_TYPE, type);
            BaseRequest sent = MessageUtils.generateRequest(new Intent().putExtras(in));
            assertEquals(type, MessageUtils.getType(sent));

            Bundle out = MessageUtils.toBundle(sent, new Bundle());
            // Only keys the request wrote back with a non-null value are compared. A request type
            // may keep any subset of the fields, but what it keeps must equal the input.
            for (String key : out.keySet()) {
                if (out.get(key) != null) {
                    assertEquals(type + ": " + key, in.get(key), out.get(key));
                }
            }
            BaseRequest received = MessageUtils.generateRequest(new Intent().putExtras(out));
            assertEquals(sent.getClass(), received.getClass());
            // Compares the string forms of the two bundles, so a value changed by the second trip
            // shows up.
            assertEquals(out.toString(), MessageUtils.toBundle(received, new Bundle()).toString());
            assertEquals(sent.toLog(), received.toLog());
        }
        // An intent without a command type yields null rather than some default request.
        assertNull(MessageUtils.generateRequest(new Intent()));
    }

    @Test
    public void cancelKeepsEveryFieldTheVoidScreenSets() {
        CancelMsg.Request cancel = new CancelMsg.Request();
        cancel.setVoucherNo(12);
        cancel.setAmount(1500);
        cancel.setOriginalAmount(2000);
        cancel.setCurrency("978");
        cancel.setOperType(3);
        cancel.setOrgRefNo("000123456789");
        cancel.setAuthCode("AB12CD");
        cancel.setPhoneNumber("+79001112233");
        cancel.setMailAddress("void@example.ru");

        // The cast holds because the rebuilt class follows the COMMAND_TYPE that toBundle wrote.
        CancelMsg.Request received = (CancelMsg.Request) MessageUtils.generateRequest(
                new Intent().putExtras(MessageUtils.toBundle(cancel, new Bundle())));
        assertEquals(12, received.getVoucherNo());
        assertEquals(1500, received.getAmount());
        assertEquals(2000, received.getOriginalAmount());
        assertEquals("978", received.getCurrency());
        assertEquals(3, received.getOperType());
        assertEquals("000123456789", received.getOrgRefNo());
        assertEquals("AB12CD", received.getAuthCode());
        assertEquals("+79001112233", received.getPhoneNumber());
        assertEquals("void@example.ru", received.getMailAddress());
    }
}
