package om.digitalorbits.laisn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class TrafficSignsFragmentTest extends DeviceTest {

    /**
     * The PDF view takes the bundled guide once the tab has a width: it hands PdfRenderer a copy in the cache. Robolectric
     * has no PDF engine, so no page is drawn here; the view stays up without a crash and without the error view.
     */
    @Test
    public void theBundledGuideGoesIntoThePdfView() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        device.launch(HomeActivity.class);
        // The tab gets its width on layout, and only then does the view load the guide.
        device.tap("trafficSigns_bottom", 0);

        assertEquals(HomeActivity.class, device.current().getClass());
        assertTrue(shown("pdfView"));
        assertFalse(shown("errorLay"));
        byte[] guide;
        try (InputStream in = app.getAssets().open("signs.pdf")) {
            guide = in.readAllBytes();
        }
        // Read as ISO_8859_1 so every byte maps to one char; "%PDF-" is the file header.
        assertTrue(new String(guide, StandardCharsets.ISO_8859_1).startsWith("%PDF-"));
        // The cache copy must match the asset byte for byte.
        assertArrayEquals(guide, Files.readAllBytes(new File(app.getCacheDir(), "signs.pdf").toPath()));
    }
}
