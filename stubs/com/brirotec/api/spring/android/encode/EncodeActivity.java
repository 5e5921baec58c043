package com.brirotec.api.spring.android.encode;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import unnamed.QrCodeGenerator;

/**
 * Stand-in for the code screen of the maker's barcode library, which can't be had here: shows the
 * "springkey" extra as a QR code (the app's QrCodeGenerator), across the smaller screen side.
 */
public class EncodeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView view = new ImageView(this);
        setContentView(view);
        String text = getIntent().getStringExtra("springkey");
        if (text == null || text.length() == 0) {
            return;
        }
        int size = Math.max(120, Math.min(getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels) * 7 / 8);
        new QrCodeGenerator().generate(text, new Handler(Looper.getMainLooper(), message -> {
            view.setImageBitmap((Bitmap) message.obj);
            return true;
        }), size);
    }
}
