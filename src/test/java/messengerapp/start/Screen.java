/*
 * Reports a laid-out view tree for StartApp as printed text and a PNG. printTexts walks the tree
 * depth-first and prints each non-empty text of the views shown. screenshot sizes its image by the
 * root's current width and height. Under native graphics Android draws the root into a bitmap.
 * Otherwise paint rebuilds the screen with AWT: it fills each visible view's solid colour and
 * draws its text, passing absolute offsets down to the children, and color turns a drawable into
 * one ARGB value or null.
 */
package messengerapp.start;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/** What StartApp reports of a screen: its visible texts and a PNG of it. */
class Screen {
    static void printTexts(View view) {
        // isShown also fails when any ancestor is hidden, so a hidden branch is cut off with its
        // whole subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * With native graphics (-Drobolectric.graphicsMode=NATIVE) the screen is drawn by Android;
     * otherwise (legacy graphics draw no pixels) each shown view's colour and text are drawn at
     * its place.
     */
    static void screenshot(View root, File png) throws Exception {
        // getAbsoluteFile gives a bare relative name a parent folder to create.
        png.getAbsoluteFile().getParentFile().mkdirs();
        // StartApp.Runner fills this property in when it is unset.
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return;
        }
        // Set before any AWT image work, so no display is needed.
        System.setProperty("java.awt.headless", "true");
        BufferedImage image = new BufferedImage(root.getWidth(), root.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        // The clip lets paint read the screen width from getClipBounds when it wraps text.
        g.setClip(0, 0, root.getWidth(), root.getHeight());
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, root.getWidth(), root.getHeight());
        paint(g, root, 0, 0);
        ImageIO.write(image, "png", png);
    }

    /**
     * x and y are absolute: with the parent's origin at 0,100 and getLeft 16, getTop 40, the view
     * is filled at 16,140.
     */
    private static void paint(Graphics2D g, View view, int parentX, int parentY) {
        // INVISIBLE and GONE views are skipped together with their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        int x = parentX + view.getLeft();
        int y = parentY + view.getTop();
        Integer fill = color(view.getBackground());
        // A solid image drawable replaces the background colour.
        if (view instanceof ImageView && color(((ImageView) view).getDrawable()) != null) {
            fill = color(((ImageView) view).getDrawable());
        }
        if (fill != null) {
            // The second argument keeps the alpha of Android's ARGB int, so translucent fills
            // blend over what is already drawn.
            g.setColor(new java.awt.Color(fill, true));
            g.fillRect(x, y, view.getWidth(), view.getHeight());
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            TextView text = (TextView) view;
            g.setColor(new java.awt.Color(text.getCurrentTextColor(), true));
            g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, Math.round(text.getTextSize())));
            // legacy layout measures text too narrow: wrap the words at the screen's right edge
            int left = x + text.getPaddingLeft();
            // drawString takes a baseline, so line grows by one font height before each row: y
            // 100, top padding 10 and height 20 give a first baseline of 130.
            int line = y + text.getPaddingTop();
            for (String paragraph : text.getText().toString().split("\n")) {
                String row = "";
                for (String word : paragraph.split(" ")) {
                    String longer = row.isEmpty() ? word : row + " " + word;
                    // Wrapping is measured against the screen width less 8, not the view's width.
                    // With clip width 480 and left 16, a row that would pass 472 is drawn and the
                    // word starts a new row. An over-long single word stays whole.
                    if (!row.isEmpty() && left + g.getFontMetrics().stringWidth(longer) > g.getClipBounds().width - 8) {
                        line += g.getFontMetrics().getHeight();
                        g.drawString(row, left, line);
                        longer = word;
                    }
                    row = longer;
                }
                // Flushes the last row of each paragraph.
                line += g.getFontMetrics().getHeight();
                g.drawString(row, left, line);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children are offset by the parent's scroll, so a list scrolled down 100 draws
                // them 100 higher.
                paint(g, ((ViewGroup) view).getChildAt(i), x - view.getScrollX(), y - view.getScrollY());
            }
        }
    }

    /**
     * Only colour drawables, and gradients with a colour list (its default colour), give a fill.
     * Anything else, null included, gives null, and nothing is filled.
     */
    private static Integer color(Drawable drawable) {
        if (drawable instanceof ColorDrawable) {
            return ((ColorDrawable) drawable).getColor();
        }
        if (drawable instanceof GradientDrawable && ((GradientDrawable) drawable).getColor() != null) {
            return ((GradientDrawable) drawable).getColor().getDefaultColor();
        }
        return null;
    }
}
