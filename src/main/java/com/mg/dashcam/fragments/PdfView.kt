/*
 * Shows one of two bundled PDF assets, chosen by the fragment's arguments: an "install" value of
 * true loads landmark.pdf, and anything else loads landmarkfaq.pdf.
 */
package com.mg.dashcam.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.mg.dashcam.databinding.FragmentPdfViewBinding

class PdfView : Fragment() {
    private lateinit var binding : FragmentPdfViewBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and does not attach the view to
        // container.
        binding =  FragmentPdfViewBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing bundle or key makes toString() return "null", so it falls through to the FAQ.
        // Both a Boolean true and the string "true" match.
        if (arguments?.get("install").toString() == "true"){
            binding.pdfView.fromAsset("landmark.pdf").load()
        }else{
            binding.pdfView.fromAsset("landmarkfaq.pdf").load()
        }

    }
}
