// Stand-in for uCrop (com.yalantis.ucrop.UCrop, obfuscated here as a_2; its Options as a_2.a_3): no crop screen; start
// copies the picked picture unchanged into the destination file. Only the members DeviceThumbnailSettingActivity calls.
package com.yalantis.ucrop;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class a_2 {
    private final Uri source;
    private final Uri destination;

    private a_2(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    /** UCrop.of(source, destination). */
    public static a_2 b(Uri source, Uri destination) {
        return new a_2(source, destination);
    }

    /** withAspectRatio(x, y). */
    public a_2 e(float x, float y) {
        return this;
    }

    /** withMaxResultSize(width, height). */
    public a_2 f(int width, int height) {
        return this;
    }

    /** withOptions(options). */
    public a_2 g(a_3 options) {
        return this;
    }

    /** start(activity): the picture is copied as it is, without a crop screen. */
    public void c(Activity activity) {
        try (InputStream in = activity.getContentResolver().openInputStream(source);
             OutputStream out = new FileOutputStream(new File(destination.getPath()))) {
            if (in == null) {
                return;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** UCrop.Options: how the crop screen looks and what it writes. */
    public static class a_3 {
        /** setCompressionFormat. */
        public void b(Bitmap.CompressFormat format) {
        }

        /** setHideBottomControls. */
        public void f(boolean hide) {
        }

        /** toolbar cancel icon. */
        public void g(int drawable) {
        }

        /** toolbar crop icon. */
        public void h(int drawable) {
        }

        /** setToolbarTitle. */
        public void i(String title) {
        }

        /** setFreeStyleCropEnabled. */
        public void d(boolean enabled) {
        }

        /** setStatusBarColor. */
        public void c(int color) {
        }

        /** setToolbarColor. */
        public void e(int color) {
        }
    }
}
