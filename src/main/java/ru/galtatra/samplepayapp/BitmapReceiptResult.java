package ru.galtatra.samplepayapp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class BitmapReceiptResult extends Fragment {

    public BitmapReceiptResult() {
        // Required empty public constructor
    }

    String imagePath;

    /**
     * Must be set before the view is created; the path is also kept in the arguments, so a
     * fragment that the system recreates still has it.
     */
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
        Bundle args = new Bundle();
        args.putString("image_path", imagePath);
        setArguments(args);
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_receipt_bitmap, container, false);
        ImageView image = view.findViewById(R.id.imageView2);
        // decodeFile returns null for a missing or unreadable file, and the image view then keeps
        // its layout default.
        if (getArguments() != null) {
            imagePath = getArguments().getString("image_path");
        }
        Bitmap bmp = BitmapFactory.decodeFile(imagePath);
        if (bmp != null) {
            image.setImageBitmap(bmp);
        }
        return view;
    }
}
