// Part of the local server standing in for the app's HTTPS hosts: the compliance checks of api.service.example
// (ai/capacity/image, ai/capacity/video and ai/capacity/{task_id}/result) on files uploaded to the cloud drive,
// with their result on task/result (the check's task id is the file id). A check reads the stored file
// (ShadowCydalinDriveApi.blob): an image passes when it decodes as a picture, any other file when it is not
// empty; else it is refused with code 5610.
package localserver.parts;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import localserver.Call;
import localserver.LocalServer;
import shadows.ShadowCydalinDriveApi;

public class CompliancePart implements LocalServer.Part {

    public static final int NON_COMPLIANT = 5610;

    /** file id -> "image" or "video", for the checks started. */
    private final Map<String, String> checks = new HashMap<>();

    /** Why the stored file is refused, or null when it passes; a file the drive does not hold is refused. */
    private String refusal(String fileId) throws Exception {
        File file = ShadowCydalinDriveApi.blob(fileId);
        if (!file.isFile()) return "no such file";
        if ("image".equals(checks.get(fileId))) return ImageIO.read(file) == null ? "the image can not be recognized" : null;
        return file.length() == 0 ? "the file is empty" : null;
    }

    private Map<String, Object> start(Call call, String kind) throws Exception {
        String fileId = call.required("file_id");
        if (!ShadowCydalinDriveApi.blob(fileId).isFile()) throw new Call.Reply(404, 404, "no such file");
        checks.put(fileId, kind);
        return result(fileId);
    }

    /** The check's answer as ComplianceTestResult reads it. */
    private Map<String, Object> result(String fileId) throws Exception {
        String refusal = refusal(fileId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", refusal == null ? 0 : NON_COMPLIANT);
        m.put("message", refusal == null ? "success" : refusal);
        m.put("risk_label", refusal == null ? "normal" : "unrecognized");
        m.put("risk_level", refusal == null ? "pass" : "reject");
        m.put("status", 2);
        return m;
    }

    @Override
    public void routes(LocalServer server) {
        server.route("POST", "https://api.service.example/v1/app/ai/capacity/image", call -> start(call, "image"));
        server.route("POST", "https://api.service.example/v1/app/ai/capacity/video", call -> start(call, "video"));
        server.route("POST", "https://api.service.example/v1/app/ai/capacity/{task_id}/result", call -> {
            if (!checks.containsKey(call.pathParam("task_id"))) throw new Call.Reply(404, 404, "no such check");
            return result(call.pathParam("task_id"));
        });
        // A file uploaded to the drive is checked on upload too: its result is served whether or not a check was asked.
        server.route("POST", "https://api.service.example/v1/app/task/result", call -> {
            JsonElement ids = call.json().get("task_ids");
            if (ids == null || !ids.isJsonArray()) throw new Call.Reply(400, 400, "task_ids is required");
            List<Object> list = new ArrayList<>();
            for (JsonElement id : (JsonArray) ids) {
                String fileId = id.getAsString();
                if (!ShadowCydalinDriveApi.blob(fileId).isFile()) continue;
                String refusal = refusal(fileId);
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("success", refusal == null);
                if (refusal != null) {
                    result.put("err_code", NON_COMPLIANT);
                    result.put("err_msg", refusal);
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("task_type", call.param("task_type"));
                m.put("task_name", "compliance");
                m.put("task_id", fileId);
                m.put("status", "2");
                m.put("result", Call.GSON.toJson(result));
                list.add(m);
            }
            return list;
        });
    }
}
