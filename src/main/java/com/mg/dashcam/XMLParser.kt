/*
 * Turns the camera's XML replies into model objects. Each public method parses the reply once
 * through leaves into uppercase (tag, text) pairs, then takes the first value for a tag or walks
 * the pairs in order. The object keeps no state between calls. Absent tags give null fields,
 * absent or non-numeric numbers give 0, and a parse error keeps the pairs read before it.
 */
package com.mg.dashcam

import com.mg.dashcam.models.ChangeModeModel
import com.mg.dashcam.models.FileData
import com.mg.dashcam.models.LiveStreamModel
import com.mg.dashcam.models.RecordingModel
import com.mg.dashcam.models.SettingsModel
import com.mg.dashcam.models.WiFiInfo
import com.mg.dashcam.models.capturePhoto.CapturalPhotoModel
import com.mg.dashcam.models.capturePhoto.FileModel
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import java.io.StringReader

/**
 * Reads the XML replies of the MG / Landmark camera (`/?custom=1&cmd=n`). Tag names are matched
 * without regard to case, e.g. `<Function><Cmd>2016</Cmd><Status>0</Status><Value>12</Value></Function>`.
 */
object XMLParser {

    /** The leaf elements of [xml] as (tag, text) pairs in document order; a malformed tail is dropped. */
    private fun leaves(xml: String): List<Pair<String, String>> {
        val list = ArrayList<Pair<String, String>>()
        try {
            val parser = XmlPullParserFactory.newInstance().newPullParser()
            parser.setInput(StringReader(xml.trim()))
            var tag = ""
            var text = ""
            var event = parser.eventType
            while (event != XmlPullParser.END_DOCUMENT) {
                when (event) {
                    // A start tag replaces the pending tag and clears the text, so only the
                    // innermost open element can become a pair; in the example above, Function is
                    // overwritten by Cmd and never listed, and whitespace between tags is dropped.
                    XmlPullParser.START_TAG -> { tag = parser.name; text = "" }
                    XmlPullParser.TEXT -> text += parser.text
                    // Clearing tag after a pair stops the enclosing end tag from matching, so
                    // parent elements are skipped; the uppercased tag is why callers look up names
                    // such as CMD.
                    XmlPullParser.END_TAG -> if (parser.name == tag) { list.add(tag.uppercase() to text.trim()); tag = "" }
                }
                event = parser.next()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * Text of the first pair with this tag, or null when there is none; later duplicates are
     * ignored.
     */
    private fun List<Pair<String, String>>.first(tag: String): String? = firstOrNull { it.first == tag }?.second

    fun getLiveStreamData(xml: String): LiveStreamModel {
        val l = leaves(xml)
        return LiveStreamModel(l.first("MOVIELIVEVIEWLINK"), l.first("PHOTOLIVEVIEWLINK"), l.first("CMD"), l.first("STATUS"))
    }

    fun getChangeModeData(xml: String): ChangeModeModel {
        val l = leaves(xml)
        return ChangeModeModel(l.first("CMD"), l.first("STATUS"))
    }

    fun parseCapturePhoto(xml: String): CapturalPhotoModel {
        val l = leaves(xml)
        val file = if (l.first("NAME") != null || l.first("FPATH") != null) FileModel(l.first("NAME"), l.first("FPATH")) else null
        return CapturalPhotoModel(l.first("CMD"), l.first("STATUS"), file, l.first("FREEPICNUM"))
    }

    fun parseXmlAndGetStatus(xml: String): String? = leaves(xml).first("STATUS")

    /** One entry per `<NAME>`; the tags after it up to the next `<NAME>` fill that entry. */
    fun parseFileList(xml: String): List<FileData> {
        val files = ArrayList<FileData>()
        for ((tag, text) in leaves(xml)) {
            if (tag == "NAME") files.add(FileData(name = text))
            // Pairs before the first NAME, such as a leading CMD, are skipped. For example, NAME
            // a, SIZE 10, NAME b, SIZE x gives a with size 10 and b with size 0.
            val file = files.lastOrNull() ?: continue
            when (tag) {
                "FPATH" -> file.filePath = text
                "SIZE" -> file.size = text.toLongOrNull() ?: 0
                "TIMECODE" -> file.timecode = text.toLongOrNull() ?: 0
                "TIME" -> file.time = text
                "ATTR" -> file.attr = text.toIntOrNull() ?: 0
            }
        }
        return files
    }

    fun getCameraVersion(xml: String): String? = leaves(xml).first("STRING")

    fun parseWifiInfo(xml: String): WiFiInfo? {
        val l = leaves(xml)
        // Both SSID and PASSPHRASE are needed; if either is missing the result is null.
        val ssid = l.first("SSID") ?: return null
        val passphrase = l.first("PASSPHRASE") ?: return null
        return WiFiInfo(ssid, passphrase)
    }

    /** Each `<Cmd>` paired with the `<Status>` that follows it. */
    fun parseSettings(xml: String): List<SettingsModel> {
        val settings = ArrayList<SettingsModel>()
        var cmd: String? = null
        for ((tag, text) in leaves(xml)) {
            if (tag == "CMD") cmd = text
            // A STATUS with no pending CMD is dropped, and a second CMD before a STATUS replaces
            // the first: CMD 1, CMD 2, STATUS 0 yields only (2, 0).
            if (tag == "STATUS" && cmd != null) { settings.add(SettingsModel(cmd, text)); cmd = null }
        }
        return settings
    }

    fun parseRecordingTime(xml: String): RecordingModel {
        val l = leaves(xml)
        // Absent and non-numeric fields both become 0, so a real 0 cannot be told apart from a
        // missing value.
        return RecordingModel(
            l.first("CMD")?.toIntOrNull() ?: 0,
            l.first("STATUS")?.toIntOrNull() ?: 0,
            l.first("VALUE")?.toIntOrNull() ?: 0
        )
    }
}
