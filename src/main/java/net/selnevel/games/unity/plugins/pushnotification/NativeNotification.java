package net.selnevel.games.unity.plugins.pushnotification;

import com.unity3d.player.UnityPlayer;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class NativeNotification {

    /**
     * Reads a file that the game wrote into its files directory. Gives "" when it can't be read.
     */
    public static String LoadData(String fileName) {
        // A null currentActivity throws here instead of giving "".
        File file = new File(UnityPlayer.currentActivity.getFilesDir(), fileName);
        // A missing file has length 0, and opening it then throws, giving "".
        byte[] bytes = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(bytes);
            return new String(bytes, "UTF-8");
        } catch (IOException e) {
            return "";
        }
    }
}
