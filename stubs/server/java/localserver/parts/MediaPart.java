// Part of the local server standing in for the app's HTTPS hosts: media files (media.example), made from
// the request: GET /image/{name}?w=&h= a PNG of that size, GET /audio/{name}?seconds= a WAV of that length.
// A video result (videoUrl) is listed with its size and length and a PNG of that size as its cover; its file
// is not served (no video encoder here).
package localserver.parts;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.imageio.ImageIO;

import localserver.Call;
import localserver.LocalServer;

public class MediaPart implements LocalServer.Part {

    public static String imageUrl(String name, int w, int h) {
        return "https://media.example/image/" + name + ".png?w=" + w + "&h=" + h;
    }

    public static String videoUrl(String name, int w, int h, int seconds) {
        return "https://media.example/video/" + name + ".mp4?w=" + w + "&h=" + h + "&seconds=" + seconds;
    }

    public static String audioUrl(String name, int seconds) {
        return "https://media.example/audio/" + name + ".wav?seconds=" + seconds;
    }

    @Override
    public void routes(LocalServer server) {
        server.route("GET", "https://media.example/image/{name}", call -> {
            int w = (int) Math.min(Math.max(call.longParam("w", 64), 1), 4096);
            int h = (int) Math.min(Math.max(call.longParam("h", 64), 1), 4096);
            return new Call.Raw(png(call.pathParam("name"), w, h), "image/png");
        });
        server.route("GET", "https://media.example/audio/{name}", call -> {
            int seconds = (int) Math.min(Math.max(call.longParam("seconds", 5), 1), 600);
            return new Call.Raw(wav(seconds), "audio/wav");
        });
    }

    /** A w x h picture in a colour taken from the name. */
    public static byte[] png(String name, int w, int h) throws Exception {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(name.hashCode() & 0xffffff));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** seconds of a quiet 440 Hz tone, 8 kHz 16-bit mono. */
    public static byte[] wav(int seconds) {
        int rate = 8000, samples = rate * seconds;
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2)
            .putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) b.putShort((short) (2000 * Math.sin(2 * Math.PI * 440 * i / rate)));
        return b.array();
    }
}
