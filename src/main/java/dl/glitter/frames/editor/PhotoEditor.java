/*
 * Every effect reads the source into a row-major int array, computes new values and writes them
 * into a fresh bitmap. Per-pixel effects pass a lambda to filter, neighbourhood effects pass a 3x3
 * kernel to convolve, and hue and saturation go through an HSV round trip, while mirror only
 * rearranges pixels.
 */
package dl.glitter.frames.editor;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * The photo effects. Each returns a new ARGB_8888 bitmap of the source's size, leaves the source
 * as it was and keeps each pixel's alpha; channels are clamped to 0..255.
 */
public class PhotoEditor {

	private interface PixelFilter {
		int apply(int color);
	}

	private static int clamp(double value) {
		// Clamps and then truncates: 300 gives 255, -4 gives 0 and 127.9 gives 127.
		return (int) Math.max(0, Math.min(255, value));
	}

	private static int argb(int color, double red, double green, double blue) {
		return Color.argb(Color.alpha(color), clamp(red), clamp(green), clamp(blue));
	}

	private static int[] pixels(Bitmap src) {
		int width = src.getWidth(), height = src.getHeight();
		int[] pixels = new int[width * height];
		// A stride of width puts pixel (x, y) at y * width + x, the layout every effect relies on.
		src.getPixels(pixels, 0, width, 0, 0, width, height);
		return pixels;
	}

	private static Bitmap toBitmap(int[] pixels, int width, int height) {
		Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		out.setPixels(pixels, 0, width, 0, 0, width, height);
		return out;
	}

	private static Bitmap filter(Bitmap src, PixelFilter filter) {
		int[] pixels = pixels(src);
		for (int i = 0; i < pixels.length; i++) {
			pixels[i] = filter.apply(pixels[i]);
		}
		return toBitmap(pixels, src.getWidth(), src.getHeight());
	}

	private static double gray(int c) {
		// The common luma weights, which sum to 1, so white stays 255.
		return 0.299 * Color.red(c) + 0.587 * Color.green(c) + 0.114 * Color.blue(c);
	}

