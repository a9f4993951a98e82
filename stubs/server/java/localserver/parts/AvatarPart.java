// Part of the local server standing in for the app's HTTPS hosts: the customize-avatar configs, the languages
// a voice can be cloned in (voice_clone_language_code_v1) and the text read aloud in each
// (read_aloud_copy_writing_config_overseas). The screens send nothing else to a server.
package localserver.parts;

import localserver.LocalServer;

public class AvatarPart implements LocalServer.Part {

    @Override
    public void routes(LocalServer server) {
    }

    @Override
    public String config(String key, String module, String lang) {
        switch (key) {
            case "voice_clone_language_code_v1":
                return "[{\"lang_code\":\"en-US\",\"contents\":{\"en-US\":\"English\"}},"
                    + "{\"lang_code\":\"de-DE\",\"contents\":{\"en-US\":\"German\"}},"
                    + "{\"lang_code\":\"ja-JP\",\"contents\":{\"en-US\":\"Japanese\"}}]";
            case "read_aloud_copy_writing_config_overseas":
                return "[{\"lang_code\":\"en-US\",\"contents\":\"The quick brown fox jumps over the lazy dog.\"},"
                    + "{\"lang_code\":\"de-DE\",\"contents\":\"Franz jagt im komplett verwahrlosten Taxi quer durch Bayern.\"},"
                    + "{\"lang_code\":\"ja-JP\",\"contents\":\"いろはにほへと ちりぬるを\"}]";
            default:
                return null;
        }
    }
}
