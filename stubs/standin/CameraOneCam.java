// Stand-in for a OneCam dash camera (a device): JSON requests under /api/ (port 8082) and the heartbeat POST / (port 9999) on one port, files under /DCIM/ with _ths.jpg thumbnails.
package standin;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A three-lens model: its menu has "Camera num" (3028), so the app shows the lens switch and sends audio as 907. */
public final class CameraOneCam extends CameraServer {
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    private static final Pattern CMD_ID = Pattern.compile("\"cmd_id\"\\s*:\\s*\"?(\\w+)");
    /** Menu command -> its name, then the option ids; the option chosen is stored as its index. */
    private final Map<String, String[]> menu = new LinkedHashMap<>();
    private int heartbeats;

    CameraOneCam() {
        super("onecam", "OC1.0.0", "ONECAM", "12345678");
        menu("1001", "Video resolution", 1, "2K", "1080P", "720P");
        menu("1002", "Loop recording", 0, "1 min", "3 min", "5 min");
        menu("1006", "Collision sensitivity", 2, "turn off", "low", "in", "high");
        menu("907", "Audio", 1, "turn off", "on");
        menu("1010", "Speaker volume", 2, "turn off", "low", "in", "high");
        menu("19014", "Parking monitoring", 0, "turn off", "low", "in", "high");
        menu("19003", "Time lapse", 0, "turn off", "on");
        menu("19004", "Time lapse frame rate", 0, "1 fps", "2 fps", "5 fps");
        menu("3028", "Camera num", 0, "front", "rear", "in-car");
        option("1008", "0", range(0, 1));   // language
        seed();
    }

    /** The heartbeats ({"cmd_id":"4016"}) received so far. */
    public synchronized int heartbeats() { return heartbeats; }

    private void menu(String cmd, String name, int chosen, String... ids) {
        String[] entry = new String[ids.length + 1];
        entry[0] = name;
        System.arraycopy(ids, 0, entry, 1, ids.length);
        menu.put(cmd, entry);
        option(cmd, String.valueOf(chosen), range(0, ids.length - 1));
    }

    @Override
    String pathFor(String dir, LocalDateTime time, int seq) {
        String folder = dir.equals(PHOTO) ? "Photo" : dir.equals(VIDEO) ? "Movie" : "Event";
        return "/DCIM/" + folder + "/" + STAMP.format(time) + (dir.equals(PHOTO) ? ".jpg" : ".ts");
    }

    @Override
    Reply answer(Req r) {
        if (r.path.equals("/") && r.method.equals("POST")) {   // heartbeat {"cmd_id":"4016"}
            Matcher id = CMD_ID.matcher(r.body);
            if (!id.find()) return null;
            if (id.group(1).equals("4016")) heartbeats++;
            return json(obj("cmd_id", id.group(1), "result", 0));
        }
        String cmd = r.p("cmd");
        boolean api = "1".equals(r.p("custom")) && cmd != null && cmd.matches("\\d+");
        if (r.path.matches("/api/getdeviceinfo/?")) return api ? get(cmd) : null;
        if (r.path.matches("/api/setdeviceinfo/?")) {
            Integer value = api ? set(cmd, r.p("par"), r.p("str")) : null;
            return value == null ? null : json(obj("Cmd", Integer.parseInt(cmd), "Value", value));
        }
        if (r.path.endsWith("_ths.jpg")) {
            CamFile f = findStem(r.path.substring(0, r.path.length() - "_ths.jpg".length()));
            return f == null ? null : image(f.thumb);
        }
        CamFile f = find(r.path);
        if (f == null) return null;
        return "4001".equals(cmd) ? image(f.thumb) : file(f);
    }

    private Reply get(String cmd) {
        switch (cmd) {
            case "2001":
                return json(obj("wifi_ssid", ssid, "Version", version, "serial", "OC0000000001", "filelist", "1", "sp", "1"));
            case "2002": {
                List<Object> info = new ArrayList<>();
                for (String c : menu.keySet()) info.add(obj("cmd", Integer.parseInt(c), "status", Integer.parseInt(settings.get(c))));
                return json(obj("device_name", "DashCam", "device_id", 1, "software", version, "info", info));
            }
            case "2003":
                return json(obj("RecodTime", recordingSeconds()));
            case "2004": {
                long used = 0;
                for (CamFile f : visible()) used += f.data.length;
                int capacity = 30436;                      // MB
                return json(obj("capacity", cardInserted ? capacity : 0, "disk_id", 0, "disk_num", cardInserted ? 1 : 0,
                        "disk_status", cardInserted ? 1 : 0, "disk_type", 0,
                        "free_space", cardInserted ? capacity - (int) (used >> 20) : 0));
            }
            case "2005":
                return json(obj("RecodStatus", recording ? 1 : 0));
            case "3015": {
                List<Object> list = new ArrayList<>();
                for (CamFile f : visible())
                    list.add(obj("size", f.data.length, "name", f.name(), "fpath", f.path, "time", STAMP.format(f.time),
                            "type", f.dir.equals(PHOTO) ? 1 : f.dir.equals(VIDEO) ? 0 : 2));
                return json(obj("total", list.size(), "List", list));
            }
            case "3031": {
                List<Object> items = new ArrayList<>();
                for (Map.Entry<String, String[]> e : menu.entrySet()) {
                    List<Object> options = new ArrayList<>();
                    for (int i = 1; i < e.getValue().length; i++) options.add(obj("Index", i - 1, "Id", e.getValue()[i]));
                    items.add(obj("Cmd", Integer.parseInt(e.getKey()), "Name", e.getValue()[0], "MenuList", options));
                }
                return json(obj("Menu", items));
            }
            default:
                return null;
        }
    }

    /** The reply's Value (0 done, -1 refused), or null for a command this camera hasn't got. */
    private Integer set(String cmd, String par, String str) {
        switch (cmd) {
            case "1100":                                  // record: par 1 starts, 0 stops (a stop leaves a video)
                if ("1".equals(par)) return startRecording() ? 0 : -1;
                if (!"0".equals(par)) return -1;
                stopRecording();
                return 0;
            case "1101":
                return takePhoto() != null ? 0 : -1;
            case "1013":
                format();
                return 0;
            case "1014":
                reset();
                return 0;
            case "3003":
                if (str == null || str.isEmpty()) return -1;
                ssid = str;
                return 0;
            case "3004":
                if (str == null || str.isEmpty()) return -1;
                password = str;
                return 0;
            case "3005":
                return str != null && clock(str, "yyyy-MM-dd") ? 0 : -1;
            case "3006":
                return str != null && clock(str, "HH:mm:ss") ? 0 : -1;
            case "4003":
                return str != null && delete(str) ? 0 : -1;
            default:
                if (choices(cmd) == null) return null;
                return set(cmd, par) ? 0 : -1;
        }
    }
}
