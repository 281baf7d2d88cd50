/*
 * Drives MainActivity through Robolectric as a user would. start installs PaymentApp, grants
 * storage read and builds the activity. A test then opens a drawer item, types into fields and
 * presses a button. PaymentApp.answer replies to the request the app sent, and the test reads the
 * result message, rows, tabs and receipt. The helpers share the paymentApp, controller and
 * activity fields, so start or an equivalent setup must run first. settle runs after each step so
 * fragment changes and posted work finish before any assertion.
 */
package ru.galtatra.samplepayapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ru.galtatra.basefinancialapp.PaymentApp;
import ru.galtatra.opensdk.BaseRequest;
import ru.galtatra.opensdk.CancelLastTransactionMsg;
import ru.galtatra.opensdk.CancelMsg;
import ru.galtatra.opensdk.Constants;
import ru.galtatra.opensdk.LoadKeyMsg;
import ru.galtatra.opensdk.MessageUtils;
import ru.galtatra.opensdk.PreAuthMsg;
import ru.galtatra.opensdk.RefundMsg;
import ru.galtatra.opensdk.SaleMsg;
import ru.galtatra.opensdk.SettleMsg;

/**
 * Each drawer operation driven through MainActivity as a user would, with the payment-app
 * stand-in answering.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application application = RuntimeEnvironment.getApplication();
    /**
     * Set by start. It answers the activity's last request and keeps what it received in
     * lastRequest and lastIntent.
     */
    private PaymentApp paymentApp;
    /**
     * Kept so a test can recreate the same activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /**
     * withAgent also installs the parameter-loading app that
     * loadParametersStartsTheAgentOrSaysItIsMissing looks for.
     */
    private void start(boolean withAgent) {
        paymentApp = PaymentApp.install(withAgent);
        // Without this grant, pressing an operation button asks for the permission and sends
        // nothing, as withoutStoragePermissionNothingIsSent shows.
        shadowOf(application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        settle();
    }

    private void settle() {
        // Advances the main looper by one second of fake time, so tasks posted or delayed up to
        // then run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void open(int navigationId) {
        // Runs the drawer item's action the way a tap on it would.
        activity.navigationView.getMenu().performIdentifierAction(navigationId, 0);
        settle();
    }

    private void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private void pickCurrency(int buttonId, int currencyId) {
        // Opens the currency popup, then invokes its click listener directly with the chosen item.
        activity.findViewById(buttonId).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(currencyId));
    }

    private void press(int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    /** The payment app answers the request it was sent, which it returns. */
    private BaseRequest answer() {
        // Fails the test when PaymentApp finds no pending request to answer.
        assertTrue(paymentApp.answer(activity));
        settle();
        // This is the request PaymentApp rebuilt from the intent it received, so its typed fields
        // can be checked.
        return paymentApp.lastRequest;
    }

    private String title() {
        // The toolbar title names the current operation.
        return activity.getSupportActionBar().getTitle().toString();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Maps each result row's description to its value. Only rows the RecyclerView currently has as
     * children are read, and a missing description gives null.
     */
    private Map<String, String> resultRows() {
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        Map<String, String> values = new LinkedHashMap<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            values.put(((TextView) row.findViewById(R.id.valueDescList_desc)).getText().toString(),
                    ((TextView) row.findViewById(R.id.valueDescList_value)).getText().toString());
        }
        return values;
    }

    private List<String> tabs() {
        TabLayout tabs = activity.findViewById(R.id.sliding_tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        return titles;
    }

    /**
     * The fragment in main_content is the screen currently shown.
     */
    private Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    /**
     * Makes an approved purchase, so a later void, settlement or cancel-last step has a
     * transaction to work on.
     */
    private void purchase(String amount) {
        open(R.id.nav_purchase);
        type(R.id.editText, amount);
        press(R.id.button4);
        answer();
    }

    @Test
    public void startShowsPurchaseWithPaymentApp() {
        start(true);

        // With a payment app present, the app opens on purchase with its two input tabs.
        assertEquals("Оплата", title());
        assertTrue(screen() instanceof PurchaseFragments);
        assertEquals(Arrays.asList("Основные", "Дополнительные"), tabs());
        assertTrue(activity.navigationView.getMenu().findItem(R.id.nav_preauth).isEnabled());
    }

    @Test
    public void startWithoutPaymentAppShowsWarningAndDisablesOperations() {
        // No PaymentApp.install here, so the activity starts without a payment app and lands on
        // the about screen.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();

        assertEquals("О программе", title());
        assertEquals("Не найдено платёжное приложение", text(R.id.about_version));
        // All eight operation items in the drawer are disabled.
        for (int id : new int[]{R.id.nav_purchase, R.id.nav_preauth, R.id.nav_refund, R.id.nav_void,
                R.id.nav_settlement, R.id.nav_cancel_last_transaction, R.id.nav_load_keys, R.id.nav_load_params}) {
            assertFalse(activity.navigationView.getMenu().findItem(id).isEnabled());
        }
    }

    @Test
    public void purchaseSendsSaleAndShowsApprovedResultWithReceipt() {
        start(true);
        type(R.id.editText, "123.45");
        // The dollar item puts currency code "840" into the request.
        pickCurrency(R.id.purchace_currency, R.id.currency_dollar);
        type(R.id.edit_phone_number, "+79001234567");
        type(R.id.edit_mail_address, "buyer@example.ru");
        press(R.id.button4);

        SaleMsg.Request sale = (SaleMsg.Request) answer();
        // The typed 123.45 becomes 12345 minor units.
        assertEquals(12345, sale.getAmount());
        assertEquals("840", sale.getCurrencyCode());
        assertEquals("+79001234567", sale.getPhoneNumber());
        assertEquals("buyer@example.ru", sale.getMailAddress());
        assertEquals("Одобрено", text(R.id.result_message));
        Map<String, String> rows = resultRows();
        assertEquals("0", rows.get("Код ответа"));
        assertEquals("Одобрено", rows.get("Сообщение"));
        assertEquals("1", rows.get("Номер чека"));
        // Only the length of the RRN is checked, since its digits are not fixed.
        assertEquals(12, rows.get("RRN").length());
        // After an answer, the screen shows the result tab and one receipt tab.
        assertEquals(Arrays.asList("Ответ", "Чек"), tabs());
        // The receipt shows the amount in major units, followed by the currency code.
        assertTrue(text(R.id.receipt_text).contains("Сумма: 123.45 840"));
    }

    @Test
    public void refusedPurchaseShowsRejectedResult() {
        start(true);
        // No amount is typed, and this answer is refused with code -78 and no auth-code row.
        press(R.id.button4);
        answer();

        assertEquals("Отклонено", text(R.id.result_message));
        assertEquals("-78", resultRows().get("Код ответа"));
        assertNull(resultRows().get("Код авторизации"));
    }

    @Test
    public void preAuthorizationSendsTypedAmountAndChosenCurrency() {
        start(true);
        open(R.id.nav_preauth);
        assertEquals("Предавторизация", title());
        type(R.id.editText, "12.50");
        pickCurrency(R.id.purchace_currency, R.id.currency_euro);
        press(R.id.button4);

        PreAuthMsg.Request preAuth = (PreAuthMsg.Request) answer();
        // 12.50 becomes 1250.
        assertEquals(1250, preAuth.getAmount());
        assertEquals("978", preAuth.getCurrencyCode());
        assertEquals("Одобрено", text(R.id.result_message));
    }

    @Test
    public void refundSendsRefundAndWithTransactionIdTheCompassRefund() {
        start(true);
        open(R.id.nav_refund);
        type(R.id.refund_amount, "50");
        type(R.id.originalAmount, "100.5");
        pickCurrency(R.id.refund_currency, R.id.currency_tenge);
        type(R.id.refund_refno, "123456789012");
        type(R.id.refund_codeAuth, "A1B2C3");
        type(R.id.edit_phone_number, "+77001234567");
        press(R.id.refund_button);

        RefundMsg.Request refund = (RefundMsg.Request) answer();
        // At two places, 50 becomes 5000 and 100.5 becomes 10050.
        assertEquals(5000, refund.getAmount());
        assertEquals(10050, refund.getOrgAmount());
        assertEquals("398", refund.getCurrency());
        assertEquals("123456789012", refund.getOrgRefNo());
        assertEquals("A1B2C3", refund.getAuthCode());
        assertEquals("+77001234567", refund.getPhoneNumber());
        // With the transaction id left empty, the intent has no transaction_id_compass extra.
        assertNull(paymentApp.lastIntent.getStringExtra("transaction_id_compass"));
        assertEquals("Одобрено", text(R.id.result_message));

        // Reopening the item gives a fresh refund screen for the second request.
        open(R.id.nav_refund);
        type(R.id.refund_amount, "20");
        type(R.id.transaction_id, "TRX-42");
        press(R.id.refund_button);

        assertEquals(2000, ((RefundMsg.Request) answer()).getAmount());
        // A typed transaction id travels as that extra on the intent, outside the RefundMsg
        // fields.
        assertEquals("TRX-42", paymentApp.lastIntent.getStringExtra("transaction_id_compass"));
    }

    @Test
    public void voidSendsCancelWithBothPagesAndVoidsTheApprovedPurchase() {
        start(true);
        purchase("10");
        open(R.id.nav_void);
        assertEquals("Отмена", title());
        // Receipt 1 is the purchase made above.
        type(R.id.void_voucherNo, "1");
        type(R.id.edit_phone_number, "+79000000000");
        type(R.id.edit_mail_address, "void@example.ru");
        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(1);
        type(R.id.cancel_amount, "10");
        // "10" and "10.00" both become 1000.
        type(R.id.originalAmountCancel, "10.00");
        type(R.id.cancel_refno, "000000000001");
        type(R.id.cancel_codeAuth, "123456");
        // The euro item puts "978" into the request.
        pickCurrency(R.id.cancel_currency, R.id.currency_euro);
        press(R.id.void_button);

        CancelMsg.Request cancel = (CancelMsg.Request) answer();
        assertEquals(1, cancel.getVoucherNo());
        assertEquals(1000, cancel.getAmount());
        assertEquals(1000, cancel.getOriginalAmount());
        assertEquals("978", cancel.getCurrency());
        assertEquals(3, cancel.getOperType());
        assertEquals("000000000001", cancel.getOrgRefNo());
        assertEquals("123456", cancel.getAuthCode());
        assertEquals("+79000000000", cancel.getPhoneNumber());
        assertEquals("void@example.ru", cancel.getMailAddress());
        assertEquals("Одобрено", text(R.id.result_message));

        open(R.id.nav_void);
        // The ten typed digits reach the request as 123456789, and the answer is a refusal.
        type(R.id.void_voucherNo, "1234567890");
        press(R.id.void_button);
        assertEquals(123456789, ((CancelMsg.Request) answer()).getVoucherNo());
        assertEquals("Отклонено", text(R.id.result_message));
    }

    @Test
    public void settlementShowsReportAsReceiptPage() {
        start(true);
        // A purchase first, so the settlement has something to report.
        purchase("10");
        open(R.id.nav_settlement);
        assertEquals("Сверка итогов", title());
        press(R.id.settlement_button);

        assertTrue(answer() instanceof SettleMsg.Request);
        assertEquals("Одобрено", text(R.id.result_message));
        assertEquals(Arrays.asList("Ответ", "Чек"), tabs());
        // The report text is shown as the receipt page.
        assertTrue(text(R.id.receipt_text).startsWith("СВЕРКА ИТОГОВ"));
    }

    @Test
    public void loadKeysAndCancelLastTransactionAreSentFromTheDrawer() {
        start(true);
        open(R.id.nav_load_keys);
        // Opening this item sends the request at once, with no button to press; cancel-last below
        // works the same way.
        assertTrue(answer() instanceof LoadKeyMsg.Request);
        assertEquals("Одобрено", text(R.id.result_message));

        purchase("5");
        open(R.id.nav_cancel_last_transaction);
        assertTrue(answer() instanceof CancelLastTransactionMsg.Request);
        assertEquals("Одобрено", text(R.id.result_message));
    }

    @Test
    public void loadParametersStartsTheAgentOrSaysItIsMissing() {
        start(true);
        open(R.id.nav_load_params);
        // With the agent installed, opening the item starts the agent's activity for result, and
        // the toolbar stays on purchase.
        Intent agent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PaymentApp.AGENT_ACTION, agent.getAction());
        assertEquals(PaymentApp.AGENT_ACTIVITY, agent.getComponent().getClassName());
        assertEquals("Оплата", title());

        // Finish this activity and start again without the agent.
        activity.finish();
        start(false);
        // Makes an intent that no installed activity resolves fail to start, as on a device, so
        // the missing agent is noticed.
        shadowOf(application).checkActivities(true);
        open(R.id.nav_load_params);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // Without the agent, nothing is started and a toast reports it.
        assertEquals("Не найдено приложение загрузки параметров", ShadowToast.getTextOfLatestToast());
        assertEquals("Оплата", title());
    }

    @Test
    public void homeBackAndRecreationOnResultReturnToPurchase() {
        start(true);
        purchase("1");
        // The toolbar home button returns from a result to purchase.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        settle();
        assertTrue(screen() instanceof PurchaseFragments);

        press(R.id.button4);
        answer();
        // Back from a result screen also returns to purchase rather than leaving.
        activity.onBackPressed();
        settle();
        assertTrue(screen() instanceof PurchaseFragments);
        assertEquals("Оплата", title());

        purchase("2");
        // Recreating the activity while a result is shown still lands on purchase.
        activity = controller.recreate().get();
        settle();
        assertTrue(screen() instanceof PurchaseFragments);
    }

    @Test
    public void responseWithImageAndReportListShowsOnePagePerReceipt() throws IOException {
        start(true);
        // Writes a real 20x10 PNG into the cache, so the image page has a file to load.
        File image = new File(application.getCacheDir(), "receipt.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SaleMsg.Response response = new SaleMsg.Response();
        response.setReportImagePath(new ArrayList<>(Arrays.asList(image.getPath())));
        response.setReportListData(new ArrayList<>(Arrays.asList("Чек клиента", "Чек продавца")));
        // Calls onActivityResult directly with a response holding one image path and two text
        // receipts.
        activity.onActivityResult(Constants.REQUEST_CODE, Activity.RESULT_OK,
                new Intent().putExtras(MessageUtils.toBundle(response, new Bundle())));
        settle();

        // One answer tab plus one page per receipt: one image and two texts give three receipt
        // tabs.
        assertEquals(Arrays.asList("Ответ", "Чек", "Чек", "Чек"), tabs());
        ImageView receipt = activity.findViewById(R.id.imageView2);
        // The image page loaded the file into its view.
        assertNotNull(receipt.getDrawable());
    }

    @Test
    public void withoutStoragePermissionNothingIsSent() {
        // Installs the payment app but grants no storage permission.
        paymentApp = PaymentApp.install(true);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        type(R.id.editText, "10");
        press(R.id.button4);

        // The only activity started is the permission request.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        // Nothing follows the permission request, so no request reached the payment app.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.READ_EXTERNAL_STORAGE));
        assertTrue(screen() instanceof PurchaseFragments);
    }

    @Test
    public void bootStartsMainActivity() {
        // The boot broadcast alone must start the app's main screen.
        application.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        settle();

        Intent started = shadowOf(application).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // An activity started from outside an activity needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void backOnOperationScreenAsksToConfirmLeaving() {
        start(true);
        // Back on an operation screen shows a confirmation dialog instead of finishing.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());

        ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming with the positive button finishes the activity.
        settle();
        assertTrue(activity.isFinishing());
    }
}
