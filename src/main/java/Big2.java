/*
 * Starts the MIDlet, keeps the single Display and BigTwoCanvas, and plays looping background MIDI.
 * startApp passes control to VSERV_BCI_CLASS_000.showAtStart, while VSERV_BCI_orgApp_Start_001
 * stores the instance, shows the canvas and calls its run method. startMusic loads its resource
 * and registers its listener through that stored instance, so VSERV_BCI_orgApp_Start_001 has to
 * run first. Both music methods share one static Player.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class Big2 extends MIDlet implements PlayerListener {
    private static Big2 instance;
    private static Display display;
    private static BigTwoCanvas canvas;
    private static Player musicPlayer;

    public final void destroyApp(boolean flag) {}

    public final void pauseApp() {}

    protected void startApp() {
        new VSERV_BCI_CLASS_000(this).showAtStart();
    }

    public final void VSERV_BCI_orgApp_Start_001() {
        try {
            instance = this;
            // display doubles as a started flag: a second call finds it set and does nothing, so
            // only one canvas is built.
            if (display == null) {
                display = Display.getDisplay(this);
                canvas = new BigTwoCanvas(this);
                canvas.setFullScreenMode(true);
                canvas.refresh();
                display.setCurrent(canvas);
                // run is called directly on this thread, so this method returns only when run
                // returns; any exception ends start-up silently.
                canvas.run();
            }
        } catch (Exception ignored) {}
    }

    public static void startMusic() {
        try {
            // A player that is already playing is left alone, so the tune is never restarted or
            // doubled.
            if (musicPlayer != null && musicPlayer.getState() == Player.STARTED)
                return;
            // Each start builds a new Player from the /back.MID resource; realize and prefetch are
            // done before start so that playback begins without further loading.
            musicPlayer = Manager.createPlayer(instance.getClass()
                    .getResourceAsStream("/back.MID"), "audio/midi");
            musicPlayer.realize();
            musicPlayer.prefetch();
            musicPlayer.addPlayerListener(instance);
            // A loop count of -1 repeats the tune until the player is stopped; a level of 100 is
            // the top of VolumeControl's 0 to 100 scale.
            musicPlayer.setLoopCount(-1);
            VolumeControl volumeControl = (VolumeControl) musicPlayer
                    .getControl("VolumeControl");
            if (volumeControl != null)
                volumeControl.setLevel(100);
            musicPlayer.start();
        } catch (Exception ex) {
            // On any failure the player is closed and the field keeps its reference; an exception
            // from close, including one raised on a null field, is swallowed.
            try {
                musicPlayer.close();
            } catch (Exception ex2) {}
        }
    }

    public static void stopMusic() {
        // stop, deallocate and close each have their own try, so one failure does not skip the
        // others; clearing the field makes the next startMusic build a new player.
        if (musicPlayer != null) {
            try {
                musicPlayer.stop();
            } catch (Exception ignored) {}
            try {
                musicPlayer.deallocate();
            } catch (Exception ignored) {}
            try {
                musicPlayer.close();
            } catch (Exception ignored) {}
            musicPlayer = null;
        }
    }

    public final void playerUpdate(Player player, String s, Object obj) {}

    /**
     * Opens the sndOpt store without creating it, reads one UTF string from each record and drops
     * it, then closes the store. It returns false whatever is found, and also when the store is
     * missing.
     */
    public static boolean readSoundOption() {
        try {
            RecordStore recordStore = RecordStore.openRecordStore("sndOpt",
                    false);
            RecordEnumeration recordEnumeration = recordStore
                    .enumerateRecords(null, null, false);
            recordStore.getNumRecords();
            recordStore.getSize();
            while (recordEnumeration.hasNextElement()) {
                byte[] bytes = recordStore.getRecord(recordEnumeration
                        .nextRecordId());
                DataInputStream dataInputStream = new DataInputStream(
                        new ByteArrayInputStream(bytes));
                dataInputStream.readUTF();
            }
            recordStore.closeRecordStore();
        } catch (Exception ex) {
            System.out.println(new StringBuffer()
                    .append("Exception --------").append(ex).toString());
        }
        return false;
    }

    public void VSERV_BCI_orgApp_Start_000() {}
}
