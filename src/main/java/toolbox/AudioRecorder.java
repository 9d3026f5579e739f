package toolbox;

import android.media.MediaRecorder;

import java.io.File;

/** Records the microphone into outputFile (AMR); the sound meter reads the recorder's level while it runs. */
public class AudioRecorder {
    public File outputFile;
    public MediaRecorder mediaRecorder;

    /** Starts recording into outputFile; false when there is no file or the recorder cannot start. */
    public boolean start() {
        if (outputFile == null) {
            return false;
        }
        MediaRecorder recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(outputFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            recorder.release();
            return false;
        }
        mediaRecorder = recorder;
        return true;
    }

    public void stop() {
        MediaRecorder recorder = mediaRecorder;
        if (recorder == null) {
            return;
        }
        mediaRecorder = null;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stopped before any sound was recorded
        }
        recorder.release();
    }
}
