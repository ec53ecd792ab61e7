/*
 * Saves one frame of an OpenGL surface as a JPEG when a capture has been requested. A caller sets
 * the context and arms the one-shot flag with setScreenShot(true); takeScreenShot, given a GL10,
 * clears the flag, reads a screen-sized pixel block through getBitmapFromGL and rejects results
 * under 20000 bytes by re-arming the flag, up to five times. An accepted bitmap is written at
 * quality 100 to a timestamped .jpg path from FileUtils and that path is returned.
 */
package com.tencent.bugly.sdk.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.DisplayMetrics;

import com.tencent.bugly.sdk.helper.DeviceHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public class GLSurfaceUtils {

	private static String TAG = "GLSurfaceUtils";

	private static GLSurfaceUtils glSurfaceUtils = null;

	private Context context = null;
	private boolean isScreenShot = false;
	private int retryCount = 0;

	public static GLSurfaceUtils getInstance() {
		if (glSurfaceUtils == null) {
			glSurfaceUtils = new GLSurfaceUtils();
		}

		return glSurfaceUtils;
	}

	public void destroy() {
		glSurfaceUtils = null;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setScreenShot(boolean isScreenShot) {
		this.isScreenShot = isScreenShot;
	}

	public String takeScreenShot(GL10 gl) {
		if (!isScreenShot) {
			return null;
		}

		// The flag is cleared before the context check, so a request made without a context is
		// dropped rather than retried.
		setScreenShot(false);

		if (context == null) {
			return null;
		}

		String filePath = null;
		File file = null;

		filePath = FileUtils.getInstance().getStorePicFile(context);

		DisplayMetrics metrics = DeviceHelper.getDisplayMetrics(context);
		Bitmap bitmap = getBitmapFromGL(metrics.widthPixels, metrics.heightPixels, gl);

		// sizeOf depends only on dimensions at 4 bytes per pixel, so this rejects images under
		// 5000 pixels, e.g. 70x70 gives 19600 bytes.
		if (sizeOf(bitmap) < 20000) { // invalid bitmap
			// Post-increment re-arms for counts 0 to 4, so at most five retries follow a first
			// failure; the count resets only after a write attempt.
			if (retryCount++ < 5) {
				setScreenShot(true);
			}
			bitmap.recycle();

			return null;
		}

		FileOutputStream fos = null;
		try {
			file = new File(filePath);
			fos = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

			fos.flush();
		} catch (FileNotFoundException e) {
			Utils.getInstance().log(TAG, e);
		} catch (IOException e) {
			Utils.getInstance().log(TAG, e);
		} catch (Exception e) {
			Utils.getInstance().log(TAG, e);
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
				bitmap.recycle();
			} catch (IOException e) {
				Utils.getInstance().log(TAG, e);
			} catch (Exception e) {
				Utils.getInstance().log(TAG, e);
			} finally {
				retryCount = 0;
			}
		}

		// Write errors are only logged, so the path is returned even when the file was not
		// written.
		return filePath;
	}

	private Bitmap getBitmapFromGL(int w, int h, GL10 gl) {
		// Two w*h int arrays are held at once, e.g. 1080x1920 needs about 8.3 MB for each.
		int pixels[] = new int[w * h];
		int flippedPixels[] = new int[w * h];

		IntBuffer buffer = IntBuffer.wrap(pixels);
		buffer.position(0);

		gl.glReadPixels(0, 0, w, h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buffer);

		// swap red and blue channels and flip the image vertically
		for (int i = 0, k = 0; i < h; i++, k++) {
			for (int j = 0; j < w; j++) {
				int pix = pixels[i * w + j];

				// Read as a little-endian int a pixel is 0xAABBGGRR; swapping bits 0-7 with bits
				// 16-23 gives 0xAARRGGBB, e.g. 0x80FF0011 becomes 0x801100FF.
				int pb = (pix >> 16) & 0xff;
				int pr = (pix << 16) & 0x00ff0000;
				int pix1 = (pix & 0xff00ff00) | pr | pb;

				// glReadPixels returns the bottom row first, so row i is stored at row h-1-i; with
				// h = 4, row 0 becomes row 3.
				flippedPixels[(h - k - 1) * w + j] = pix1;
			}
		}

		return Bitmap.createBitmap(flippedPixels, w, h, Bitmap.Config.ARGB_8888);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	private int sizeOf(Bitmap data) {
		// getByteCount exists only from Honeycomb MR1; row bytes times height gives the same count
		// on older releases.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
			return data.getRowBytes() * data.getHeight();
		} else {
			return data.getByteCount();
		}
	}

}
