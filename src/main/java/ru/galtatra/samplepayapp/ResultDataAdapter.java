package ru.galtatra.samplepayapp;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shows a fixed array of value and description pairs, one row per element.
 */
public class ResultDataAdapter extends RecyclerView.Adapter<ResultDataAdapter.ViewHolder> {
    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
// you provide access to all the views for a data item in a view holder
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTextViewValue;
        TextView mTextViewDesc;

        ViewHolder(View v) {
            super(v);
            mTextViewValue = v.findViewById(R.id.valueDescList_value);
            mTextViewDesc = v.findViewById(R.id.valueDescList_desc);
        }
    }

    public static class AdapterValue {
        String desc;
        public String value;

        /**
         * Takes the value first, then the description, unlike the field order.
         */
        AdapterValue(String value, String desc) {
            this.value = value;
            this.desc = desc;
        }
    }

    private AdapterValue[] mDataset;

    // Provide a suitable constructor (depends on the kind of dataset)
    ResultDataAdapter(AdapterValue[] myDataset) {
        // The array is kept by reference, not copied. Edits to its elements show on the next bind,
        // but the row count stays fixed by its length. The array must not be null.
        mDataset = myDataset;
    }

    // Create new views (invoked by the layout manager)
    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                 int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_text_view, parent, false);
        return new ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,
                                 int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        holder.mTextViewValue.setText(mDataset[position].value);
        // A null element at this position throws here.
        holder.mTextViewDesc.setText(mDataset[position].desc);
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.length;
    }

}
