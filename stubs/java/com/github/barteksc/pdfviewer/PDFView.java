// Stand-in for android-pdf-viewer's PDFView (not served by the registry): renders an asset PDF with the platform PdfRenderer.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.source.AssetSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shows every page of a PDF as a bitmap fitted to the view width, one under the other in a
 * vertical scroll.
 */
public class PDFView extends RelativeLayout {
    private static final String TAG = "PDFView";

    private final LinearLayout pages;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ScrollView scroll = new ScrollView(context);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(pages, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(scroll, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Loads the named asset. Pages are fitted to the view width, so a view that has not been laid
     * out yet (a tab added hidden) renders on its first layout with a width.
     */
    public void loadAsset(final String name) {
        if (getWidth() > 0) {
            render(name);
            return;
        }
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (right - left <= 0) {
                    return;
                }
                removeOnLayoutChangeListener(this);
                // Pages are added after this layout pass, not during it.
                post(new Runnable() {
                    @Override
                    public void run() {
                        render(name);
                    }
                });
            }
        });
    }

    /**
     * Every page is drawn at once as a full-width bitmap, unlike the library's PDFView, which
     * renders pages in parts as they scroll into view.
     */
    private void render(String name) {
        pages.removeAllViews();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        try {
            File file = copyAsset(name);
            ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            PdfRenderer renderer = new PdfRenderer(descriptor);
            try {
                for (int i = 0; i < renderer.getPageCount(); i++) {
                    PdfRenderer.Page page = renderer.openPage(i);
                    int height = Math.max(1, Math.round((float) width * page.getHeight() / page.getWidth()));
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    page.close();

                    ImageView image = new ImageView(getContext());
                    image.setAdjustViewBounds(true);
                    image.setImageBitmap(bitmap);
                    pages.addView(image, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
            } finally {
                renderer.close();
            }
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "Cannot show " + name, e);
        }
    }

    /**
     * PdfRenderer needs a seekable file descriptor, which a compressed asset does not give, so the
     * asset is copied to the cache directory first.
     */
    private File copyAsset(String name) throws IOException {
        File file = new File(getContext().getCacheDir(), name);
        InputStream in = getContext().getAssets().open(name);
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        return file;
    }

    /**
     * Collects the options for one load; load() starts it. The option and listener fields are
     * written by the caller; the stand-in shows every page the same way whatever they hold.
     */
    public static final class Configurator {
        private final PDFView view;
        private final AssetSource source;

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

        public Configurator(PDFView view, AssetSource source) {
            this.view = view;
            this.source = source;
        }

        /**
         * Only the asset name is used; every option field is ignored.
         */
        public void load() {
            view.loadAsset(source.assetName);
        }
    }
}
