package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * The state and the command handlers of the stand-in backend. Every request frame the app sends is
 * answered by one handler, chosen by command number, from state kept in memory and seeded from
 * backend-data.json. Entities are kept as JSON objects under the keys the app's beans read
 * (entity/*Bean @SerializedName), so JSON replies are copies of them and binary replies write
 * their fields in the order of the app's parsers (cache/*Parser, e/base/*Parser).
 * <p>
 * Reply rules: the header sequence carries the result code, a JSON reply also starts with
 * "result", a binary reply starts with I result. Replies to the 1028 and 7003 families go out
 * under the request command, or under command + sub + 5000 when {@link #offsetReplies} is set.
 * <p>
 * Data file (one JSON object): "version" (the 2133 reply; an empty "directory" offers no update),
 * "users" (UserBean keys, "md5" = hex MD5 of the password, "fixedPassword" 1 = cannot change it),
 * "projects" (ProjectBean keys; node 2 = group, node 0 = project under "groupId"; "creator"),
 * "stations" (StationBean keys under "projectId"; "passwd" = telecontrol password; valley/level/peak
 * prices), "links" ({userId, id of a group/project/station, auth}), "gateways", "cabinets",
 * "modules" (ElectricBean + ModuleConfigBean keys, keyed by devId + addr), "deviceConfigs",
 * "thresholds" ({devType, kind yc|yx, alarmId, general, serious, dangerous, ...Status}; rows with a
 * stationId override the defaults), "menus" ({type, root tree}), "menuSettings", "subentries"
 * ({owner, type, itemId, name}), "manufacturers", "models", "notes" (every 2127 record, by
 * noteType: 1/2/3/7 notes, 4/5/6/10-14 alarms, 8 news, 9 housekeeper) and "readings" (energy,
 * electric, curves, telecontrol, meter, heat, powerQuality, diagnosis, peakValley, moduleEnergy,
 * transformers, telemetry: what a real backend gathers from the devices) and "messageSettings"
 * ("stationId/userId" -> bit mask of the message types the user subscribes to; 0 when unset).
 */
public class Backend {

    /** One request: the frame, the caller's user id and the parsed JSON body (or null). */
    static final class Req {
        final Wire.Frame frame;
        final int cmd;
        final String user;
        final JsonObject j;
        final Wire.In in;

        Req(Wire.Frame frame, String user) {
            this.frame = frame;
            this.cmd = frame.command;
            this.user = user == null ? "" : user;
            this.j = parseJson(frame);
            this.in = new Wire.In(frame.body);
        }

        String s(String key) {
            return j == null ? "" : str(j, key);
        }

        int n(String key) {
            return j == null ? 0 : num(j, key);
        }

        boolean has(String key) {
            return j != null && j.has(key) && !j.get(key).isJsonNull();
        }
    }

    /** One reply frame. */
    static final class Reply {
        final int cmd;
        final int code;
        final int contentType;
        final byte[] body;

        Reply(int cmd, int code, int contentType, byte[] body) {
            this.cmd = cmd;
            this.code = code;
            this.contentType = contentType;
            this.body = body;
        }

        byte[] frame() {
            return Wire.frame(cmd, code, contentType, body);
        }
    }

    /** Per-connection state. */
    static final class Session {
        String user = "";
    }

    interface Handler {
        Reply handle(Req r, Session s);
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<Integer, Handler> handlers = new HashMap<>();
    private final JsonObject db;
    private long signCounter = 1000;
    /** Reply to 1028/7003 under cmd + sub + 5000 instead of the request command. */
    public volatile boolean offsetReplies = false;
    /** The SMS codes 1010 sent, by phone. */
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();

    public Backend(JsonObject seed) {
        this.db = seed == null ? new JsonObject() : seed.deepCopy();
        register();
    }

    /** Answers one request frame; null when the command is not one the backend knows. */
    public synchronized Reply handle(Wire.Frame frame, Session session) {
        String user = frame.name.isEmpty() ? session.user : frame.name;
        Req r = new Req(frame, user);
        Handler h = handlers.get(frame.command);
        if (h == null) {
            return r.j != null ? json(r, -1, "unknown command " + frame.command, null) : bin(frame.command, -1, null);
        }
        try {
            return h.handle(r, session);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return r.j != null ? json(r, -1, "server error: " + e, null) : bin(frame.command, -1, null);
        }
    }

    /**
     * Stores a record that the devices report (a "notes" row: alarm, event, notice), stamped with
     * the time now when it carries none, as a real backend files what its gateways send.
     */
    public synchronized void addNote(JsonObject note) {
        JsonObject n = note.deepCopy();
        if (!n.has("time")) n.addProperty("time", now());
        arr("notes").add(n);
    }

    /** Sets a number of a module record, e.g. its devType (the protocol that picks its screen). */
    public synchronized void setModule(String devId, int addr, String key, int value) {
        first("modules", m -> str(m, "devId").equals(devId) && num(m, "addr") == addr).addProperty(key, value);
    }

    /** Sets a text field of the named cabinet record, as another client's edit would. */
    public synchronized void setCabinet(String name, String key, String value) {
        first("cabinets", c -> str(c, "name").equals(name)).addProperty(key, value);
    }

    /** Sets the version the 2133 reply offers (an empty directory offers none). */
    public synchronized void setVersion(int version, String directory, String path, String comment) {
        JsonObject v = obj("version");
        v.addProperty("version", version);
        v.addProperty("directory", directory);
        v.addProperty("path", path);
        v.addProperty("comment", comment);
    }

    /** A copy of the whole state, as it would be written to the data file. */
    public synchronized JsonObject snapshot() {
        return db.deepCopy();
    }

    private void on(int cmd, Handler h) {
        handlers.put(cmd, h);
    }

    // =============================================================================================
    // Command table
    // =============================================================================================

    private void register() {
        // session and account
        on(1006, (r, s) -> bin(1006, 0, null));
        on(1200, this::login);
        on(1005, (r, s) -> { s.user = ""; return bin(1005, 0, null); });
        on(4001, (r, s) -> bin(4001, 0, null));
        on(1007, this::register1007);
        on(1008, this::userLookup1008);
        on(1010, this::sendCode1010);
        on(1030, this::checkCode1030);
        on(1024, this::resetPassword);
        on(2003, this::changePassword);
        on(2027, this::userInfo);
        on(2028, this::userSearch);
        on(2133, this::version);
        on(1201, this::setAttribute);
        on(1202, this::setAttribute);
        // groups, projects, stations
        on(2008, this::projectList);
        on(2010, this::groupContents);
        on(1400, this::tree);
        on(2011, this::saveProject);
        on(2012, this::deleteProject);
        on(2029, this::applyId);
        on(2017, this::createStation);
        on(2018, this::deleteStation2018);
        on(2030, this::stationDetail);
        on(1019, (r, s) -> bin(1019, station(r.in.s()) != null ? 0 : -6, null));
        on(1011, this::projectTree1011);
        on(1015, this::stations1015);
        on(1016, this::projectTree1011);
        on(1021, (r, s) -> { // message settings: S station, S user -> I mask
            String key = r.in.s() + "/" + r.in.s();
            JsonObject m = obj("messageSettings");
            return bin(1021, 0, o -> o.i(m.has(key) ? m.get(key).getAsInt() : 0));
        });
        on(1028, this::family1028);
        // gateways, cabinets, modules, device configuration
        on(1401, this::gateways);
        on(2043, this::saveGateway);
        on(2044, this::deleteGateway);
        // 1275 and 1072 answer from the gateway's state: unknown or marked offline (status 0) fails.
        on(1275, (r, s) -> {
            JsonObject g = gateway(r.s("devId"));
            return g == null ? json(r, -1, "device not found", null) : num(g, "status") == 0 ? json(r, -1, "device offline", null) : json(r, 0, null, null);
        });
        on(1072, (r, s) -> {
            JsonObject g = gateway(r.in.s());
            return bin(1072, g != null && num(g, "status") != 0 ? 0 : -1, null);
        });
        // 1022 asks whether the station's devices are online (result only): -1 when one of its gateways or modules is
        // marked offline (status 0); 1121 (S station) lists its cabinets as 1402 does.
        on(1022, (r, s) -> {
            String stationId = r.in.s();
            if (station(stationId) == null) return bin(1022, -54, null);
            boolean offline = first("gateways", x -> str(x, "stationId").equals(stationId) && num(x, "status") == 0) != null
                    || first("modules", x -> str(x, "stationId").equals(stationId) && num(x, "status") == 0) != null;
            return bin(1022, offline ? -1 : 0, null);
        });
        on(1121, (r, s) -> {
            String stationId = r.in.s();
            return station(stationId) != null ? cabinets(r, stationId) : json(r, -54, null, null);
        });
        on(1402, (r, s) -> cabinets(r, r.s("stationId")));
        on(1295, this::saveCabinet);
        on(1296, this::deleteCabinet);
        on(1403, this::modules1403);
        on(1108, this::modules1108);
        on(1222, this::moduleConfig);
        on(1077, this::moduleInfo1077);
        on(2046, this::deleteModule);
        on(1274, this::deviceConfig);
        on(1308, this::saveDeviceConfig);
        on(1232, this::manufacturers);
        on(2063, this::models);
        on(1312, this::telemetry);
        // thresholds, menus, energy sub-items
        on(1217, this::thresholds);
        on(1218, this::saveThreshold);
        on(2108, this::stationThresholds);
        on(1316, this::menus);
        on(1318, this::menus);
        on(1317, this::saveMenu);
        on(1319, this::saveMenu);
        on(2049, this::subentries);
        on(2023, this::subentries);
        on(2119, this::energyItems);
        on(2050, this::saveSubentry);
        on(2051, this::saveSubentry);
        on(2052, this::saveSubentry);
        // account links
        on(7003, this::family7003);
        on(7004, this::users7004);
        on(7005, this::projects7005);
        on(7006, this::stations7006);
        on(7008, this::projects7008);
        on(7009, this::projects7009);
        on(7010, this::users7010);
        on(7011, this::users7010);
        on(7024, this::user7024);
        on(2014, this::grant);
        on(2020, this::grant);
        on(2021, this::grant);
        on(2022, this::revoke);
        on(2019, this::stationUsers);
        // notes, alarms, news
        on(2127, this::notes);
        on(1040, this::ackAlarm);
        // readings and telecontrol
        on(1031, this::energy);
        on(1041, this::powerQuality);
        on(1046, this::diagnosis);
        on(1047, this::peakValley);
        on(1062, this::rankInfo);
        on(1063, this::rankInfo);
        on(1065, this::moduleEnergy);
        on(1048, this::transformerList);
        on(1055, this::transformers);
        on(1064, this::moduleCurves);
        on(1069, this::capacitor);
        on(1070, this::electricInfo);
        on(1088, this::meter);
        on(1096, this::telecontrolList);
        on(1098, this::heat);
        on(1020, this::telecontrolPassword);
    }

    // =============================================================================================
    // Session and account
    // =============================================================================================

    private Reply login(Req r, Session s) {
        JsonObject u = user(r.s("userId"));
        if (u == null) return json(r, -50, "account does not exist", null);
        if (!str(u, "md5").equalsIgnoreCase(r.s("md5"))) return json(r, -1, "wrong password", null);
        if (num(u, "isLock") != 0) return json(r, -56, "account is locked", null);
        s.user = str(u, "userId");
        u.addProperty("lastTime", now());
        JsonObject o = new JsonObject();
        o.addProperty("sign", ++signCounter);
        o.addProperty("auth", num(u, "auth"));
        o.addProperty("key", "");
        return json(r, 0, "ok", o);
    }

    /** 1010 (S phone): stands in for the SMS: a new code for the phone, printed on the console and kept for 1030/1007. */
    private Reply sendCode1010(Req r, Session s) {
        String phone = r.in.s();
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(phone, code);
        System.out.println("code for " + phone + ": " + code);
        return bin(1010, 0, null);
    }

    /** 1030 (S account, I code): the code must be the one last sent to the account's phone. */
    private Reply checkCode1030(Req r, Session s) {
        JsonObject u = user(r.in.s());
        int code = r.in.i();
        if (u == null) return bin(1030, -50, null);
        return bin(1030, String.valueOf(code).equals(smsCodes.get(str(u, "tele"))) ? 0 : -6, null);
    }

    /** The code 1010 last sent to the phone (what its owner reads in the SMS), or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /**
     * 1007 (RegisterSubscriber): I type, S account, S md5, S SMS code, I agreement, S birthday, S name, S phone,
     * S referrer, S id number; the code must be the one last sent to the phone.
     */
    private Reply register1007(Req r, Session s) {
        Wire.In in = r.in;
        int type = in.i();
        String account = in.s();
        String md5 = in.s();
        String code = in.s();
        in.i();
        String birthday = in.s();
        String name = in.s();
        String phone = in.s();
        String referrer = in.s();
        String idNumber = in.s();
        if (account.isEmpty() || md5.isEmpty()) return bin(1007, -6, null);
        if (user(account) != null) return bin(1007, -51, null);
        if (!code.equals(smsCodes.get(phone))) return bin(1007, -6, null);
        JsonObject u = new JsonObject();
        u.addProperty("userId", account);
        u.addProperty("md5", md5);
        u.addProperty("name", !name.isEmpty() ? name : account);
        u.addProperty("tele", phone);
        u.addProperty("bornData", birthday);
        u.addProperty("parentId", referrer);
        u.addProperty("idNumber", idNumber);
        u.addProperty("userType", type);
        u.addProperty("auth", 1);
        u.addProperty("userAuth", 1);
        u.addProperty("time", now());
        arr("users").add(u);
        return bin(1007, 0, null);
    }

    /** 1024: sets a new password; the body is I phone, S account, S md5 (sendResultPair) or S account, S md5, I phone. */
    private Reply resetPassword(Req r, Session s) {
        Wire.In in = r.in;
        in.i();
        String account = in.s();
        String md5 = in.s();
        if (in.overrun || user(account) == null) {
            in = new Wire.In(r.frame.body);
            account = in.s();
            md5 = in.s();
        }
        JsonObject u = user(account);
        if (u == null) return bin(1024, -50, null);
        if (num(u, "fixedPassword") != 0) return bin(1024, -62, null);
        if (md5.isEmpty()) return bin(1024, -6, null);
        u.addProperty("md5", md5);
        return bin(1024, 0, null);
    }

    private Reply changePassword(Req r, Session s) {
        JsonObject u = user(r.s("userId"));
        if (u == null) return json(r, -50, "account does not exist", null);
        if (num(u, "fixedPassword") != 0) return json(r, -62, "the password of this account cannot be changed", null);
        if (!str(u, "md5").equalsIgnoreCase(r.s("oldMd5"))) return json(r, -1, "wrong password", null);
        if (r.s("newMd5").isEmpty()) return json(r, -6, "empty password", null);
        u.addProperty("md5", r.s("newMd5"));
        return json(r, 0, "ok", null);
    }

    private Reply userInfo(Req r, Session s) {
        String id = r.s("userId").isEmpty() ? r.user : r.s("userId");
        JsonObject u = user(id);
        if (u == null) return json(r, -50, "account does not exist", null);
        return json(r, 0, "ok", userJson(u));
    }

    private Reply userSearch(Req r, Session s) {
        JsonObject u = user(r.s("userId"));
        if (u == null) return json(r, -50, "account does not exist", null);
        return json(r, 0, "ok", userJson(u));
    }

    private Reply version(Req r, Session s) {
        JsonObject v = obj("version");
        JsonObject o = new JsonObject();
        o.addProperty("type", r.n("type"));
        o.addProperty("version", num(v, "version"));
        o.addProperty("path", str(v, "path"));
        o.addProperty("directory", str(v, "directory"));
        o.addProperty("comment", str(v, "comment"));
        o.addProperty("mode", num(v, "mode"));
        return json(r, 0, "ok", o);
    }

    /** Attribute ids the screens send, and the entity key each one sets. */
    private static final Map<Integer, String> USER_ATTRS = Map.of(24, "name", 25, "sex", 26, "mail", 27, "tele", 30, "comment", 34, "img");
    private static final Map<Integer, String> PROJECT_ATTRS = Map.of(1003, "name", 1006, "address", 1007, "comment", 1014, "projectId");
    private static final Map<Integer, String> STATION_ATTRS = Map.ofEntries(Map.entry(1015, "name"), Map.entry(1017, "comment"),
            Map.entry(1018, "address"), Map.entry(1022, "area"), Map.entry(1024, "mask1"), Map.entry(1027, "lng"),
            Map.entry(1028, "lat"), Map.entry(1029, "mask2"), Map.entry(1031, "img"), Map.entry(5001, "valley"),
            Map.entry(5002, "level"), Map.entry(5003, "peak"),
            Map.entry(1020, "lang"), Map.entry(1023, "start"), Map.entry(1030, "proto"), Map.entry(5004, "trade"), Map.entry(5005, "profession"));
    private static final Map<Integer, String> CABINET_ATTRS = Map.of(1100, "name", 1101, "product", 1102, "model", 1103, "type", 1104, "mdlStr", 1105, "mark");
    private static final Map<Integer, String> GATEWAY_ATTRS = Map.of(1042, "serial", 1043, "name", 1052, "protoVer", 1053, "type");
    /** 1202 module attributes (ModuleConfigActivity attrIds) under the ModuleConfigBean keys that 1222 returns. */
    private static final Map<Integer, String> MODULE_ATTRS = Map.of(1, "name", 4, "joinDev", 5, "itemType", 6, "devItem", 7, "energyItem",
            11, "CbRA", 12, "IdlePower", 13, "ratingPower", 14, "coilCap", 15, "cableTP");

    /** 1201/1202: sets one attribute, by attribute id, on the user, station, project, cabinet, gateway or module named by "id". */
    private Reply setAttribute(Req r, Session s) {
        int attrId = r.n("attrId");
        String id = r.s("id");
        String content = r.s("content");
        JsonObject target = null;
        Map<Integer, String> keys = Map.of();
        JsonObject module = r.has("seq") ? first("modules", m -> str(m, "devId").equals(id) && num(m, "addr") == r.n("seq")) : null;
        if (r.cmd == 1202 && USER_ATTRS.containsKey(attrId) && user(id) != null) {
            target = user(id);
            keys = USER_ATTRS;
        } else if (station(id) != null) {
            target = station(id);
            keys = STATION_ATTRS;
        } else if (module != null) {
            target = module;
            keys = MODULE_ATTRS;
        } else if (project(id) != null) {
            target = project(id);
            keys = PROJECT_ATTRS;
        } else if (cabinet(id) != null) {
            target = cabinet(id);
            keys = CABINET_ATTRS;
        } else if (gateway(id) != null) {
            target = gateway(id);
            keys = GATEWAY_ATTRS;
        } else if (user(id) != null) {
            target = user(id);
            keys = USER_ATTRS;
        }
        if (target == null) return json(r, -1, "no object " + id, null);
        String key = keys.getOrDefault(attrId, "attr" + attrId);
        if (key.equals("projectId") && keys == PROJECT_ATTRS) {
            if (content.isEmpty() || project(content) != null) return json(r, -53, "project exists", null);
            for (JsonObject st : rows("stations")) if (str(st, "projectId").equals(id)) st.addProperty("projectId", content);
            for (JsonObject p : rows("projects")) if (str(p, "groupId").equals(id) && num(target, "node") == 2) p.addProperty("groupId", content);
            for (JsonObject l : rows("links")) if (str(l, "id").equals(id)) l.addProperty("id", content);
            if (num(target, "node") == 2) target.addProperty("groupId", content);
        }
        put(target, key, content);
        JsonObject o = new JsonObject();
        o.addProperty("attrId", attrId);
        return json(r, 0, "ok", o);
    }

    // =============================================================================================
    // Groups, projects, stations
    // =============================================================================================

    /** 2008: the caller's groups (node 2) and projects (node 0). */
    private Reply projectList(Req r, Session s) {
        String u = r.s("userId").isEmpty() ? r.user : r.s("userId");
        JsonArray data = new JsonArray();
        for (JsonObject p : visibleGroupsAndProjects(u)) data.add(projectJson(p, false));
        JsonArray page = page(data, r.n("seq"), r.has("num") ? r.n("num") : 1000000);
        JsonObject o = new JsonObject();
        o.addProperty("total", data.size());
        o.addProperty("num", page.size());
        o.add("data", page);
        return json(r, 0, "ok", o);
    }

    /** 2010: the projects of one group, each with its stations. */
    private Reply groupContents(Req r, Session s) {
        String groupId = r.s("groupId");
        JsonArray data = new JsonArray();
        for (JsonObject p : visibleProjects(r.user)) {
            if (str(p, "groupId").equals(groupId)) data.add(projectJson(p, true));
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", data.size());
        o.addProperty("num", data.size());
        o.add("data", data);
        return json(r, 0, "ok", o);
    }

    /** 1400: the map's tree group[].project[].station[]. */
    private Reply tree(Req r, Session s) {
        String u = r.s("userId").isEmpty() ? r.user : r.s("userId");
        List<JsonObject> projects = visibleProjects(u);
        JsonArray groups = new JsonArray();
        for (JsonObject g : visibleGroups(u)) {
            JsonObject gj = projectJson(g, false);
            gj.addProperty("id", str(g, "projectId"));
            JsonArray ps = new JsonArray();
            for (JsonObject p : projects) {
                if (!str(p, "groupId").equals(str(g, "projectId"))) continue;
                JsonObject pj = projectJson(p, true);
                pj.addProperty("id", str(p, "projectId"));
                ps.add(pj);
            }
            gj.add("project", ps);
            groups.add(gj);
        }
        JsonObject o = new JsonObject();
        o.add("group", groups);
        return json(r, 0, "ok", o);
    }

    /** 2011: creates or updates a project or group (node 2). */
    private Reply saveProject(Req r, Session s) {
        String id = r.s("projectId");
        int node = r.n("node");
        if (id.isEmpty()) id = nextId(node == 2 ? "G" : r.s("groupId").isEmpty() ? "P" : r.s("groupId"), 2, this::project);
        JsonObject p = project(id);
        if (p == null) {
            if (node != 2 && !r.s("groupId").isEmpty() && group(r.s("groupId")) == null) return json(r, -52, "group does not exist", null);
            p = new JsonObject();
            p.addProperty("projectId", id);
            p.addProperty("creator", r.user);
            p.addProperty("createTime", now());
            arr("projects").add(p);
        }
        p.addProperty("node", node);
        p.addProperty("groupId", node == 2 ? id : r.s("groupId"));
        for (String k : new String[]{"name", "areaId", "address", "comment"}) if (r.has(k)) p.addProperty(k, r.s(k));
        JsonObject o = new JsonObject();
        o.addProperty("applyId", id);
        return json(r, 0, "ok", o);
    }

    /** 2012: deletes a project (or a group with its projects), their stations and links. */
    private Reply deleteProject(Req r, Session s) {
        JsonObject p = project(r.s("projectId"));
        if (p == null) return json(r, -52, "project does not exist", null);
        deleteProjectTree(str(p, "projectId"));
        return json(r, 0, "ok", null);
    }

    private void deleteProjectTree(String id) {
        JsonObject p = project(id);
        if (p != null && num(p, "node") == 2) {
            for (JsonObject c : rows("projects")) if (num(c, "node") != 2 && str(c, "groupId").equals(id)) deleteProjectTree(str(c, "projectId"));
        }
        for (JsonObject st : rows("stations")) if (str(st, "projectId").equals(id)) deleteStation(str(st, "stationId"));
        remove("projects", x -> str(x, "projectId").equals(id));
        remove("links", x -> str(x, "id").equals(id));
    }

    /** 2029: hands out a free id: type 1 a project id under an area code, type 2 a station id under a project. */
    private Reply applyId(Req r, Session s) {
        String base = r.s("id");
        String id = r.n("type") == 2 ? nextId(base, 2, this::station) : nextId(base, 3, this::project);
        JsonObject o = new JsonObject();
        o.addProperty("applyId", id);
        return json(r, 0, "ok", o);
    }

    /** 2017: creates a station under a project; the client builds the station id. */
    private Reply createStation(Req r, Session s) {
        String id = r.s("stationId");
        if (id.isEmpty()) return json(r, -6, "empty station id", null);
        if (station(id) != null) return json(r, -55, "station exists", null);
        if (project(r.s("projectId")) == null) return json(r, -52, "project does not exist", null);
        JsonObject st = new JsonObject();
        for (Map.Entry<String, JsonElement> e : r.j.entrySet()) {
            if (!e.getKey().equals("userData")) st.add(e.getKey(), e.getValue().deepCopy());
        }
        st.remove("time");
        st.addProperty("createTime", r.s("time").isEmpty() || r.s("time").equals("0") ? now() : r.s("time"));
        st.addProperty("status", 0);
        st.addProperty("alarm", 0);
        st.addProperty("creator", r.user);
        arr("stations").add(st);
        return json(r, 0, "ok", null);
    }

    /** 2018: deletes a station with its gateways, devices and links. */
    private Reply deleteStation2018(Req r, Session s) {
        if (station(r.s("stationId")) == null) return json(r, -54, "station does not exist", null);
        deleteStation(r.s("stationId"));
        return json(r, 0, "ok", null);
    }

    private Reply stationDetail(Req r, Session s) {
        JsonObject st = station(r.s("stationId"));
        if (st == null) return json(r, -54, "station does not exist", null);
        return json(r, 0, "ok", stationJson(st));
    }

    /** 1011 (S user) and 1016 (S "admin"): the user's projects with their stations (ProjectParser layout). */
    private Reply projectTree1011(Req r, Session s) {
        String u = r.in.s();
        if (user(u) == null) u = r.user;
        List<JsonObject> list = visibleGroupsAndProjects(u);
        return bin(r.cmd, 0, o -> {
            o.i(list.size());
            for (JsonObject p : list) {
                o.s(str(p, "projectId")).s(str(p, "groupId")).s(str(p, "areaId")).s(str(p, "name")).s(str(p, "img"))
                        .i(num(p, "node")).s(str(p, "createTime")).s(str(p, "comment")).i(num(p, "level"));
                List<JsonObject> sts = stationsOf(str(p, "projectId"));
                o.i(sts.size());
                for (JsonObject st : sts) {
                    o.s(str(st, "projectId")).s(str(st, "stationId")).s(str(st, "name")).s(str(st, "createTime")).s(str(st, "comment"))
                            .s(str(st, "img")).s(str(st, "address")).i(num(st, "trade")).i(num(st, "lang")).i(num(st, "profession"))
                            .f(dbl(st, "area")).i(num(st, "start")).i(num(st, "mask1")).s(str(st, "analyzeTime")).f(dbl(st, "carbon"))
                            .d(dbl(st, "lng")).d(dbl(st, "lat")).i(num(st, "yxNumber")).i(num(st, "newsNumber")).i(num(st, "ycNumber"))
                            .i(num(st, "ccNumber")).i(num(st, "menuDisplay")).i(num(st, "overVoltage")).i(num(st, "currentComparison"));
                }
            }
        });
    }

    /** 1015: the stations of one project (StationHelper layout). */
    private Reply stations1015(Req r, Session s) {
        List<JsonObject> sts = stationsOf(r.in.s());
        return bin(1015, 0, o -> {
            o.i(sts.size());
            for (JsonObject st : sts) {
                o.s(str(st, "projectId")).s(str(st, "stationId")).s(str(st, "name")).s(str(st, "createTime")).s(str(st, "comment"))
                        .s(str(st, "img")).s(str(st, "address")).i(num(st, "trade")).i(num(st, "lang")).i(num(st, "profession"))
                        .f(dbl(st, "area")).i(num(st, "start")).i(num(st, "mask1")).s(str(st, "analyzeTime")).f(dbl(st, "carbon"))
                        .f(dbl(st, "level")).f(dbl(st, "peak")).i(num(st, "yxNumber")).i(num(st, "newsNumber")).i(num(st, "ycNumber"))
                        .i(num(st, "ccNumber")).i(0);
            }
        });
    }

    /** 1028: binary commands multiplexed by the first int of the body. */
    private Reply family1028(Req r, Session s) {
        Wire.In in = r.in;
        int sub = in.i();
        int code;
        switch (sub) {
            case 2: { // station update
                JsonObject st = station(in.s());
                if (st == null) { code = -54; break; }
                st.addProperty("name", in.s());
                st.addProperty("address", in.s());
                st.addProperty("lang", in.i());
                st.addProperty("area", in.f());
                st.addProperty("profession", in.i());
                st.addProperty("trade", in.i());
                st.addProperty("mask1", in.i());
                st.addProperty("comment", in.s());
                code = 0;
                break;
            }
            case 103: { // station create
                JsonObject st = new JsonObject();
                st.addProperty("projectId", in.s());
                st.addProperty("stationId", in.s());
                st.addProperty("name", in.s());
                String time = in.s();
                st.addProperty("createTime", time.isEmpty() ? now() : time);
                st.addProperty("comment", in.s());
                st.addProperty("img", in.s());
                st.addProperty("address", in.s());
                st.addProperty("trade", in.i());
                st.addProperty("lang", in.i());
                st.addProperty("profession", in.i());
                st.addProperty("area", in.f());
                st.addProperty("start", in.i());
                st.addProperty("mask1", in.i());
                in.s();
                st.addProperty("carbon", in.f());
                st.addProperty("lng", in.f());
                st.addProperty("lat", in.f());
                st.addProperty("status", 0);
                st.addProperty("alarm", 0);
                st.addProperty("creator", r.user);
                if (str(st, "stationId").isEmpty()) code = -6;
                else if (station(str(st, "stationId")) != null) code = -55;
                else if (project(str(st, "projectId")) == null) code = -52;
                else { arr("stations").add(st); code = 0; }
                break;
            }
            case 100:
            case 102: { // project create / modify
                String groupId = in.s();
                String areaId = in.s();
                String id = in.s();
                String name = in.s();
                String time = in.s();
                int node = in.i();
                String address = in.s();
                String comment = in.s();
                code = saveProject(r.user, id, groupId, areaId, name, node, address, comment, time);
                break;
            }
            case 37: { // module configuration
                JsonObject m = new JsonObject();
                String stationId = in.s();
                String devId = in.s();
                m.addProperty("stationId", stationId);
                m.addProperty("devId", devId);
                m.addProperty("logicNo", devId);
                m.addProperty("product", in.s());
                m.addProperty("model", in.s());
                m.addProperty("addr", in.i());
                m.addProperty("elecVer", in.i());
                m.addProperty("time", in.s());
                m.addProperty("status", in.i());
                m.addProperty("itemType", in.i());
                m.addProperty("name", in.s());
                m.addProperty("loadLevel", in.i());
                m.addProperty("joinDev", in.i());
                m.addProperty("devItem", in.i());
                m.addProperty("onoffSeq", in.s());
                m.addProperty("haveTelecontrol", in.i());
                m.addProperty("devType", in.i());
                m.addProperty("energyItem", in.i());
                m.addProperty("unloadedPower", in.f());
                m.addProperty("ratingPower", in.f());
                m.addProperty("cbProduct", in.s());
                m.addProperty("cbModel", in.s());
                m.addProperty("CbRA", in.f());
                m.addProperty("cableTP", in.f());
                m.addProperty("coilCap", in.f());
                if (devId.isEmpty()) { code = -6; break; }
                JsonObject old = module(stationId, devId, num(m, "addr"));
                if (old == null) arr("modules").add(m);
                else for (Map.Entry<String, JsonElement> e : m.entrySet()) old.add(e.getKey(), e.getValue());
                code = 0;
                break;
            }
            case 108: { // cabinet (PacketEncoder.encodeDeviceConfig type 5): station, box, gateway, product, model, I type, name, description, mark
                JsonObject c = new JsonObject();
                c.addProperty("stationId", in.s());
                c.addProperty("boxId", in.s());
                c.addProperty("logicNo", in.s());
                c.addProperty("product", in.s());
                c.addProperty("model", in.s());
                c.addProperty("type", in.i());
                c.addProperty("name", in.s());
                c.addProperty("cabinetDesc", in.s());
                c.addProperty("mark", in.s());
                code = upsertCabinet(c);
                break;
            }
            case 66: { // telecontrol: S station, S device, I addr, I 5, I command flag, I operation
                String stationId = in.s();
                String devId = in.s();
                int addr = in.i();
                in.i();
                int cmdFlag = in.i();
                int op = in.i();
                code = telecontrol(stationId, devId, addr, cmdFlag, op);
                break;
            }
            case 110: { // message settings: S station, S user, I mask
                String stationId = in.s();
                String userId = in.s();
                int mask = in.i();
                if (station(stationId) == null) { code = -54; break; }
                obj("messageSettings").addProperty(stationId + "/" + userId, mask);
                code = 0;
                break;
            }
            default:
                code = -1;
        }
        return bin(offsetReplies ? 1028 + sub + 5000 : 1028, code, null);
    }

    /** Creates or updates a group (node 2, its own group) or project; an empty time on creation means now. */
    private int saveProject(String user, String id, String groupId, String areaId, String name, int node,
                            String address, String comment, String time) {
        if (id.isEmpty()) return -6;
        JsonObject p = project(id);
        if (p == null) {
            p = new JsonObject();
            p.addProperty("projectId", id);
            p.addProperty("creator", user);
            p.addProperty("createTime", time.isEmpty() ? now() : time);
            arr("projects").add(p);
        }
        p.addProperty("groupId", node == 2 ? id : groupId);
        p.addProperty("areaId", areaId);
        p.addProperty("name", name);
        p.addProperty("node", node);
        p.addProperty("address", address);
        p.addProperty("comment", comment);
        return 0;
    }

    // =============================================================================================
    // Gateways, cabinets, modules, device configuration
    // =============================================================================================

    private Reply gateways(Req r, Session s) {
        JsonArray list = new JsonArray();
        for (JsonObject g : rows("gateways")) if (str(g, "stationId").equals(r.s("stationId"))) list.add(g.deepCopy());
        JsonObject o = new JsonObject();
        o.add("gateway", list);
        return json(r, 0, "ok", o);
    }

    private Reply saveGateway(Req r, Session s) {
        String devId = r.s("devId");
        if (devId.isEmpty() || devId.equals("-1")) return json(r, -6, "empty gateway id", null);
        JsonObject g = gateway(devId);
        if (g == null) {
            g = new JsonObject();
            g.addProperty("logicNo", devId);
            g.addProperty("status", 0);
            arr("gateways").add(g);
        }
        g.addProperty("stationId", r.s("stationId"));
        g.addProperty("serial", r.s("serial"));
        g.addProperty("name", r.s("name"));
        g.addProperty("type", r.n("product"));
        g.addProperty("protoVer", r.n("version"));
        JsonObject o = new JsonObject();
        o.addProperty("devId", devId);
        return json(r, 0, "ok", o);
    }

    private Reply deleteGateway(Req r, Session s) {
        String devId = r.s("devId");
        if (gateway(devId) == null) return json(r, -1, "no gateway " + devId, null);
        remove("gateways", g -> str(g, "logicNo").equals(devId));
        return json(r, 0, "ok", null);
    }

    private Reply cabinets(Req r, String stationId) {
        JsonArray list = new JsonArray();
        for (JsonObject c : rows("cabinets")) if (str(c, "stationId").equals(stationId)) list.add(c.deepCopy());
        JsonObject o = new JsonObject();
        o.add("data", list);
        return json(r, 0, "ok", o);
    }

    private Reply saveCabinet(Req r, Session s) {
        JsonObject c = new JsonObject();
        c.addProperty("stationId", r.s("stationId"));
        c.addProperty("boxId", r.s("boxId"));
        c.addProperty("logicNo", r.s("devId"));
        c.addProperty("product", r.s("product"));
        c.addProperty("model", r.s("model"));
        c.addProperty("type", r.n("type"));
        c.addProperty("name", r.s("name"));
        c.addProperty("mdlStr", r.s("mdStr"));
        c.addProperty("mark", r.s("posStr"));
        int code = upsertCabinet(c);
        return json(r, code, code == 0 ? "ok" : "empty cabinet id", null);
    }

    private int upsertCabinet(JsonObject c) {
        if (str(c, "boxId").isEmpty()) return -6;
        JsonObject old = cabinet(str(c, "boxId"));
        if (old == null) {
            c.addProperty("time", now());
            arr("cabinets").add(c);
        } else {
            for (Map.Entry<String, JsonElement> e : c.entrySet()) old.add(e.getKey(), e.getValue());
        }
        return 0;
    }

    private Reply deleteCabinet(Req r, Session s) {
        String boxId = r.s("boxId");
        if (cabinet(boxId) == null) return json(r, -1, "no cabinet " + boxId, null);
        remove("cabinets", c -> str(c, "boxId").equals(boxId));
        return json(r, 0, "ok", null);
    }

    /** 1403: the station's meters and modules (ElectricBean JSON). */
    private Reply modules1403(Req r, Session s) {
        JsonArray list = new JsonArray();
        for (JsonObject m : modulesOf(r.s("stationId"))) {
            JsonObject e = new JsonObject();
            for (String k : new String[]{"devId", "addr", "name", "devType", "status", "AV", "BV", "CV", "AA", "BA", "CA", "telecontrolCode"}) {
                if (m.has(k)) e.add(k, m.get(k).deepCopy());
            }
            list.add(e);
        }
        JsonObject o = new JsonObject();
        o.add("data", list);
        return json(r, 0, "ok", o);
    }

    /**
     * 1108: the station's modules with their live values (StationModuleHelper layout: its ElectricBeans take the
     * fourth field as the module's status and the last as its telecontrol code; the lists show the currents and
     * voltages as hundredths).
     */
    private Reply modules1108(Req r, Session s) {
        List<JsonObject> list = modulesOf(r.in.s());
        return bin(1108, 0, o -> {
            o.i(list.size());
            for (JsonObject m : list) {
                o.s(str(m, "devId")).i(num(m, "addr")).s(str(m, "name")).i(num(m, "status")).i(num(m, "devType")).s(str(m, "moduleName"));
                for (String k : new String[]{"AA", "BA", "CA", "AV", "BV", "CV"}) o.i((int) Math.round(dbl(m, k) * 100));
                ints(o, m, "statusBytes", 8, true);
                o.s(str(m, "currentText")).i(num(m, "telecontrolCode"));
            }
        });
    }

    /** 1222: one module's configuration (ModuleConfigBean JSON). */
    private Reply moduleConfig(Req r, Session s) {
        JsonObject m = module(r.s("stationId"), r.s("devId"), r.n("addr"));
        if (m == null) return json(r, -1, "no module", null);
        JsonObject o = m.deepCopy();
        o.addProperty("logicNo", str(m, "devId"));
        o.remove("devId");
        return json(r, 0, "ok", o);
    }

    /**
     * 1077: one module's configuration (ModuleConfigParser layout: its ModuleConfigBean constructor takes the
     * fields in the order of the 1028/37 record that the app sends back with the new name).
     */
    private Reply moduleInfo1077(Req r, Session s) {
        String stationId = r.in.s();
        String devId = r.in.s();
        int addr = r.in.i();
        JsonObject m = module(stationId, devId, addr);
        if (m == null) return bin(1077, -1, null);
        return bin(1077, 0, o -> o.s(stationId).s(str(m, "devId")).s(str(m, "product")).s(str(m, "model")).i(num(m, "addr"))
                .i(num(m, "elecVer")).s(str(m, "time")).i(num(m, "status")).i(num(m, "itemType")).s(str(m, "name")).i(num(m, "loadLevel"))
                .i(num(m, "joinDev")).i(num(m, "devItem")).s(str(m, "onoffSeq")).i(num(m, "haveTelecontrol"))
                .i(num(m, "devType")).i(num(m, "energyItem")).f(dbl(m, "unloadedPower")).f(dbl(m, "ratingPower")).s(str(m, "cbProduct"))
                .s(str(m, "cbModel")).f(dbl(m, "CbRA")).f(dbl(m, "cableTP")).f(dbl(m, "coilCap")));
    }

    private Reply deleteModule(Req r, Session s) {
        JsonObject m = module(r.s("stationId"), r.s("logicNo"), r.n("addr"));
        if (m == null) return json(r, -1, "no module", null);
        arr("modules").remove(m);
        return json(r, 0, "ok", null);
    }

    /** 1274: a device's configuration string "head:rooms:scenes:infrared". */
    private Reply deviceConfig(Req r, Session s) {
        JsonObject c = first("deviceConfigs", x -> str(x, "devId").equals(r.s("devId")));
        if (c == null) return json(r, -1, "no configuration for " + r.s("devId"), null);
        JsonObject o = new JsonObject();
        o.addProperty("devId", str(c, "devId"));
        o.addProperty("version", num(c, "version"));
        o.addProperty("config", str(c, "config"));
        return json(r, 0, "ok", o);
    }

    private Reply saveDeviceConfig(Req r, Session s) {
        String devId = r.s("devId");
        if (devId.isEmpty() || r.s("config").split(":", -1).length < 4) return json(r, -6, "bad configuration", null);
        JsonObject c = first("deviceConfigs", x -> str(x, "devId").equals(devId));
        if (c == null) {
            c = new JsonObject();
            c.addProperty("devId", devId);
            arr("deviceConfigs").add(c);
        }
        c.addProperty("version", r.n("version"));
        c.addProperty("config", r.s("config"));
        return json(r, 0, "ok", null);
    }

    private Reply manufacturers(Req r, Session s) {
        JsonArray list = new JsonArray();
        for (JsonObject m : rows("manufacturers")) {
            if (str(m, "groupId").isEmpty() || str(m, "groupId").equals(r.s("groupId")) || r.s("groupId").isEmpty()) list.add(m.deepCopy());
        }
        JsonObject o = new JsonObject();
        o.add("data", list);
        return json(r, 0, "ok", o);
    }

    private Reply models(Req r, Session s) {
        JsonArray list = new JsonArray();
        for (JsonObject m : rows("models")) if (str(m, "productId").equals(r.s("productId"))) list.add(m.deepCopy());
        JsonObject o = new JsonObject();
        o.add("data", list);
        return json(r, 0, "ok", o);
    }

    /** 1312: telemetry (yc) and telesignal (yx) rows "name:value" of one device. */
    private Reply telemetry(Req r, Session s) {
        JsonObject t = reading("telemetry", x -> str(x, "devId").equals(r.s("devId")) && num(x, "addr") == r.n("addr"));
        JsonObject o = new JsonObject();
        o.addProperty("devId", r.s("devId"));
        o.addProperty("addr", r.n("addr"));
        o.addProperty("time", t == null ? now() : str(t, "time"));
        o.add("yc", t != null && t.has("yc") ? t.get("yc").deepCopy() : new JsonArray());
        o.add("yx", t != null && t.has("yx") ? t.get("yx").deepCopy() : new JsonArray());
        return json(r, 0, "ok", o);
    }

    // =============================================================================================
    // Thresholds, menus, energy sub-items
    // =============================================================================================

    /** 1217: telemetry (yc) and telesignal (yx) thresholds of one device type; station values override the defaults. */
    private Reply thresholds(Req r, Session s) {
        String stationId = r.s("stationId");
        int devType = r.n("devType");
        JsonArray yc = new JsonArray();
        JsonArray yx = new JsonArray();
        for (JsonObject t : rows("thresholds")) {
            if (num(t, "devType") != devType || !str(t, "stationId").isEmpty()) continue;
            JsonObject own = first("thresholds", x -> str(x, "stationId").equals(stationId) && num(x, "devType") == devType && num(x, "alarmId") == num(t, "alarmId"));
            ("yx".equals(str(t, "kind")) ? yx : yc).add(thresholdJson(own != null ? own : t));
        }
        JsonObject o = new JsonObject();
        o.add("yc", yc);
        o.add("yx", yx);
        return json(r, 0, "ok", o);
    }

    /** A threshold row under ThresholdBean's keys (alarmId, general/valley, ...) and its field names (noteId, fv1, ...). */
    private static JsonObject thresholdJson(JsonObject t) {
        JsonObject o = new JsonObject();
        o.addProperty("devType", num(t, "devType"));
        o.addProperty("name", str(t, "name"));
        o.addProperty("ename", str(t, "ename"));
        o.addProperty("unit", str(t, "unit"));
        String[][] keys = {{"alarmId", "noteId"}, {"general", "fv1", "valley"}, {"serious", "fv2", "level"}, {"dangerous", "fv3", "peak"},
                {"generalStatus", "status1"}, {"seriousStatus", "status2"}, {"dangerousStatus", "status3"}};
        for (String[] k : keys) {
            double v = dbl(t, k[0]);
            for (String name : k) {
                if (k[0].equals("alarmId") || k[0].endsWith("Status")) o.addProperty(name, (int) v);
                else o.addProperty(name, v);
            }
        }
        return o;
    }

    /** 1218: stores a station's own values for one threshold. */
    private Reply saveThreshold(Req r, Session s) {
        String stationId = r.s("stationId");
        int devType = r.n("devType");
        int alarmId = r.n("alarmId");
        JsonObject own = first("thresholds", x -> str(x, "stationId").equals(stationId) && num(x, "devType") == devType && num(x, "alarmId") == alarmId);
        if (own == null) {
            JsonObject def = first("thresholds", x -> str(x, "stationId").isEmpty() && num(x, "devType") == devType && num(x, "alarmId") == alarmId);
            if (def == null) return json(r, -1, "no threshold " + alarmId, null);
            own = def.deepCopy();
            own.addProperty("stationId", stationId);
            arr("thresholds").add(own);
        }
        // A level change (alarmType 2, a telesignal row) sends the level as "general"; 1217 answers it as "serious".
        if (r.n("alarmType") == 2) {
            own.add("serious", r.j.get("general"));
            return json(r, 0, "ok", null);
        }
        for (String k : new String[]{"general", "serious", "dangerous", "generalStatus", "seriousStatus", "dangerousStatus"}) {
            if (r.has(k)) own.add(k, r.j.get(k));
        }
        return json(r, 0, "ok", null);
    }

    /** 2108: the station's valley/flat/peak prices (ThresholdBean valley/level/peak, fv1..fv3). */
    private Reply stationThresholds(Req r, Session s) {
        JsonObject st = station(r.s("stationId"));
        if (st == null) return json(r, -54, "station does not exist", null);
        JsonObject o = new JsonObject();
        String[][] keys = {{"valley", "fv1"}, {"level", "fv2"}, {"peak", "fv3"}};
        for (String[] k : keys) for (String name : k) o.addProperty(name, dbl(st, k[0]));
        return json(r, 0, "ok", o);
    }

    /** 1316/1318: the menu tree of a type with the station's (and the user's) settings applied. */
    private Reply menus(Req r, Session s) {
        int type = r.n("type");
        JsonObject menu = first("menus", x -> num(x, "type") == type);
        if (menu == null) menu = first("menus", x -> true);
        JsonArray root = menu == null ? new JsonArray() : menu.getAsJsonArray("root").deepCopy();
        String stationId = r.s("stationId");
        String userId = r.s("userId");
        applyMenu(root, stationId, "", type);
        if (!userId.isEmpty()) applyMenu(root, stationId, userId, type);
        JsonObject o = new JsonObject();
        o.add("root", root);
        return json(r, 0, "ok", o);
    }

    private void applyMenu(JsonArray nodes, String stationId, String userId, int type) {
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject();
            JsonObject set = first("menuSettings", x -> str(x, "stationId").equals(stationId) && str(x, "userId").equals(userId)
                    && num(x, "type") == type && str(x, "code").equals(str(n, "code")));
            if (set != null) {
                n.add("enable", set.get("enable"));
                if (!str(set, "nickName").isEmpty()) n.addProperty("nickName", str(set, "nickName"));
            }
            for (String child : new String[]{"second", "third"}) if (n.has(child)) applyMenu(n.getAsJsonArray(child), stationId, userId, type);
        }
    }

    private Reply saveMenu(Req r, Session s) {
        String stationId = r.s("stationId");
        String userId = r.s("userId");
        int type = r.n("type");
        String code = r.s("code");
        JsonObject set = first("menuSettings", x -> str(x, "stationId").equals(stationId) && str(x, "userId").equals(userId)
                && num(x, "type") == type && str(x, "code").equals(code));
        if (set == null) {
            set = new JsonObject();
            set.addProperty("stationId", stationId);
            set.addProperty("userId", userId);
            set.addProperty("type", type);
            set.addProperty("code", code);
            arr("menuSettings").add(set);
        }
        set.addProperty("enable", r.n("enable"));
        set.addProperty("nickName", r.s("nickName"));
        return json(r, 0, "ok", null);
    }

    /** 2049 (items of a station, by type) and 2023 (device sub-items, type 1). */
    private Reply subentries(Req r, Session s) {
        int type = r.n("type");
        String owner = r.cmd == 2049 ? r.s("id") : "";
        // User sub-items (type 3) of a station are its own and those of its group (2050-2052 save them under the group).
        String group = type == 3 ? groupOf(owner) : "";
        JsonArray list = new JsonArray();
        for (JsonObject x : rows("subentries")) {
            if (num(x, "type") == type && (str(x, "owner").equals(owner) || (!group.isEmpty() && str(x, "owner").equals(group)))) list.add(subentryJson(x));
        }
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.add("data", list);
        return json(r, 0, "ok", o);
    }

    /** 2119: the energy sub-items of a group. */
    private Reply energyItems(Req r, Session s) {
        JsonArray list = new JsonArray();
        for (JsonObject x : rows("subentries")) if (num(x, "type") == 0 && str(x, "owner").equals(r.s("groupId"))) list.add(subentryJson(x));
        JsonObject o = new JsonObject();
        o.addProperty("type", 0);
        o.addProperty("num", list.size());
        o.addProperty("total", list.size());
        o.add("data", list);
        return json(r, 0, "ok", o);
    }

    /**
     * 2050 add, 2051 rename, 2052 delete a sub-item of a group. A request with userData 3 (the station
     * settings' user sub-items) works on the type 3 items of the group and of its stations, which 2049 lists.
     */
    private Reply saveSubentry(Req r, Session s) {
        String owner = r.s("groupId");
        int type = r.n("userData") == 3 ? 3 : r.n("type");
        int itemId = r.n("itemId");
        JsonObject x = first("subentries", e -> (str(e, "owner").equals(owner) || (type == 3 && groupOf(str(e, "owner")).equals(owner)))
                && num(e, "type") == type && num(e, "itemId") == itemId);
        if (r.cmd == 2050) {
            if (x != null && itemId > 0) return json(r, -1, "item exists", null);
            int id = itemId;
            if (id <= 0) for (JsonObject e : rows("subentries")) if (str(e, "owner").equals(owner)) id = Math.max(id, num(e, "itemId"));
            if (itemId <= 0) id++;
            x = new JsonObject();
            x.addProperty("owner", owner);
            x.addProperty("type", type);
            x.addProperty("itemId", id);
            x.addProperty("name", r.s("name"));
            x.addProperty("ename", r.s("name"));
            arr("subentries").add(x);
            return json(r, 0, "ok", null);
        }
        if (x == null) return json(r, -1, "no item " + itemId, null);
        if (r.cmd == 2051) x.addProperty("name", r.s("name"));
        else arr("subentries").remove(x);
        return json(r, 0, "ok", null);
    }

    // =============================================================================================
    // Account links
    // =============================================================================================

    /** 7003: account and link changes; the second int of the body says which. */
    private Reply family7003(Req r, Session s) {
        Wire.In in = r.in;
        // PacketEncoder bodies start with I 0, I sub; the sendText form starts with I sub, S text.
        int first = in.i();
        int sub = first == 0 ? in.i() : first;
        int code;
        switch (sub) {
            case 1:
            case 2: { // add / modify an account: full user record
                JsonObject u = new JsonObject();
                u.addProperty("userId", in.s());
                u.addProperty("md5", in.s());
                u.addProperty("name", in.s());
                u.addProperty("sex", in.i());
                u.addProperty("bornData", in.s());
                u.addProperty("mail", in.s());
                u.addProperty("tele", in.s());
                u.addProperty("address", in.s());
                u.addProperty("userType", in.i());
                u.addProperty("isLock", in.i());
                u.addProperty("comment", in.s());
                u.addProperty("img", in.s());
                JsonObject old = user(str(u, "userId"));
                if (str(u, "userId").isEmpty()) code = -6;
                else if (sub == 1 && old != null) code = -51;
                else if (sub == 2 && old == null) code = -50;
                else {
                    if (old == null) {
                        old = u;
                        u.addProperty("parentId", r.user);
                        u.addProperty("auth", 1);
                        u.addProperty("userAuth", 1);
                        u.addProperty("time", now());
                        // the app sends the password as typed; the account keeps its MD5, as 1200 compares it
                        u.addProperty("md5", md5(str(u, "md5").isEmpty() ? "123456" : str(u, "md5")));
                        arr("users").add(u);
                    } else {
                        for (Map.Entry<String, JsonElement> e : u.entrySet()) {
                            if (e.getKey().equals("md5") && e.getValue().getAsString().isEmpty()) continue;
                            // the form holds the stored MD5 until a new password is typed over it, which comes as typed
                            if (e.getKey().equals("md5") && !e.getValue().getAsString().equals(str(old, "md5"))) {
                                old.addProperty("md5", md5(e.getValue().getAsString()));
                                continue;
                            }
                            old.add(e.getKey(), e.getValue());
                        }
                    }
                    code = 0;
                }
                break;
            }
            case 3: { // delete an account
                String id = in.s();
                JsonObject u = user(id);
                if (u == null) code = -50;
                else if (id.equals(r.user)) code = -56;
                else {
                    arr("users").remove(u);
                    remove("links", l -> str(l, "userId").equals(id));
                    code = 0;
                }
                break;
            }
            case 5: { // reset an account's password to 123456
                JsonObject u = user(in.s());
                if (u == null) code = -50;
                else if (num(u, "fixedPassword") != 0) code = -62;
                else { u.addProperty("md5", md5("123456")); code = 0; }
                break;
            }
            case 8:
            case 16: { // unlink a user (from one object, or from all when none is named)
                String userId = in.s();
                String id = in.s();
                if (userId.isEmpty()) { code = -50; break; }
                remove("links", l -> str(l, "userId").equals(userId) && (id.isEmpty() || str(l, "id").equals(id)));
                code = 0;
                break;
            }
            case 15:
            case 24: { // link a user to a group, project or station with an authority
                String userId = in.s();
                String id = in.s();
                int auth = in.i();
                if (user(userId) == null) code = -50;
                else if (id.isEmpty()) code = -52;
                else { link(userId, id, auth); code = 0; }
                break;
            }
            case 11:
            case 12: { // station record
                JsonObject st = new JsonObject();
                st.addProperty("projectId", in.s());
                st.addProperty("stationId", in.s());
                st.addProperty("name", in.s());
                st.addProperty("createTime", in.s());
                st.addProperty("comment", in.s());
                st.addProperty("img", in.s());
                st.addProperty("address", in.s());
                st.addProperty("trade", in.i());
                st.addProperty("lang", in.i());
                st.addProperty("profession", in.i());
                st.addProperty("area", in.f());
                st.addProperty("start", in.i());
                st.addProperty("mask1", in.i());
                st.addProperty("passwd", in.s());
                st.addProperty("carbon", in.f());
                st.addProperty("lng", in.f());
                st.addProperty("lat", in.f());
                st.addProperty("mask2", in.i());
                st.addProperty("proto", in.i());
                st.addProperty("status", sub == 12 ? in.i() : 0);
                JsonObject old = station(str(st, "stationId"));
                if (old == null) { st.addProperty("creator", r.user); arr("stations").add(st); }
                else for (Map.Entry<String, JsonElement> e : st.entrySet()) old.add(e.getKey(), e.getValue());
                code = 0;
                break;
            }
            case 20: { // project record
                String name = in.s();
                String groupId = in.s();
                String areaId = in.s();
                String id = in.s();
                int node = in.i();
                String address = in.s();
                code = saveProject(r.user, id, groupId, areaId, name, node, address, in.s(), "");
                break;
            }
            default:
                code = -1;
        }
        return bin(offsetReplies ? 7003 + sub + 5000 : 7003, code, null);
    }

    /** 7004: the accounts the caller manages (UserParser.parseUserList layout). */
    private Reply users7004(Req r, Session s) {
        String owner = r.in.s();
        int page = r.in.i();
        int size = r.in.i();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject u : rows("users")) if (str(u, "parentId").equals(owner) && !str(u, "userId").equals(owner)) list.add(u);
        List<JsonObject> part = page(list, page, size);
        return bin(7004, 0, o -> {
            o.i(list.size()).i(part.size());
            for (JsonObject u : part) {
                int links = 0;
                for (JsonObject l : rows("links")) if (str(l, "userId").equals(str(u, "userId"))) links++;
                o.s(str(u, "userId")).s(str(u, "md5")).s(str(u, "name")).i(num(u, "sex")).s(str(u, "bornData")).s(str(u, "mail"))
                        .s(str(u, "tele")).s(str(u, "address")).i(num(u, "userType")).i(num(u, "isLock")).s(str(u, "lastTime"))
                        .i(num(u, "auth")).i(links);
            }
        });
    }

    /**
     * 7005: the groups and projects a user sees (InstallerDataCache.parseProjectList layout: its ProjectBeans
     * take the third and fourth strings as group and area id, then create time, address, comment).
     */
    private Reply projects7005(Req r, Session s) {
        String u = r.in.s();
        int page = r.in.i();
        int size = r.in.i();
        List<JsonObject> list = visibleGroupsAndProjects(u);
        List<JsonObject> part = page(list, page, size);
        return bin(7005, 0, o -> {
            o.i(list.size()).i(part.size());
            for (JsonObject p : part) {
                JsonObject l = linkOf(u, str(p, "projectId"));
                o.s(str(p, "projectId")).s(str(p, "name")).s(str(p, "groupId")).s(str(p, "areaId")).i(num(p, "node") == 2 ? 2 : 0)
                        .s(str(p, "createTime")).s(str(p, "address")).s(str(p, "comment")).i(l == null ? (str(p, "creator").equals(u) ? 1 : 0) : num(l, "auth"));
            }
        });
    }

    /**
     * 7006: the stations of a project as a user sees them (InstallerDataCache.parseStationContent layout: its
     * StationBean constructor takes the first string as the name and the second as the id, then reads start
     * analysis, carbon, language, trade, profession, area, coil-in, position, address, picture, comment and, last,
     * the user's authority).
     */
    private Reply stations7006(Req r, Session s) {
        String u = r.in.s();
        String projectId = r.in.s();
        int page = r.in.i();
        int size = r.in.i();
        List<JsonObject> list = stationsOf(projectId);
        List<JsonObject> part = page(list, page, size);
        return bin(7006, 0, o -> {
            o.i(list.size()).i(part.size());
            for (JsonObject st : part) {
                JsonObject l = linkOf(u, str(st, "stationId"));
                o.s(str(st, "name")).s(str(st, "stationId")).s(str(st, "projectId")).i(num(st, "start")).f(dbl(st, "carbon"))
                        .i(num(st, "lang")).i(num(st, "trade")).i(num(st, "profession")).f(dbl(st, "area")).i(num(st, "mask1"))
                        .d(dbl(st, "lng")).d(dbl(st, "lat")).s(str(st, "address")).s(str(st, "img")).s(str(st, "comment"))
                        .i(l == null ? (str(st, "creator").equals(u) ? 1 : 0) : num(l, "auth"));
            }
        });
    }

    /**
     * 7008: groups and projects of the caller (ResponseParser.parseProjectContent layout: both its ProjectBeans
     * take the third and fourth strings as group and area id, then node, create time, address, comment).
     */
    private Reply projects7008(Req r, Session s) {
        String u = r.in.s();
        int page = r.in.i();
        int size = r.in.i();
        List<JsonObject> list = visibleGroupsAndProjects(u);
        List<JsonObject> part = page(list, page, size);
        return bin(7008, 0, o -> {
            o.i(list.size()).i(part.size());
            for (JsonObject p : part) {
                o.s(str(p, "projectId")).s(str(p, "name")).s(str(p, "groupId")).s(str(p, "areaId"))
                        .i(num(p, "node")).s(str(p, "createTime")).s(str(p, "address")).s(str(p, "comment"));
            }
        });
    }

    /**
     * 7009: the projects of a group with their stations (InstallerDataCache.parseProjectContent layout: its
     * ProjectBeans take the third and fourth strings as group and area id, then create time, address, comment;
     * its StationBean constructor reads start analysis, carbon, language, trade, profession, area, coil-in, position,
     * address, picture and comment).
     */
    private Reply projects7009(Req r, Session s) {
        String groupId = r.in.s();
        int page = r.in.i();
        int size = r.in.i();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : rows("projects")) if (num(p, "node") != 2 && str(p, "groupId").equals(groupId)) list.add(p);
        List<JsonObject> part = page(list, page, size);
        return bin(7009, 0, o -> {
            o.i(part.size());
            for (JsonObject p : part) {
                List<JsonObject> sts = stationsOf(str(p, "projectId"));
                o.s(str(p, "projectId")).s(str(p, "name")).s(str(p, "groupId")).s(str(p, "areaId")).i(0).s(str(p, "createTime"))
                        .s(str(p, "address")).s(str(p, "comment")).i(sts.size());
                for (JsonObject st : sts) {
                    o.s(str(st, "name")).s(str(st, "stationId")).s(str(st, "projectId")).i(num(st, "start")).f(dbl(st, "carbon"))
                            .i(num(st, "lang")).i(num(st, "trade")).i(num(st, "profession")).f(dbl(st, "area")).i(num(st, "mask1"))
                            .d(dbl(st, "lng")).d(dbl(st, "lat")).s(str(st, "address")).s(str(st, "img")).s(str(st, "comment"));
                }
            }
        });
    }

    /**
     * 7010 (users linked to a group or project) and 7011 (to a station), InstallerDataCache.parseUserList layout:
     * its UserBean constructor takes user id, md5, name, sex, birthday, mail, phone, address, time, comment, status,
     * user type, lock, picture, parent and, last, the authority (here the link's).
     */
    private Reply users7010(Req r, Session s) {
        String id = r.in.s();
        int page = r.in.i();
        int size = r.in.i();
        List<JsonObject> links = new ArrayList<>();
        for (JsonObject l : rows("links")) if (str(l, "id").equals(id) && user(str(l, "userId")) != null) links.add(l);
        List<JsonObject> part = page(links, page, size);
        return bin(r.cmd, 0, o -> {
            if (r.cmd == 7010) o.i(0);
            o.i(links.size()).i(part.size());
            for (JsonObject l : part) {
                JsonObject u = user(str(l, "userId"));
                o.s(str(u, "userId")).s(str(u, "md5")).s(str(u, "name")).i(num(u, "sex")).s(str(u, "bornData")).s(str(u, "mail"))
                        .s(str(u, "tele")).s(str(u, "address")).s(str(u, "time")).s(str(u, "comment")).i(num(u, "status"))
                        .i(num(u, "userType")).i(num(u, "isLock")).s(str(u, "img")).s(str(u, "parentId")).i(num(l, "auth"));
            }
        });
    }

    /**
     * 1008: looks an account up by its id or its phone (registration availability checks of the account
     * and of the phone, forgotten password); -6 when there is none, else the account (UserParser.parseUser
     * layout: PasswordActivity reads its phone).
     */
    private Reply userLookup1008(Req r, Session s) {
        String id = r.in.s();
        JsonObject byId = user(id);
        JsonObject u = byId != null || id.isEmpty() ? byId : first("users", x -> str(x, "tele").equals(id));
        if (u == null) return bin(1008, -6, null);
        return bin(1008, 0, o -> o.s(str(u, "userId")).s(str(u, "md5")).s(str(u, "name")).i(num(u, "sex"))
                .s(str(u, "bornData")).s(str(u, "mail")).s(str(u, "tele")).s(str(u, "address")).s(str(u, "time"))
                .s(str(u, "comment")).i(num(u, "status")).i(num(u, "userType")).i(num(u, "isLock")).s(str(u, "lastTime"))
                .s("").s(str(u, "parentId")));
    }

    /** 7024: one account found by id (UserParser.parseUserResult layout). */
    private Reply user7024(Req r, Session s) {
        JsonObject u = user(r.in.s());
        if (u == null) return bin(7024, -50, null);
        return bin(7024, 0, o -> o.i(num(u, "auth")).s(str(u, "userId")).s(str(u, "md5")).s(str(u, "name")).i(num(u, "sex"))
                .s(str(u, "bornData")).s(str(u, "mail")).s(str(u, "tele")).s(str(u, "address")).s(str(u, "time")).s(str(u, "comment"))
                .i(num(u, "status")).i(num(u, "userType")).i(num(u, "isLock")).s(str(u, "img")).s(str(u, "parentId")).i(num(u, "auth")));
    }

    /** 2014 (project), 2020 and 2021 (station): grant a user an authority. */
    private Reply grant(Req r, Session s) {
        String userId = r.s("userId");
        String id = r.cmd == 2014 ? r.s("projectId") : r.s("stationId");
        if (user(userId) == null) return json(r, -50, "account does not exist", null);
        if (r.cmd == 2014 ? project(id) == null : station(id) == null) return json(r, r.cmd == 2014 ? -52 : -54, "no object " + id, null);
        JsonObject l = link(userId, id, r.n("auth"));
        if (r.has("enable")) l.addProperty("enable", r.n("enable"));
        return json(r, 0, "ok", null);
    }

    private Reply revoke(Req r, Session s) {
        String userId = r.s("userId");
        String id = r.s("stationId");
        if (linkOf(userId, id) == null) return json(r, -1, "no link", null);
        remove("links", l -> str(l, "userId").equals(userId) && str(l, "id").equals(id));
        return json(r, 0, "ok", null);
    }

    /** 2019: the accounts linked to a station, with their authority there. */
    private Reply stationUsers(Req r, Session s) {
        String id = r.s("stationId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject l : rows("links")) {
            JsonObject u = user(str(l, "userId"));
            if (str(l, "id").equals(id) && u != null) {
                JsonObject e = userJson(u);
                e.addProperty("userAuth", num(l, "auth"));
                list.add(e);
            }
        }
        JsonArray data = new JsonArray();
        for (JsonObject e : page(list, r.n("seq"), r.has("num") ? r.n("num") : 1000000)) data.add(e);
        JsonObject o = new JsonObject();
        o.add("data", data);
        return json(r, 0, "ok", o);
    }

    // =============================================================================================
    // Notes, alarms, news
    // =============================================================================================

    /** 2127: notes as JSON (NoteQueryTask), or alarms, news and notes as binary records (AlertParser layout). */
    private Reply notes(Req r, Session s) {
        if (r.j != null) {
            String id = r.s("id");
            int type = r.n("type");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject n : rows("notes")) {
                if (num(n, "noteType") != type || !(str(n, "stationId").equals(id) || str(n, "userId").equals(id))) continue;
                if (!inRange(str(n, "time"), r.s("startTime"), r.s("endTime"))) continue;
                list.add(n);
            }
            JsonArray data = new JsonArray();
            for (JsonObject n : page(list, r.n("pageIndex"), r.has("num") ? r.n("num") : 10)) {
                JsonObject e = new JsonObject();
                for (String k : new String[]{"noteType", "stationId", "gatewayId", "name", "time", "comment", "customTime"}) if (n.has(k)) e.add(k, n.get(k).deepCopy());
                data.add(e);
            }
            JsonObject o = new JsonObject();
            o.addProperty("total", list.size());
            o.addProperty("type", type);
            o.add("data", data);
            return json(r, 0, "ok", o);
        }
        String stationId = r.in.s();
        int type = r.in.i();
        int page = r.in.i();
        int size = r.in.i();
        String start = r.in.s();
        String end = r.in.s();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : rows("notes")) {
            if (num(n, "noteType") != type || !str(n, "stationId").equals(stationId)) continue;
            if (!inRange(str(n, "time"), start, end)) continue;
            list.add(n);
        }
        List<JsonObject> part = page(list, page, size);
        return bin(2127, 0, o -> {
            o.i(type).i(list.size()).i(part.size());
            for (JsonObject n : part) noteRecord(o, type, n);
        });
    }

    private void noteRecord(Wire.Out o, int type, JsonObject n) {
        switch (type) {
            case 8: // news
                o.s(str(n, "noteId")).s(str(n, "stationId")).s(str(n, "time")).s(str(n, "name")).i(num(n, "kind")).s(str(n, "comment"));
                break;
            case 9: // housekeeper
                o.s(str(n, "noteId")).s(str(n, "stationId")).s(str(n, "devId")).i(num(n, "addr")).s(str(n, "time")).s(str(n, "comment")).s(str(n, "finished"));
                break;
            case 1:
            case 2:
            case 3:
            case 7: // notes
                o.s(str(n, "gatewayId"));
                if (type == 1 || type == 7) o.s(str(n, "userId")).s(str(n, "responseUser"));
                o.s(str(n, "name")).s(str(n, "comment"));
                break;
            default: // alarms and events
                o.s(str(n, "noteId")).s(str(n, "stationId")).s(str(n, "devId"));
                if (type != 6) o.i(num(n, "addr"));
                o.i(num(n, "level")).i(num(n, "eventId")).i(num(n, "status")).s(str(n, "time")).s(str(n, "endTime"));
                if (type == 5) o.i(num(n, "defectId")).i(num(n, "defectStatus"));
                o.s(str(n, "comment"));
                if (type == 4 || type >= 10) o.s(str(n, "verifyUser")).s(str(n, "verifyTime")).i(num(n, "verifyStatus"));
                o.s(str(n, "name"));
                if (type >= 10) o.i(num(n, "keyId"));
        }
    }

    /** 1040: confirms an alarm (I verify status, S note id); the alarm's own status (active or cleared) stays. */
    private Reply ackAlarm(Req r, Session s) {
        int verify = r.in.i();
        String id = r.in.s();
        JsonObject n = first("notes", x -> str(x, "noteId").equals(id));
        if (n == null) return bin(1040, -1, null);
        n.addProperty("verifyStatus", verify);
        n.addProperty("verifyUser", r.user);
        n.addProperty("verifyTime", now());
        return bin(1040, 0, null);
    }

    // =============================================================================================
    // Readings and telecontrol
    // =============================================================================================

    /** 1031: a device's energy series of one item type in the asked range, none when nothing falls in it (StationEnergyParser layout). */
    private Reply energy(Req r, Session s) {
        r.in.s();
        String devId = r.in.s();
        int addr = r.in.i();
        String start = r.in.s();
        String end = r.in.s();
        int itemType = r.in.i();
        JsonObject e = reading("energy", x -> str(x, "devId").equals(devId) && num(x, "addr") == addr && num(x, "itemType") == itemType);
        List<JsonObject> points = new ArrayList<>();
        if (e != null) for (JsonElement p : e.getAsJsonArray("points")) points.add(p.getAsJsonObject());
        List<JsonObject> sent = new ArrayList<>();
        for (JsonObject p : points) if (inRange(str(p, "date"), start, end)) sent.add(p);
        return bin(1031, 0, o -> {
            o.i(itemType).i(e == null ? 0 : num(e, "pos")).f(e == null ? 0 : dbl(e, "up")).f(e == null ? 0 : dbl(e, "down")).i(sent.size());
            for (JsonObject p : sent) {
                switch (itemType) {
                    case 1: case 10: case 11:
                        o.s(str(p, "date")).i(num(p, "a")).i(num(p, "b")).i(num(p, "c"));
                        break;
                    case 2: case 3:
                        o.s(str(p, "date")).i(num(p, "a"));
                        break;
                    case 14: case 15:
                        o.s(devId).i(addr).s(str(p, "date")).i(num(p, "a")).i(num(p, "b"));
                        break;
                    case 12:
                        o.s(str(p, "date")).i(num(p, "id")).i(num(p, "a")).i(num(p, "b")).i(num(p, "c"));
                        break;
                    default:
                        o.s(devId).i(addr).s(str(p, "date")).i(num(p, "a"));
                        if (itemType == 8 || itemType == 9) o.i(num(p, "b")).i(num(p, "c"));
                }
            }
        });
    }

    /** 1041 (S station, S transformer, I type, S start, S end, I 0): that transformer's power quality (PowerQualityParser layout). */
    private Reply powerQuality(Req r, Session s) {
        String stationId = r.in.s();
        String transformerId = r.in.s();
        int type = r.in.i();
        JsonObject q = reading("powerQuality", x -> str(x, "stationId").equals(stationId) && str(x, "transformerId").equals(transformerId)
                && (!x.has("type") || num(x, "type") == type));
        if (q == null) return bin(1041, -1, null);
        return bin(1041, 0, o -> o.i(type).f(dbl(q, "uRMS")).f(dbl(q, "uThd")).f(dbl(q, "in")).f(dbl(q, "iThd")).f(dbl(q, "iRMS")));
    }

    /**
     * 1046 (S station, S start, S end, I position): the devices diagnosed in that range (PredictiveDiagnosisParser layout),
     * its type being the position asked.
     */
    private Reply diagnosis(Req r, Session s) {
        String stationId = r.in.s();
        String start = r.in.s();
        String end = r.in.s();
        int position = r.in.i();
        JsonObject d = reading("diagnosis", x -> str(x, "stationId").equals(stationId));
        List<JsonObject> devices = new ArrayList<>();
        if (d != null) for (JsonObject x : objects(d.getAsJsonArray("devices"))) if (inRange(str(x, "date"), start, end)) devices.add(x);
        return bin(1046, 0, o -> {
            o.i(position).i(devices.size());
            for (JsonObject x : devices) {
                o.s(str(x, "sn")).s(str(x, "type")).i(num(x, "outOfLimit")).s(str(x, "location")).s(str(x, "desc"))
                        .i(num(x, "indicators")).i(num(x, "abnormal")).i(num(x, "warning")).i(num(x, "defect")).i(num(x, "advice"))
                        .i(num(x, "event")).i(num(x, "alarm"));
            }
        });
    }

    /**
     * 1047 (S station, S period start, I period type, I language, I 0): valley/flat/peak use per energy item in that
     * period with each module's share (SubentryRankParser.parseRankData); items with no reading in it are left out.
     */
    private Reply peakValley(Req r, Session s) {
        String stationId = r.in.s();
        String start = r.in.s();
        int type = r.in.i();
        Map<JsonObject, List<JsonObject>> items = peakValleyIn(stationId, start, type);
        return bin(1047, 0, o -> {
            o.i(0).i(0).i(items.size());
            for (JsonObject it : items.keySet()) {
                List<JsonObject> mods = items.get(it);
                int v = 0, f = 0, p = 0;
                for (JsonObject m : mods) { v += num(m, "valley"); f += num(m, "flat"); p += num(m, "peak"); }
                o.i(num(it, "itemId")).i(v).i(f).i(p).i(mods.size());
                for (JsonObject m : mods) {
                    o.s(str(m, "devId")).i(num(m, "addr")).s(str(m, "date")).i(num(m, "hour")).i(num(m, "valley")).i(num(m, "flat")).i(num(m, "peak"));
                }
            }
        });
    }

    /**
     * 1062 (load analysis) and 1063 (power-saving advice), both S station, S period start, I period type, I 0, read
     * by SubentryRankParser.parseRankInfo: 1062 one row per energy item with its use over the period (dated with the
     * period) and each module's total; 1063 one row per item and day of the period with that day's modules.
     */
    private Reply rankInfo(Req r, Session s) {
        String stationId = r.in.s();
        String start = r.in.s();
        int type = r.in.i();
        String period = periodPrefix(start, type);
        record Row(int itemId, String date, Map<String, JsonObject> modules) {}
        List<Row> rows = new ArrayList<>();
        Map<JsonObject, List<JsonObject>> items = peakValleyIn(stationId, start, type);
        for (JsonObject it : items.keySet()) {
            Map<String, Row> byDate = new java.util.LinkedHashMap<>();
            for (JsonObject m : items.get(it)) {
                String date = r.cmd == 1062 ? period : str(m, "date");
                addToModule(byDate.computeIfAbsent(date, d -> new Row(num(it, "itemId"), d, new java.util.LinkedHashMap<>())).modules(),
                        m, "valley", "flat", "peak");
            }
            rows.addAll(byDate.values());
        }
        return bin(r.cmd, 0, o -> {
            o.i(0).i(rows.size());
            for (Row row : rows) {
                int v = 0, f = 0, p = 0;
                for (JsonObject m : row.modules().values()) { v += num(m, "valley"); f += num(m, "flat"); p += num(m, "peak"); }
                o.i(row.itemId()).s(row.date()).i(v).i(f).i(p).i(row.modules().size());
                for (JsonObject m : row.modules().values()) o.s(str(m, "devId")).i(num(m, "addr")).i(num(m, "valley")).i(num(m, "flat")).i(num(m, "peak"));
            }
        });
    }

    /** The start's part that names its period: the day (type 1 and 2), the month (3) or the year (4). */
    private static String periodPrefix(String start, int type) {
        return start.substring(0, Math.min(start.length(), type == 4 ? 4 : type == 3 ? 7 : 10));
    }

    /** Adds the reading's numbers under keys to its module's total (one per device and address, in first-seen order). */
    private static void addToModule(Map<String, JsonObject> totals, JsonObject m, String... keys) {
        JsonObject t = totals.computeIfAbsent(str(m, "devId") + "/" + num(m, "addr"), k -> {
            JsonObject n = new JsonObject();
            n.addProperty("devId", str(m, "devId"));
            n.addProperty("addr", num(m, "addr"));
            return n;
        });
        for (String k : keys) t.addProperty(k, num(t, k) + num(m, k));
    }

    /** The station's energy items with their module readings that fall in the period (1 day, 2 week, 3 month, 4 year) starting at start. */
    private Map<JsonObject, List<JsonObject>> peakValleyIn(String stationId, String start, int type) {
        JsonObject pv = reading("peakValley", x -> str(x, "stationId").equals(stationId));
        Map<JsonObject, List<JsonObject>> items = new java.util.LinkedHashMap<>();
        String from = start.substring(0, Math.min(start.length(), 10));
        String to = type == 2 && from.length() == 10 ? java.time.LocalDate.parse(from).plusDays(6).toString() : from;
        String prefix = periodPrefix(start, type);
        if (pv != null) for (JsonObject it : objects(pv.getAsJsonArray("items"))) {
            List<JsonObject> mods = new ArrayList<>();
            for (JsonObject m : objects(it.getAsJsonArray("modules"))) {
                String date = str(m, "date");
                if (type == 2 ? inRange(date, from, to) : date.startsWith(prefix)) mods.add(m);
            }
            if (!mods.isEmpty()) items.put(it, mods);
        }
        return items;
    }

    /** 1065 (S station, S start, S end, I type, I 0): each module's energy read in that range (ModuleAnalysisParser.parseModuleList). */
    private Reply moduleEnergy(Req r, Session s) {
        String stationId = r.in.s();
        String start = r.in.s();
        String end = r.in.s();
        JsonObject me = reading("moduleEnergy", x -> str(x, "stationId").equals(stationId));
        Map<String, JsonObject> sums = new java.util.LinkedHashMap<>();
        if (me != null) for (JsonObject m : objects(me.getAsJsonArray("modules"))) if (inRange(str(m, "date"), start, end)) addToModule(sums, m, "value");
        return bin(1065, 0, o -> {
            o.i(me == null ? 0 : num(me, "ycMax")).i(sums.size());
            for (JsonObject m : sums.values()) o.s(str(m, "devId")).i(num(m, "addr")).i(num(m, "value"));
        });
    }

    /**
     * 1048 (S station, I 3, I 0): the station's transformers as TransformerParser reads the plain list: I token,
     * I signature, I count, per transformer station id, transformer id, manufacturer, model, time and name, five ints,
     * two floats, the state (which 1041 then sends as its type) and its meters (S device, I addr, I module type, S name).
     */
    private Reply transformerList(Req r, Session s) {
        String stationId = r.in.s();
        List<JsonObject> list = stationTransformers(stationId);
        return bin(1048, 0, o -> {
            o.i(0).i(0).i(list.size());
            for (JsonObject t : list) {
                List<JsonObject> meters = transformerHead(o, stationId, t);
                o.i(meters.size());
                for (JsonObject ref : meters) {
                    JsonObject m = module(stationId, str(ref, "devId"), num(ref, "addr"));
                    o.s(str(ref, "devId")).i(num(ref, "addr")).i(m == null ? 0 : num(m, "devType")).s(m == null ? "" : str(m, "name"));
                }
            }
        });
    }

    /** The station's transformers in the readings. */
    private List<JsonObject> stationTransformers(String stationId) {
        List<JsonObject> list = new ArrayList<>();
        JsonObject all = obj("readings");
        if (all.has("transformers")) for (JsonObject t : objects(all.getAsJsonArray("transformers"))) if (str(t, "stationId").equals(stationId)) list.add(t);
        return list;
    }

    /** Writes a transformer's fields as 1048 and 1055 share them; returns its meters. */
    private List<JsonObject> transformerHead(Wire.Out o, String stationId, JsonObject t) {
        o.s(stationId).s(str(t, "id")).s(str(t, "product")).s(str(t, "model")).s(str(t, "time")).s(str(t, "name"))
                .i(num(t, "status")).i(num(t, "angle")).i(num(t, "rssi")).i(num(t, "cop")).i(num(t, "clampCT"))
                .f(dbl(t, "zeroPowerAngle")).f(dbl(t, "voltage")).i(num(t, "state"));
        return t.has("modules") ? objects(t.getAsJsonArray("modules")) : List.of();
    }

    /**
     * 1064: the curve flags of one module (S station, S device, I addr, I unit), in the 1048 layout
     * that the app reads it with (CurveExistenceParser); the module's own "curves" row, else the station's.
     */
    private Reply moduleCurves(Req r, Session s) {
        String stationId = r.in.s();
        String devId = r.in.s();
        int addr = r.in.i();
        if (module(stationId, devId, addr) == null) return bin(1064, -1, null);
        JsonObject own = reading("curves", x -> str(x, "devId").equals(devId) && num(x, "addr") == addr);
        JsonObject c = own != null ? own : reading("curves", x -> str(x, "stationId").equals(stationId));
        if (c == null) return bin(1064, -1, null);
        return bin(1064, 0, o -> {
            o.i(num(c, "online")).s(devId).i(addr);
            ints(o, c, "status", 16, true);
            o.i(num(c, "alternating")).i(num(c, "sta1"));
        });
    }

    /**
     * 1055: the station's transformers with their meters (TransformerParser.parseTransformersWithElectric: its
     * TransformerBean takes station id, transformer id, manufacturer, model, time
     * and name as the six strings; a meter's 31 values fill ElectricModuleBean in order, the phase voltages fifth to
     * seventh and the currents twelfth to fourteenth, which the list shows as hundredths).
     */
    private Reply transformers(Req r, Session s) {
        String stationId = r.in.s();
        List<JsonObject> list = stationTransformers(stationId);
        return bin(1055, 0, o -> {
            o.i(0).i(list.size());
            for (JsonObject t : list) {
                List<JsonObject> meters = transformerHead(o, stationId, t);
                o.i(meters.size());
                for (JsonObject ref : meters) {
                    JsonObject m = module(stationId, str(ref, "devId"), num(ref, "addr"));
                    JsonObject src = m == null ? ref : m;
                    o.s(str(ref, "devId")).s(str(src, "product")).s(str(src, "model")).i(num(ref, "addr")).i(num(src, "elecVer"))
                            .s(str(src, "time")).i(num(src, "status")).i(num(src, "itemType")).s(str(src, "name")).i(num(src, "loadLevel"))
                            .i(num(src, "joinDev")).i(num(src, "devItem")).s(str(src, "name")).i(0).i(num(src, "devType"));
                    ints(o, src, "statusBytes", 8, true);
                    ints(o, ref, "values", 31, false);
                }
            }
        });
    }

    /** 1070: a device's channel values and status (ElectricParser.parseElectricInfo). */
    private Reply electricInfo(Req r, Session s) {
        r.in.s();
        String devId = r.in.s();
        int addr = r.in.i();
        JsonObject e = reading("electric", x -> str(x, "devId").equals(devId) && num(x, "addr") == addr);
        if (e == null) return bin(1070, -1, null);
        return bin(1070, 0, o -> {
            o.i(num(e, "moduleType")).s(devId).i(addr).s(str(e, "version"));
            ints(o, e, "channels", 27, false);
            ints(o, e, "status", 8, true);
            o.i(num(e, "ch29")).i(num(e, "alternating")).i(num(e, "sta1")).i(num(e, "sta2"));
        });
    }

    /** 1088: a meter's records (CapacityParser.parseDetailCapacities). */
    private Reply meter(Req r, Session s) {
        r.in.s();
        String devId = r.in.s();
        int addr = r.in.i();
        JsonObject m = reading("meter", x -> str(x, "devId").equals(devId) && num(x, "addr") == addr);
        List<JsonObject> recs = m == null ? List.of() : objects(m.getAsJsonArray("records"));
        return bin(1088, 0, o -> {
            o.i(recs.size());
            for (JsonObject x : recs) {
                o.i(num(x, "type")).i(num(x, "keyId")).i(num(x, "day")).i(num(x, "year")).i(num(x, "month"))
                        .i(num(x, "forward")).i(num(x, "backoff")).i(num(x, "inverseForward"));
            }
        });
    }

    /** 1069 (S station, S device, I addr, I 0): the capacitor's records as CapacityParser reads them (I 0, S device, I addr, count, key id, day, year each). */
    private Reply capacitor(Req r, Session s) {
        r.in.s();
        String devId = r.in.s();
        int addr = r.in.i();
        JsonObject m = reading("meter", x -> str(x, "devId").equals(devId) && num(x, "addr") == addr);
        if (m == null) return bin(1069, -1, null);
        List<JsonObject> recs = objects(m.getAsJsonArray("records"));
        return bin(1069, 0, o -> {
            o.i(0).s(devId).i(addr).i(recs.size());
            for (JsonObject x : recs) o.i(num(x, "keyId")).i(num(x, "day")).i(num(x, "year"));
        });
    }

    /** 1096: a device's telecontrol channels and their state (TelecontrolListParser layout). */
    private Reply telecontrolList(Req r, Session s) {
        r.in.s();
        String devId = r.in.s();
        int addr = r.in.i();
        JsonObject t = reading("telecontrol", x -> str(x, "devId").equals(devId) && num(x, "addr") == addr);
        List<JsonObject> items = t == null ? List.of() : objects(t.getAsJsonArray("items"));
        return bin(1096, 0, o -> {
            o.i(0).i(items.size());
            for (JsonObject x : items) o.i(num(x, "id")).s(str(x, "name")).i(num(x, "status")).i(num(x, "value"));
        });
    }

    /**
     * 1028/66: sets the state of one telecontrol channel to the operation asked for. The first channel
     * is the module's switch: 1070 then reports it in bit 0 of the first status byte (1 = closed).
     */
    private int telecontrol(String stationId, String devId, int addr, int cmdFlag, int op) {
        JsonObject t = reading("telecontrol", x -> str(x, "devId").equals(devId) && num(x, "addr") == addr);
        if (t == null) return -1;
        if (!str(t, "stationId").isEmpty() && !stationId.isEmpty() && !str(t, "stationId").equals(stationId)) return -54;
        for (JsonObject x : objects(t.getAsJsonArray("items"))) {
            if (num(x, "id") == cmdFlag) {
                x.addProperty("status", op);
                JsonObject e = cmdFlag != 1 ? null : reading("electric", y -> str(y, "devId").equals(devId) && num(y, "addr") == addr);
                if (e != null && e.has("status")) {
                    JsonArray status = e.getAsJsonArray("status");
                    status.set(0, new JsonPrimitive(status.get(0).getAsInt() & ~1 | (op != 0 ? 1 : 0)));
                }
                return 0;
            }
        }
        return -1;
    }

    /** 1098: a capacitor's temperature series (HeatParser layout). Body: S device, I addr, I station, S code, S time. */
    private Reply heat(Req r, Session s) {
        String devId = r.in.s();
        int addr = r.in.i();
        JsonObject h = reading("heat", x -> str(x, "devId").equals(devId) && num(x, "addr") == addr);
        if (h == null) return bin(1098, -1, null);
        List<JsonObject> points = objects(h.getAsJsonArray("points"));
        return bin(1098, 0, o -> {
            o.s(devId).i(addr).i(num(h, "phase")).i(points.size());
            for (JsonObject p : points) o.s(str(p, "date")).i(num(p, "value"));
        });
    }

    /** 1020: checks the station's telecontrol password (S station, S md5 of the password). */
    private Reply telecontrolPassword(Req r, Session s) {
        JsonObject st = station(r.in.s());
        String md5 = r.in.s();
        if (st == null) return bin(1020, -54, null);
        String pwd = str(st, "passwd");
        boolean ok = !md5.isEmpty() && (md5.equalsIgnoreCase(md5(pwd)) || md5.equalsIgnoreCase(pwd));
        return bin(1020, ok ? 0 : -1, null);
    }

    // =============================================================================================
    // Lookups and views
    // =============================================================================================

    private JsonObject user(String id) {
        return id == null || id.isEmpty() ? null : first("users", u -> str(u, "userId").equals(id));
    }

    private JsonObject project(String id) {
        return id == null || id.isEmpty() ? null : first("projects", p -> str(p, "projectId").equals(id));
    }

    private JsonObject group(String id) {
        JsonObject p = project(id);
        return p != null && num(p, "node") == 2 ? p : null;
    }

    /** The group of a station (through its project), or "" when there is none. */
    private String groupOf(String stationId) {
        JsonObject st = station(stationId);
        JsonObject p = st == null ? null : project(str(st, "projectId"));
        return p == null ? "" : str(p, "groupId");
    }

    private JsonObject station(String id) {
        return id == null || id.isEmpty() ? null : first("stations", x -> str(x, "stationId").equals(id));
    }

    private JsonObject gateway(String id) {
        return id == null || id.isEmpty() ? null : first("gateways", x -> str(x, "logicNo").equals(id));
    }

    private JsonObject cabinet(String id) {
        return id == null || id.isEmpty() ? null : first("cabinets", x -> str(x, "boxId").equals(id));
    }

    private JsonObject module(String stationId, String devId, int addr) {
        return first("modules", m -> str(m, "devId").equals(devId) && num(m, "addr") == addr
                && (stationId == null || stationId.isEmpty() || str(m, "stationId").isEmpty() || str(m, "stationId").equals(stationId)));
    }

    private List<JsonObject> modulesOf(String stationId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : rows("modules")) if (str(m, "stationId").equals(stationId)) list.add(m);
        return list;
    }

    private List<JsonObject> stationsOf(String projectId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject st : rows("stations")) if (str(st, "projectId").equals(projectId)) list.add(st);
        return list;
    }

    private JsonObject linkOf(String userId, String id) {
        return first("links", l -> str(l, "userId").equals(userId) && str(l, "id").equals(id));
    }

    private JsonObject link(String userId, String id, int auth) {
        JsonObject l = linkOf(userId, id);
        if (l == null) {
            l = new JsonObject();
            l.addProperty("userId", userId);
            l.addProperty("id", id);
            arr("links").add(l);
        }
        l.addProperty("auth", auth);
        return l;
    }

    /** The groups a user sees, then the projects. */
    private List<JsonObject> visibleGroupsAndProjects(String u) {
        List<JsonObject> list = new ArrayList<>(visibleGroups(u));
        list.addAll(visibleProjects(u));
        return list;
    }

    /** A project is visible to its creator and to users linked to it, to its group or to one of its stations. */
    private List<JsonObject> visibleProjects(String u) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : rows("projects")) {
            if (num(p, "node") == 2) continue;
            String id = str(p, "projectId");
            boolean seen = str(p, "creator").equals(u) || linkOf(u, id) != null || linkOf(u, str(p, "groupId")) != null;
            JsonObject g = group(str(p, "groupId"));
            if (!seen && g != null) seen = str(g, "creator").equals(u);
            if (!seen) for (JsonObject st : stationsOf(id)) if (linkOf(u, str(st, "stationId")) != null) seen = true;
            if (seen) list.add(p);
        }
        return list;
    }

    /** A group is visible to its creator, to users linked to it and to those who see one of its projects. */
    private List<JsonObject> visibleGroups(String u) {
        List<JsonObject> projects = visibleProjects(u);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : rows("projects")) {
            if (num(g, "node") != 2) continue;
            String id = str(g, "projectId");
            boolean seen = str(g, "creator").equals(u) || linkOf(u, id) != null;
            for (JsonObject p : projects) if (str(p, "groupId").equals(id)) seen = true;
            if (seen) list.add(g);
        }
        return list;
    }

    private JsonObject projectJson(JsonObject p, boolean withStations) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"projectId", "groupId", "name", "node", "address", "comment", "areaId", "createTime", "creator"}) {
            if (p.has(k)) o.add(k, p.get(k).deepCopy());
        }
        o.addProperty("areaID", str(p, "areaId"));
        if (withStations) {
            JsonArray sts = new JsonArray();
            for (JsonObject st : stationsOf(str(p, "projectId"))) sts.add(stationJson(st));
            o.add("station", sts);
        }
        return o;
    }

    private JsonObject stationJson(JsonObject st) {
        JsonObject o = st.deepCopy();
        o.remove("passwd");
        o.remove("creator");
        return o;
    }

    private JsonObject userJson(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("idNumber");
        return o;
    }

    private JsonObject subentryJson(JsonObject x) {
        JsonObject o = new JsonObject();
        o.addProperty("itemId", num(x, "itemId"));
        o.addProperty("name", str(x, "name"));
        o.addProperty("ename", str(x, "ename"));
        o.addProperty("type", num(x, "type"));
        return o;
    }

    private void deleteStation(String id) {
        remove("stations", x -> str(x, "stationId").equals(id));
        remove("links", x -> str(x, "id").equals(id));
        remove("modules", x -> str(x, "stationId").equals(id));
        remove("cabinets", x -> str(x, "stationId").equals(id));
        remove("gateways", x -> str(x, "stationId").equals(id));
    }

    /** base + a zero-padded number of the given width, the first one lookup does not find. */
    private String nextId(String base, int width, java.util.function.Function<String, JsonObject> lookup) {
        for (int i = 1; ; i++) {
            String id = base + String.format("%0" + width + "d", i);
            if (lookup.apply(id) == null) return id;
        }
    }

    private JsonObject reading(String kind, Predicate<JsonObject> p) {
        JsonObject all = obj("readings");
        if (!all.has(kind)) return null;
        for (JsonObject x : objects(all.getAsJsonArray(kind))) if (p.test(x)) return x;
        return null;
    }

    // =============================================================================================
    // Replies
    // =============================================================================================

    /** A JSON reply: result, desc, the request's userData, then the given fields. */
    static Reply json(Req r, int code, String desc, JsonObject fields) {
        JsonObject o = new JsonObject();
        o.addProperty("result", code);
        o.addProperty("desc", desc == null ? (code == 0 ? "ok" : "error " + code) : desc);
        if (r.has("userData")) o.add("userData", r.j.get("userData"));
        if (fields != null) for (Map.Entry<String, JsonElement> e : fields.entrySet()) o.add(e.getKey(), e.getValue());
        return new Reply(r.cmd, code, 1, GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    /** A binary reply: I result, then (only on success) what the writer adds. */
    static Reply bin(int cmd, int code, Consumer<Wire.Out> body) {
        Wire.Out o = new Wire.Out().i(code);
        if (code == 0 && body != null) body.accept(o);
        return new Reply(cmd, code, 0, o.bytes());
    }

    // =============================================================================================
    // JSON helpers
    // =============================================================================================

    static JsonObject parseJson(Wire.Frame f) {
        byte[] b = f.body;
        int at = -1;
        for (int i = 0; i < Math.min(b.length, 8); i++) {
            if (b[i] == '{') { at = i; break; }
        }
        if (at < 0) return null;
        try {
            JsonElement e = JsonParser.parseString(new String(b, at, b.length - at, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private JsonArray arr(String name) {
        if (!db.has(name) || !db.get(name).isJsonArray()) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    private JsonObject obj(String name) {
        if (!db.has(name) || !db.get(name).isJsonObject()) db.add(name, new JsonObject());
        return db.getAsJsonObject(name);
    }

    private List<JsonObject> rows(String name) {
        return objects(arr(name));
    }

    private static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> list = new ArrayList<>();
        if (a != null) for (JsonElement e : a) if (e.isJsonObject()) list.add(e.getAsJsonObject());
        return list;
    }

    private JsonObject first(String name, Predicate<JsonObject> p) {
        for (JsonObject o : rows(name)) if (p.test(o)) return o;
        return null;
    }

    private void remove(String name, Predicate<JsonObject> p) {
        JsonArray a = arr(name);
        for (int i = a.size() - 1; i >= 0; i--) {
            if (a.get(i).isJsonObject() && p.test(a.get(i).getAsJsonObject())) a.remove(i);
        }
    }

    static String str(JsonObject o, String k) {
        if (o == null) return "";
        JsonElement e = o.get(k);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    static int num(JsonObject o, String k) {
        return (int) Math.round(dbl(o, k));
    }

    static double dbl(JsonObject o, String k) {
        if (o == null) return 0;
        JsonElement e = o.get(k);
        if (e == null || !e.isJsonPrimitive()) return 0;
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isNumber()) return p.getAsDouble();
        if (p.isBoolean()) return p.getAsBoolean() ? 1 : 0;
        try {
            return Double.parseDouble(p.getAsString().trim());
        } catch (NumberFormatException x) {
            return 0;
        }
    }

    /** Sets a text value, kept as a number where the field already holds one (the app's beans type them). */
    private static void put(JsonObject o, String k, String value) {
        JsonElement old = o.get(k);
        if (old != null && old.isJsonPrimitive() && old.getAsJsonPrimitive().isNumber()) {
            try {
                double d = Double.parseDouble(value.trim());
                if (d == Math.rint(d) && Math.abs(d) < Integer.MAX_VALUE && !value.contains(".")) o.addProperty(k, (int) d);
                else o.addProperty(k, d);
                return;
            } catch (NumberFormatException ignored) {
                // a non-number replaces the number as text
            }
        }
        o.addProperty(k, value);
    }

    /** Writes n values of an array field, as ints or as single bytes, padded with zeros. */
    private static void ints(Wire.Out o, JsonObject src, String key, int n, boolean bytes) {
        JsonArray a = src != null && src.has(key) && src.get(key).isJsonArray() ? src.getAsJsonArray(key) : new JsonArray();
        for (int i = 0; i < n; i++) {
            int v = i < a.size() ? a.get(i).getAsInt() : 0;
            if (bytes) o.b(v);
            else o.i(v);
        }
    }

    private static <T> List<T> page(List<T> list, int page, int size) {
        if (size <= 0) return list;
        int from = (Math.max(page, 1) - 1) * size;
        if (from >= list.size()) return new ArrayList<>();
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private static JsonArray page(JsonArray a, int page, int size) {
        JsonArray out = new JsonArray();
        for (JsonElement e : page(objects(a), page, size)) out.add(e);
        return out;
    }

    /** Dates compare as text; an empty bound is open and only the common prefix length is compared. */
    private static boolean inRange(String date, String start, String end) {
        if (date.isEmpty()) return true;
        if (!start.isEmpty() && cut(date, start).compareTo(cut(start, date)) < 0) return false;
        return end.isEmpty() || cut(date, end).compareTo(cut(end, date)) <= 0;
    }

    private static String cut(String a, String b) {
        return a.length() > b.length() ? a.substring(0, b.length()) : a;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Lowercase hex MD5, as MD5Util.getMessageDigest makes it. */
    public static String md5(String s) {
        try {
            byte[] h = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : h) b.append(String.format("%02x", x & 0xFF));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
