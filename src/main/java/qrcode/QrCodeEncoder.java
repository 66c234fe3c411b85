/*
 * Encodes the text with ZXing into a module matrix and copies it pixel by pixel into an int array.
 * It then builds a mutable bitmap from that array and draws the optional logo on top. Returns null
 * when encoding fails.
 */
package qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Makes a square QR code picture of the given width, dark modules in the given colour on white,
 * with the logo in the middle fifth when one is given.
 */
public class QrCodeEncoder {

    public static Bitmap createQrCode(String text, int width, int color, Bitmap logo) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // High correction, so the modules under the logo are not missed.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // A one-module quiet zone around the code.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, width, hints);
        } catch (WriterException e) {
            return null;
        }
        // The matrix can be wider than requested when the code needs more modules than the width
        // allows, so the matrix's own width sets the bitmap size.
        int size = matrix.getWidth();
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? color : Color.WHITE;
            }
        }
        // createBitmap from a pixel array gives an immutable bitmap; the mutable copy is what the
        // Canvas below may draw on.
        Bitmap bitmap = Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
                .copy(Bitmap.Config.ARGB_8888, true);
        if (logo != null) {
            // For size 500, side is 100 and left is 200, so the logo is scaled into the square
            // from 200 to 300 on both axes.
            int side = size / 5;
            int left = (size - side) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, left, left + side, left + side), null);
        }
        return bitmap;
    }
}
