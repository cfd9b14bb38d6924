/*
 * Displays the PDF asset signs.pdf in a PDFView. onCreateView inflates the layout, sets up a
 * PDFView.Configurator, assigns the fragment itself to four of the configurator's fields, and
 * calls load before returning the view.
 */
package app.instructor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.source.AssetSource;

import om.digitalorbits.laisn.R;

public class TrafficSignsFragment extends Fragment implements e3.c_2, e3.b_2, e3.d_2, e3.e_2 {
    public View rootView;
    public ProgressBar loadingBar;
    public PDFView pdfView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Both arguments are read and discarded.
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_traffic_signs, container, false);
        pdfView = rootView.findViewById(R.id.pdfView);
        loadingBar = rootView.findViewById(R.id.signsPB);

        // Show the signs.pdf file bundled in the app's assets
        PDFView.Configurator pdfBuilder = new PDFView.Configurator(pdfView, new AssetSource("signs.pdf"));

        pdfBuilder.h = 0;
        pdfBuilder.b = false;
        pdfBuilder.m = true;
        pdfBuilder.i = true;
        pdfBuilder.c = this;
        pdfBuilder.n = false;
        pdfBuilder.d = this;
        pdfBuilder.e = this;
        pdfBuilder.k = 0;
        pdfBuilder.f = this;
        // load is called only after every configurator field above has been set.
        pdfBuilder.load();
        return rootView;
    }
}
