/*
 * Converts images between bytes and Bitmaps. It shows a byte array in an ImageView, encodes a
 * Bitmap as PNG bytes, and reads a whole stream into bytes.
 */
package br.com.zenvelin.vlocadora.android.util.convert;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Imagem {

    /**
     * metodo para exibir no ImageView a imagem dos bytes (sem bytes, nenhuma imagem)
     */
    public static void setImageViewWithByteArray(ImageView imageView, byte[] bytes) {
        // null and an empty array both clear the view instead of trying to decode.
        if (bytes == null || bytes.length == 0) {
            imageView.setImageBitmap(null);
        } else {
            // BitmapFactory returns null for bytes it cannot decode, which also leaves the view
            // empty.
            imageView.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        }
    }

    /**
     * metodo para converter a imagem em bytes (PNG)
     */
    public static byte[] toByteArray(Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        return bytes.toByteArray();
    }

    /**
     * metodo para ler os bytes de uma imagem (por exemplo, escolhida na galeria)
     */
    public static byte[] toByteArray(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            // Each read fills at most 4096 bytes. A 10000-byte stream typically takes passes of
            // 4096, 4096 and 1808 before -1 ends the loop.
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
        } finally {
            // Once this method is called it owns the stream: the stream is closed even when
            // reading throws.
            in.close();
        }
        return bytes.toByteArray();
    }
}
