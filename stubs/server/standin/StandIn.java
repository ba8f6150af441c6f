// Stand-in for the app's backend (/api/onair/...) and for Amazon S3, used for runs and tests here.
// Alone: java stubs/server/standin/StandIn.java [apiPort [s3Port [seed.json]]]
//   (or -Dstandin.apiPort, -Dstandin.s3Port, -Dstandin.seed; defaults 8095, 8096, stubs/server/seed.json).
// In tests: StandIn s = StandIn.start(apiPort, s3Port, seedPath); ... s.log(); s.stop();
// All data lives in memory, seeded from seed.json; it prints one line per request.
package standin;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandIn {

    private static final ZoneId LONDON = ZoneId.of("Europe/London");
    private static final DateTimeFormatter ISO_MILLIS =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    // API state, guarded by this: drivers by mechanic_ref (the seed's maps, changed in place),
    // authToken -> mechanic_ref, and per job_id what the forms and photo notices sent.
    private final Map<String, Map<String, Object>> drivers = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Map<String, Object>> jobForms = new HashMap<>();
    private String note;
    // S3 state: "bucket/key" -> object
    private final ConcurrentSkipListMap<String, S3Object> objects = new ConcurrentSkipListMap<>();
    private HttpServer api, s3;
    private ExecutorService pool;

    public static void main(String[] args) throws IOException {
        int apiPort = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("standin.apiPort", "8095"));
        int s3Port = Integer.parseInt(args.length > 1 ? args[1] : System.getProperty("standin.s3Port", "8096"));
        Path seed = Paths.get(args.length > 2 ? args[2] : System.getProperty("standin.seed", "stubs/server/seed.json"));
        start(apiPort, s3Port, seed);
    }

    public static StandIn start(int apiPort, int s3Port, Path seed) throws IOException {
        StandIn s = new StandIn();
        for (Object d : l(m(today(Json.parse(Files.readString(seed)))).get("drivers"))) {
            Map<String, Object> driver = m(d);
            for (String list : new String[]{"jobs", "completed", "messages"})
                driver.putIfAbsent(list, new ArrayList<>());
            s.drivers.put(String.valueOf(driver.get("mechanic_ref")), driver);
        }
        s.pool = Executors.newCachedThreadPool();
        s.api = HttpServer.create(new InetSocketAddress("127.0.0.1", apiPort), 0);
        s.api.createContext("/", s::api);
        s.api.setExecutor(s.pool);
        s.s3 = HttpServer.create(new InetSocketAddress("127.0.0.1", s3Port), 0);
        s.s3.createContext("/", s::s3);
        s.s3.setExecutor(s.pool);
        s.api.start();
        s.s3.start();
        s.print("StandIn API http://127.0.0.1:" + apiPort + "/api/onair, S3 http://127.0.0.1:" + s3Port
                + ", drivers " + s.drivers.keySet() + " from " + seed);
        return s;
    }

    public void stop() {
        api.stop(0);
        s3.stop(0);
        pool.shutdownNow();
        print("StandIn stopped");
    }

    /** The lines printed so far. */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /** Plays the dispatcher: sends the driver the first job of the seed's "to_dispatch" list, as a new unread live job. */
    public synchronized String dispatchJob(String mechanicRef) {
        Map<String, Object> job = m(l(drivers.get(mechanicRef).get("to_dispatch")).remove(0));
        l(drivers.get(mechanicRef).get("jobs")).add(0, job);
        print("Dispatcher: job " + job.get("job_id") + " sent to " + mechanicRef);
        return String.valueOf(job.get("job_id"));
    }

    private void print(String line) {
        log.add(line);
        System.out.println(line);
    }

    // ------------------------------------------------------------------ API

    private void api(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String path = ex.getRequestURI().getPath();
        String ep = path.startsWith("/api/onair/") ? path.substring("/api/onair/".length()) : path;
        Map<String, Object> reply = new LinkedHashMap<>();
        String line;
        synchronized (this) {
            note = "";
            try {
                Object data = call(ep, q);
                reply.put("ok", 1);
                reply.put("data", data);
                line = note;
            } catch (RuntimeException e) {
                String msg = e instanceof Fail ? e.getMessage() : "Server error: " + e;
                reply.put("ok", 0);
                reply.put("error", msg);
                line = "error \"" + msg + "\"";
            }
        }
        print("API " + ep + " " + q.getOrDefault("mechanic_ref", "-") + ": " + line);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, 200, Json.write(reply).getBytes(StandardCharsets.UTF_8));
    }

    private Object call(String ep, Map<String, String> q) {
        if (ep.equals("auth/login.php"))
            return login(q);
        Map<String, Object> d = drivers.get(q.get("mechanic_ref"));
        if (d == null || !String.valueOf(d.get("mechanic_ref")).equals(tokens.get(q.get("authToken"))))
            throw new Fail("Not logged in: wrong authToken or mechanic_ref");
        switch (ep) {
            case "googleGcm/tellGcmRegistrationId.php":
                d.put("registration_id", q.get("registration_id"));
                note = "stored registration_id " + cut(q.get("registration_id"));
                return new LinkedHashMap<>();
            case "driver/shift/getTodaysShiftInfo.php":
                return shiftInfo(d);
            case "driver/shift/shiftLogin.php":
                return shiftMark(d, "actual_start");
            case "driver/shift/shiftLogout.php":
                return shiftMark(d, "actual_end");
            case "driver/dailyChecks/drvDailyCheck_submit.php": {
                Map<String, Object> form = m(json(q, "fields_json"));
                d.put("dailyChecks", form);
                d.put("dailyChecksDay", LocalDate.now(LONDON).toString());
                note = "stored daily checks (" + form.size() + " fields, no_defects=" + form.get("no_defects")
                        + ", veh_id=" + form.get("veh_id") + ")";
                return new LinkedHashMap<>();
            }
            case "driver/messaging/getLastMessages.php":
                note = "answered " + l(d.get("messages")).size() + " messages";
                return map("messages", d.get("messages"));
            case "driver/messaging/sendMessage.php": {
                String msg = q.getOrDefault("message", "");
                if (msg.trim().isEmpty())
                    throw new Fail("Empty message");
                l(d.get("messages")).add(map("TxRx", "Rx", "date", now(), "msg", msg, "sent_by_name", d.get("Name")));
                note = "stored message \"" + cut(msg) + "\"";
                return new LinkedHashMap<>();
            }
            case "job/appointed/getAppointedJobs.php":
                note = "answered live jobs " + ids(d.get("jobs"));
                return map("jobs", d.get("jobs"));
            case "job/appointed/getCompletedJobs.php":
                note = "answered completed jobs " + ids(d.get("completed"));
                return d.get("completed");
            case "job/appointed/tellJobIsRead.php":
                job(d, q, true).put("is_read", "1");
                note = "job " + q.get("job_id") + " is_read=1";
                return new LinkedHashMap<>();
            case "job/appointed/reportJobStatus.php": {
                Map<String, Object> job = job(d, q, true);
                String status = q.get("status");
                // as JobStatusConverter.convertOnairStatusToRubix
                int code = "JobAccepted".equals(status) || "ToDestination".equals(status) ? 6
                        : "AtScene".equals(status) ? 105 : -1;
                if (code < 0)
                    throw new Fail("Unknown status " + status);
                job.put("JobStatusCalculated", code);
                if (code == 105 && "0".equals(job.get("ATA_Time")))
                    job.put("ATA_Time", now());
                note = "job " + q.get("job_id") + " status " + status + " -> JobStatusCalculated " + code;
                return new LinkedHashMap<>();
            }
            case "job/appointed/reportJobStatusClear.php": {
                Map<String, Object> job = job(d, q, true);
                job.put("JobStatusCalculated", 106);
                job.put("Clear_Time", now());
                job.put("mileage", q.getOrDefault("mileage", ""));
                job.put("comments", q.getOrDefault("comments", ""));
                l(d.get("jobs")).remove(job);
                l(d.get("completed")).add(0, job);
                note = "job " + q.get("job_id") + " clear (mileage \"" + cut(q.get("mileage")) + "\", comments \""
                        + cut(q.get("comments")) + "\"), moved to completed";
                return new LinkedHashMap<>();
            }
            case "job/photo/tellPhotoIsUploaded.php":
                job(d, q, false);
                list(forms(q), "photos").add(map("pos", q.get("pos"), "file_name", q.get("file_name"),
                        "dir__debug", q.get("dir__debug"), "date", q.get("date")));
                note = "job " + q.get("job_id") + " photo pos " + q.get("pos") + " " + q.get("dir__debug") + "/" + q.get("file_name");
                return new LinkedHashMap<>();
            case "job/form/met_form_955/form955_submit.php":
                return step(d, q, "form955");
            case "job/form/met_form_955/form955_submit_uploadable_items.php": {
                // Fragm2_2_Submitter: person_acronym, uploadable_items_json [{itemType, itemSubtype, uri}]
                job(d, q, false);
                String person = q.get("person_acronym");
                if (person == null)
                    throw new Fail("Missing person_acronym");
                Object items = json(q, "uploadable_items_json");
                if (!(items instanceof List))
                    throw new Fail("Bad uploadable_items_json: not a list");
                list(sub(forms(q), "form955_items"), person).addAll(l(items));
                StringBuilder b = new StringBuilder();
                for (Object i : l(items))
                    b.append(" ").append(m(i).get("itemType")).append(" ").append(m(i).get("itemSubtype"))
                            .append(" ").append(m(i).get("uri")).append(";");
                note = "job " + q.get("job_id") + " form 955 items for person " + person + ":" + b;
                return new LinkedHashMap<>();
            }
            case "job/form/met_form_955/form955_do_print.php":
                job(d, q, false);
                list(forms(q), "form955_prints").add(now());
                note = "job " + q.get("job_id") + " form 955 print requested";
                return new LinkedHashMap<>();
            case "driver/form/driverWorksheet/driverWorksheet_submitWholeForm.php": {
                job(d, q, false);
                Object form = json(q, "form_json");
                forms(q).put("worksheet_form", form);
                note = "job " + q.get("job_id") + " worksheet form " + Json.write(form);
                return new LinkedHashMap<>();
            }
            case "driver/form/driverWorksheet/driverWorksheet_submit.php":
                return step(d, q, "worksheet");
            case "driver/form/driverWorksheet/driverWorksheet_submit_signatures.php": {
                job(d, q, false);
                // {"<signature name>": {"signaturePath": <S3 key>, "signatureName", "step_id_str"}}
                Map<String, Object> sigs = m(json(q, "signatures_json"));
                sub(forms(q), "worksheet_signatures").putAll(sigs);
                StringBuilder keys = new StringBuilder();
                for (Map.Entry<String, Object> e : sigs.entrySet())
                    keys.append(" ").append(e.getKey()).append("=").append(m(e.getValue()).get("signaturePath"));
                note = "job " + q.get("job_id") + " worksheet signatures" + keys;
                return new LinkedHashMap<>();
            }
            case "driver/form/driverWorksheet/dWorksheet_submit_uploadable_items.php": {
                job(d, q, false);
                // [{"itemType": "photo", "itemSubtype": <slot>, "uri": <S3 key>}]
                List<Object> items = l(json(q, "uploadable_items_json"));
                list(forms(q), "worksheet_items").addAll(items);
                StringBuilder uris = new StringBuilder();
                for (Object i : items)
                    uris.append(" ").append(m(i).get("itemSubtype")).append("=").append(m(i).get("uri"));
                note = "job " + q.get("job_id") + " worksheet items" + uris;
                return new LinkedHashMap<>();
            }
            default:
                throw new Fail("Unknown endpoint " + ep);
        }
    }

    private Object login(Map<String, String> q) {
        Map<String, Object> d = drivers.get(q.get("mechanic_ref"));
        if (d == null || !String.valueOf(d.get("pin")).equals(q.get("pin")))
            throw new Fail("Wrong Driver ID or PIN");
        byte[] b = new byte[16];
        new SecureRandom().nextBytes(b);
        String token = hex(b);
        tokens.put(token, q.get("mechanic_ref"));
        note = "login ok, authToken " + token + " (appVersion " + q.get("appVersion") + ", apiVersion " + q.get("apiVersion") + ")";
        return map("authToken", token,
                "mechanic", map("Name", d.get("Name"), "allow_photo_upload", d.get("allow_photo_upload")),
                "app", map("awsCredentials", map("acc", d.get("aws"))));
    }

    // data {closestShiftInfo: {shift: {...}, isShiftIsCurrent} or null, alreadyFilledForm: today's form or null}
    private Object shiftInfo(Map<String, Object> d) {
        Map<String, Object> shift = m(d.get("shift"));
        Object closest = null;
        if (shift != null) {
            long now = Long.parseLong(now());
            boolean current = now >= Long.parseLong(String.valueOf(shift.get("expect_start")))
                    && now <= Long.parseLong(String.valueOf(shift.get("expect_end")));
            closest = map("shift", shift, "isShiftIsCurrent", current);
        }
        Object form = LocalDate.now(LONDON).toString().equals(d.get("dailyChecksDay")) ? d.get("dailyChecks") : null;
        note = "answered shift " + (shift == null ? "none" : shift.get("shift_id") + " veh " + shift.get("veh")
                + " actual_start " + shift.get("actual_start") + " actual_end " + shift.get("actual_end"))
                + ", daily checks " + (form == null ? "none" : "filled");
        return map("closestShiftInfo", closest, "alreadyFilledForm", form);
    }

    private Object shiftMark(Map<String, Object> d, String key) {
        Map<String, Object> shift = m(d.get("shift"));
        if (shift == null)
            throw new Fail("No shift today");
        shift.put(key, now());
        note = "shift " + shift.get("shift_id") + " " + key + "=" + shift.get(key);
        return new LinkedHashMap<>();
    }

    // One step of a form: its JSON value, or the S3 key of its signature.
    private Object step(Map<String, Object> d, Map<String, String> q, String form) {
        job(d, q, false);
        String stepId = q.get("step_id_str");
        if (stepId == null)
            throw new Fail("Missing step_id_str");
        if ("1".equals(q.get("is_signature"))) {
            if (q.get("signature_uri") == null)
                throw new Fail("Missing signature_uri");
            sub(forms(q), form + "_signatures").put(stepId, q.get("signature_uri"));
            note = "job " + q.get("job_id") + " " + form + " step " + stepId + " signature " + q.get("signature_uri");
        } else {
            sub(forms(q), form + "_steps").put(stepId, json(q, "step_value_json"));
            note = "job " + q.get("job_id") + " " + form + " step " + stepId + " value stored ("
                    + q.get("step_value_json").length() + " chars)";
        }
        return new LinkedHashMap<>();
    }

    private Map<String, Object> job(Map<String, Object> d, Map<String, String> q, boolean liveOnly) {
        String id = q.get("job_id");
        for (String list : liveOnly ? new String[]{"jobs"} : new String[]{"jobs", "completed"})
            for (Object j : l(d.get(list)))
                if (String.valueOf(m(j).get("job_id")).equals(id))
                    return m(j);
        throw new Fail("Unknown job_id " + id);
    }

    private Map<String, Object> forms(Map<String, String> q) {
        return jobForms.computeIfAbsent(q.get("job_id"), k -> new LinkedHashMap<>());
    }

    private static Object json(Map<String, String> q, String name) {
        if (q.get(name) == null)
            throw new Fail("Missing " + name);
        try {
            return Json.parse(q.get(name));
        } catch (IllegalArgumentException e) {
            throw new Fail("Bad " + name + ": " + e.getMessage());
        }
    }

    private static List<Object> ids(Object jobs) {
        List<Object> r = new ArrayList<>();
        for (Object j : l(jobs))
            r.add(m(j).get("job_id") + "(" + m(j).get("JobStatusCalculated") + (("1".equals(m(j).get("is_read"))) ? "" : ",unread") + ")");
        return r;
    }

    // Seed times given as "HH:mm" mean today, London time; they become unix-seconds strings.
    private static Object today(Object v) {
        if (v instanceof Map)
            m(v).replaceAll((k, x) -> today(x));
        else if (v instanceof List)
            l(v).replaceAll(StandIn::today);
        else if (v instanceof String && ((String) v).matches("\\d\\d:\\d\\d"))
            return String.valueOf(LocalDate.now(LONDON).atTime(LocalTime.parse((String) v)).atZone(LONDON).toEpochSecond());
        return v;
    }

    private static String now() {
        return String.valueOf(Instant.now().getEpochSecond());
    }

    // ------------------------------------------------------------------ S3

    private static final class S3Object {
        final byte[] data;
        final String contentType, etag;
        final Instant modified = Instant.now();

        S3Object(byte[] data, String contentType) {
            this.data = data;
            this.contentType = contentType;
            try {
                this.etag = "\"" + hex(MessageDigest.getInstance("MD5").digest(data)) + "\"";
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Requests are served without looking at the Authorization header or any signature, unlike S3,
     * which rejects requests that are unsigned or wrongly signed.
     */
    private void s3(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = URLDecoder.decode(ex.getRequestURI().getRawPath().replace("+", "%2B"), StandardCharsets.UTF_8).substring(1);
        int slash = path.indexOf('/');
        String bucket = slash < 0 ? path : path.substring(0, slash);
        String key = slash < 0 ? "" : path.substring(slash + 1);
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        Headers h = ex.getRequestHeaders();
        Headers rh = ex.getResponseHeaders();
        byte[] body = ex.getRequestBody().readAllBytes();
        S3Object o = objects.get(bucket + "/" + key);

        // No buckets exist as such: a GET on any bucket name lists whatever keys start with it, so
        // a bucket never written to gives an empty listing. S3 answers NoSuchBucket for a bucket
        // that does not exist.
        if (key.isEmpty() && method.equals("GET")) {
            list(ex, bucket, q);
        } else if (key.isEmpty()) {
            // Every other bucket-level request answers 200 with an empty body and changes nothing.
            // This includes creating or deleting a bucket and a POST with ?delete for a
            // multi-object delete. S3 does the work and, for the multi-object delete, returns an
            // XML result.
            print("S3 " + method + " bucket " + bucket);
            send(ex, 200, new byte[0]);
        } else if (q.containsKey("uploads") || q.containsKey("uploadId")) {
            // Multipart uploads always get 501 in this stub, while S3 supports them.
            print("S3 " + method + " " + bucket + "/" + key + " multipart upload: not implemented");
            sendXml(ex, 501, error("NotImplemented", "Multipart upload is not implemented here", key));
        } else if (method.equals("PUT")) {
            // The body is stored as sent. x-amz-copy-source is ignored, so a copy request stores
            // its empty body instead of copying the source, x-amz-meta-* headers are neither kept
            // nor returned, and Content-MD5 is not checked. S3 does all of these.
            String sha = h.getFirst("x-amz-content-sha256"), enc = h.getFirst("Content-Encoding");
            boolean chunked = (sha != null && sha.startsWith("STREAMING-")) || (enc != null && enc.contains("aws-chunked"));
            // Chunk signatures and x-amz-decoded-content-length are not checked. Only the chunk
            // framing is removed.
            byte[] data = chunked ? unchunk(body) : body;
            String type = h.getFirst("Content-Type");
            o = new S3Object(data, type == null ? "binary/octet-stream" : type);
            objects.put(bucket + "/" + key, o);
            print("S3 PUT " + bucket + "/" + key + " " + data.length + " bytes " + o.contentType + (chunked ? " (aws-chunked)" : "") + " ETag " + o.etag);
            rh.set("ETag", o.etag);
            send(ex, 200, new byte[0]);
        } else if (o == null && (method.equals("GET") || method.equals("HEAD"))) {
            print("S3 " + method + " " + bucket + "/" + key + " not found");
            if (method.equals("HEAD"))
                send(ex, 404, new byte[0]);
            else
                sendXml(ex, 404, error("NoSuchKey", "The specified key does not exist.", key));
        } else if (method.equals("GET") || method.equals("HEAD")) {
            int len = o.data.length, from = 0, to = len - 1, code = 200;
            // Conditional headers such as If-Match, If-None-Match and If-Modified-Since are
            // ignored, so the object is always sent. S3 would answer 304 or 412 when the condition
            // fails.
            String range = h.getFirst("Range");
            if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
                String[] ab = range.substring(6).split("-", -1);
                if (ab[0].isEmpty()) {
                    from = Math.max(0, len - Integer.parseInt(ab[1]));
                } else {
                    from = Integer.parseInt(ab[0]);
                    if (!ab[1].isEmpty())
                        to = Math.min(to, Integer.parseInt(ab[1]));
                }
                if (from >= len || from > to) {
                    print("S3 " + method + " " + bucket + "/" + key + " range " + range + " not satisfiable");
                    sendXml(ex, 416, error("InvalidRange", "The requested range is not satisfiable", key));
                    return;
                }
                code = 206;
                rh.set("Content-Range", "bytes " + from + "-" + to + "/" + len);
            }
            rh.set("ETag", o.etag);
            rh.set("Content-Type", o.contentType);
            rh.set("Last-Modified", DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.ofInstant(o.modified, ZoneOffset.UTC)));
            rh.set("Accept-Ranges", "bytes");
            print("S3 " + method + " " + bucket + "/" + key + " " + len + " bytes" + (code == 206 ? " range " + from + "-" + to : ""));
            if (method.equals("HEAD")) {
                rh.set("Content-Length", String.valueOf(len));
                send(ex, 200, new byte[0]);
            } else {
                byte[] part = new byte[Math.max(0, to - from + 1)];
                System.arraycopy(o.data, from, part, 0, part.length);
                send(ex, code, part);
            }
        } else if (method.equals("DELETE")) {
            objects.remove(bucket + "/" + key);
            print("S3 DELETE " + bucket + "/" + key + (o == null ? " (was absent)" : " " + o.data.length + " bytes"));
            ex.sendResponseHeaders(204, -1);
            ex.close();
        } else {
            print("S3 " + method + " " + bucket + "/" + key + " not supported");
            sendXml(ex, 405, error("MethodNotAllowed", "Not supported here", key));
        }
    }

    // ListObjects (v1: marker); pages of at most 1000 keys, as S3 gives.
    private void list(HttpExchange ex, String bucket, Map<String, String> q) throws IOException {
        // Only the v1 query names are read. list-type=2, continuation-token, delimiter and
        // max-keys are ignored, so a V2 request gets a v1-shaped result with no KeyCount or
        // ContinuationToken. There are also no CommonPrefixes, and every page holds up to 1000
        // keys, whereas S3 honours these parameters.
        boolean url = "url".equals(q.get("encoding-type"));
        String prefix = q.getOrDefault("prefix", "");
        String after = q.getOrDefault("marker", "");
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ListBucketResult xmlns=\"http://s3.amazonaws.com/doc/2006-03-01/\">");
        x.append("<Name>").append(xml(bucket)).append("</Name><Prefix>").append(xml(enc(prefix, url))).append("</Prefix>");
        x.append("<Marker>").append(xml(enc(after, url))).append("</Marker>");
        x.append("<MaxKeys>1000</MaxKeys>");
        if (url)
            x.append("<EncodingType>url</EncodingType>");
        StringBuilder contents = new StringBuilder();
        String last = null;
        boolean truncated = false;
        int n = 0;
        for (Map.Entry<String, S3Object> e : objects.tailMap(bucket + "/" + prefix).entrySet()) {
            if (!e.getKey().startsWith(bucket + "/" + prefix))
                break;
            String key = e.getKey().substring(bucket.length() + 1);
            if (key.compareTo(after) <= 0)
                continue;
            if (n == 1000) {
                truncated = true;
                break;
            }
            n++;
            last = key;
            contents.append("<Contents><Key>").append(xml(enc(key, url))).append("</Key><LastModified>")
                    .append(ISO_MILLIS.format(e.getValue().modified)).append("</LastModified><ETag>")
                    .append(xml(e.getValue().etag)).append("</ETag><Size>").append(e.getValue().data.length)
                    .append("</Size><StorageClass>STANDARD</StorageClass></Contents>");
        }
        x.append("<IsTruncated>").append(truncated).append("</IsTruncated>");
        if (truncated)
            x.append("<NextMarker>").append(xml(enc(last, url))).append("</NextMarker>");
        x.append(contents);
        print("S3 LIST " + bucket + " prefix \"" + prefix + "\"" + (after.isEmpty() ? "" : " after \"" + after + "\"") + ": " + n + " keys");
        sendXml(ex, 200, x.append("</ListBucketResult>").toString());
    }

    // aws-chunked body: "<hex size>;chunk-signature=...\r\n<data>\r\n" ... "0;chunk-signature=...\r\n\r\n"
    private static byte[] unchunk(byte[] b) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int i = 0;
        while (i < b.length) {
            int eol = i;
            while (eol + 1 < b.length && !(b[eol] == '\r' && b[eol + 1] == '\n'))
                eol++;
            int size = Integer.parseInt(new String(b, i, eol - i, StandardCharsets.ISO_8859_1).split(";")[0].trim(), 16);
            i = eol + 2;
            if (size == 0)
                break;
            out.write(b, i, size);
            i += size + 2;
        }
        return out.toByteArray();
    }

    private static String error(String code, String message, String key) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + xml(message)
                + "</Message><Key>" + xml(key) + "</Key></Error>";
    }

    private static String enc(String s, boolean url) {
        return url ? URLEncoder.encode(s, StandardCharsets.UTF_8) : s;
    }

    private static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void sendXml(HttpExchange ex, int code, String xml) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/xml");
        send(ex, code, xml.getBytes(StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------ helpers

    private static void send(HttpExchange ex, int code, byte[] body) throws IOException {
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0)
            ex.getResponseBody().write(body);
        ex.close();
    }

    // query string -> args; values URL-decoded ('+' is a space)
    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw != null)
            for (String p : raw.split("&")) {
                if (p.isEmpty())
                    continue;
                int i = p.indexOf('=');
                q.put(decode(i < 0 ? p : p.substring(0, i)), i < 0 ? "" : decode(p.substring(i + 1)));
            }
        return q;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b)
            s.append(String.format("%02x", x));
        return s.toString();
    }

    private static String cut(String s) {
        return s == null ? "null" : s.length() > 80 ? s.substring(0, 77) + "..." : s;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2)
            r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    private static Map<String, Object> sub(Map<String, Object> parent, String key) {
        return m(parent.computeIfAbsent(key, k -> new LinkedHashMap<String, Object>()));
    }

    private static List<Object> list(Map<String, Object> parent, String key) {
        return l(parent.computeIfAbsent(key, k -> new ArrayList<Object>()));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> m(Object o) {
        return (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> l(Object o) {
        return (List<Object>) o;
    }

    /** An API error: answered as {"ok":0,"error":message}. */
    private static final class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    /** Minimal JSON: objects -> LinkedHashMap, arrays -> ArrayList, numbers -> Long or Double. */
    static final class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String s) {
            Json p = new Json(s);
            Object v = p.value();
            p.ws();
            if (p.i != s.length())
                throw p.bad();
            return v;
        }

        private Object value() {
            ws();
            if (i >= s.length())
                throw bad();
            char c = s.charAt(i);
            if (c == '{') {
                i++;
                Map<String, Object> m = new LinkedHashMap<>();
                if (eat('}'))
                    return m;
                do {
                    ws();
                    String k = string();
                    expect(':');
                    m.put(k, value());
                } while (eat(','));
                expect('}');
                return m;
            }
            if (c == '[') {
                i++;
                List<Object> a = new ArrayList<>();
                if (eat(']'))
                    return a;
                do
                    a.add(value());
                while (eat(','));
                expect(']');
                return a;
            }
            if (c == '"')
                return string();
            for (String w : new String[]{"true", "false", "null"})
                if (s.startsWith(w, i)) {
                    i += w.length();
                    return w.equals("null") ? null : (Object) Boolean.valueOf(w);
                }
            int st = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0)
                i++;
            String n = s.substring(st, i);
            try {
                return n.matches("-?\\d+") ? (Object) Long.valueOf(n) : (Object) Double.valueOf(n);
            } catch (NumberFormatException e) {
                throw bad();
            }
        }

        private String string() {
            if (i >= s.length() || s.charAt(i) != '"')
                throw bad();
            i++;
            StringBuilder b = new StringBuilder();
            while (i < s.length()) {
                char c = s.charAt(i++);
                if (c == '"')
                    return b.toString();
                if (c != '\\') {
                    b.append(c);
                    continue;
                }
                if (i >= s.length())
                    break;
                char e = s.charAt(i++);
                switch (e) {
                    case 'n': b.append('\n'); break;
                    case 'r': b.append('\r'); break;
                    case 't': b.append('\t'); break;
                    case 'b': b.append('\b'); break;
                    case 'f': b.append('\f'); break;
                    case 'u':
                        if (i + 4 > s.length())
                            throw bad();
                        b.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
                        i += 4;
                        break;
                    default: b.append(e);
                }
            }
            throw bad();
        }

        private void ws() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i)))
                i++;
        }

        private boolean eat(char c) {
            ws();
            if (i < s.length() && s.charAt(i) == c) {
                i++;
                return true;
            }
            return false;
        }

        private void expect(char c) {
            if (!eat(c))
                throw bad();
        }

        private IllegalArgumentException bad() {
            return new IllegalArgumentException("bad JSON at " + i);
        }

        static String write(Object v) {
            StringBuilder b = new StringBuilder();
            write(b, v);
            return b.toString();
        }

        private static void write(StringBuilder b, Object v) {
            if (v instanceof Map) {
                b.append('{');
                String sep = "";
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    b.append(sep);
                    quote(b, String.valueOf(e.getKey()));
                    b.append(':');
                    write(b, e.getValue());
                    sep = ",";
                }
                b.append('}');
            } else if (v instanceof List) {
                b.append('[');
                String sep = "";
                for (Object x : (List<?>) v) {
                    b.append(sep);
                    write(b, x);
                    sep = ",";
                }
                b.append(']');
            } else if (v instanceof String) {
                quote(b, (String) v);
            } else {
                b.append(v); // number, boolean, null
            }
        }

        private static void quote(StringBuilder b, String s) {
            b.append('"');
            for (char c : s.toCharArray()) {
                if (c == '"' || c == '\\')
                    b.append('\\').append(c);
                else if (c < 0x20)
                    b.append(String.format("\\u%04x", (int) c));
                else
                    b.append(c);
            }
            b.append('"');
        }
    }
}
