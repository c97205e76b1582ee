// Stand-in for the media engine's audio attributes (an audio device, not rebuilt here).
package sound;

public final class AudioSettings {
    private final int usage;

    private AudioSettings(int usage) {
        this.usage = usage;
    }

    public static final class Builder {
        private int usage;

        public Builder setUsage(int usage) {
            this.usage = usage;
            return this;
        }

        public AudioSettings build() {
            return new AudioSettings(usage);
        }
    }
}
