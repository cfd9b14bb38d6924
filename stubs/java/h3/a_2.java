// Stand-in for android-pdf-viewer's AssetSource under its R8 name (library not served by the registry).
package h3;

public final class a_2 {
    public final String assetName;

    public a_2(String assetName) {
        this.assetName = assetName;
    }
}
