// Stand-in for an MG or Landmark dash camera (a device): `GET /?custom=1&cmd=N[&par=P][&str=S]` answered in XML, files under /CARDV/ (a Landmark is an MG whose version is L20240920-01).
package standin;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

final class CameraMg extends CameraServer {
    private static final DateTimeFormatter NAME = DateTimeFormatter.ofPattern("yyyy_MMdd_HHmmss");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");
    /** Commands that switch a mode rather than a setting: kept, but not listed by 3014. */
    private static final List<String> MODES = List.of("3001", "2015", "3028");

    CameraMg(boolean landmark) {
        super(landmark ? "landmark" : "mg", landmark ? "L20240920-01" : "M20240601-01",
                landmark ? "LANDMARK-CAM" : "MG-CAM", "12345678");
        option("2003", "1", range(0, 3));   // loop length: off, 1, 3, 5 min
        option("2005", "6", range(0, 12));  // exposure +2.0 .. -2.0
        option("2007", "1", range(0, 1));   // audio
        option("2008", "1", range(0, 1));   // date stamp
        option("2011", "2", range(0, 3));   // g-sensor: off, low, medium, high
        option("2012", "1", range(0, 1));   // record on power-up
        option("2024", "0", range(0, 4));   // quality: max .. min
        option("3007", "0", range(0, 6));   // auto power-off
        option("3001", "1", range(0, 2));   // mode: photo, movie, playback
        option("2015", "1", range(0, 1));   // live stream
        option("3028", "0", range(0, 3));   // lens shown
        seed();
    }

    @Override
    String pathFor(String dir, LocalDateTime time, int seq) {
        String folder = dir.equals(PHOTO) ? "PHOTO" : dir.equals(VIDEO) ? "MOVIE" : "EMR";
        return "/CARDV/" + folder + "/" + NAME.format(time) + String.format("_%03d", seq) + (dir.equals(PHOTO) ? ".JPG" : ".MP4");
    }

    private static String fpath(CamFile f) { return "A:" + f.path.replace('/', '\\'); }

    @Override
    Reply answer(Req r) {
        if (!r.path.equals("/")) {                    // a file (the app asks for .JPG as .jpg), or its thumbnail
            CamFile f = find(r.path);
            if (f == null) return null;
            return "4001".equals(r.p("cmd")) ? image(f.thumb) : file(f);
        }
        String cmd = r.p("cmd"), par = r.p("par"), str = r.p("str");
        if (!"1".equals(r.p("custom")) || cmd == null) return null;
        switch (cmd) {
            case "3029":
                return xml("<LIST><SSID>" + esc(ssid) + "</SSID><PASSPHRASE>" + esc(password) + "</PASSPHRASE></LIST>");
            case "3012":
                return function(cmd, 0, "<String>" + esc(version) + "</String>");
            case "2016":
                return function(cmd, 0, "<Value>" + recordingSeconds() + "</Value>");
            case "2019":
                return xml("<LIST><MovieLiveViewLink>rtsp://" + r.host + "/live</MovieLiveViewLink></LIST>");
            case "3014": {
                StringBuilder b = new StringBuilder("<Function>");
                for (Map.Entry<String, String> e : settings.entrySet())
                    if (!MODES.contains(e.getKey()))
                        b.append("<Cmd>").append(e.getKey()).append("</Cmd><Status>").append(e.getValue()).append("</Status>");
                return xml(b.append("</Function>").toString());
            }
            case "3015": {
                StringBuilder b = new StringBuilder("<LIST>");
                for (CamFile f : visible())
                    b.append("<ALLFile><File><NAME>").append(f.name()).append("</NAME><FPATH>").append(esc(fpath(f)))
                            .append("</FPATH><SIZE>").append(f.data.length).append("</SIZE><TIMECODE>")
                            .append(f.time.toEpochSecond(ZoneOffset.UTC)).append("</TIMECODE><TIME>").append(TIME.format(f.time))
                            .append("</TIME><ATTR>32</ATTR></File></ALLFile>");
                return xml(b.append("</LIST>").toString());
            }
            case "2001":                              // record: par 1 starts, 0 stops (a stop leaves a video)
                if (!cardInserted) return function(cmd, -13, "");
                if ("1".equals(par)) startRecording();
                else if ("0".equals(par)) stopRecording();
                else return function(cmd, -1, "");
                return function(cmd, 0, "");
            case "1001": {                            // take a photo and say which
                CamFile f = takePhoto();
                if (f == null) return function(cmd, -13, "");
                return function(cmd, 0, "<File><NAME>" + f.name() + "</NAME><FPATH>" + esc(fpath(f)) + "</FPATH></File><FREEPICNUM>"
                        + (9999 - in(PHOTO).size()) + "</FREEPICNUM>");
            }
            case "2017":                              // take a photo while recording
                return function(cmd, takePhoto() != null ? 0 : -13, "");
            case "4003": {
                String path = str == null ? "" : str.replaceFirst("^A:", "").replace('\\', '/');
                return function(cmd, delete(path) ? 0 : -1, "");
            }
            case "3003":
                if (str == null || str.isEmpty()) return function(cmd, -1, "");
                ssid = str;
                return function(cmd, 0, "");
            case "3004":
                if (str == null || str.isEmpty()) return function(cmd, -1, "");
                password = str;
                return function(cmd, 0, "");
            case "3005":
                return function(cmd, str != null && clock(str, "yyyy-MM-dd") ? 0 : -1, "");
            case "3006":
                return function(cmd, str != null && clock(str, "HH:mm:ss") ? 0 : -1, "");
            case "3010":
                format();
                return function(cmd, 0, "");
            case "3011":
                reset();
                return function(cmd, 0, "");
            default:                                  // a setting; 3018 (Wi-Fi restart) and any other command are taken as done, as the app takes any reply
                if (choices(cmd) != null) return function(cmd, set(cmd, par) ? 0 : -1, "");
                return function(cmd, 0, "");
        }
    }

    private static Reply function(String cmd, int status, String more) {
        return xml("<Function><Cmd>" + esc(cmd) + "</Cmd><Status>" + status + "</Status>" + more + "</Function>");
    }
}
