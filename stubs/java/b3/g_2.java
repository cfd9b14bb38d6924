// Stand-in for android-pdf-viewer's PDFView.Configurator under its R8 name (library not served by the registry).
package b3;

import com.github.barteksc.pdfviewer.PDFView;

import h3.a_2;

/**
 * Collects the options for one load; a() starts it. The option and listener fields are written by
 * the caller; the stand-in shows every page the same way whatever they hold.
 */
public final class g_2 {
    private final PDFView view;
    private final a_2 source;

    public boolean b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public int h;
    public boolean i;
    public int k;
    public boolean m;
    public boolean n;

    public g_2(PDFView view, a_2 source) {
        this.view = view;
        this.source = source;
    }

    /** load() */
    public void a() {
        view.loadAsset(source.assetName);
    }
}
