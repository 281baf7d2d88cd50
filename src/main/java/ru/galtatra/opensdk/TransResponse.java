/*
 * Defines the shared transaction-result part of a payment SDK response: operation and card-type
 * codes, about three dozen card, terminal, receipt and verification fields with accessors, and
 * their transfer through an Android Bundle. toBundle first lets the superclass write its data,
 * then stores each field under a fixed "response_..." key. fromBundle reads the same keys back in
 * the same way, so the two methods must stay in step. Subclasses supply getType and checkArgs.
 * toString and toLog turn the fields into one-line and multi-line text; toLog uses the two private
 * lookup methods to give readable operation and card-type names.
 */
package ru.galtatra.opensdk;

import android.os.Bundle;

import androidx.annotation.IntDef;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

/**
 * Базовый абстрактный класс ответа для результата успешной обработки операции или ошибки обработки операции
 */
public abstract class TransResponse extends BaseResponse {
    /**
     * Operation codes are built as offsets from UNKNOWN_TYPE, so SALE is 0 + 101 = 101 and
     * COMPLETION is 0 + 110 = 110. They are sent as plain ints under "response_oper_type", so the
     * receiving side must use the same numbers. Changing UNKNOWN_TYPE would shift every code at
     * once.
     */
    public static final int UNKNOWN_TYPE = 0; // Тип операции не выбран
    public static final int SALE = UNKNOWN_TYPE + 101; // Оплата
    public static final int CANCEL = UNKNOWN_TYPE + 102; // Отменить операцию
    public static final int REFUND = UNKNOWN_TYPE + 103; // Возврат операции
    public static final int BALINQ = UNKNOWN_TYPE + 104; // Cправка об остатке средств на счете
    public static final int CREDIT = UNKNOWN_TYPE + 105; // Зачисление средств на счет (дополнительный счет)
    public static final int REQ_STATUS = UNKNOWN_TYPE + 106; // Проверить статус выполнения операции
    public static final int SALE_CASH_BACK = UNKNOWN_TYPE + 107; // Оплата c выдачей наличных
    public static final int PRE_AUTH = UNKNOWN_TYPE + 108; // Предавторизация
    public static final int INC_AUTH = UNKNOWN_TYPE + 109; // Дополнительная авторизация сделанной прединициализации
    public static final int COMPLETION = UNKNOWN_TYPE + 110; // Завершение обработки

    /**
     * Card input codes are the plain values 0 to 7. NO_CARD is 0, the same number as UNKNOWN_TYPE,
     * and that is why the cardType field's default of UNKNOWN_TYPE is still a member of the
     * CardType set.
     */
    public static final int NO_CARD = 0; // Не используется
    public static final int MAG = 1; // Магнитная карта, или карта без чипа (старого типа) или указано "Fallback"
    public static final int ICC = 2; // Чиповая карта
    public static final int PICC = 3; // Бесконтактная карта
    public static final int MANUAL = 4; // Ручной ввод pan,exp date,ccv2
    public static final int QRCODE_SBP = 5; // Используется для оплаты с помощью QR кода по системе быстрых платежей (СБП)
    public static final int NSPK_BIO = 6; // Используется для оплаты с помощью биометрии
    public static final int TBIO = 7; // Используется для оплаты с помощью биометрии

