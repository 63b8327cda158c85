package speech;

/**
 * The text-to-speech engine's start, as TextToSpeechControls hands it on: started, or could not
 * start.
 */
public interface SpeechInitCallback {
    void onInitError();

    void onInitSuccess();
}
