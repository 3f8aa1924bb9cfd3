package hu.jalbetec.acumap;

import android.webkit.JavascriptInterface;

/**
 * Lets the start page read the display width (dp) as JSWebView.getDisplayWidth()
 */
public class DisplayWidth {
    private final int width;

    public DisplayWidth(int width) {
        this.width = width;
    }

    /**
     * Only annotated methods can be called from the page's JavaScript.
     */
    @JavascriptInterface
    public int getDisplayWidth() {
        return width;
    }
}
