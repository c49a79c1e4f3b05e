// Stand-in for android-pdf-viewer: a view that opens the named PDF asset but draws nothing.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

public class PDFView extends View {

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    public final class Configurator {

        private final String assetName;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        /** Opens the asset to find out whether it is there; a missing one is logged, as a load error. */
        public void load() {
            try (InputStream in = getContext().getAssets().open(assetName)) {
                Log.d("PDFView", "loaded " + assetName + " (" + in.available() + " bytes)");
            } catch (IOException e) {
                Log.e("PDFView", "cannot load " + assetName, e);
            }
        }
    }
}
