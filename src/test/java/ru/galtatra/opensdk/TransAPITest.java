/*
 * Drives the API from a plain Robolectric activity. Before PaymentApp.install, doTrans returns
 * false and starts nothing. After it, doTrans starts the payment app for result with the request
 * in the extras. onResult turns a returned bundle into the response class of its command type, and
 * returns null for a foreign request code or a cancelled result.
 */
package ru.galtatra.opensdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

import ru.galtatra.basefinancialapp.PaymentApp;

@RunWith(RobolectricTestRunner.class)
public class TransAPITest {

    /**
     * Serializes a response the way the payment app returns it in the result intent.
     */
    private static Intent answerOf(BaseResponse response) {
        return new Intent().putExtras(MessageUtils.toBundle(response, new Bundle()));
    }

    @Test
    public void sendsToTheInstalledPaymentAppAndTypesItsAnswer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ITransAPI api = TransAPIFactory.createTransAPI(activity);
        SaleMsg.Request sale = new SaleMsg.Request();
        sale.setAmount(2500);
        sale.setCurrencyCode("643");

        // Nothing is installed yet, so these checks must come before PaymentApp.install.
        assertFalse(IntentUtil.isBaseAppInstalled(activity));
        assertFalse(api.doTrans(sale));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // With false, only the payment app is installed; MainActivityTest passes true to add the
        // parameter-loading agent as well.
        PaymentApp.install(false);
        assertEquals(Constants.PACKAGE_NAME, IntentUtil.getBaseAppInstalledName(activity));
        assertTrue(api.doTrans(sale));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Constants.REQUEST_CODE, started.requestCode);
        assertEquals(Constants.ACTION, started.intent.getAction());
        assertEquals(Constants.URI, started.intent.getDataString());
        assertEquals(Constants.SALE, started.intent.getIntExtra(Constants.COMMAND_TYPE, 0));
        assertEquals(2500, started.intent.getLongExtra(Constants.Req.REQ_AMOUNT, 0));
        // Besides the request fields, the started intent carries the caller's own package name.
        assertEquals(activity.getPackageName(), started.intent.getStringExtra(Constants.APP_PACKAGE));

        SaleMsg.Response approved = new SaleMsg.Response();
        approved.setRspMsg("Одобрено");
        approved.setAmount("25.00");
        approved.setVoucherNo(7);
        approved.setReportListData(new ArrayList<>(Arrays.asList("чек")));
        SaleMsg.Response answer = (SaleMsg.Response) api.onResult(Constants.REQUEST_CODE, Activity.RESULT_OK, answerOf(approved));
        // The code was never set, so it travelled as 0.
        assertEquals(0, answer.getRspCode());
        assertEquals("Одобрено", answer.getRspMsg());
        assertEquals("25.00", answer.getAmount());
        assertEquals(7, answer.getVoucherNo());
        assertEquals(Arrays.asList("чек"), answer.getReportListData());
        assertTrue(answer.toLog().startsWith("Response Code: 0\nResponse Message: Одобрено"));

        // A request code other than Constants.REQUEST_CODE does not belong to this API, so
        // onResult returns null even for a valid answer.
        assertNull(api.onResult(57038, Activity.RESULT_OK, answerOf(approved)));
        // A cancelled result with null data also gives null rather than an exception.
        assertNull(api.onResult(Constants.REQUEST_CODE, Activity.RESULT_CANCELED, null));
    }

    @Test
    public void eachAnswerComesBackAsTheClassOfItsCommandType() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ITransAPI api = TransAPIFactory.createTransAPI(activity);
        // One response of each of several command types. Each gets an error code, to show the code
        // travels along with the class choice.
        BaseResponse[] responses = {new SaUpdateMsg.Response(), new UnlockingDbMsg.Response(),
                new CancelMsg.Response(), new CancelLastTransactionMsg.Response(), new ServiceMsg.Response()};
        for (BaseResponse response : responses) {
            response.setRspCode(TransResult.ERR_NO_TRANS);
            BaseResponse answer = api.onResult(Constants.REQUEST_CODE, Activity.RESULT_OK, answerOf(response));
            assertEquals(response.getClass(), answer.getClass());
            assertEquals(TransResult.ERR_NO_TRANS, answer.getRspCode());
        }
        // getType works from the class alone, with no bundle involved.
        assertEquals(Constants.SA_UPDATE, MessageUtils.getType(new SaUpdateMsg.Response()));

        RequestTransactionStatusMsg.Response status = new RequestTransactionStatusMsg.Response();
        // This checks a field that only the status response carries.
        status.setCurrencyCode("643");
        assertEquals("643", ((RequestTransactionStatusMsg.Response) api.onResult(Constants.REQUEST_CODE,
                Activity.RESULT_OK, answerOf(status))).getCurrencyCode());
    }
}
