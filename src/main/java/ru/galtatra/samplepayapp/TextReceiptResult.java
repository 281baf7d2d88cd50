package ru.galtatra.samplepayapp;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shows a text receipt or report.
 */
public class TextReceiptResult extends Fragment {

    String text;

    public TextReceiptResult() {
        // Required empty public constructor
    }

    /**
     * Must be set before the view is created, and is kept in the arguments as BitmapReceiptResult's
     * image path.
     */
    public void setText(String text) {
        this.text = text;
        Bundle args = new Bundle();
        args.putString("text", text);
        setArguments(args);
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_receipt_text, container, false);
        TextView textView = view.findViewById(R.id.receipt_text);
        if (getArguments() != null) {
            text = getArguments().getString("text");
        }
        textView.setText(text);
        return view;
    }
}
