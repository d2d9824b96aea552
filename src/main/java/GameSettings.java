/**
 * The game's saved settings. The one there is, the sound option, lives in the "sndOpt" record
 * store.
 */
public final class GameSettings {
    /**
     * Loading reads only the sound option, the one setting the game stores.
     */
    public final void load() {
        Big2.readSoundOption();
    }
}
