/*
 * Produces a greyed copy of an image file for a disabled look. createDisabled reads the file and
 * chooses a path. Images with alpha or an indexed palette are redrawn into a new
 * bitmask-transparent buffer, while opaque direct-colour images are greyed in place. Both paths
 * use the same per-pixel grey formula. The embedded image bytes are decoded by ImageIO once per
 * builder instance. They serve only to supply a graphics configuration and the transparent pixel
 * value for the new buffer.
 */
package com.jalleria.dradera.openclient.util.resourceLocators;

import java.awt.GraphicsConfiguration;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.IndexColorModel;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class DisabledImageBuilder {

	private static final byte[] GREY_16_GIF = new byte [] {
		71, 73, 70, 56, 57, 97, 16, 0, 1, 0, -125, 0, 0, 8, 8, 8, 24, 24, 24, 33,
		33, 33, 66, 66, 66, 82, 82, 82, 99, 99, 99, 107, 107, 107, -124, -124, -124, -108, -108, -108, -91, -91,
		-91, -83, -83, -83, -58, -58, -58, -34, -34, -34, -17, -17, -17, -9, -9, -9, -1, -1, -1, 33, -7, 4, 3, 0, 0,
		0, 0, 44, 0, 0, 0, 0, 16, 0, 1, 0, 0, 4, 12, -48, -71, -58, -106, 74, -24, -104, 66, -122, 8, 64, 4, 0, 59
	};

	private BufferedImage indexed16Grey;
	private int transparentValue;

	/**
	 * Returns null when the file is null, does not exist, or ImageIO cannot read it as an image.
	 */
	public BufferedImage createDisabled(File source) throws IOException{
		BufferedImage out = null;
		if(source != null && source.exists()) {
			BufferedImage bi = ImageIO.read(source);
			if (bi != null) {
				ColorModel cm = bi.getColorModel();
				if (cm.hasAlpha() || cm instanceof IndexColorModel)
					out = getGreyCopy(bi);
				else 
					out = makeGrey(bi);
			}
		}
		return out;
	}

	/**
	 * Any pixel with nonzero alpha becomes fully opaque grey, and only fully transparent pixels
	 * map to transparentValue, so partial transparency is not kept.
	 */
	BufferedImage getGreyCopy(BufferedImage bi) throws IOException {
		final int w = bi.getWidth();
		final int h = bi.getHeight();
		int[] rgb = new int[w];
		int[] outRgb = new int[w];
		BufferedImage out = getTransparentIndexedBuffer(w, h);
		for (int y = 0; y < h; y++) {
			bi.getRGB(0, y, w, 1, rgb, 0, 1);
			out.getRGB(0, y, w, 1, outRgb, 0, 1);
			for (int x = 0; x < rgb.length; x++) {
				int a = (rgb[x]>>24)&0xff;
				if(a > 0) {
					outRgb[x] = 0xff000000 | makeGrey(rgb[x]);
				} else {
					outRgb[x] = transparentValue;
				}
			}
			out.setRGB(0, y, w, 1, outRgb, 0, 1);
		}
		return out;
	}

	/**
	 * Modifies the source image and returns that same object.
	 */
	BufferedImage makeGrey(BufferedImage source) {
		final int w = source.getWidth();
		final int h = source.getHeight();
		int[] rgb = new int[w];
		for (int y = 0; y < h; y++) {
			source.getRGB(0, y, w, 1, rgb, 0, 1);
			for (int x = 0; x < rgb.length; x++) {
				rgb[x] = makeGrey(rgb[x]);
			}
			source.setRGB(0, y, w, 1, rgb, 0, 1);
		}
		return source;
	}
	
	/**
	 * Grey uses the 0.3/0.59/0.11 weights, then adds 50, except that values above 220 are set to
	 * 220. For example, pure red gives 76, then 126, and white gives 255, then 220. The alpha byte
	 * of the result is zero: getGreyCopy ORs in full alpha, and opaque images ignore it.
	 */
	int makeGrey(int rgb) {
		int r = (rgb>>16)&0xff;
		int g = (rgb>>8)&0xff;
		int b = rgb&0xff;
		int grey = (int)(.3*r + .59*g + .11*b);
		if(grey > 220) {
			grey = 220;
		} else {
			grey += 50;
		}
		grey = Math.min(255, grey);
		return (grey << 16) | (grey << 8) | grey;
	}

	/**
	 * The template image is read lazily, and transparentValue is taken from its top-right pixel.
	 * getGreyCopy calls this method before using transparentValue. BITMASK gives a buffer whose
	 * pixels are either fully opaque or fully transparent.
	 */
	BufferedImage getTransparentIndexedBuffer(int w, int h) throws IOException {
		if (indexed16Grey == null) {
			indexed16Grey = ImageIO.read(new ByteArrayInputStream(GREY_16_GIF));
			transparentValue = indexed16Grey.getRGB(indexed16Grey.getWidth()-1, 0);
		}
		GraphicsConfiguration gc = indexed16Grey.createGraphics().getDeviceConfiguration();
	    return gc.createCompatibleImage(w, h, Transparency.BITMASK);
	}	

}
