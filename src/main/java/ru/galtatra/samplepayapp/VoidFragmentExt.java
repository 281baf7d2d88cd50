/*
 * A form page with the extra parameters of a void: notification phone and mail, original operation
 * type, void amount and original amount, currency, reference number and authorisation code.
 * onCreateView wires the views and the currency popup. The public getters then read the live
 * views, so they can be called only after the view exists. VoidFragments shows this page next to
 * VoidFragment and gathers these getters when the void is confirmed.
 */
package ru.galtatra.samplepayapp;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VoidFragmentExt extends OperationFragment {

    private static final Logger LOGGER = LoggerFactory.getLogger(VoidFragmentExt.class);

    private EditText phoneNumber;
    private EditText mailAddress;
    private Spinner spinner;
    private AmountView amount;
    private AmountView originAmount;
    private EditText refNo;
    private EditText authCode;

    /**
     * The currency code chosen in the popup. It is reset to CURRENCY_RUB on every onCreateView, so
     * a recreated view starts from that default whatever was picked before.
     */
    private String currency;
    private static final String CURRENCY_RUB = "643";

    public static VoidFragmentExt newInstance() {
        return new VoidFragmentExt();
    }

    public VoidFragmentExt() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Определение типа операции исходя из выбранной позиции
     */
    private int mapToOperationType(int position) {
        // Positions follow the order in which spinArr is filled in onCreateView. Position 0 is the
        // purchase item and gives 1; position 1 is the refund item and gives 3. Any other
        // position, such as -1 when nothing is selected, gives -1. Reordering the spinner items
        // means this switch must change with them.
        switch (position) {
            case 0:
                return 1;
            case 1:
                return 3;
        }
        return -1;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View voidExtView = inflater.inflate(R.layout.fragment_void_ext, container, false);
        phoneNumber = voidExtView.findViewById(R.id.edit_phone_number);
        // Runs 300 ms after posting: it focuses the phone field and asks for the soft keyboard. It
        // returns quietly if the fragment has lost its activity by then or no input method service
        // is returned.
        phoneNumber.postDelayed(new Runnable() {
            @Override
            public void run() {
                phoneNumber.requestFocus();

                FragmentActivity activity = getActivity();
                if (activity == null)
                    return;
                InputMethodManager imgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imgr == null)
                    return;

                imgr.showSoftInput(phoneNumber, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 300);
        mailAddress = voidExtView.findViewById(R.id.edit_mail_address);
        // The same deferred focus and keyboard request as for the phone field, with the same
        // delay. Both runnables request focus, and whichever runs later keeps it.
        mailAddress.postDelayed(new Runnable() {
            @Override
            public void run() {
                mailAddress.requestFocus();

                FragmentActivity activity = getActivity();
                if (activity == null)
                    return;

                InputMethodManager imgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imgr == null)
                    return;

                imgr.showSoftInput(mailAddress, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 300);
        spinner = voidExtView.findViewById(R.id.spinner);

        Resources res = getResources();
        List<String> spinArr = new ArrayList<>();
        // The order of these items fixes the positions that mapToOperationType translates.
        spinArr.add(res.getString(R.string.operation_purchase));
        spinArr.add(res.getString(R.string.operation_refund));
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(voidExtView.getContext(),
                android.R.layout.simple_spinner_item,
                spinArr);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter);
        amount = voidExtView.findViewById(R.id.cancel_amount);
        originAmount = voidExtView.findViewById(R.id.originalAmountCancel);
        refNo = voidExtView.findViewById(R.id.cancel_refno);
        authCode = voidExtView.findViewById(R.id.cancel_codeAuth);
        Button currencyButton = voidExtView.findViewById(R.id.cancel_currency);
        currency = CURRENCY_RUB;
        currencyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popupMenu = new PopupMenu(getContext(), view);
                popupMenu.inflate(R.menu.currency_menu);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Each known menu item sets its own code, and an unknown item id falls
                        // back to the rouble code. In every case the button caption takes the
                        // tapped item's title.
                        switch (item.getItemId()) {
                            case R.id.currency_rub:
                                currency = CURRENCY_RUB;
                                break;
                            case R.id.currency_dollar:
                                currency = "840";
                                break;
                            case R.id.currency_euro:
                                currency = "978";
                                break;
                            case R.id.currency_tenge:
                                currency = "398";
                                break;
                            default:
                                currency = CURRENCY_RUB;
                        }
                        currencyButton.setText(item.getTitle());
                        return true;
                    }
                });
                popupMenu.show();
            }
        });
        return voidExtView;
    }

    @Override
    String getOperationName(Resources res) {
        return res.getString(R.string.operation_void);
    }

    /**
     * Each of these getters returns the current field contents as typed, which is an empty string
     * when the field is blank.
     */
    public String getPhoneNumber() {
        return phoneNumber.getText().toString();
    }

    public String getMailAddress() {
        return mailAddress.getText().toString();
    }

    /**
     * Returns -1 when the spinner has no selection.
     */
    public int getOperType() {
        return mapToOperationType(spinner.getSelectedItemPosition());
    }

    public long getAmount() {
        return amount.getAmount();
    }

    public long getOriginalAmount() {
        return originAmount.getAmount();
    }

    public String getCurrency() {
        return currency;
    }

    public String getRefNo() {
        return refNo.getText().toString();
    }

    public String getAuthCode() {
        return authCode.getText().toString();
    }
}