	/** Each channel is the 3x3 neighbourhood weighted by kernel, divided by factor, plus offset; edges repeat. */
	private static Bitmap convolve(Bitmap src, double[] kernel, double factor, double offset) {
		int width = src.getWidth(), height = src.getHeight();
		int[] in = pixels(src), out = new int[in.length];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				double r = 0, g = 0, b = 0;
				for (int k = 0; k < 9; k++) {
					// k / 3 - 1 is the row offset and k % 3 - 1 the column offset, both in -1..1.
					// Past the border, clamping reuses the nearest edge pixel.
					int c = in[Math.max(0, Math.min(height - 1, y + k / 3 - 1)) * width
							+ Math.max(0, Math.min(width - 1, x + k % 3 - 1))];
					r += kernel[k] * Color.red(c);
					g += kernel[k] * Color.green(c);
					b += kernel[k] * Color.blue(c);
				}
				// Alpha comes from the centre pixel.
				out[y * width + x] = argb(in[y * width + x], r / factor + offset, g / factor + offset,
						b / factor + offset);
			}
		}
		return toBitmap(out, width, height);
	}

	private static Bitmap hsv(Bitmap src, float hueTurn, float saturationScale) {
		return filter(src, c -> {
			float[] hsv = new float[3];
			Color.colorToHSV(c, hsv);
			// Wraps the hue into 0..360 either way: 350 + 30 gives 20, and 10 - 30 gives -20, then
			// 340.
			hsv[0] = ((hsv[0] + hueTurn) % 360 + 360) % 360;
			hsv[1] = Math.min(1f, hsv[1] * saturationScale);
			return Color.HSVToColor(Color.alpha(c), hsv);
		});
	}

	public Bitmap invert(Bitmap src) {
		return filter(src, c -> argb(c, 255 - Color.red(c), 255 - Color.green(c), 255 - Color.blue(c)));
	}

	/** channel 1 is red, 2 green, 3 blue; it is multiplied by 1 + percent. */
	public Bitmap boostChannel(Bitmap src, int channel, float percent) {
		// percent is a fraction: 0.2 with channel 1 turns red 200 into 240. Any other channel
		// number leaves the image unchanged.
		double r = channel == 1 ? 1 + percent : 1, g = channel == 2 ? 1 + percent : 1, b = channel == 3 ? 1 + percent : 1;
		return filter(src, c -> argb(c, Color.red(c) * r, Color.green(c) * g, Color.blue(c) * b));
	}

	public Bitmap adjustBrightness(Bitmap src, int value) {
		return filter(src, c -> argb(c, Color.red(c) + value, Color.green(c) + value, Color.blue(c) + value));
	}

	/** Each factor runs from 0 (channel removed) to 255 (channel kept). */
	public Bitmap applyColorFilter(Bitmap src, double red, double green, double blue) {
		return filter(src, c -> argb(c, Color.red(c) * red / 255, Color.green(c) * green / 255,
				Color.blue(c) * blue / 255));
	}

	public Bitmap reduceColorDepth(Bitmap src, int step) {
		// Rounds to the nearest multiple of step: with 64, red 100 becomes 128 and 250 becomes
		// 256, clamped to 255.
		return filter(src, c -> argb(c, Math.round(Color.red(c) / (double) step) * step,
				Math.round(Color.green(c) / (double) step) * step, Math.round(Color.blue(c) / (double) step) * step));
	}

	public Bitmap adjustContrast(Bitmap src, double value) {
		// Example: value 50 gives factor 2.25, so 200 becomes 72 * 2.25 + 128 = 290, clamped to
		// 255. Value -100 turns everything to 128.
		double factor = Math.pow((100 + value) / 100, 2);
		return filter(src, c -> argb(c, (Color.red(c) - 128) * factor + 128, (Color.green(c) - 128) * factor + 128,
				(Color.blue(c) - 128) * factor + 128));
	}

	public Bitmap grayscale(Bitmap src) {
		return filter(src, c -> {
			double gray = gray(c);
			return argb(c, gray, gray, gray);
		});
	}

	public Bitmap emboss(Bitmap src) {
		// The weights sum to 0, so flat areas become the offset (127 here, 95 in engrave) and only
		// edges differ.
		return convolve(src, new double[] { -1, 0, -1, 0, 4, 0, -1, 0, -1 }, 1, 127);
	}

	public Bitmap engrave(Bitmap src) {
		return convolve(src, new double[] { -2, 0, 0, 0, 2, 0, 0, 0, 0 }, 1, 95);
	}

	public Bitmap sharpen(Bitmap src) {
		// The weights sum to 3, the same as the factor, so flat areas keep their colour; the same
		// holds for blur's 16.
		return convolve(src, new double[] { 0, -2, 0, -2, 11, -2, 0, -2, 0 }, 3, 0);
	}

	public Bitmap blur(Bitmap src) {
		return convolve(src, new double[] { 1, 2, 1, 2, 4, 2, 1, 2, 1 }, 16, 0);
	}

	public Bitmap smooth(Bitmap src, double value) {
		// Dividing by value + 8, the weight total, keeps flat areas unchanged; value 1 gives a
		// plain 3x3 mean.
		return convolve(src, new double[] { 1, 1, 1, 1, value, 1, 1, 1, 1 }, value + 8, 0);
	}

	public Bitmap adjustGamma(Bitmap src, double red, double green, double blue) {
		// The exponent is 1 / gamma: with gamma 2, red 64 becomes 255 * 0.251^0.5, which truncates
		// to 127.
		return filter(src, c -> argb(c, 255 * Math.pow(Color.red(c) / 255.0, 1 / red),
				255 * Math.pow(Color.green(c) / 255.0, 1 / green), 255 * Math.pow(Color.blue(c) / 255.0, 1 / blue)));
	}

	public Bitmap mirror(Bitmap src) {
		int width = src.getWidth();
		int[] in = pixels(src), out = new int[in.length];
		for (int i = 0; i < in.length; i++) {
			// i - i % width is the row start and width - 1 - i % width the mirrored column, so
			// with width 4, i = 5 reads index 6.
			out[i] = in[i - i % width + width - 1 - i % width];
		}
		return toBitmap(out, width, src.getHeight());
	}

	/** Four levels a channel: 0, 85, 170 and 255. */
	public Bitmap posterize(Bitmap src) {
		// Integer division gives 0..3, since 255 / 64 is 3, so red 200 becomes 3 * 85 = 255.
		return filter(src, c -> argb(c, Color.red(c) / 64 * 85, Color.green(c) / 64 * 85, Color.blue(c) / 64 * 85));
	}

	/** Each step moves red to green, green to blue and blue to red: a third of a turn of hue. */
	public Bitmap rotateHue(Bitmap src, int steps) {
		return filter(src, c -> {
			int[] rgb = { Color.red(c), Color.green(c), Color.blue(c) };
			int s = ((steps % 3) + 3) % 3;
			// s is steps wrapped into 0..2, so -1 acts as 2. With s 1 the output red is the input
			// blue.
			return argb(c, rgb[(3 - s) % 3], rgb[(4 - s) % 3], rgb[(5 - s) % 3]);
		});
	}

	public Bitmap adjustHue(Bitmap src, float degrees) {
		return hsv(src, degrees, 1f);
	}

	public Bitmap applyToning(Bitmap src, int depth, double red, double green, double blue) {
		return filter(src, c -> {
			double gray = gray(c);
			return argb(c, gray + depth * red, gray + depth * green, gray + depth * blue);
		});
	}

	public Bitmap adjustSaturation(Bitmap src, double percent) {
		// percent 50 scales saturation by 1.5, capped at full saturation; -100 removes it.
		return hsv(src, 0f, (float) (1 + percent / 100));
	}

	public Bitmap tint(Bitmap src, int color) {
		return filter(src, c -> argb(c, (Color.red(c) + Color.red(color)) / 2.0,
				(Color.green(c) + Color.green(color)) / 2.0, (Color.blue(c) + Color.blue(color)) / 2.0));
	}
}
