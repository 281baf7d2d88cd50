/*
 * STAND-IN, not part of the product: the payment app ru.galtatra.basefinancialapp is a separate
 * device-side program that the cashier app starts for result. Under Robolectric this class plays
 * its part: it makes the package (and its parameter loader) installed, takes the request that the
 * app started, rebuilds it with MessageUtils.generateRequest and answers RESULT_OK with the typed
 * response. Its answers are computed from the request and from what it approved earlier in the
 * same run; no card, host or printer is involved.
 */
package ru.galtatra.basefinancialapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import ru.galtatra.opensdk.BaseRequest;
import ru.galtatra.opensdk.BaseResponse;
import ru.galtatra.opensdk.CancelLastTransactionMsg;
import ru.galtatra.opensdk.CancelMsg;
import ru.galtatra.opensdk.Constants;
import ru.galtatra.opensdk.LoadKeyMsg;
import ru.galtatra.opensdk.MessageUtils;
import ru.galtatra.opensdk.PreAuthMsg;
import ru.galtatra.opensdk.RefundMsg;
import ru.galtatra.opensdk.SaleMsg;
import ru.galtatra.opensdk.SettleMsg;
import ru.galtatra.opensdk.TransResponse;
import ru.galtatra.opensdk.TransResult;

public class PaymentApp {
    public static final String PACKAGE = Constants.PACKAGE_NAME;
    public static final String AGENT_ACTIVITY = "ru.galtatra.subapps.agent.AgentActivity";
    public static final String AGENT_ACTION = "ru.galtatra.sa.UPDATE";

    /** An operation the payment app approved in the current batch. */
    private static class Operation {
        final int operType;
        final long voucherNo;
        final long amount;
        final String currency;
        boolean voided;

        Operation(int operType, long voucherNo, long amount, String currency) {
            this.operType = operType;
            this.voucherNo = voucherNo;
            this.amount = amount;
            this.currency = currency;
        }
    }

    private final List<Operation> batch = new ArrayList<>();
    private final Random random = new Random();
    private long batchNo = 1;
    private long lastVoucherNo;
    private int lastRrn;

    /** The intent of the last request received, and the request rebuilt from it. */
    public Intent lastIntent;
    public BaseRequest lastRequest;

