/*
 * Stand-in for the in-house QR capture screen com.qrcode.zxing.CaptureActivity (not served).
 * The camera is a device: here it is a plain stand-in that hands frames to decodeFrame. Decoding
 * is done by com.google.zxing:core.
 */
package com.qrcode.zxing;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * Scan screen: asks for the camera on create and hands each decoded QR text to onResult.
 */
public class CaptureActivity extends AppCompatActivity {

    public static final String SCAN_RESULT = "SCAN_RESULT";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestCameraPermission();
    }

    /** Asks for the camera permission; subclasses do it through PermissionHelper. */
    public void requestCameraPermission() {
    }

    /** Receives the decoded text of a scanned QR code and hands it back to the caller as SCAN_RESULT. */
    public void onResult(String result) {
        setResult(RESULT_OK, new Intent().putExtra(SCAN_RESULT, result));
        finish();
    }

    /**
     * Decodes one camera frame (or a picked image); a frame without a QR code is skipped.
     */
    public void decodeFrame(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))));
            onResult(result.getText());
        } catch (NotFoundException | com.google.zxing.ChecksumException | com.google.zxing.FormatException e) {
            // no readable code in this frame: wait for the next one
        }
    }
}
