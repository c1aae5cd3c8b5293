/*
 * Shows one image in a dialog, decoding the byte array that the constructor stores in the
 * arguments under "image", so a re-created dialog shows the same picture.
 */
package com.fenvivio.msp.pc.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.fenvivio.msp.pc.R;

public class ImageDialogFragment extends DialogFragment {

    private ImageView ivProfileImage;
    private byte[] byteArray;
    private Bitmap bitmap;
    private View rootView;

    public ImageDialogFragment() {
    }

    /**
     * Keeps the bytes in the arguments bundle rather than a field so they survive re-creation,
     * which goes through the no-argument constructor.
     */
    public ImageDialogFragment(byte[] temp) {
        Bundle args = new Bundle();
        args.putByteArray("image", temp);
        setArguments(args);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.image_dialog_fragment, container, false);
        ivProfileImage = rootView.findViewById(R.id.ivProfileImage);
        byteArray = getArguments().getByteArray("image");
        // Bytes that cannot be decoded give a null bitmap and an empty image view.
        bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        ivProfileImage.setImageBitmap(bitmap);
        return rootView;
    }
}
