// Stand-in for a Mettax dash camera (a device): JSON requests under /app/, files under /mnt/sdcard/ with thumbnails from /app/getthumbnail?=<name>.
package standin;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CameraMettax extends CameraServer {
    private static final DateTimeFormatter NAME = DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    /** Parameter -> the names of its values; the value stored is the index. */
    private final Map<String, String[]> items = new LinkedHashMap<>();

    CameraMettax() {
        super("mettax", "MX1.0.0", "METTAX-CAM", "12345678");
        param("gsr_sensitivity", 1, "off", "low", "mid", "high");
        param("mic", 1, "off", "on");
        param("osd", 1, "off", "on");
        param("rec_split_duration", 0, "1min", "2min", "3min");
        param("switchcam", 0, "front", "rear");
        seed();
    }

    private void param(String name, int chosen, String... values) {
        items.put(name, values);
        option(name, String.valueOf(chosen), range(0, values.length - 1));
    }

    @Override
    String pathFor(String dir, LocalDateTime time, int seq) {
        String folder = dir.equals(PHOTO) ? "PICTURE_F" : dir.equals(VIDEO) ? "VIDEO_F" : "EMR_F";
        return "/mnt/sdcard/" + folder + "/" + NAME.format(time) + (dir.equals(PHOTO) ? ".jpg" : ".ts");
    }

    @Override
    Reply answer(Req r) {
        if (!r.path.startsWith("/app/")) {
            CamFile f = find(r.path);
            return f == null ? null : file(f);
        }
        String param = r.p("param");
        switch (r.path.substring("/app/".length())) {
            case "getdeviceattr":
                return json(obj("result", 0, "info", obj("uuid", "mx-0000-0001", "softver", version, "hwver", "HW1.0",
                        "ssid", ssid, "bssid", "02:00:00:00:00:01", "camnum", items.get("switchcam").length,
                        "curcamid", Integer.parseInt(settings.get("switchcam")))));
            case "enterrecorder":
            case "exitrecorder":
                return done();
            case "setting":
            case "playback":
                return "enter".equals(param) || "exit".equals(param) ? done() : failed();
            case "getmediainfo":
                return json(obj("result", 0, "info", obj("rtsp", "rtsp://" + r.host, "transport", "udp", "port", 554)));
            case "setsystime":
                return r.p("date") != null && clock(r.p("date"), "yyyyMMddHHmmss") ? done() : failed();
            case "setparamvalue": {
                String value = r.p("value");
                if ("rec".equals(param)) {                  // 1 starts recording, 0 stops it (a stop leaves a video)
                    if ("1".equals(value)) return startRecording() ? done() : failed();
                    if (!"0".equals(value)) return failed();
                    stopRecording();
                    return done();
                }
                if (param == null || choices(param) == null) return null;
                return set(param, value) ? done() : failed();
            }
            case "getparamitems":
            case "getparamvalue": {
                boolean names = r.path.endsWith("items");
                List<Object> info = new ArrayList<>();
                for (Map.Entry<String, String[]> e : items.entrySet()) {
                    if (!"all".equals(param) && !e.getKey().equals(param)) continue;
                    List<Integer> index = new ArrayList<>();
                    for (int i = 0; i < e.getValue().length; i++) index.add(i);
                    info.add(names ? obj("name", e.getKey(), "items", e.getValue(), "index", index)
                            : obj("name", e.getKey(), "value", Integer.parseInt(settings.get(e.getKey()))));
                }
                return info.isEmpty() ? failed() : json(obj("result", 0, "info", info));
            }
            case "snapshot":
                return takePhoto() != null ? done() : failed();
            case "setwifi": {
                String newSsid = r.p("wifissid"), newKey = r.p("wifipwd");
                if (newSsid != null && !newSsid.isEmpty()) ssid = newSsid;
                else if (newKey != null && !newKey.isEmpty()) password = newKey;
                else return failed();
                return done();
            }
            case "sdformat":
                format();
                return done();
            case "reset":
                reset();
                return done();
            case "getfilelist": {                           // folders in the order loop, emr, event; sizes in KB
                List<Object> info = new ArrayList<>();
                String[][] folders = {{"loop", VIDEO}, {"emr", EMR}, {"event", PHOTO}};
                for (String[] folder : folders) {
                    List<Object> files = new ArrayList<>();
                    for (CamFile f : in(folder[1]))
                        files.add(obj("name", f.path, "duration", f.seconds, "size", (f.data.length + 1023) / 1024,
                                "createtime", f.time.atZone(ZoneId.systemDefault()).toEpochSecond(),
                                "createtimestr", STAMP.format(f.time), "type", folder[1].equals(PHOTO) ? 2 : 1));
                    info.add(obj("folder", folder[0], "count", files.size(), "files", files));
                }
                return json(obj("result", 0, "info", info));
            }
            case "getthumbnail": {                          // getthumbnail?=<name>
                CamFile f = find(String.valueOf(r.p("")));
                return f == null ? null : image(f.thumb);
            }
            case "deletefile":
                return r.p("file") != null && delete(r.p("file")) ? done() : failed();
            default:
                return null;
        }
    }

    private static Reply done() { return json(obj("result", 0, "info", "ok")); }

    private static Reply failed() { return json(obj("result", -1, "info", "error")); }
}
