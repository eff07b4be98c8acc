// Stand-in for the game's NativeImage (the game cannot be had here): a BufferedImage read and written as PNG with ImageIO.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.file.Path;

import javax.imageio.ImageIO;

public final class NativeImage {
    private final BufferedImage image;

    private NativeImage(BufferedImage image) {
        this.image = image;
    }

    public static NativeImage read(byte[] bytes) throws IOException {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
        if (image == null) throw new IOException("Not an image");
        return new NativeImage(image);
    }

    /**
     * ARGB.
     */
    public int getPixel(int x, int y) {
        return image.getRGB(x, y);
    }

    public void writeToFile(Path path) throws IOException {
        ImageIO.write(image, "png", path.toFile());
    }
}
