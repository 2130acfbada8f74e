// Stand-in for the app's own backend (see StubServer), part E: the storage service's (Qiniu's) upload host, an outside
// cloud that the test runner routes the storage SDK to (QiniuUpHostToStandIn). The SDK's form upload (a multipart POST
// to "/" with the upload token, the key and the file) is checked against the tokens PartESocial's upload_token issues
// and answered as Qiniu does ({"key","hash"}); the files stay in memory and are served at the URL that call gave for
// their key (/media/<key>).
package stubserver;

import java.util.HashMap;
import java.util.Map;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.MockResponse;

class PartEQiniu {
    static void register(StubServer s) {
        Map<String, MockResponse> files = new HashMap<>();
        StubServer.Handler main = PartE.takeMain(s, "/");
        s.on("/", r -> {
            MediaType type = MediaType.parse(String.valueOf(r.header("Content-Type")));
            if (type == null || !"multipart".equals(type.type())) return main.handle(r);
            Map<String, String> fields = new HashMap<>();
            byte[] data = null;
            String dataType = null;
            try (MultipartReader reader = new MultipartReader(r.raw.getBody(), type.parameter("boundary"))) {
                for (MultipartReader.Part part; (part = reader.nextPart()) != null; ) {
                    String name = String.valueOf(part.headers().get("Content-Disposition")).replaceAll(".*\\bname=\"([^\"]*)\".*", "$1");
                    if (!"file".equals(name)) fields.put(name, part.body().readUtf8());
                    else {
                        data = part.body().readByteArray();
                        dataType = part.headers().get("Content-Type");
                    }
                }
            }
            String key = fields.getOrDefault("key", ""), refusal = refusal(fields.getOrDefault("token", ""), key);
            if (refusal != null || data == null) {
                return StubServer.json(State.row("error", refusal != null ? refusal : "file is empty")).setResponseCode(refusal != null ? 401 : 400);
            }
            files.put(key, new MockResponse().setHeader("Content-Type", dataType == null ? "application/octet-stream" : dataType)
                    .setBody(new okio.Buffer().write(data)));
            // Qiniu's etag of a file under 4 MB: 0x16 and the file's SHA-1, in URL-safe Base64
            okio.Buffer etag = new okio.Buffer().writeByte(0x16).write(okio.ByteString.of(data).sha1());
            return new StubServer.Raw(State.row("key", key, "hash", etag.readByteString().base64Url()));
        });
        // the uploaded files at the URL of their key ("purpose/uid/name"); other pictures as PartEMedia draws them
        StubServer.Handler media = PartE.takeMain(s, "/media/{a}/{b}/{c}");
        s.on("/media/{a}/{b}/{c}", r -> {
            MockResponse file = files.get(r.path.substring("/media/".length()));
            return file != null ? file.clone() : media.handle(r);
        });
    }

    /** Why a form upload's token doesn't let it store the key (not one this server signed, expired, another key), or null. */
    static String refusal(String token, String key) throws Exception {
        String[] parts = token.split(":");
        if (parts.length != 3) return "bad token";
        String policy = new String(java.util.Base64.getUrlDecoder().decode(parts[2]), java.nio.charset.StandardCharsets.UTF_8);
        if (!java.util.Arrays.equals(PartESocial.hmac(policy), java.util.Base64.getUrlDecoder().decode(parts[1]))) return "bad token";
        com.google.gson.JsonObject p = com.google.gson.JsonParser.parseString(policy).getAsJsonObject();
        if (p.get("deadline").getAsLong() < PartA.now()) return "expired token";
        return p.get("scope").getAsString().endsWith(":" + key) ? null : "key doesn't match with scope";
    }
}
