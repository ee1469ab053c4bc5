package net.selnevel.games.unity.plugins.base;

import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/** The messages that the app logged under a tag, for the tests. */
public class Logs {
    public static List<String> of(String tag) {
        // Messages come in logging order. Robolectric clears them between tests, so each test sees
        // only its own.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }
}
