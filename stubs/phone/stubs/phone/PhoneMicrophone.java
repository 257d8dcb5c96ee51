/*
 * Part of the phone stand-in: the microphone. While the app records, a short sound file (one second of a quiet
 * 8 kHz tone in a WAV container) is written where the app's recorder was told to put its output.
 */
package stubs.phone;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;

@Implements(MediaRecorder.class)
public class PhoneMicrophone extends ShadowMediaRecorder {

    private String path;

    @Override
    @Implementation
    protected void setOutputFile(String path) {
        this.path = path;
        super.setOutputFile(path);
    }

    @Override
    @Implementation
    protected void start() {
        super.start();
        // MediaRecorder records the microphone in the format set with setOutputFormat. This writes
        // one fixed WAV file, all at once, when recording starts.
        int rate = 8000;
        int n = rate;
        byte[] wav = new byte[44 + n];
        put(wav, 0, "RIFF");
        int32(wav, 4, 36 + n);
        put(wav, 8, "WAVEfmt ");
        int32(wav, 16, 16);
        wav[20] = 1;
        wav[22] = 1;
        int32(wav, 24, rate);
        int32(wav, 28, rate);
        wav[32] = 1;
        wav[34] = 8;
        put(wav, 36, "data");
        int32(wav, 40, n);
        for (int i = 0; i < n; i++) {
            wav[44 + i] = (byte) (128 + 20 * Math.sin(2 * Math.PI * 440 * i / rate));
        }
        try (FileOutputStream os = new FileOutputStream(path)) {
            os.write(wav);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void put(byte[] b, int at, String s) {
        for (int i = 0; i < s.length(); i++) {
            b[at + i] = (byte) s.charAt(i);
        }
    }

    private static void int32(byte[] b, int at, int v) {
        for (int i = 0; i < 4; i++) {
            b[at + i] = (byte) (v >> (8 * i));
        }
    }
}
