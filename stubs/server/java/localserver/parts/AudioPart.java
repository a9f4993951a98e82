// Part of the local server standing in for the app's HTTPS hosts: the audio jobs of api.service.example.
// POST /v1/app/ai/text-to-speech takes the user's credits (1 per started 100 characters) and starts a task
// whose result is a WAV as long as the text takes to speak (15 characters a second); text-to-music and
// text-to-sfx take qty x (1 per started 30 s) and make qty WAVs of the asked duration. video-soundtrack takes a
// video's price (VideoPart.PRICE) for the uploaded video (file_id) and answers with its task (category 2).
package localserver.parts;

import java.util.Collections;

import localserver.Accounts;
import localserver.Call;
import localserver.LocalServer;

public class AudioPart implements LocalServer.Part {

    @Override
    public void routes(LocalServer server) {
        server.route("POST", "https://api.service.example/v1/app/ai/text-to-speech", call -> {
            Accounts.User user = call.user();
            String text = call.required("text");
            call.required("voice_id");
            int points = 1 + (text.length() - 1) / 100;
            if (!user.spend(points)) throw new Call.Reply(400, 740001, "not enough credits");
            TaskPart.Task task = server.part(TaskPart.class).add(user, 3, "text_to_speech", text,
                call.json().toString(), points, 3000);
            task.results.add(MediaPart.audioUrl(task.id, 1 + text.length() / 15));
            return Collections.singletonMap("task_id", task.id);
        });
        server.route("POST", "https://api.service.example/v1/app/ai/video-soundtrack", call -> {
            Accounts.User user = call.user();
            call.required("file_id");
            if (!user.spend(VideoPart.PRICE)) throw new Call.Reply(400, 740001, "not enough credits");
            return TaskPart.entity(server.part(TaskPart.class).add(user, 2, "video_soundtrack",
                call.json().get("prompt").getAsString(), call.json().toString(), VideoPart.PRICE, 3000));
        });
        for (String type : new String[] {"text-to-music", "text-to-sfx"}) {
            server.route("POST", "https://api.service.example/v1/app/ai/" + type, call -> {
                Accounts.User user = call.user();
                String prompt = call.required("prompt");
                int seconds = (int) Math.min(Math.max(call.longParam("duration", 30), 1), 600);
                int qty = (int) Math.min(Math.max(call.longParam("qty", 1), 1), 4);
                int points = qty * (1 + (seconds - 1) / 30);
                if (!user.spend(points)) throw new Call.Reply(400, 740001, "not enough credits");
                TaskPart.Task task = server.part(TaskPart.class).add(user, 3, type.replace('-', '_'), prompt,
                    call.json().toString(), points, 3000);
                for (int i = 0; i < qty; i++) task.results.add(MediaPart.audioUrl(task.id + "-" + i, seconds));
                return Collections.singletonMap("task_id", task.id);
            });
        }
    }
}
