/*
 * Shows support contact details as tappable text and opens FAQ and installation-guide documents.
 * Each phone number and the email address gets a ClickableSpan that opens the dialer or an email
 * app through an implicit intent, and the two buttons navigate to one destination with different
 * arguments.
 */
package com.mg.dashcam.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.mg.dashcam.R
import com.mg.dashcam.databinding.FragmentInstructionBinding

class InstructionFragment : Fragment() {

    private lateinit var binding: FragmentInstructionBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentInstructionBinding.inflate(layoutInflater)

        val phoneNumber1 = "+1-555-0100"
        var phoneNumber2 = "" // Optional, if needed
        val emailAddress = "support@company.example"
        val contactTextView: TextView = binding.contactDetails

        // Create a spannable string for phone numbers and email address
        val spannable = SpannableStringBuilder()
        spannable.append("Phone 1: $phoneNumber1")
        // The span covers only the value, not its label: starting from empty, "Phone 1: " is 9
        // characters, so an 11-character number spans offsets 9 to 20.
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                dialPhoneNumber(phoneNumber1)
            }
        }, spannable.length - phoneNumber1.length, spannable.length, 0)

        spannable.append("\n") // Newline for visual separation

        // The second phone line, its span and its trailing newline are added only when
        // phoneNumber2 is non-empty.
        if (phoneNumber2.isNotEmpty()) {
            spannable.append("Phone 2: $phoneNumber2")
            spannable.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        dialPhoneNumber(phoneNumber2)
                    }
                },
                spannable.length - phoneNumber2.length,
                spannable.length,
                0
            )
            spannable.append("\n") // Newline for visual separation
        }

        spannable.append("Email: $emailAddress")
        // The same end-minus-length offsets put the span on the address, whatever text precedes
        // it.
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                sendEmail(emailAddress)
            }
        }, spannable.length - emailAddress.length, spannable.length, 0)

        contactTextView.text = spannable
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        contactTextView.movementMethod = LinkMovementMethod.getInstance()

        binding.faq.setOnClickListener {
            // Both buttons pass "install" and "title" as strings; only their values differ, so a
            // single navigation action serves both.
            val bundle=Bundle()
            bundle.putString("install","false")
            bundle.putString("title","Faq")
            findNavController().navigate(R.id.action_instructionFragment_to_pdfView2,bundle)
        }

        binding.xInstallationGuide.setOnClickListener {
            val bundle=Bundle()
            bundle.putString("install","true")
            bundle.putString("title","Installation guide")
            findNavController().navigate(R.id.action_instructionFragment_to_pdfView2,bundle)
        }

        return binding.root
    }

    private fun dialPhoneNumber(phoneNumber: String) {
        // ACTION_DIAL only fills in the dialer and the user still places the call, so no call
        // permission is needed.
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$phoneNumber")
        startActivity(intent)
    }

    private fun sendEmail(emailAddress: String) {
        // A mailto: URI with ACTION_SENDTO narrows the choice to email apps; startActivity throws
        // ActivityNotFoundException if none can handle it.
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:$emailAddress")
        startActivity(intent)
    }

}
