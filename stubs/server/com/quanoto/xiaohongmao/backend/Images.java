// The replacement of the app's backend server, for runs and tests: the pictures it serves (the
// index page's images, avatars, the login image code), drawn with java.awt in headless mode.
package com.quanoto.xiaohongmao.backend;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * Draws PNG pictures in memory with java.awt, setting headless mode in a static block that runs
 * before any drawing. placeholder clamps each side to 16..2000 pixels, takes the colour's hue from
 * the label's hash, and caches the bytes by label and size under the class lock. code draws each
 * digit from its seven-segment pattern among random noise lines, and its pictures are never
 * cached.
 */
final class Images {

    static {
        System.setProperty("java.awt.headless", "true");
    }

    private static final Map<String, byte[]> CACHE = new HashMap<>();

    /** Segments a..g of each digit: top, upper right, lower right, bottom, lower left, upper left, middle. */
    private static final String[] SEGMENTS = {
            "abcdef", "bc", "abged", "abgcd", "fgbc", "afgcd", "afgedc", "abc", "abcdefg", "abcdfg"};

    private Images() {
    }

    /** A plain picture of the given size, coloured after its name, with the name written on it. */
    static synchronized byte[] placeholder(String name, int w, int h) {
        w = Math.max(16, Math.min(w, 2000));
        h = Math.max(16, Math.min(h, 2000));
        String label = name.replaceAll("\\.[a-z]+$", "");
        String key = label + "@" + w + "x" + h;
        byte[] cached = CACHE.get(key);
        if (cached != null) {
            return cached;
        }
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        float hue = (label.hashCode() & 0xffff) / 65536f;
        g.setColor(Color.getHSBColor(hue, 0.45f, 0.85f));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.getHSBColor(hue, 0.25f, 0.97f));
        g.fillOval(w / 2 - Math.min(w, h) / 3, h / 2 - Math.min(w, h) / 3, Math.min(w, h) * 2 / 3, Math.min(w, h) * 2 / 3);
        try {
            g.setColor(Color.DARK_GRAY);
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(10, Math.min(h / 6, w / Math.max(6, label.length())))));
            int tw = g.getFontMetrics().stringWidth(label);
            g.drawString(label, (w - tw) / 2, h / 2 + g.getFontMetrics().getAscent() / 3);
        } catch (Throwable noFonts) {
            // a machine without fonts still gets the coloured picture
        }
        g.dispose();
        byte[] png = png(img);
        CACHE.put(key, png);
        return png;
    }

    /** The login image code: its digits drawn as strokes, with noise lines. */
    static byte[] code(String digits) {
        int w = 30 * digits.length() + 20, h = 50;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(0xF2F2F5));
        g.fillRect(0, 0, w, h);
        Random rnd = new Random();
        g.setStroke(new BasicStroke(1f));
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(150 + rnd.nextInt(80), 150 + rnd.nextInt(80), 150 + rnd.nextInt(80)));
            g.drawLine(rnd.nextInt(w), rnd.nextInt(h), rnd.nextInt(w), rnd.nextInt(h));
        }
        g.setStroke(new BasicStroke(3.5f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        for (int i = 0; i < digits.length(); i++) {
            int x = 14 + i * 30, y = 8 + rnd.nextInt(5), dw = 18, dh = 32;
            g.setColor(new Color(30 + rnd.nextInt(90), 30 + rnd.nextInt(60), 90 + rnd.nextInt(100)));
            String seg = SEGMENTS[digits.charAt(i) - '0'];
            if (seg.indexOf('a') >= 0) g.drawLine(x, y, x + dw, y);
            if (seg.indexOf('b') >= 0) g.drawLine(x + dw, y, x + dw, y + dh / 2);
            if (seg.indexOf('c') >= 0) g.drawLine(x + dw, y + dh / 2, x + dw, y + dh);
            if (seg.indexOf('d') >= 0) g.drawLine(x, y + dh, x + dw, y + dh);
            if (seg.indexOf('e') >= 0) g.drawLine(x, y + dh / 2, x, y + dh);
            if (seg.indexOf('f') >= 0) g.drawLine(x, y, x, y + dh / 2);
            if (seg.indexOf('g') >= 0) g.drawLine(x, y + dh / 2, x + dw, y + dh / 2);
        }
        g.dispose();
        return png(img);
    }

    private static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