    private String merchantName;
    private String merchantId;
    private String terminalId;
    private String cardNo;
    private String cardHolderName;
    /**
     * Starts at UNKNOWN_TYPE (0), which reads as NO_CARD. getCardTypeDescription has no case for
     * 0, so a response that never set this field is logged as the unknown-card text.
     */
    private @CardType int cardType = UNKNOWN_TYPE;
    /**
     * Starts at 0 (UNKNOWN_TYPE). toLog treats that value as "no operation" and leaves out the
     * Operation line.
     */
    private @OperType int operType = UNKNOWN_TYPE;
    /**
     * The 1..999999 range is a lint annotation only: the setter stores any long, and the field
     * starts at 0. toLog prints the receipt number only when the value is above 0.
     */
    private @IntRange(from = 1, to = 999999) long voucherNo;
    /**
     * Same lint-only 1..999999 range as voucherNo and also starts at 0. However, toLog decides
     * whether to print it from the response code, not from this value.
     */
    private @IntRange(from = 1, to = 999999) long batchNo;
    private String issuerName;
    private String acquirerName;
    private String refNo;
    private String transTime;
    private String transHostTime;
    private String amount;
    private String authCode;
    private String responseHostCode;
    /**
     * Raw bytes, copied into and out of the Bundle under "response_cardholder_signature". This
     * class never parses them.
     */
    private byte[] signatureJbig;
    /**
     * Kept as a byte array even though its key ends in "_path". It travels under
     * "response_cardholder_signature_path" exactly as stored.
     */
    private byte[] signaturePath;
    /**
     * A list of strings passed through the Bundle as a String ArrayList. toLog does not print it;
     * only reportTextData shows up in the log.
     */
    private ArrayList<String> reportListData;
    private String reportTextData;
    private ArrayList<String> reportImagePath;
    private String transactionId;
    private String expireDate;
    private String tvr;
    private String tsi;
    private String paymentSystemName;
    private String signatureFlag;
    private String enterPinFlag;
    private String noCvmFlag;
    private String cdCvmPerformedFlag;
    private String availableBalance;
    /**
     * toLog expands each element of this list into its own "Balance:" line.
     */
    private ArrayList<String> balancesListData;
    private String appLabel;
    private String addAmount;
    private String cryptogram;

    /**
     * SOURCE retention means the compiler drops this annotation. It only lets lint flag ints
     * outside the eight card codes, and nothing checks them at runtime, for example in setCardType
     * or fromBundle.
     */
    @IntDef({NO_CARD, MAG, ICC, PICC, MANUAL, QRCODE_SBP, NSPK_BIO, TBIO})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CardType {
    }

    /**
     * Also lint-only. It lists UNKNOWN_TYPE and all ten operation codes, including REQ_STATUS,
     * even though getOperationNameDescription has no name for REQ_STATUS.
     */
    @IntDef({UNKNOWN_TYPE, SALE, CANCEL, REFUND, BALINQ, CREDIT, REQ_STATUS, SALE_CASH_BACK, PRE_AUTH, INC_AUTH, COMPLETION})
    @Retention(RetentionPolicy.SOURCE)
    public @interface OperType {
    }

    /**
     * Конструктор
     */
    protected TransResponse() {

    }

    /**
     * Конвертация данных в Bundle
     *
     * @param bundle Bundle в который будут сохранены данные
     * @return Bundle
     */
    @Override
    @NonNull
    protected Bundle toBundle(@NonNull Bundle bundle) {
        // The superclass writes its part into the same Bundle first. Then every field of this
        // class is added under its own key, and the same Bundle is returned so calls can be
        // chained.
        super.toBundle(bundle);
        bundle.putString("response_merchant_name", this.merchantName);
        bundle.putString("response_merchant_id", this.merchantId);
        bundle.putString("response_terminal_id", this.terminalId);
        bundle.putString("response_card_no", this.cardNo);
        bundle.putString("response_card_holder_name", this.cardHolderName);
        // The two enum-like codes go in as ints and the counters as longs. fromBundle must read
        // them back with the int and long readers, or the types will not match.
        bundle.putInt("response_card_type", this.cardType);
        bundle.putInt("response_oper_type", this.operType);
        bundle.putLong("response_voucher_no", this.voucherNo);
        bundle.putLong("response_batch_no", this.batchNo);
        bundle.putString("response_issuer_name", this.issuerName);
        bundle.putString("response_acquirer_name", this.acquirerName);
        bundle.putString("response_ref_no", this.refNo);
        bundle.putString("response_trans_time", this.transTime);
        bundle.putString("response_trans_host_time", this.transHostTime);
        bundle.putString("response_amount", this.amount);
        bundle.putString("response_auth_code", this.authCode);
        bundle.putString("response_host_code", this.responseHostCode);
        // Each of the 36 fields has exactly one key here and the same key in fromBundle. Renaming
        // a key on only one side silently drops that field on a round trip.
        bundle.putByteArray("response_cardholder_signature", this.signatureJbig);
        bundle.putByteArray("response_cardholder_signature_path", this.signaturePath);
        // Bundle stores the list that the field refers to. Whether it is copied then depends on
        // how the Bundle is later sent.
        bundle.putStringArrayList("response_report_list_data", this.reportListData);
        bundle.putString("response_report_text_data", this.reportTextData);
        bundle.putStringArrayList("response_report_img_path", this.reportImagePath);
        bundle.putString("response_transaction_id", this.transactionId);
        bundle.putString("response_exp_date", this.expireDate);
        bundle.putString("response_tvr", this.tvr);
        bundle.putString("response_tsi", this.tsi);
        bundle.putString("response_app_label", this.appLabel);
        bundle.putString("response_payment_system_name", this.paymentSystemName);
        bundle.putString("response_signature_flag", this.signatureFlag);
        bundle.putString("response_enter_pin_flag", this.enterPinFlag);
        bundle.putString("response_no_cvm_flag", this.noCvmFlag);
        bundle.putString("response_customer_device_cvm_performed_flag", this.cdCvmPerformedFlag);
        bundle.putString("response_available_balance", this.availableBalance);
        bundle.putStringArrayList("response_balances_list_data", this.balancesListData);
        bundle.putString("response_additional_amount", this.addAmount);
        bundle.putString("response_cryptogram", this.cryptogram);
        return bundle;
    }

