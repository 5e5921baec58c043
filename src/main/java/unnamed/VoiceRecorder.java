package unnamed;

public class VoiceRecorder {
}