    /**
     * Installs the payment app in Robolectric's package manager, with its parameter loader when
     * withAgent is true.
     */
    public static PaymentApp install(boolean withAgent) {
        Context context = RuntimeEnvironment.getApplication();
        ShadowPackageManager packageManager = shadowOf(context.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        packageManager.installPackage(info);

        IntentFilter entry = new IntentFilter(Constants.ACTION);
        entry.addCategory(Intent.CATEGORY_DEFAULT);
        entry.addDataScheme("ru_galtatra");
        addActivity(packageManager, PACKAGE + ".PaymentEntryActivity", entry);
        if (withAgent) {
            IntentFilter agent = new IntentFilter(AGENT_ACTION);
            agent.addCategory(Intent.CATEGORY_DEFAULT);
            addActivity(packageManager, AGENT_ACTIVITY, agent);
        }
        return new PaymentApp();
    }

    private static void addActivity(ShadowPackageManager packageManager, String className, IntentFilter filter) {
        ComponentName component = new ComponentName(PACKAGE, className);
        packageManager.addActivityIfNotPresent(component);
        packageManager.addIntentFilterForActivity(component, filter);
    }

    /**
     * Takes the next activity that the given activity started for result. A payment request is
     * answered with RESULT_OK and the response's extras.
     *
     * @return false when nothing was started or the start was not a payment request
     */
    public boolean answer(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        if (started == null || !Constants.ACTION.equals(started.intent.getAction())) {
            return false;
        }
        lastIntent = started.intent;
        lastRequest = MessageUtils.generateRequest(started.intent);
        BaseResponse response = handle(lastRequest);
        if (response == null) {
            shadow.receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        } else {
            Intent result = new Intent();
            result.putExtras(MessageUtils.toBundle(response, new Bundle()));
            shadow.receiveResult(started.intent, Activity.RESULT_OK, result);
        }
        return true;
    }

    /** The answer to a request; null for an operation this payment app does not serve. */
    BaseResponse handle(BaseRequest request) {
        if (request instanceof SaleMsg.Request) {
            SaleMsg.Request sale = (SaleMsg.Request) request;
            return pay(new SaleMsg.Response(), TransResponse.SALE, sale.getAmount(), sale.getCurrencyCode());
        } else if (request instanceof PreAuthMsg.Request) {
            PreAuthMsg.Request preAuth = (PreAuthMsg.Request) request;
            return pay(new PreAuthMsg.Response(), TransResponse.PRE_AUTH, preAuth.getAmount(), preAuth.getCurrencyCode());
        } else if (request instanceof RefundMsg.Request) {
            RefundMsg.Request refund = (RefundMsg.Request) request;
            if (refund.getOrgAmount() > 0 && refund.getAmount() > refund.getOrgAmount()) {
                return reject(new RefundMsg.Response(), TransResult.ERR_AMOUNT_REFUND_SUM,
                        "Сумма возврата больше суммы исходной операции");
            }
            return pay(new RefundMsg.Response(), TransResponse.REFUND, refund.getAmount(), refund.getCurrency());
        } else if (request instanceof CancelMsg.Request) {
            int voucherNo = ((CancelMsg.Request) request).getVoucherNo();
            for (Operation operation : batch) {
                if (operation.voucherNo == voucherNo && isVoidable(operation)) {
                    return cancel(new CancelMsg.Response(), operation);
                }
            }
            return reject(new CancelMsg.Response(), TransResult.ERR_NO_TRANS, "Исходная операция не найдена");
        } else if (request instanceof CancelLastTransactionMsg.Request) {
            for (int i = batch.size() - 1; i >= 0; i--) {
                Operation operation = batch.get(i);
                if (operation.operType != TransResponse.CANCEL) {
                    if (!operation.voided) {
                        return cancel(new CancelLastTransactionMsg.Response(), operation);
                    }
                    break;
                }
            }
            return reject(new CancelLastTransactionMsg.Response(), TransResult.ERR_NO_LAST_TRANS,
                    "Последняя операция не найдена");
        } else if (request instanceof SettleMsg.Request) {
            return settle();
        } else if (request instanceof LoadKeyMsg.Request) {
            return approve(new LoadKeyMsg.Response(), "Ключи загружены");
        }
        return null;
    }

    private static boolean isVoidable(Operation operation) {
        return operation.operType != TransResponse.CANCEL && !operation.voided;
    }

    private TransResponse pay(TransResponse response, int operType, long amount, String currency) {
        if (amount == 0) {
            return reject(response, TransResult.ERR_ZERO_AMOUNT, "Нулевая сумма");
        }
        return record(response, operType, amount, currency);
    }

    private TransResponse cancel(TransResponse response, Operation original) {
        original.voided = true;
        return record(response, TransResponse.CANCEL, original.amount, original.currency);
    }

    /** Approves an operation: new voucher number, RRN and auth code, and its receipt. */
    private TransResponse record(TransResponse response, int operType, long amount, String currency) {
        Operation operation = new Operation(operType, ++lastVoucherNo, amount, currency);
        batch.add(operation);
        Date now = new Date();
        approve(response, "Одобрено");
        response.setOperType(operType);
        response.setAmount(majorUnits(amount));
        response.setVoucherNo(operation.voucherNo);
        response.setBatchNo(batchNo);
        response.setRefNo(new SimpleDateFormat("yyDDDHH", Locale.ROOT).format(now) + String.format(Locale.ROOT, "%05d", ++lastRrn));
        response.setAuthCode(String.format(Locale.ROOT, "%06d", random.nextInt(1000000)));
        response.setTransTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(now));
        response.setReportTextData(operationName(operType)
                + "\nСумма: " + response.getAmount() + " " + currency
                + "\nЧек: " + response.getVoucherNo()
                + "\nRRN: " + response.getRefNo()
                + "\nКод авторизации: " + response.getAuthCode()
                + "\nВремя: " + response.getTransTime()
                + "\nОДОБРЕНО");
        return response;
    }

    /** Reports the count and totals of the batch, by operation and currency, and starts a new one. */
    private TransResponse settle() {
        SettleMsg.Response response = new SettleMsg.Response();
        if (batch.isEmpty()) {
            return reject(response, TransResult.ERR_NO_TRANS_FOR_SETTL, "Нет операций для сверки итогов");
        }
        Map<String, long[]> totals = new TreeMap<>();
        for (Operation operation : batch) {
            String key = operationName(operation.operType) + " " + operation.currency;
            long[] total = totals.get(key);
            if (total == null) {
                total = new long[2];
                totals.put(key, total);
            }
            total[0]++;
            total[1] += operation.amount;
        }
        StringBuilder report = new StringBuilder("СВЕРКА ИТОГОВ\nПакет: " + batchNo);
        for (Map.Entry<String, long[]> total : totals.entrySet()) {
            report.append('\n').append(total.getKey()).append(": ").append(total.getValue()[0])
                    .append(" на сумму ").append(majorUnits(total.getValue()[1]));
        }
        report.append("\nВсего операций: ").append(batch.size());
        approve(response, "Итоги сверены");
        response.setBatchNo(batchNo);
        response.setTransTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        response.setReportTextData(report.toString());
        batch.clear();
        batchNo++;
        return response;
    }

    private static <T extends BaseResponse> T approve(T response, String message) {
        response.setRspCode(TransResult.SUCC);
        response.setRspMsg(message);
        return response;
    }

    private static <T extends BaseResponse> T reject(T response, int code, String message) {
        response.setRspCode(code);
        response.setRspMsg(message);
        return response;
    }

    private static String majorUnits(long amount) {
        return String.format(Locale.ROOT, "%d.%02d", amount / 100, amount % 100);
    }

    private static String operationName(int operType) {
        switch (operType) {
            case TransResponse.SALE:
                return "ОПЛАТА";
            case TransResponse.PRE_AUTH:
                return "ПРЕАВТОРИЗАЦИЯ";
            case TransResponse.REFUND:
                return "ВОЗВРАТ";
            default:
                return "ОТМЕНА";
        }
    }
}
