// Stand-in for a Square cam dash camera (a device): hisnet CGI requests under /cgi-bin/hisnet/ answered as `var k="v";` text, files under /sd/ with .THM thumbnails.
package standin;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

final class CameraSquare extends CameraServer {
    private static final DateTimeFormatter NAME = DateTimeFormatter.ofPattern("yyyy_MM_dd_HHmmss");

    CameraSquare() {
        super("squarecam", "SQ1.0.0", "SQUARE-CAM", "12345678");
        // Recording parameters (NORM_REC work mode), read and written by get/setcamparam.cgi.
        option("cam.FLIP", "OFF", "ON", "OFF");
        option("cam.MIRROR", "OFF", "ON", "OFF");
        option("cam.ANTIFLICKER", "50", "50", "60");
        option("cam.Rec_Split_Time", "1MIN", "1MIN", "3MIN", "5MIN");
        option("cam.MEDIAMODE", "2K", "2K", "1080P30");
        option("cam.OSD", "1", "0", "1");
        // Common parameters, read and written by get/setcommparam.cgi.
        option("comm.GSR_SENSITIVITY", "MIDDLE", "OFF", "LOW", "MIDDLE", "HIGH");
        option("comm.AUDIO", "1", "0", "1");
        seed();
    }

    @Override
    String pathFor(String dir, LocalDateTime time, int seq) {
        String folder = dir.equals(PHOTO) ? "photo" : dir.equals(VIDEO) ? "norm" : "emr";
        return "/sd/" + folder + "/" + NAME.format(time) + "_00" + (dir.equals(PHOTO) ? ".JPG" : ".MP4");
    }

    @Override
    Reply answer(Req r) {
        if (r.path.startsWith("/cgi-bin/hisnet/")) return cgi(r.path.substring("/cgi-bin/hisnet/".length()), r);
        if (r.path.toUpperCase().endsWith(".THM")) {
            CamFile f = findStem(r.path.substring(0, r.path.length() - 4));
            return f == null ? null : image(f.thumb);
        }
        CamFile f = find(r.path);
        return f == null ? null : file(f);
    }

    private Reply cgi(String name, Req r) {
        switch (name) {
            case "getwifi.cgi":
                return text(200, "var wifissid=\"" + ssid + "\";\nvar wifikey=\"" + password + "\";\n");
            case "setwifi.cgi": {
                String newSsid = r.p("-wifissid"), newKey = r.p("-wifikey");
                if (newSsid != null && !newSsid.isEmpty()) ssid = newSsid;
                else if (newKey != null && !newKey.isEmpty()) password = newKey;
                else return failed();
                return done();
            }
            case "getdeviceattr.cgi":
                return text(200, "var softversion=\"" + version + "\";\n");
            case "workmodecmd.cgi": {
                String cmd = String.valueOf(r.p("-cmd"));
                if (cmd.equals("start")) return startRecording() ? done() : failed();
                if (cmd.equals("stop")) {
                    stopRecording();
                    return done();
                }
                if (cmd.equals("trigger")) return takePhoto() != null ? done() : failed();
                return failed();
            }
            case "reset.cgi":
                reset();
                return done();
            case "sdcommand.cgi":
                if (!r.query.containsKey("-format")) return failed();
                format();
                return done();
            case "setsystime.cgi":
                return r.p("-time") != null && clock(r.p("-time"), "yyyyMMddHHmmss") ? done() : failed();
            case "getdirfilecount.cgi": {
                String dir = dir(r.p("-dir"));
                return dir == null ? failed() : text(200, "var count=\"" + in(dir).size() + "\";\n");
            }
            case "getdirfilelist.cgi": {                  // entries start .. end-1 of the folder, each followed by ';'
                String dir = dir(r.p("-dir"));
                if (dir == null) return failed();
                List<CamFile> list = in(dir);
                StringBuilder b = new StringBuilder();
                try {
                    int from = Math.max(0, Integer.parseInt(r.p("-start"))), to = Math.min(list.size(), Integer.parseInt(r.p("-end")));
                    for (int i = from; i < to; i++) b.append(list.get(i).path.substring(1)).append(';');
                } catch (NumberFormatException e) {
                    return failed();
                }
                return text(200, b.toString());
            }
            case "getfileinfo.cgi": {
                CamFile f = find("/" + r.p("-name"));
                return f == null ? failed() : text(200, "var name=\"" + f.name() + "\";\nvar size=\"" + f.data.length + "\";\n");
            }
            case "deletefile.cgi":
                return delete("/" + r.p("-name")) ? done() : failed();
            case "getcamparamcapability.cgi":
                return capability("cam.", r);
            case "getcommparamcapability.cgi":
                return capability("comm.", r);
            case "getcamparam.cgi":
                return value("cam.", r);
            case "getcommparam.cgi":
                return value("comm.", r);
            case "setcamparam.cgi":
                return workMode("cam.", r) && set("cam." + r.p("-type"), r.p("-value")) ? done() : failed();
            case "setcommparam.cgi":
                return set("comm." + r.p("-type"), r.p("-value")) ? done() : failed();
            default:
                return null;
        }
    }

    /** The recording parameters belong to the NORM_REC work mode. */
    private static boolean workMode(String table, Req r) {
        return !table.equals("cam.") || "NORM_REC".equals(r.p("-workmode"));
    }

    private Reply capability(String table, Req r) {
        List<String> allowed = choices(table + r.p("-type"));
        return allowed == null || !workMode(table, r) ? failed() : text(200, "var capability=\"" + String.join(",", allowed) + "\";\n");
    }

    private Reply value(String table, Req r) {
        String value = settings.get(table + r.p("-type"));
        return value == null || !workMode(table, r) ? failed() : text(200, "var value=\"" + value + "\";\n");
    }

    private static String dir(String name) {
        if ("norm".equals(name)) return VIDEO;
        if ("emr".equals(name)) return EMR;
        if ("photo".equals(name)) return PHOTO;
        return null;
    }

    private static Reply done() { return text(200, "var result=\"0\";\n"); }

    private static Reply failed() { return text(400, "var result=\"-1\";\n"); }
}
