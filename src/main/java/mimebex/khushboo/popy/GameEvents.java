package mimebex.khushboo.popy;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * Plays the game's music and sounds through MIDI players of the phone's media API. Sound
 * numbers: 0 menu music, 1 prize, 2 death, 3 door, 4 bonus skull, 5 death on the snow levels,
 * 6 lightning; each is the resource /soundN.mid.
 */
public final class GameEvents {

    /**
     * Player of the current sound, never null
     */
    Player player;

    /**
     * Volume from 0 to 100 given to every new player
     */
    private int volume = GameScreen.volume;

    /**
     * Prepares the menu music, which the first key on the title splash starts.
     * @param screenBuffer drawing helper of the game screen
     */
    public GameEvents(GameMidlet screenBuffer) {
        try {
            // The menu music is only prefetched here, not started, so nothing plays until
            // playSound.
            prepare(0);
        } catch (Exception e) {
            System.out.println(" caught in creating sound 0 " + e);
        }
    }

    /**
     * Stops and closes the current sound and starts sound n at the current volume.
     * @param n number of the sound
     */
    public void playSound(int n) {
        stopSound();
        // The old player is closed before the new one is made, so two MIDI players never hold the
        // device at once.
        player.close();
        try {
            prepare(n);
            player.start();
        } catch (Exception e) {
            System.out.println(" caught in playing sound " + n + " " + e);
        }
    }

    /**
     * Stops the current sound.
     */
    public void stopSound() {
        try {
            // A sound that has come to its end is closed already.
            if (player.getState() == Player.STARTED) {
                player.stop();
            }
        } catch (Exception e) {
            System.out.println(" caught in stopping sound " + e);
        }
    }

    /**
     * Keeps the volume and sets it on the current player.
     * @param v volume from 0 to 100
     */
    public void setVolume(int v) {
        volume = v;
        // getControl returns null when a player has no volume control. The level is still kept and
        // given to the next player.
        VolumeControl control = (VolumeControl) player.getControl("VolumeControl");
        if (control != null) {
            control.setLevel(v);
        }
    }

    /**
     * Makes a realized and prefetched MIDI player for sound n the current one, at the current
     * volume.
     */
    private void prepare(int n) throws Exception {
        // For example, sound 3 is read from /sound3.mid. A missing resource makes createPlayer
        // throw before player changes.
        Player created = Manager.createPlayer(getClass().getResourceAsStream("/sound" + n + ".mid"), "audio/midi");
        created.realize();
        created.prefetch();
        // player is only assigned after realize and prefetch succeed, so a sound that fails leaves
        // the previous player current.
        player = created;
        // This must come after the assignment, since setVolume acts on the current player.
        setVolume(volume);
    }
}
