// Part of the local server standing in for the app's HTTPS hosts: media files (media.example), made from
// the request: GET /image/{name}?w=&h= a PNG of that size, GET /audio/{name}?seconds= a WAV of that length,
// GET /video/{name}?w=&h=&seconds= an MP4 of that size and length (one JPEG frame a second, marked MPEG-4 visual: the
// players here make no track of JPEG's object type 0x6C); a video result (videoUrl) is listed with its size and length
// and a PNG of that size as its cover; GET /drive/{fileId} a file uploaded to the cloud drive (driveUrl), as stored.
package localserver.parts;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import localserver.Call;
import localserver.LocalServer;
import shadows.ShadowCydalinDriveApi;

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

    /** The address of a file uploaded to the cloud drive. */
    public static String driveUrl(String fileId) {
        return "https://media.example/drive/" + fileId;
    }

    @Override
    public void routes(LocalServer server) {
        server.route("GET", "https://media.example/drive/{fileId}", call -> {
            File file = ShadowCydalinDriveApi.blob(call.pathParam("fileId"));
            if (!file.isFile()) throw new Call.Reply(404, 404, "no such file");
            String type = URLConnection.guessContentTypeFromName(String.valueOf(ShadowCydalinDriveApi.name(call.pathParam("fileId"))));
            return new Call.Raw(Files.readAllBytes(file.toPath()), type == null ? "application/octet-stream" : type);
        });
        server.route("GET", "https://media.example/image/{name}", call -> {
            int w = (int) Math.min(Math.max(call.longParam("w", 64), 1), 4096);
            int h = (int) Math.min(Math.max(call.longParam("h", 64), 1), 4096);
            return new Call.Raw(png(call.pathParam("name"), w, h), "image/png");
        });
        server.route("GET", "https://media.example/audio/{name}", call -> {
            int seconds = (int) Math.min(Math.max(call.longParam("seconds", 5), 1), 600);
            return new Call.Raw(wav(seconds), "audio/wav");
        });
        server.route("GET", "https://media.example/video/{name}", call -> {
            int w = (int) Math.min(Math.max(call.longParam("w", 64), 16), 3840);
            int h = (int) Math.min(Math.max(call.longParam("h", 64), 16), 2160);
            int seconds = (int) Math.min(Math.max(call.longParam("seconds", 5), 1), 60);
            return new Call.Raw(mp4(call.pathParam("name"), w, h, seconds), "video/mp4");
        });
    }

    /** A w x h picture in a colour taken from the name. */
    public static byte[] png(String name, int w, int h) throws Exception {
        return picture(name, w, h, "png");
    }

    /** A w x h picture in a colour taken from the name, in the given image format. */
    private static byte[] picture(String name, int w, int h, String format) throws Exception {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(name.hashCode() & 0xffffff));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, format, out);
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

    /** seconds of a w x h picture in the name's colour: an MP4 of one JPEG frame a second (object type 0x20, MPEG-4 visual). */
    public static byte[] mp4(String name, int w, int h, int seconds) throws Exception {
        byte[] frame = picture(name, w, h, "jpeg");

        byte[] ftyp = box("ftyp", "isom".getBytes(), i32(512), "isommp41".getBytes());
        int dataOffset = ftyp.length + 8;
        ByteArrayOutputStream frames = new ByteArrayOutputStream();
        ByteArrayOutputStream sizes = new ByteArrayOutputStream();
        for (int i = 0; i < seconds; i++) {
            frames.write(frame);
            sizes.write(i32(frame.length));
        }
        byte[] mdat = box("mdat", frames.toByteArray());
        int[] unity = {0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000};
        byte[] matrix = new byte[36];
        for (int i = 0; i < 9; i++) System.arraycopy(i32(unity[i]), 0, matrix, i * 4, 4);
        // times in seconds (timescale 1): one frame a second
        byte[] mvhd = box("mvhd", i32(0), i32(0), i32(0), i32(1), i32(seconds), i32(0x10000), i16(0x100), new byte[10],
            matrix, new byte[24], i32(2));
        byte[] tkhd = box("tkhd", i32(3), i32(0), i32(0), i32(1), i32(0), i32(seconds), new byte[8], i16(0), i16(0),
            i16(0), i16(0), matrix, i32(w << 16), i32(h << 16));
        byte[] mdhd = box("mdhd", i32(0), i32(0), i32(0), i32(1), i32(seconds), i16(0x55c4), i16(0));
        byte[] hdlr = box("hdlr", i32(0), i32(0), "vide".getBytes(), new byte[12], "VideoHandler\0".getBytes());
        byte[] vmhd = box("vmhd", i32(1), new byte[8]);
        byte[] dinf = box("dinf", box("dref", i32(0), i32(1), box("url ", i32(1))));
        // ES descriptor: decoder config (MPEG-4 visual, as ExoPlayer maps no track to JPEG's 0x6C), then the SL config
        byte[] decoderConfig = {4, 13, 0x20, 0x11, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        byte[] es = new byte[3 + decoderConfig.length + 3];
        System.arraycopy(decoderConfig, 0, es, 3, decoderConfig.length);
        es[es.length - 3] = 6;
        es[es.length - 2] = 1;
        es[es.length - 1] = 2;
        byte[] esds = box("esds", i32(0), new byte[] {3, (byte) es.length}, es);
        byte[] compressor = new byte[32];
        byte[] mp4v = box("mp4v", new byte[6], i16(1), new byte[16], i16(w), i16(h), i32(0x480000), i32(0x480000),
            i32(0), i16(1), compressor, i16(0x18), i16(-1), esds);
        byte[] stbl = box("stbl", box("stsd", i32(0), i32(1), mp4v), box("stts", i32(0), i32(1), i32(seconds), i32(1)),
            box("stsc", i32(0), i32(1), i32(1), i32(seconds), i32(1)),
            box("stsz", i32(0), i32(0), i32(seconds), sizes.toByteArray()), box("stco", i32(0), i32(1), i32(dataOffset)));
        byte[] trak = box("trak", tkhd, box("mdia", mdhd, hdlr, box("minf", vmhd, dinf, stbl)));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(ftyp);
        out.write(mdat);
        out.write(box("moov", mvhd, trak));
        return out.toByteArray();
    }

    private static byte[] box(String type, byte[]... parts) throws IOException {
        int size = 8;
        for (byte[] p : parts) size += p.length;
        ByteArrayOutputStream b = new ByteArrayOutputStream(size);
        DataOutputStream out = new DataOutputStream(b);
        out.writeInt(size);
        out.writeBytes(type);
        for (byte[] p : parts) out.write(p);
        return b.toByteArray();
    }

    private static byte[] i32(int v) {
        return ByteBuffer.allocate(4).putInt(v).array();
    }

    private static byte[] i16(int v) {
        return ByteBuffer.allocate(2).putShort((short) v).array();
    }
}
