/*
 * Shows the additional refund page with transaction id, phone-number and e-mail fields and returns
 * their current text through getters. All three fields are bound only in onCreateView, so every
 * getter needs the view to have been created and otherwise throws NullPointerException. The text
 * is returned exactly as typed and may be empty.
 */
package ru.galtatra.samplepayapp;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A simple {@link OperationFragment} subclass.
 * Use the {@link RefundFragmentExt#newInstance} factory method to
 * create an instance of this fragment.
 */
public class RefundFragmentExt extends OperationFragment {
    private static final Logger LOGGER = LoggerFactory.getLogger(RefundFragmentExt.class);

    private EditText editTransactionId;
    private EditText phoneNumber;
    private EditText mailAddress;

    public static RefundFragmentExt newInstance() {
        return new RefundFragmentExt();
    }

    public RefundFragmentExt() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refund_ext, container, false);

        // The phone and e-mail ids are the same ones the purchase extra page uses, looked up here
        // in fragment_refund_ext.
        phoneNumber = view.findViewById(R.id.edit_phone_number);
        mailAddress = view.findViewById(R.id.edit_mail_address);
        editTransactionId = view.findViewById(R.id.transaction_id);


        return view;
    }

    @Override
    String getOperationName(Resources resources) {
        return resources.getString(R.string.operation_refund);
    }

    public String getPhoneNumber() {
        return phoneNumber.getText().toString();
    }

    public String getMailAddress() {
        return mailAddress.getText().toString();
    }

    /**
     * Возвращает номер исходной транзакции.
     *
     * @return номер исходной транзакции.
     */
    public String getTransactionId() {
        // Reads the transaction_id field; nothing parses or checks the value here.
        return editTransactionId.getText().toString();
    }

}
