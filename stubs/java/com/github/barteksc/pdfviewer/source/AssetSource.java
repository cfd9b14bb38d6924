// Stand-in for android-pdf-viewer's AssetSource (library not served by the registry).
package com.github.barteksc.pdfviewer.source;

public final class AssetSource {
    public final String assetName;

    public AssetSource(String assetName) {
        this.assetName = assetName;
    }
}
