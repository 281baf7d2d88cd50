/*
 * Shows the additional purchase page with phone-number and e-mail fields and returns their current
 * text through getPhoneNumber and getMailAddress. Both fields are bound only in onCreateView, so
 * the getters work only after the view has been created; before that they throw
 * NullPointerException.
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
 * Use the {@link PurchaseFragmentExt#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PurchaseFragmentExt extends OperationFragment {
    private static final Logger LOGGER = LoggerFactory.getLogger(PurchaseFragmentExt.class);
    private EditText phoneNumber;
    private EditText mailAddress;

    public static PurchaseFragmentExt newInstance() {
        return new PurchaseFragmentExt();
    }

    public PurchaseFragmentExt() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_purchase_ext, container, false);

        phoneNumber = view.findViewById(R.id.edit_phone_number);
        mailAddress = view.findViewById(R.id.edit_mail_address);

        return view;
    }

    @Override
    String getOperationName(Resources resources) {
        return resources.getString(R.string.operation_purchase);
    }

    public String getPhoneNumber() {
        // Returns the text exactly as typed, possibly empty; nothing trims or checks it here.
        return phoneNumber.getText().toString();
    }

    public String getMailAddress() {
        return mailAddress.getText().toString();
    }

}
