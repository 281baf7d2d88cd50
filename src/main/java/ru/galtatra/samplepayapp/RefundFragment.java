/*
 * Shows the main refund page: refund amount, original amount, reference number, authorisation
 * code, a currency picker and a submit button. onCreateView binds every field, resets the currency
 * to its default and schedules focus and the soft keyboard for the refund amount. The button calls
 * onButtonPressed, which notifies the OnRefundListener given to newInstance or setListener. The
 * owner then reads the entries through the getters, which depend on the views bound in
 * onCreateView and so work only after it has run.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupMenu;

public class RefundFragment
        extends OperationFragment {

    /**
     * Receives the button press; while it is null, presses are ignored.
     */
    private OnRefundListener mListener;
    private AmountView editAmount;
    private EditText editRefNo;
    private EditText editAuthCode;
    private Button button;
    /**
     * Currency code string, set only in onCreateView and in the menu handler, so it is null before
     * the view exists.
     */
    private String currency;
    private AmountView editOriginalAmount;

    public RefundFragment() {
        // Required empty public constructor
    }

    /**
     * Creates the page and stores the listener in the field; passing null leaves the button
     * without effect.
     */
    public static RefundFragment newInstance(OnRefundListener listener) {
        RefundFragment fragment = new RefundFragment();
        fragment.setListener(listener);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    /**
     * Устанавливает слушатель событий {@link OnRefundListener}.
     *
     * @param listener - слушатель событий {@link OnRefundListener}.
     */
    public void setListener(OnRefundListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reset on every view creation, so an earlier menu choice is lost; it is the same code the
        // currency_rub menu item sets.
        currency = "643";
        View view = inflater.inflate(R.layout.fragment_refund, container, false);

        editAmount = view.findViewById(R.id.refund_amount);
        // Runs 300 ms later, when the fragment may already be detached; the focus request always
        // runs, but the checks below skip the keyboard if the activity or the input service is
        // missing.
        editAmount.postDelayed(new Runnable() {
            @Override
            public void run() {
                editAmount.requestFocus();

                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                InputMethodManager imgr = (InputMethodManager) activity.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                if (imgr == null) {
                    return;
                }
                imgr.showSoftInput(editAmount, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 300);
        editRefNo = view.findViewById(R.id.refund_refno);
        editOriginalAmount = view.findViewById(R.id.originalAmount);
        editAuthCode = view.findViewById(R.id.refund_codeAuth);
        // No text is set on this button here, so it keeps the label from the fragment_refund
        // layout.
        button = view.findViewById(R.id.refund_button);

        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onButtonPressed();
            }
        });
        final Button currencyButton = view.findViewById(R.id.refund_currency);
        currencyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh popup is built from currency_menu on every click, anchored to the
                // clicked button.
                PopupMenu popupMenu = new PopupMenu(getContext(), v);
                popupMenu.inflate(R.menu.currency_menu);
                popupMenu.setOnMenuItemClickListener(
                        new PopupMenu.OnMenuItemClickListener() {

                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                // Maps the chosen item to its code string. Any id not listed falls
                                // back to the default code, and the button then shows the item's
                                // title.
                                switch (item.getItemId()) {
                                    case R.id.currency_rub:
                                        currency = "643";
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
                                        currency = "643";
                                        break;
                                }
                                currencyButton.setText(item.getTitle());
                                // Returning true marks the menu click as handled.
                                return true;
                            }
                        });
                popupMenu.show();
            }
        });
        return view;
    }

    /**
     * Вызывает обработчик события {@link OnRefundListener#onComplete()}.
     */
    public void onButtonPressed() {
        if (mListener != null) {
            mListener.onComplete();
        }
    }

    @Override
    String getOperationName(Resources resources) {
        return resources.getString(R.string.operation_refund);
    }

    /**
     * Возвращает сумму возврата.
     *
     * @return сумма возврата.
     */
    public long getAmount() {
        // Delegates to the AmountView bound in onCreateView; calling this before then throws
        // NullPointerException.
        return editAmount.getAmount();
    }

    public long getOriginalAmount() {
        // Amount of the transaction being refunded, read from its own AmountView, separate from
        // the refund amount.
        return editOriginalAmount.getAmount();
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * Возвращает RRN исходной транзакции.
     *
     * @return RRN исходной транзакции.
     */
    public String getRefNo() {
        // Returns the text exactly as typed, possibly empty; it is not checked here.
        return editRefNo.getText().toString();
    }

    /**
     * Возвращает код авторизации исходной транзакции.
     *
     * @return код авторизации исходной транзакции.
     */
    public String getAuthCode() {
        // Returns the raw text of the refund_codeAuth field, possibly empty.
        return editAuthCode.getText().toString();
    }

    /**
     * Интерфейс обраотчика событий (из {@link RefundFragments})
     */
    public interface OnRefundListener {

        /**
         * Событие ввода данных.
         */
        void onComplete();
    }
}