    /**
     * Получает тип ответа
     *
     * @return Тип ответа
     */
    @Override
    protected abstract int getType();

    /**
     * Проверка аргументов
     *
     * @return true - если аргументы объекта корректны, false иначе
     */
    @Override
    protected abstract boolean checkArgs();

    /**
     * Конвертация данных из Bundle
     *
     * @param bundle Bundle с данными
     */
    @Override
    protected void fromBundle(Bundle bundle) {
        // The superclass reads its own keys first, in the same order toBundle wrote them. Then
        // every field of this class is overwritten from the Bundle. What a field gets when its key
        // is absent depends on the IntentUtil helpers.
        super.fromBundle(bundle);
        this.merchantName = IntentUtil.getStringExtra(bundle, "response_merchant_name");
        this.merchantId = IntentUtil.getStringExtra(bundle, "response_merchant_id");
        this.terminalId = IntentUtil.getStringExtra(bundle, "response_terminal_id");
        this.cardNo = IntentUtil.getStringExtra(bundle, "response_card_no");
        this.cardHolderName = IntentUtil.getStringExtra(bundle, "response_card_holder_name");
        // The int is assigned without checking it against the CardType or OperType sets. A code
        // this class does not know, say 9, is kept as is and later shows up in toLog as the
        // unknown name.
        this.cardType = IntentUtil.getIntExtra(bundle, "response_card_type");
        this.operType = IntentUtil.getIntExtra(bundle, "response_oper_type");
        this.voucherNo = IntentUtil.getLongExtra(bundle, "response_voucher_no");
        this.batchNo = IntentUtil.getLongExtra(bundle, "response_batch_no");
        this.issuerName = IntentUtil.getStringExtra(bundle, "response_issuer_name");
        this.acquirerName = IntentUtil.getStringExtra(bundle, "response_acquirer_name");
        this.refNo = IntentUtil.getStringExtra(bundle, "response_ref_no");
        this.transTime = IntentUtil.getStringExtra(bundle, "response_trans_time");
        this.transHostTime = IntentUtil.getStringExtra(bundle, "response_trans_host_time");
        this.amount = IntentUtil.getStringExtra(bundle, "response_amount");
        this.authCode = IntentUtil.getStringExtra(bundle, "response_auth_code");
        this.responseHostCode = IntentUtil.getStringExtra(bundle, "response_host_code");
        // The two signature arrays and three string lists are read with the matching IntentUtil
        // helpers. Whatever they return is stored directly in the field.
        this.signatureJbig = IntentUtil.getByteArrayExtra(bundle, "response_cardholder_signature");
        this.signaturePath = IntentUtil.getByteArrayExtra(bundle, "response_cardholder_signature_path");
        this.reportListData = IntentUtil.getStringArrayListExtra(bundle, "response_report_list_data");
        this.reportTextData = IntentUtil.getStringExtra(bundle, "response_report_text_data");
        this.reportImagePath = IntentUtil.getStringArrayListExtra(bundle, "response_report_img_path");
        this.transactionId = IntentUtil.getStringExtra(bundle, "response_transaction_id");
        this.expireDate = IntentUtil.getStringExtra(bundle, "response_exp_date");
        this.tvr = IntentUtil.getStringExtra(bundle, "response_tvr");
        this.tsi = IntentUtil.getStringExtra(bundle, "response_tsi");
        this.appLabel = IntentUtil.getStringExtra(bundle, "response_app_label");
        this.paymentSystemName = IntentUtil.getStringExtra(bundle, "response_payment_system_name");
        this.signatureFlag = IntentUtil.getStringExtra(bundle, "response_signature_flag");
        this.enterPinFlag = IntentUtil.getStringExtra(bundle, "response_enter_pin_flag");
        this.noCvmFlag = IntentUtil.getStringExtra(bundle, "response_no_cvm_flag");
        this.cdCvmPerformedFlag = IntentUtil.getStringExtra(bundle, "response_customer_device_cvm_performed_flag");
        this.availableBalance = IntentUtil.getStringExtra(bundle, "response_available_balance");
        this.balancesListData = IntentUtil.getStringArrayListExtra(bundle, "response_balances_list_data");
        this.addAmount = IntentUtil.getStringExtra(bundle, "response_additional_amount");
        this.cryptogram = IntentUtil.getStringExtra(bundle, "response_cryptogram");
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    /**
     * Returns whatever code was last set or read. This can be UNKNOWN_TYPE (0) when no operation
     * was given.
     */
    public @OperType int getOperType() {
        return operType;
    }

    /**
     * The int is stored without a check. Only lint enforces the OperType set.
     */
    public void setOperType(@OperType int operType) {
        this.operType = operType;
    }

    public @CardType int getCardType() {
        return cardType;
    }

    /**
     * Like setOperType, this stores any int and relies on lint to keep it within the eight card
     * codes.
     */
    public void setCardType(@CardType int cardType) {
        this.cardType = cardType;
    }

    public long getVoucherNo() {
        return voucherNo;
    }

    /**
     * Stores any long, including 0 or negative values, even though the field carries a 1..999999
     * hint.
     */
    public void setVoucherNo(long voucherNo) {
        this.voucherNo = voucherNo;
    }

    public long getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(long batchNo) {
        this.batchNo = batchNo;
    }

    public String getRefNo() {
        return refNo;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public String getTransTime() {
        return transTime;
    }

    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }

    public String getTransHostTime() {
        return transHostTime;
    }

    public void setTransHostTime(String transHostTime) {
        this.transHostTime = transHostTime;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getResponseHostCode() {
        return responseHostCode;
    }

    /**
     * The parameter has a different name, but it fills responseHostCode, which is written under
     * the "response_host_code" key.
     */
    public void setResponseHostCode(String rspHostCode) {
        this.responseHostCode = rspHostCode;
    }

    public String getReportTextData() {
        return reportTextData;
    }

    /**
     * Returns the stored list itself, so a caller that changes it also changes what the next
     * toBundle call writes.
     */
    public ArrayList<String> getReportListData() {
        return reportListData;
    }

    public void setReportTextData(String reportTextData) {
        this.reportTextData = reportTextData;
    }

    /**
     * Keeps the caller's list reference instead of a copy. Later changes the caller makes to that
     * list show up in this response.
     */
    public void setReportListData(ArrayList<String> reportListData) {
        this.reportListData = reportListData;
    }

    public ArrayList<String> getReportImagePath() {
        return reportImagePath;
    }

    /**
     * Stores the reference the same way as setReportListData. The list is written under
     * "response_report_img_path".
     */
    public void setReportImagePath(ArrayList<String> reportImagePath) {
        this.reportImagePath = reportImagePath;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getTvr() {
        return tvr;
    }

    public void setTvr(String tvr) {
        this.tvr = tvr;
    }

    public String getTsi() {
        return tsi;
    }

    public void setTsi(String tsi) {
        this.tsi = tsi;
    }

    public String getAppLabel() {
        return appLabel;
    }

    public void setAppLabel(String appLabel) {
        this.appLabel = appLabel;
    }

    public String getPaymentSystemName() {
        return paymentSystemName;
    }

    public void setPaymentSystemName(String paymentSystemName) {
        this.paymentSystemName = paymentSystemName;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public String getSignatureFlag() {
        return signatureFlag;
    }

    public void setSignatureFlag(String signatureFlag) {
        this.signatureFlag = signatureFlag;
    }

    public String getEnterPinFlag() {
        return enterPinFlag;
    }

    public void setEnterPinFlag(String enterPinFlag) {
        this.enterPinFlag = enterPinFlag;
    }

    public String getNoCvmFlag() {
        return noCvmFlag;
    }

    public void setNoCvmFlag(String noCvmFlag) {
        this.noCvmFlag = noCvmFlag;
    }

    public String getCdCvmPerformedFlag() {
        return cdCvmPerformedFlag;
    }

    public void setCdCvmPerformedFlag(String cdCvmPerformedFlag) {
        this.cdCvmPerformedFlag = cdCvmPerformedFlag;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public ArrayList<String> getBalancesListData() {
        return balancesListData;
    }

    /**
     * Keeps the caller's list. toLog later walks it element by element, so it should not hold null
     * entries you do not want to see as "null" in the log.
     */
    public void setBalancesListData(ArrayList<String> balancesListData) {
        this.balancesListData = balancesListData;
    }

    public String getAddAmount() {
        return addAmount;
    }

    public void setAddAmount(String addAmount) {
        this.addAmount = addAmount;
    }

    public String getCryptogram() {
        return cryptogram;
    }

    public void setCryptogram(String cryptogram) {
        this.cryptogram = cryptogram;
    }

    /**
     * Текстовое представление данных
     *
     * @return String
     */
    @Override
    public String toString() {
        // Builds a single space-separated line from a fixed subset of fields; cards, signatures,
        // lists and flags are left out. Java string joining prints null fields as "null" and an
        // unset voucherNo as 0. For example, a response with only an amount set shows "null" in
        // every other text slot.
        return super.toString() + " " + merchantName + " " + merchantId + " " + terminalId + " " + cardNo + " " + voucherNo
            + " " + batchNo + " " + issuerName + " " + acquirerName + " " + refNo + " " + transTime + " " + amount + " " + authCode + " "
            + responseHostCode + " " + addAmount + " " + cryptogram;
    }

    /**
     * Представление данных в текстовом формате для включения в логи
     *
     * @return String
     */
    @Override
    public String toLog() {
        // Starts from the superclass log text. It then adds one "\n"-prefixed line for each field
        // that passes its check, in the fixed order below, so the output layout depends on the
        // order of these blocks.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(super.toLog());
        // The value 0 means "no operation", so this line is skipped. Any other code, even one not
        // in the switch, is turned into a name. For example, REQ_STATUS (106) becomes the
        // unknown-operation text.
        if (operType != UNKNOWN_TYPE) {
            stringBuilder.append(String.format("\nOperation: %s", getOperationNameDescription(operType)));
        }
        if (isAvailable(cardNo)) {
            stringBuilder.append(String.format("\nCard Number: %s", cardNo));
        }
        if (isAvailable(expireDate)) {
            stringBuilder.append(String.format("\nExpire Date: %s", expireDate));
        }
        // The card type line appears only for SALE (101), CANCEL (102), REFUND (103) and
        // SALE_CASH_BACK (107). For a BALINQ (104) response, no card type is logged even when
        // cardType is set.
        if (operType == SALE || operType == CANCEL || operType == REFUND || operType == SALE_CASH_BACK) {
            stringBuilder.append(String.format("\nCard Type: %s", getCardTypeDescription(cardType)));
        }
        if (isAvailable(paymentSystemName)) {
            stringBuilder.append(String.format("\nPayment System Name: %s", paymentSystemName));
        }
        if (isAvailable(appLabel)) {
            stringBuilder.append(String.format("\nApplication Label: %s", appLabel));
        }
        if (isAvailable(amount)) {
            stringBuilder.append(String.format("\nAmount: %s", amount));
        }
        if (isAvailable(refNo)) {
            stringBuilder.append(String.format("\nRRN: %s", refNo));
        }
        if (isAvailable(authCode)) {
            stringBuilder.append(String.format("\nAuth Code : %s", authCode));
        }
        if (isAvailable(responseHostCode)) {
            stringBuilder.append(String.format("\nResponse Host Code : %s", responseHostCode));
        }
        if (isAvailable(transTime)) {
            stringBuilder.append(String.format("\nTransaction Time: %s", transTime));
        }
        if (isAvailable(transHostTime)) {
            stringBuilder.append(String.format("\nTransaction Host Time: %s", transHostTime));
        }
        // A voucher number of 0 (the initial value) or lower is treated as missing and left out.
        if (voucherNo > 0) {
            stringBuilder.append(String.format("\nReceipt Number: %d", voucherNo));
        }
        // Whether this line appears depends on the response code, not on batchNo. A successful
        // response that never set batchNo still logs "Batch Number: 0".
        if (getRspCode() == TransResult.SUCC) {
            stringBuilder.append(String.format("\nBatch Number: %d", batchNo));
        }
        // The receipt text is put after a "Receipt:" header on its own line, so any line breaks
        // inside reportTextData are kept in the log.
        if (isAvailable(reportTextData)) {
            stringBuilder.append(String.format("\nReceipt:\n%s", reportTextData));
        }
        if (isAvailable(merchantName)) {
            stringBuilder.append(String.format("\nMerchant Name: %s", merchantName));
        }
        if (isAvailable(merchantId)) {
            stringBuilder.append(String.format("\nMerchant Id: %s", merchantId));
        }
        if (isAvailable(terminalId)) {
            stringBuilder.append(String.format("\nTerminal Id: %s", terminalId));
        }
        if (isAvailable(issuerName)) {
            stringBuilder.append(String.format("\nIssuer Name: %s", issuerName));
        }
        if (isAvailable(acquirerName)) {
            stringBuilder.append(String.format("\nAcquirer Name: %s", acquirerName));
        }
        if (isAvailable(transactionId)) {
            stringBuilder.append(String.format("\nTransaction Id: %s", transactionId));
        }
        if (isAvailable(tvr)) {
            stringBuilder.append(String.format("\nTVR: %s", tvr));
        }
        if (isAvailable(tsi)) {
            stringBuilder.append(String.format("\nTSI: %s", tsi));
        }
        if (isAvailable(signatureFlag)) {
            stringBuilder.append(String.format("\nSignature Flag: %s", signatureFlag));
        }
        if (isAvailable(enterPinFlag)) {
            stringBuilder.append(String.format("\nEnter Pin Flag: %s", enterPinFlag));
        }
        if (isAvailable(noCvmFlag)) {
            stringBuilder.append(String.format("\nNoCvm Flag: %s", noCvmFlag));
        }
        if (isAvailable(cdCvmPerformedFlag)) {
            stringBuilder.append(String.format("\nCD Cvm Performed Flag: %s", cdCvmPerformedFlag));
        }
        if (isAvailable(availableBalance)) {
            stringBuilder.append(String.format("\nAvailable Balance: %s", availableBalance));
        }
        // The list is checked as a whole first. Then each element gets its own line, so a list of
        // three balances adds three "Balance:" lines.
        if (isAvailable(balancesListData)) {
            for (String data : balancesListData) {
                stringBuilder.append(String.format("\nBalance: %s", data));
            }
        }
        if (isAvailable(addAmount)) {
            stringBuilder.append(String.format("\nAdditional Amount: %s", addAmount));
        }
        if (isAvailable(cryptogram)) {
            stringBuilder.append(String.format("\nCryptogram: %s", cryptogram));
        }
        return stringBuilder.toString();
    }

    /**
     * Maps nine of the ten operation codes to the Russian names used in the log. UNKNOWN_TYPE,
     * REQ_STATUS and any value outside the set all fall to the default name.
     */
    private String getOperationNameDescription(@OperType int operType) {
        switch (operType) {
            case SALE:
                return "ОПЛАТА";
            case CANCEL:
                return "ОТМЕНА";
            case REFUND:
                return "ВОЗВРАТ";
            case BALINQ:
                return "БАЛАНС";
            case CREDIT:
                return "ВНЕСЕНИЕ";
            case SALE_CASH_BACK:
                return "ОПЛАТА С НАЛ";
            case PRE_AUTH:
                return "ПРЕАВТОРИЗАЦИЯ";
            case INC_AUTH:
                return "ДОАВТОРИЗАЦИЯ";
            case COMPLETION:
                return "ЗАВЕРШЕНИЕ РАСЧЕТА";
            default:
                return "НЕИЗВЕСТНАЯ ОПЕРАЦИЯ";

        }
    }

    /**
     * Names only MAG, ICC, PICC, MANUAL and QRCODE_SBP. NO_CARD, NSPK_BIO, TBIO and unknown codes
     * all get the default unknown-card text, so for example TBIO (7) is logged the same way as 0.
     */
    private String getCardTypeDescription(@CardType int cardType) {
        switch (cardType) {
            case MAG:
                return "Карта с магнитной полосой";
            case ICC:
                return "Чиповая карта";
            case PICC:
                return "Бесконтактная карта";
            case MANUAL:
                return "Ручной ввод";
            case QRCODE_SBP:
                return "QR код СБП";
            default:
                return "НЕИЗВЕСТНЫЙ ТИП КАРТЫ";
        }
    }
}
