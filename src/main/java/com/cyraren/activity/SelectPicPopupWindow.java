/*
 * Activity drawn as a bottom panel that lets the user take or pick a picture and hands it back to
 * the activity that started it. onClick launches the camera or the gallery through startPicker.
 * onActivityResult tells the two replies apart by request code and pulls a Bitmap out of each.
 * decodeScaled reads a gallery image through the content resolver.
 */
package com.cyraren.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.InputStream;

/**
 * 选择头像弹出框: 拍照, 从相册选择, 取消.
 * 
 * Returns the picture as a Bitmap extra "data" with RESULT_OK and finishes. The camera gives its
 * thumbnail; an album picture is decoded scaled down so its longer side is at most MAX_SIZE px.
 * Cancelling, or a picture that cannot be read, finishes with no result.
 */
public class SelectPicPopupWindow extends Activity implements View.OnClickListener {

    /**
     * Request codes that let onActivityResult tell a camera reply from a gallery reply.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;
    /** 相册图片最大边长(px) */
    private static final int MAX_SIZE = 300;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_picpopup_activity);
        // Full width at the bottom of the screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        findViewById(R.id.btn_take_photo).setOnClickListener(this);
        findViewById(R.id.btn_pick_photo).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_take_photo:
            startPicker(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            break;
        case R.id.btn_pick_photo:
            startPicker(new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM);
            break;
        case R.id.btn_cancel:
            finish();
            break;
        }
    }

    private void startPicker(Intent intent, int requestCode) {
        // With no app able to handle the intent, startActivityForResult throws; a toast is shown
        // instead and the panel stays open.
        try {
            startActivityForResult(intent, requestCode);
        } catch (android.content.ActivityNotFoundException e) {
            Toast.makeText(this, "没有可用的应用", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a missing reply intent returns without finishing, so the user can
        // choose again.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        Bitmap photo = null;
        if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
            // Without an output URI, the camera app puts a small thumbnail under the "data" extra.
            photo = data.getExtras().getParcelable("data");
        } else if (requestCode == REQUEST_ALBUM && data.getData() != null) {
            photo = decodeScaled(data.getData());
        }
        // Reached for an unknown request code, a reply with no extras or no URI, or a failed
        // decode; the panel stays open after the toast.
        if (photo == null) {
            Toast.makeText(this, "获取图片失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent result = new Intent();
        result.putExtra("data", photo);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Reads the picture twice: once for its size, once with a power-of-two sample size, then
     * scales it to at most MAX_SIZE px. Null when it cannot be read.
     */
    private Bitmap decodeScaled(Uri uri) {
        try {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, opt);
            in.close();
            // The bounds-only pass fills outWidth and outHeight without allocating pixels; a size
            // of zero or less means the stream could not be decoded.
            int longer = Math.max(opt.outWidth, opt.outHeight);
            if (longer <= 0) {
                return null;
            }
            opt.inSampleSize = 1;
            // Doubles the sample size while halving again still leaves the longer side at least
            // MAX_SIZE. For example, 2000 px gives 2 and then 4, stops before 8 (2000/8 = 250),
            // and decodes at about 500 px.
            while (longer / (opt.inSampleSize * 2) >= MAX_SIZE) {
                opt.inSampleSize *= 2;
            }
            opt.inJustDecodeBounds = false;
            in = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, opt);
            in.close();
            if (bitmap == null) {
                return null;
            }
            // For example, 500x375 gives a scale of 0.6 and a 300x225 result; a picture already
            // within MAX_SIZE is returned as decoded.
            float scale = (float) MAX_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (scale >= 1) {
                return bitmap;
            }
            return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        } catch (Exception e) {
            // Any read or decode error ends in null, and onActivityResult then shows the failure
            // toast.
            return null;
        }
    }
}
