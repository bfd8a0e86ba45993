package com.ym.sdk;

import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

public class Logs {
    public static List<String> messages() {
        return ShadowLog.getLogs().stream().map(log -> log.msg).collect(Collectors.toList());
    }

    public static boolean has(String text) {
        return messages().stream().anyMatch(msg -> msg.contains(text));
    }
}
