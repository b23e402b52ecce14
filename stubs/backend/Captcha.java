// Stand-in for the app's own backend server, for runs and tests on loopback: its captcha image.
package backend;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Random;
import javax.imageio.ImageIO;

/** Four random characters drawn on a PNG, given as base64 (the app decodes "prefix,base64"). */
final class Captcha {
    static final Random RANDOM = new SecureRandom();
    private static final String LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    // Segments a..g of a seven-segment digit, for machines whose JDK finds no font.
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    final String code;
    final String base64Png;

    private Captcha(String code, String base64Png) {
        this.code = code;
        this.base64Png = base64Png;
    }

    static Captcha create() {
        System.setProperty("java.awt.headless", "true");
        try {
            String code = random(LETTERS);
            return new Captcha(code, draw(code, true));
        } catch (Throwable noFonts) {
            String code = random("0123456789");
            return new Captcha(code, draw(code, false));
        }
    }

    private static String random(String alphabet) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) sb.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        return sb.toString();
    }

    private static String draw(String code, boolean withFont) {
        int w = 120, h = 40;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(240, 242, 245));
        g.fillRect(0, 0, w, h);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(RANDOM.nextInt(160) + 60, RANDOM.nextInt(160) + 60, RANDOM.nextInt(160) + 60));
            g.drawLine(RANDOM.nextInt(w), RANDOM.nextInt(h), RANDOM.nextInt(w), RANDOM.nextInt(h));
        }
        if (withFont) g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
        g.setStroke(new BasicStroke(3));
        for (int i = 0; i < code.length(); i++) {
            g.setColor(new Color(RANDOM.nextInt(100), RANDOM.nextInt(100), RANDOM.nextInt(120)));
            int x = 10 + i * 27, y = 30 + RANDOM.nextInt(5) - 2;
            double angle = (RANDOM.nextDouble() - 0.5) * 0.5;
            g.rotate(angle, x + 8, y - 10);
            if (withFont) {
                g.drawString(String.valueOf(code.charAt(i)), x, y);
            } else {
                sevenSegment(g, code.charAt(i) - '0', x, y - 24);
            }
            g.rotate(-angle, x + 8, y - 10);
        }
        g.dispose();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void sevenSegment(Graphics2D g, int digit, int x, int y) {
        int m = SEGMENTS[digit], s = 14;
        int[][] lines = {{0, 0, 1, 0}, {1, 0, 1, 1}, {1, 1, 1, 2}, {0, 2, 1, 2}, {0, 1, 0, 2}, {0, 0, 0, 1}, {0, 1, 1, 1}};
        for (int i = 0; i < 7; i++) {
            if ((m & (1 << i)) != 0) {
                int[] l = lines[i];
                g.drawLine(x + l[0] * s, y + l[1] * 12, x + l[2] * s, y + l[3] * 12);
            }
        }
    }
}
